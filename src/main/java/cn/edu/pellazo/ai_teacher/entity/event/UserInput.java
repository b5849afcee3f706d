/*
 * One user utterance as an immutable event: the text is set once in the constructor and can only
 * be read afterwards.
 */
package cn.edu.pellazo.ai_teacher.entity.event;

/**
 * EventBus 事件：用户输入（文字、语音或点选）的一句话。
 */
public class UserInput {

    private String string_input;

    public UserInput(String string_input) {
        this.string_input = string_input;
    }

    public String getString_input() {
        return string_input;
    }
}
