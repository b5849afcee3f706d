/*
 * Carries one questionnaire record as thirty-three string fields, each with a getter and a setter
 * and no other logic. Values are stored exactly as given, so number-like entries such as
 * teaching_age and student_age accept any text or null and are never parsed or range-checked.
 * Every field starts null until its setter runs, and no field depends on another. Because it
 * implements Serializable and holds only String state, an instance passes through Java
 * serialization unchanged.
 */
package cn.edu.pellazo.ai_teacher.entity;

import java.io.Serializable;

public class QuestionnaireEntity implements Serializable {

    /**
     * The id is kept as a string with no format check; empty and null are accepted like any other
     * value.
     */
    private String creator_id;//创建者（输入者）id
    private String city;//所在城市
    /**
     * Although it measures years, teaching_age is a String: "5" and "five" are both stored, and
     * any arithmetic needs the caller to parse it first.
     */
    private String teaching_age;//教龄
    /**
     * The spelling leade_style carries into getLeade_style and setLeade_style and into any
     * property name derived from them.
     */
    private String leade_style;//领导风格
    private String teaching_style;//教学方式
    private String impact_status;//影响状态
    private String student_sex;//学生性别
    /**
     * student_grade and student_age are separate fields; setting one never derives or updates the
     * other.
     */
    private String student_grade;///年级
    private String student_age;///年纪


    /**
     * The fields from here to solution form the second group after the blank lines; nothing in the
     * class links them to the first group or to each other.
     */
    private String health;//健康(学生、家长)
    private String group_information;//群体信息(学生)
    private String aggressive_behavior;//攻击行为
    private String disciplinary_violations;//违纪行为
    /**
     * bad_conduct and the entries around it are free text as far as this class goes; no value list
     * or length limit is enforced.
     */
    private String bad_conduct;//不良网络行为
    private String social_style;//社交方式
    private String emotion_style;//情绪表达
    private String study_style;//学习方式
    private String egocentric_problem;//自我中心问题
    private String special_style;//特殊心理
    /**
     * As with leade_style, the accessors keep this spelling, getPerrsonality_traits, so callers
     * must match it exactly.
     */
    private String perrsonality_traits;//人格特征
    private String family_structure;//家庭结构
    private String parenting;//教养方式
    private String family_atmosphere;//家庭氛围
    private String relationship;//亲子关系
    private String culture_level;//文化水平(家长)
    private String parents_health;//家长健康状况
    private String bad_habits;//不良嗜好
    /**
     * economy is a String like the rest, so any ordering or comparison between records has to come
     * from the caller.
     */
    private String economy;//经济状况
    private String popular_level;//流行观念
    /**
     * media_infuence keeps its spelling in getMedia_infuence and setMedia_infuence.
     */
    private String media_infuence;//媒体影响
    private String bad_social_atmosphere;//不良社会风气
    private String motive_reasons;//动机原因
    private String solution;//解决办法


    /**
     * Accessors follow field declaration order from here to the end; each getter returns the
     * stored reference and each setter overwrites it without checks.
     */
    public String getCreator_id() {
        return creator_id;
    }

