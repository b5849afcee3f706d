/*
 * Read-only: best_result has a getter and no setter, and no code here changes it.
 */
package cn.edu.pellazo.ai_teacher.entity;

/**
 * 百度语音识别 asr.partial 事件的参数，只取 best_result。
 */
public class BaiduVoiceEntity {

    private String best_result;

    public String getBest_result() {
        return best_result;
    }
}
