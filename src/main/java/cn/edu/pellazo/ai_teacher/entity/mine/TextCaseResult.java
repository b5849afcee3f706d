/*
 * A read-only uploaded text case: all five fields have getters only, and nothing in this class
 * changes them after the object is built.
 */
package cn.edu.pellazo.ai_teacher.entity.mine;

import java.io.Serializable;

/**
 * 我上传的文本案例。status：0 审核中，1 审核通过，2 审核未通过。
 */
public class TextCaseResult implements Serializable {

    /**
     * The id here is an int, while AnswerResult uses a String id.
     */
    private int id;
    private String title;
    private String description;
    private String create_time;
    private int status;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getStatus() {
        return status;
    }
}
