/*
 * Read-only result. result is a primitive boolean, so a response without it reads as failure, and
 * imgpath stays null unless the response sets it.
 */
package cn.edu.pellazo.ai_teacher.entity;

/**
 * 用户接口的通用返回：result 表示是否成功，errormessage 为失败原因，imgpath 为上传头像后的路径。
 */
public class Result {

    private boolean result;
    private String errormessage;
    private String imgpath;

    public boolean isResult() {
        return result;
    }

    public String getErrormessage() {
        return errormessage;
    }

    public String getImgpath() {
        return imgpath;
    }
}
