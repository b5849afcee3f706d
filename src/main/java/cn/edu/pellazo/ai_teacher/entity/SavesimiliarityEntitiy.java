/*
 * Write-only request body: it has setters and no getters, so its values are read only by whatever
 * serializes it, and any field left unset stays null.
 */
package cn.edu.pellazo.ai_teacher.entity;

/**
 * 对话结果反馈的请求体。feedback_value："1" 有用，"2" 没用；solution_info 和 similiarity_case
 * 分别用于解决办法反馈和相似案例反馈。
 */
public class SavesimiliarityEntitiy {

    private String user_id;
    /**
     * A string like the other fields, so the flag travels as text such as "1", not as a number.
     */
    private String feedback_value;
    private String user_input;
    private String solution_info;
    private String similiarity_case;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setFeedback_value(String feedback_value) {
        this.feedback_value = feedback_value;
    }

    public void setUser_input(String user_input) {
        this.user_input = user_input;
    }

    public void setSolution_info(String solution_info) {
        this.solution_info = solution_info;
    }

    public void setSimiliarity_case(String similiarity_case) {
        this.similiarity_case = similiarity_case;
    }
}