    public void setCreator_id(String creator_id) {
        this.creator_id = creator_id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTeaching_age() {
        return teaching_age;
    }

    public void setTeaching_age(String teaching_age) {
        this.teaching_age = teaching_age;
    }

    public String getLeade_style() {
        return leade_style;
    }

    public void setLeade_style(String leade_style) {
        this.leade_style = leade_style;
    }

    public String getTeaching_style() {
        return teaching_style;
    }

    public void setTeaching_style(String teaching_style) {
        this.teaching_style = teaching_style;
    }

    public String getImpact_status() {
        return impact_status;
    }

    public void setImpact_status(String impact_status) {
        this.impact_status = impact_status;
    }

    public String getStudent_sex() {
        return student_sex;
    }

    public void setStudent_sex(String student_sex) {
        this.student_sex = student_sex;
    }

    public String getStudent_grade() {
        return student_grade;
    }

    public void setStudent_grade(String student_grade) {
        this.student_grade = student_grade;
    }

    /**
     * Returns null for any record whose age was never set, so callers that parse it must handle
     * null before converting.
     */
    public String getStudent_age() {
        return student_age;
    }

    public void setStudent_age(String student_age) {
        this.student_age = student_age;
    }

    public String getHealth() {
        return health;
    }

    public void setHealth(String health) {
        this.health = health;
    }

    public String getGroup_information() {
        return group_information;
    }

    public void setGroup_information(String group_information) {
        this.group_information = group_information;
    }

    public String getAggressive_behavior() {
        return aggressive_behavior;
    }

    public void setAggressive_behavior(String aggressive_behavior) {
        this.aggressive_behavior = aggressive_behavior;
    }

    public String getDisciplinary_violations() {
        return disciplinary_violations;
    }

    public void setDisciplinary_violations(String disciplinary_violations) {
        this.disciplinary_violations = disciplinary_violations;
    }

    public String getBad_conduct() {
        return bad_conduct;
    }

    public void setBad_conduct(String bad_conduct) {
        this.bad_conduct = bad_conduct;
    }

    public String getSocial_style() {
        return social_style;
    }

    public void setSocial_style(String social_style) {
        this.social_style = social_style;
    }

    public String getEmotion_style() {
        return emotion_style;
    }

    public void setEmotion_style(String emotion_style) {
        this.emotion_style = emotion_style;
    }

    public String getStudy_style() {
        return study_style;
    }

    public void setStudy_style(String study_style) {
        this.study_style = study_style;
    }

    public String getEgocentric_problem() {
        return egocentric_problem;
    }

    public void setEgocentric_problem(String egocentric_problem) {
        this.egocentric_problem = egocentric_problem;
    }

    public String getSpecial_style() {
        return special_style;
    }

    public void setSpecial_style(String special_style) {
        this.special_style = special_style;
    }

    public String getPerrsonality_traits() {
        return perrsonality_traits;
    }

    public void setPerrsonality_traits(String perrsonality_traits) {
        this.perrsonality_traits = perrsonality_traits;
    }

    public String getFamily_structure() {
        return family_structure;
    }

    public void setFamily_structure(String family_structure) {
        this.family_structure = family_structure;
    }

    public String getParenting() {
        return parenting;
    }

    public void setParenting(String parenting) {
        this.parenting = parenting;
    }

    public String getFamily_atmosphere() {
        return family_atmosphere;
    }

    public void setFamily_atmosphere(String family_atmosphere) {
        this.family_atmosphere = family_atmosphere;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public String getCulture_level() {
        return culture_level;
    }

    public void setCulture_level(String culture_level) {
        this.culture_level = culture_level;
    }

    public String getParents_health() {
        return parents_health;
    }

    public void setParents_health(String parents_health) {
        this.parents_health = parents_health;
    }

    public String getBad_habits() {
        return bad_habits;
    }

    public void setBad_habits(String bad_habits) {
        this.bad_habits = bad_habits;
    }

    public String getEconomy() {
        return economy;
    }

    public void setEconomy(String economy) {
        this.economy = economy;
    }

    public String getPopular_level() {
        return popular_level;
    }

    public void setPopular_level(String popular_level) {
        this.popular_level = popular_level;
    }

    public String getMedia_infuence() {
        return media_infuence;
    }

    public void setMedia_infuence(String media_infuence) {
        this.media_infuence = media_infuence;
    }

    public String getBad_social_atmosphere() {
        return bad_social_atmosphere;
    }

    public void setBad_social_atmosphere(String bad_social_atmosphere) {
        this.bad_social_atmosphere = bad_social_atmosphere;
    }

    public String getMotive_reasons() {
        return motive_reasons;
    }

    public void setMotive_reasons(String motive_reasons) {
        this.motive_reasons = motive_reasons;
    }

    /**
     * solution is stored apart from motive_reasons; neither setter fills in or clears the other,
     * so a record may carry either one without the other.
     */
    public String getSolution() {
        return solution;
    }

    /**
     * Last setter; calling it again replaces the earlier solution, as every setter here keeps only
     * the most recent value.
     */
    public void setSolution(String solution) {
        this.solution = solution;
    }
}
