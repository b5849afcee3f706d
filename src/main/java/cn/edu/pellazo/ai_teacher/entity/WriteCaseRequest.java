/*
 * Write-only request body built with setters; any of title, description or creator_id left unset
 * stays null in the object.
 */
package cn.edu.pellazo.ai_teacher.entity;

/**
 * 上传文本案例（my/saveCase）的请求体。
 */
public class WriteCaseRequest {

    private String title;
    private String description;
    private String creator_id;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCreator_id(String creator_id) {
        this.creator_id = creator_id;
    }
}
