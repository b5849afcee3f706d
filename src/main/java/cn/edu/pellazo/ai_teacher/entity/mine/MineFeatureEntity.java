/*
 * Holds one entry of a feature list: a title and an int type taken from MineType, plus an optional
 * icon resource, content text, a second content and hint for entries with hasNext set, a head
 * image URL with a placeholder resource, and full content text. Every field but type and
 * headPlaceholder starts with a default, so an entry made only through the constructor returns
 * empty strings rather than null. Being Serializable, a whole entry can be passed between
 * components.
 */
package cn.edu.pellazo.ai_teacher.entity.mine;

import java.io.Serializable;

public class MineFeatureEntity implements Serializable {

    /**
     * Stays -1 until setImageRes is called, so -1 marks an entry that has no image set.
     */
    private int imageRes = -1;
    private String featureTitle =  "";

    private boolean hasNext = false;
    private String content = "";
    private String nextContent = "";
    private String nextHint =  "";
    private String headUrl = "";    //头像
    /**
     * Left at 0 unless setHeadPlaceholder is called.
     */
    private int headPlaceholder;    //占位图id
    private String fullContent =  "";//完整的内容

    private int type;

    /**
     * Only type and title are set here; passing a null title replaces the "" default with null.
     */
    public MineFeatureEntity(int type,  String featureTitle) {
        this.type = type;
        this.featureTitle = featureTitle;
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public String getFeatureTitle() {
        return featureTitle;
    }

    public void setFeatureTitle(String featureTitle) {
        this.featureTitle = featureTitle;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNextContent() {
        return nextContent;
    }

    public String getNextHint() {
        return nextHint;
    }

    public void setNextHint(String nextHint) {
        this.nextHint = nextHint;
    }

    public void setNextContent(String nextContent) {
        this.nextContent = nextContent;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getHeadPlaceholder() {
        return headPlaceholder;
    }

    public void setHeadPlaceholder(int headPlaceholder) {
        this.headPlaceholder = headPlaceholder;
    }

    public String getFullContent() {
        return fullContent;
    }

    public void setFullContent(String fullContent) {
        this.fullContent = fullContent;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Entry ids run 1 to 11 and the resource subtypes start at 201, so one int field can hold
     * either kind without the two ranges clashing. The two profession strings are stored values,
     * and MINE_RESOURCES_TYPE is a key string.
     */
    public interface MineType {
        int MINE_TYPE_CASE_COLLECT =  1;
        int MINE_TYPE_VERSION      =  2;
        int MINE_TYPE_HEAD         =  3;
        int MINE_TYPE_NAME         =  4;
        int MINE_TYPE_SEX          =  5;
        int MINE_TYPE_AREA         =  6;
        int MINE_TYPE_PROFESSION   =  7;
        int MINE_TYPE_INTRODUCTION =  8;
        int MINE_TYPE_TEACHING_AGE =  9;
        int MINE_TYPE_SHARE        =  10;
        int MINE_TYPE_RESOURCES    =  11;

        int MINE_TYPE_RESOURCES_TEXT = 201;
        int MINE_TYPE_RESOURCES_QUESTIONNAIRE = 202;
        int MINE_TYPE_RESOURCES_ANSWER = 203;

        String TYPE_PROFESSION_TEACHER = "教师";
        String TYPE_PROFESSION_NOT_TEACHER = "非教师";

        String MINE_RESOURCES_TYPE = "type";
    }

}
