/*
 * Declares realmGet$ and realmSet$ accessors for 21 fields of one message record, setters in the
 * same order as getters. Eight fields are Strings, three are ints (type, sysType, itemType) and
 * createTime is a long. The rest link to other records, either as single objects or as RealmList
 * collections.
 */
package io.realm;

import cn.edu.pellazo.ai_teacher.entity.AiCase;
import cn.edu.pellazo.ai_teacher.entity.AiMethod;
import cn.edu.pellazo.ai_teacher.entity.AiReason;
import cn.edu.pellazo.ai_teacher.entity.lcell.Ko;
import cn.edu.pellazo.ai_teacher.entity.neo4j.Neo4jCase;
import cn.edu.pellazo.ai_teacher.entity.neo4j.Ppt;
import cn.edu.pellazo.ai_teacher.entity.neo4j.Video;
import cn.edu.pellazo.ai_teacher.entity.realm.RealmString;

public interface BaseIMEntityRealmProxyInterface {
    public String realmGet$userId();
    public int realmGet$type();
    public long realmGet$createTime();
    public int realmGet$sysType();
    public String realmGet$sysReply();
    public String realmGet$content();
    public String realmGet$simQuestion();
    public String realmGet$problemType();
    /**
     * items and solrCaseTitles are both lists of RealmString rather than plain String values.
     */
    public RealmList<RealmString> realmGet$items();
    public String realmGet$question();
    public String realmGet$answer();
    /**
     * ppt, video, ko and mAiCase each hold one linked object.
     */
    public Ppt realmGet$ppt();
    public Video realmGet$video();
    public RealmList<RealmString> realmGet$solrCaseTitles();
    /**
     * neo4jCases, mAiReason and mAiMethod hold lists of linked records; mAiReason and mAiMethod
     * each carry a name field.
     */
    public RealmList<Neo4jCase> realmGet$neo4jCases();
    public int realmGet$itemType();
    public Ko realmGet$ko();
    public AiCase realmGet$mAiCase();
    public String realmGet$behaviorName();
    public RealmList<AiReason> realmGet$mAiReason();
    public RealmList<AiMethod> realmGet$mAiMethod();
    public void realmSet$userId(String value);
    public void realmSet$type(int value);
    public void realmSet$createTime(long value);
    public void realmSet$sysType(int value);
    public void realmSet$sysReply(String value);
    public void realmSet$content(String value);
    public void realmSet$simQuestion(String value);
    public void realmSet$problemType(String value);
    public void realmSet$items(RealmList<RealmString> value);
    public void realmSet$question(String value);
    public void realmSet$answer(String value);
    public void realmSet$ppt(Ppt value);
    public void realmSet$video(Video value);
    public void realmSet$solrCaseTitles(RealmList<RealmString> value);
    public void realmSet$neo4jCases(RealmList<Neo4jCase> value);
    public void realmSet$itemType(int value);
    public void realmSet$ko(Ko value);
    public void realmSet$mAiCase(AiCase value);
    public void realmSet$behaviorName(String value);
    public void realmSet$mAiReason(RealmList<AiReason> value);
    public void realmSet$mAiMethod(RealmList<AiMethod> value);
}
