/*
 * Controls a per-user dialogue session. next posts the text under input_2, while reset, clean and
 * newcall post only the id. Each returns the raw body, which the caller must read and close.
 */
package cn.edu.pellazo.ai_teacher.network.service;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DialogueSevice {
    @POST("/aiteacher/dialogue/next")
    Call<ResponseBody> next(@Query("id") String userid, @Query("input_2") String input);

    @POST("/aiteacher/dialogue/reset")
    Call<ResponseBody> reset(@Query("id") String userid);

    @POST("/aiteacher/dialogue/clean")
    Call<ResponseBody> clean(@Query("id") String userid);

    @POST("/aiteacher/dialogue/newcall")
    Call<ResponseBody> newcall(@Query("id") String userid);

}
