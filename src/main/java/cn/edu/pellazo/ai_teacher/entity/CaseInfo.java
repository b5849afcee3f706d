/*
 * Read-only pair of int scores; as primitives they read 0 when never set, never null.
 */
package cn.edu.pellazo.ai_teacher.entity;

/**
 * 案例评分：feedback_value 内容评分，feedback_match_value 匹配度评分。
 */
public class CaseInfo {

    private int feedback_value;
    private int feedback_match_value;

    public int getFeedback_value() {
        return feedback_value;
    }

    public int getFeedback_match_value() {
        return feedback_match_value;
    }
}
