/*
 * Generic only over the type of the saved content. success is primitive, so a missing flag reads
 * as false, and nothing here sets any field.
 */
package cn.edu.pellazo.ai_teacher.entity;

/**
 * aiteacher 接口的通用返回。content 为保存后的对象；result 为词条释义（neo4j/meaning），
 * 是 String 而不是 T。
 */
public class ResultEntity<T> {

    private boolean success;
    private String errormessage;
    private T content;
    private String result;

    public boolean isSuccess() {
        return success;
    }

    public String getErrormessage() {
        return errormessage;
    }

    public T getContent() {
        return content;
    }

    public String getResult() {
        return result;
    }
}
