/*
 * Represents one chat message that is saved in Realm and shown in a multi-type list. The list
 * adapter calls getItemType to choose a layout, while type, sysType and the IM_TYPE constants tag
 * what kind of message it is. A message fills only the fields its kind uses, such as question and
 * answer text, a Ko link, case, method and reason results, titles, a video, a PPT or graph cases;
 * the rest stay null. createTime is the primary key, so two messages saved with the same time
 * collide.
 */
package cn.edu.pellazo.ai_teacher.entity;

import cn.edu.pellazo.ai_teacher.entity.lcell.Ko;
import cn.edu.pellazo.ai_teacher.entity.neo4j.Neo4jCase;
import cn.edu.pellazo.ai_teacher.entity.neo4j.Ppt;
import cn.edu.pellazo.ai_teacher.entity.neo4j.Video;
import cn.edu.pellazo.ai_teacher.entity.realm.RealmString;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class BaseIMEntity extends RealmObject implements MultiItemEntity {
    /**
     * Message kinds as plain ints, from -1 for the user's own input up to 15, with no constant for
     * 10. Nothing restricts type or itemType to these values.
     */
    public static final int IM_TYPE_START = 0;
    public static final int IM_TYPE_USER_INPUT = -1;

    public static final int IM_TYPE_CASE = 1;
    public static final int IM_TYPE_METHOD = 2;
    public static final int IM_TYPE_REASON = 3;
    public static final int IM_TYPE_NOT_FOUND = 4;
    public static final int IM_TYPE_LCELL = 5;
    public static final int IM_TYPE_LCELL_HISTORY = 6;
    public static final int IM_TYPE_CONSULT = 7;
    public static final int IM_TYPE_CONSULT_OPTIONS = 8;
    public static final int IM_TYPE_QA_LJF = 9;
    public static final int IM_TYPE_SOLR_CASE = 11;
    public static final int IM_TYPE_HOT = 12;
    public static final int IM_TYPE_VIDEO = 13;
    public static final int IM_TYPE_PPT = 14;
    public static final int IM_TYPE_RELATE_CASE = 15;
    /**
     * The creation time doubles as Realm's primary key, so it must be unique for each stored
     * message. Realm's copyToRealm fails on a repeated key, while copyToRealmOrUpdate overwrites
     * the earlier message.
     */
    @PrimaryKey
    private long createTime;
    private String question;
    private String answer;
    private String simQuestion;
    private String userId;
    private String sysReply;
    private String content;
    /**
     * List of RealmString objects rather than raw strings; it is null until setItems is called.
     */
    private RealmList<RealmString> items;
    /**
     * Kind code for the message, taken from the IM_TYPE constants. It is a separate field from
     * itemType, and each is set on its own, so nothing keeps the two equal.
     */
    private int type;

    /**
     * The multi-item adapter reads this through getItemType to pick a view. If setItemType is
     * never called it stays 0, which is the same value as IM_TYPE_START.
     */
    private int itemType;

    public int getType() {
        return type;
    }

    /**
     * Second kind code for system replies; no constants in this class define its values, and it
     * defaults to 0.
     */
    private int sysType;

    /**
     * Stored as a link to a separate Realm object, so a change made to that Ko through Realm shows
     * up through every message that links to it.
     */
    private Ko ko;

    public void setType(int type) {
        this.type = type;
    }

    public void setKo(Ko ko) {
        this.ko = ko;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getItemType() {
        return itemType;
    }

    public Ko getKo() {
        return ko;
    }
    /**
     * Results attached to one reply: a single linked case, plus method and reason lists that can
     * each hold several entries or be null.
     */
    private AiCase mAiCase;
    private RealmList<AiMethod> mAiMethod;
    private RealmList<AiReason> mAiReason;

    public AiCase getAiCase() {
        return mAiCase;
    }

    public void setAiCase(AiCase aiCase) {
        mAiCase = aiCase;
    }

    public RealmList<AiMethod> getAiMethod() {
        return mAiMethod;
    }

    public void setAiMethod(RealmList<AiMethod> aiMethod) {
        mAiMethod = aiMethod;
    }

    public RealmList<RealmString> getSolrCaseTitles() {
        return solrCaseTitles;
    }

    public void setSolrCaseTitles(RealmList<RealmString> solrCaseTitles) {
        this.solrCaseTitles = solrCaseTitles;
    }

    /**
     * Title strings kept as RealmString objects; the field is null until setSolrCaseTitles is
     * called.
     */
    private RealmList<RealmString> solrCaseTitles;

    public RealmList<AiReason> getAiReason() {
        return mAiReason;
    }

    public void setAiReason(RealmList<AiReason> aiReason) {
        mAiReason = aiReason;
    }

    /**
     * Static accessor that returns the fixed value -1 without reading any instance state.
     */
    public static int getImTypeUserInput() {
        return IM_TYPE_USER_INPUT;
    }

    public String getBehaviorName() {
        return behaviorName;
    }

    public void setBehaviorName(String behaviorName) {
        this.behaviorName = behaviorName;
    }

    /**
     * Free-text labels stored as given, with no link to the type codes.
     */
    private String behaviorName;
    private String problemType;

    public String getProblemType() {
        return problemType;
    }

    public void setProblemType(String problemType) {
        this.problemType = problemType;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getSimQuestion() {
        return simQuestion;
    }

    public void setSimQuestion(String simQuestion) {
        this.simQuestion = simQuestion;
    }

    public RealmList<RealmString> getItems() {
        return items;
    }

    public void setItems(RealmList<RealmString> items) {
        this.items = items;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    /**
     * Media and graph results; each stays null until its setter is called, so readers must check
     * before using them.
     */
    private Video video;
    private RealmList<Neo4jCase> neo4jCases;

    public RealmList<Neo4jCase> getNeo4jCases() {
        return neo4jCases;
    }

    public void setNeo4jCases(RealmList<Neo4jCase> neo4jCases) {
        this.neo4jCases = neo4jCases;
    }

    public Ppt getPpt() {
        return ppt;
    }

    public void setPpt(Ppt ppt) {
        this.ppt = ppt;
    }

    private Ppt ppt;

    public int getSysType() {
        return sysType;
    }

    public void setSysType(int sysType) {
        this.sysType = sysType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSysReply() {
        return sysReply;
    }

    public void setSysReply(String sysReply) {
        this.sysReply = sysReply;
    }

}
