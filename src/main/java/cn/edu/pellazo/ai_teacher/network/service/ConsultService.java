/*
 * Sends one dialogue turn for a user id to the next endpoint, with the text in the input query
 * parameter.
 */
package cn.edu.pellazo.ai_teacher.network.service;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ConsultService {
    @POST("/aiteacher/dialogue/next")
    Call<ResponseBody> consult(@Query("id") String userid, @Query("input") String input);
}
