/*
 * Gets access tokens. Three methods post form fields to oauth/token and differ only in which
 * fields they send, with the caller supplying grant_type. getNewAccessToken posts username and
 * password to door/login instead.
 */
package cn.edu.pellazo.ai_teacher.network.service;

import cn.edu.pellazo.ai_teacher.entity.account.AccessTokenEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Every method is form-encoded, and each response is converted into an AccessTokenEntity, so
 * callers read the token the same way whichever request they used.
 */
public interface TokenApi {
    //登录获取token
    @FormUrlEncoded
    @POST("oauth/token")
    Call<AccessTokenEntity> getAccessToken(@Field("username") String username, @Field("password") String password,
                                           @Field("grant_type") String grantType);

    //登录获取token新
    @FormUrlEncoded
    @POST("door/login")
    Call<AccessTokenEntity> getNewAccessToken(@Field("username") String username, @Field("password") String password);


    //请求clien_token获取
    @FormUrlEncoded
    @POST("oauth/token")
    Call<AccessTokenEntity> getClientToken(@Field("grant_type") String grantType);


    //刷新请求token
    @FormUrlEncoded
    @POST("oauth/token")
    Call<AccessTokenEntity> getRefreshAccessToken(@Field("refresh_token") String refreshToken,
                                                  @Field("grant_type") String grantType);
}
