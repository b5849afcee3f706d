/*
 * Declares the endpoints for case comments, collecting a case, star ratings, graph factors and FAQ
 * search. Every method is a POST that sends all of its arguments as URL query parameters and no
 * body. The caller runs each returned Call once, either synchronously or through enqueue. The
 * paths start with a slash, so they resolve from the host root rather than under any path in the
 * base URL.
 */
package cn.edu.pellazo.ai_teacher.network.service;

import cn.edu.pellazo.ai_teacher.entity.CaseInfo;
import cn.edu.pellazo.ai_teacher.entity.CaseListEntity;
import cn.edu.pellazo.ai_teacher.entity.FaqEntitiy;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CommentService {

    /**
     * The comment text goes in the query string, so it is percent-encoded into the URL and a long
     * comment makes the URL long.
     */
    @POST("/aiteacher/casesearch/savecomment")
    Call<ResponseBody> sendMessage(@Query("case_id") String case_id, @Query("user_id") String userid, @Query("comment") String comment);

    /**
     * page and size are ints that are sent as their decimal text, and the response body is
     * converted into a CaseListEntity.
     */
    @POST("/aiteacher/casesearch/findcommentbycaseid")
    Call<CaseListEntity> getComment(@Query("case_id") String case_id, @Query("page") int page, @Query("size") int size);

    /**
     * iscollect is a boxed Boolean. Retrofit leaves out a query parameter whose value is null, so
     * passing null sends only case_id and user_id.
     */
    @POST("/aiteacher/casecollect/addcollectinfo")
    Call<ResponseBody> postCollect(@Query("case_id") String case_id, @Query("user_id") String userid, @Query("iscollect") Boolean iscollect );

    @POST("/aiteacher/casecollect/cancelcollectinfo")
    Call<ResponseBody> cancelCollect(@Query("case_id") String case_id, @Query("user_id") String userid);

    @POST("/aiteacher/casesearchcontentfeedback/savecontentval")
    Call<ResponseBody> postStar1(@Query("case_id") String case_id, @Query("user_id") String userid ,@Query("feedback_value") String feedback_value );

    @POST("/aiteacher/casesearchmatchfeedback/savecontentmatch")
    Call<ResponseBody> postStar2(@Query("case_id") String case_id, @Query("user_id") String userid ,@Query("feedback_match_value") String feedback_match_value );

    /**
     * postStar sends both ratings in one request, while postStar1 and postStar2 each send one
     * rating to its own endpoint.
     */
    @POST("/aiteacher/casesearchcontentfeedback/savefeedback")
    Call<ResponseBody> postStar(@Query("case_id") String case_id, @Query("user_id") String userid ,@Query("feedback_value") String feedback_value , @Query("feedback_match_value") String feedback_match_value);

    @POST("/aiteacher/casesearchcontentfeedback/findfeedback")
    Call<CaseInfo> getStar(@Query("case_id") String case_id, @Query("user_id") String userid);

    @POST("/aiteacher/casesearchcontentfeedback/findcommentbycaseid")
    Call<List<CaseInfo>> getStar1(@Query("case_id") String case_id, @Query("user_id") String userid);

    @POST("/aiteacher/casesearchmatchfeedback/findcommentmatchbycaseid")
    Call<List<CaseInfo>> getStar2(@Query("case_id") String case_id, @Query("user_id") String userid);

    @POST("/aiteacher/neo4j/psychology_demand")
    Call<ResponseBody> getXuqiuFactor(@Query("psychology_demand_name") String name);

    @POST("/aiteacher/neo4j/educational_strategy")
    Call<ResponseBody> getYurenFactor(@Query("educational_strategy_name") String name);

    @POST("/aiteacher/neo4j/core_factor")
    Call<ResponseBody> getCoreFactor(@Query("core_factor_name") String name);

    @POST("/aiteacher/qa/question")
    Call<FaqEntitiy> seachFaq(@Query("question") String question, @Query("user_id") String user_id);
}
