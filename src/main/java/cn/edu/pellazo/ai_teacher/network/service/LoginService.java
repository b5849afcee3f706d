package cn.edu.pellazo.ai_teacher.network.service;

import cn.edu.pellazo.ai_teacher.entity.Result;
import cn.edu.pellazo.ai_teacher.entity.VersionResult;
import cn.edu.pellazo.ai_teacher.entity.account.User;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LoginService {
    /**
     * 获取安卓最新版本
     *
     * @param project_id 项目ID
     * @param platform 平台（android）
     */
    @GET("/app/version")
    Call<VersionResult> appVersion(@Query("project_id") String project_id, @Query("platform") String platform);


    /**
     * 请求验证码
     * @param phoneNum 电话号码
     * @return
     */
    @POST("users/send_code")
    Call<ResponseBody> sendCode(@Query("phone") String phoneNum);

    /**
     * 验证码是否正确
     * @param phoneNum 电话号码
     * @param code 验证码
     * @return
     */
    @GET("users/verify_phone")
    Call<Result> verifyCode4Result(@Query("phone") String phoneNum, @Query("code") String code);

    /**
     * 重置密码
     */
    @FormUrlEncoded
    @POST("users/reset_pwd")
    Call<Result> resetPassword(@Query("phone") String phone, @Field("password") String pw);

    /**
     * 注册
     * @param user
     * @return
     */
    @POST("users")
    Call<User> register(@Body User user);

    //注册
    @POST("/users/regist")
    Call<ResponseBody> registerNew(@Body User user);

    /**
     * 更新用户信息
     * @return
     */
    @POST("users/modify/{id}")
    Call<Result> updateUser(@Path("id") String id, @Body User user);

    /**
     * 更新头像
     * @param multipartBody 头像的多部分消息体
     * @return
     */
    @Multipart
    @POST("users/photo")
    Call<Result> updateUserHead(@Part MultipartBody.Part multipartBody);

    /**
     * 验证码是否配置
     * @return
     */
    @GET("users/verify_config")
    Call<ResponseBody> verifyConfig();

    /**
     * 手机号是否可用
     * @param phoneNum
     * @return
     */
    @GET("users/check/phone")
    Call<Result> checkWithPhone(@Query("phone") String phoneNum);

    /**
     * 邮箱是否可用
     * @param email
     * @return
     */
    @GET("user/check")
    Call<ResponseBody> checkWithEmail(@Query("email") String email);




    /**
     * 获取用户信息
     * @return
     */
    @GET("me")
    Call<User> getUserInfo();

    /**
     * Takes no parameters, so the request has an empty body and no query string.
     */
    @POST("/login")
    Call<User> login();

    /**
     * 获取所有的省份
     * @return
     */
    @GET("aiteacher/area/findProvince")
    Call<List<String>> findProvince();

    /**
     * 获取对应城市的县区
     * @param city
     * @return
     */
    @GET("aiteacher/area/findCityAndCounty")
    Call<List<String>> findCityAndCounty(@Query("name") String city);

    /**
     * 修改密码
     * @param old 原密码
     * @param newPassword 新密码
     * @return
     */
    @FormUrlEncoded
    @PUT("me/password ")
    Call<ResponseBody> modifyPassWord(@Field("oldPassword") String old, @Field("newPassword") String newPassword);

    /**
     * 修改手机号
     * @param password 密码
     * @param newPhone 新手机号
     * @param code 验证码
     * @return
     */
    @FormUrlEncoded
    @PUT("me/phone")
    Call<ResponseBody> modifyUserPhone(@Field("password") String password, @Field("phone") String newPhone, @Field("code") String code);
}
