/*
 * Carries the current user's profile as a plain Serializable object whose field names follow the
 * server's keys, mixing camelCase such as userName with snake_case. clone gives callers a separate
 * copy to edit. Access is plain, unsynchronized field reads and writes, and no setter checks its
 * input.
 */
package cn.edu.pellazo.ai_teacher.entity.account;

import java.io.Serializable;

/**
 * 当前登录用户。Comes with the door/login token and from users/modify, and is kept as JSON in
 * SharedPreferences ("current_user"). Not a Realm model.
 */
public class User implements Serializable {

    private String id;
    private String userName;
    //只在注册时上传
    private String password;
    private String phone;
    //头像完整地址
    private String photo;
    //头像路径，以"/"开头
    private String user_icon;
    private String user_nickname;
    private String user_profile;//个人简介
    private String sex;
    private String province;
    private String city;
    private String county;
    private String job;//职业，"教师" 时需填教龄
    /**
     * A primitive, so it reads 0 when not given, whatever the job.
     */
    private int teaching_age;//教龄

    /**
     * An independent copy of user, or null when user is null, so edits can be made before the
     * server confirms them.
     */
    public static User clone(User user) {
        if (user == null) {
            return null;
        }
        // Copying the references is enough here: every field is an immutable String or an int, so
        // the copy shares no mutable state with the source.
        User copy = new User();
        copy.id = user.id;
        copy.userName = user.userName;
        copy.password = user.password;
        copy.phone = user.phone;
        copy.photo = user.photo;
        copy.user_icon = user.user_icon;
        copy.user_nickname = user.user_nickname;
        copy.user_profile = user.user_profile;
        copy.sex = user.sex;
        copy.province = user.province;
        copy.city = user.city;
        copy.county = user.county;
        copy.job = user.job;
        copy.teaching_age = user.teaching_age;
        return copy;
    }

    /**
     * id has no setter; only parsing or clone fills it.
     */
    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * photo has no setter, unlike user_icon; only parsing or clone fills it.
     */
    public String getPhoto() {
        return photo;
    }

    public String getUser_icon() {
        return user_icon;
    }

    public void setUser_icon(String user_icon) {
        this.user_icon = user_icon;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getUser_profile() {
        return user_profile;
    }

    public void setUser_profile(String user_profile) {
        this.user_profile = user_profile;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public int getTeaching_age() {
        return teaching_age;
    }

    /**
     * Stored as given, with no check against job in this class.
     */
    public void setTeaching_age(int teaching_age) {
        this.teaching_age = teaching_age;
    }
}
