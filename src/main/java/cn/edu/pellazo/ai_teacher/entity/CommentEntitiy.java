/*
 * Read-only comment record. It is Serializable, so it can be passed in an Intent or Bundle, and
 * create_time stays a raw string that callers format.
 */
package cn.edu.pellazo.ai_teacher.entity;

import java.io.Serializable;

/**
 * 案例的一条评论（findcommentbycaseid）：评论人昵称、评论时间和内容。
 */
public class CommentEntitiy implements Serializable {

    private String user_nickname;
    private String create_time;
    private String comment;

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getComment() {
        return comment;
    }
}
