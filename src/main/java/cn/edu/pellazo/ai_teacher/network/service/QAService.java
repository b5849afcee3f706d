/*
 * Fetches an answer with a GET to the relative path get, passing question and choose as query
 * parameters.
 */
package cn.edu.pellazo.ai_teacher.network.service;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface QAService {
    @GET("get")
    Call<ResponseBody> getAnswer(@Query("question") String question, @Query("choose") String choose);
}
