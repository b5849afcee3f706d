/*
 * Read-only version record. Its int fields read 0 when absent, so a missing status is not the
 * forced-update value 1, and a missing path stays null.
 */
package cn.edu.pellazo.ai_teacher.entity;

/**
 * 最新版本信息。status 为 1 时强制更新；path 为安装包路径，以"/"开头。
 */
public class VersionResult {

    private int version_code;
    private String version_name;
    private int status;
    private String path;

    public int getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public int getStatus() {
        return status;
    }

    public String getPath() {
        return path;
    }
}
