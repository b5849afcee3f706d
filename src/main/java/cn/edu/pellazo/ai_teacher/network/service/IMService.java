/*
 * Declares the endpoints for hot types, reasons, methods, cases, templates, a Ko record by id, and
 * question answering. Paths without a leading slash are added under the base URL's path, while
 * /qa/answer and /qa/stopqa resolve from the host root.
 */
package cn.edu.pellazo.ai_teacher.network.service;

import cn.edu.pellazo.ai_teacher.entity.AiCase;
import cn.edu.pellazo.ai_teacher.entity.Templates;
import cn.edu.pellazo.ai_teacher.entity.lcell.Ko;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IMService {

    @GET("ai/hotTypes")
    Call<List<String>> getHotType();

    @FormUrlEncoded
    @POST("ai/reasons")
    Call<List<String>> getReason(@Field("behaviorName") String behaviorName, @Field("problemType") String problemType);

    @POST("ai/methods")
    Call<List<String>> getMethod(@Query("reasonName") String reasonName);

    @POST("ai/cases")
    Call<List<AiCase>> getCase(@Query("behaviorName") String behaviorName, @Query("problemType") String problemType);

    @GET("ai/templates")
    Call<Templates> getTemplates();

    @GET("ko/{id}")
    Call<Ko> getLcell(@Path("id") String id);

    @POST("/qa/answer")
    Call<ResponseBody> answer(@Query("question") String question, @Query("userid") String userid);

    @GET("/qa/stopqa")
    Call<ResponseBody> stop_qa(@Query("userid") String userid);
}
