/*
 * A serializable question-and-answer record; status uses TextCaseResult's 0/1/2 review codes, and
 * create_time is kept as a String. Serializing it succeeds only if User, held in userInfo, is
 * Serializable as well.
 */
package cn.edu.pellazo.ai_teacher.entity.mine;

import cn.edu.pellazo.ai_teacher.entity.account.User;

import java.io.Serializable;

/**
 * 一条问答：随机抽到的问题，也是我提交的回答。status 同 TextCaseResult；userInfo 为回答者。
 */
public class AnswerResult implements Serializable {

    private String id;
    private String question_id;
    private String user_id;
    private String question;
    private String answer;
    private String create_time;
    private int status;
    private User userInfo;

    public String getId() {
        return id;
    }

    /**
     * Only question_id, user_id and answer have setters; id, question, create_time, status and
     * userInfo have no setter at all.
     */
    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getStatus() {
        return status;
    }

    public User getUserInfo() {
        return userInfo;
    }
}
