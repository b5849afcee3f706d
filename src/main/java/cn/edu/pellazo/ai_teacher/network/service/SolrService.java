/*
 * Declares the endpoints for hot questions, preparation steps, keyword and dimension-based case
 * search, dialogue feedback, and looking up a case by id. Filters and paging travel as query
 * parameters, while the feedback and dimension searches send a request object as the body.
 */
package cn.edu.pellazo.ai_teacher.network.service;

import cn.edu.pellazo.ai_teacher.entity.CaseListEntity;
import cn.edu.pellazo.ai_teacher.entity.ClassSeachCaseInfo;
import cn.edu.pellazo.ai_teacher.entity.HotQuestion;
import cn.edu.pellazo.ai_teacher.entity.NewHotQuestion;
import cn.edu.pellazo.ai_teacher.entity.PareEntity;
import cn.edu.pellazo.ai_teacher.entity.SavesimiliarityEntitiy;
import cn.edu.pellazo.ai_teacher.entity.solr.Case;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SolrService {
    @GET("/aiteacher/qa/forum/hotissue")
    Call<List<HotQuestion>> getHotQuestion(@Query("number") String number);


    /**
     * Unlike getHotQuestion, this path has no leading slash, so it resolves under the base URL's
     * path.
     */
    @GET("aiteacher/qa/forum/hotissues")
    Call<NewHotQuestion> getNewHotQuestion(@Query("number") String number);

    @GET("/aiteacher/qa/step/prepare")
    Call<List<PareEntity>> getPare();

    @POST("/aiteacher/solr/search/keywords")
    Call<CaseListEntity> searchByKeywords(@Query("keywords") String keywords, @Query("page") int page, @Query("size") int size);

    /**
     * Both feedback methods send the same SavesimiliarityEntitiy body, and only the endpoint
     * differs. The method the caller picks decides which feedback is recorded.
     */
    @POST("/aiteacher/dialogue/savesolutionfeedback")
    Call<ResponseBody> PostSavesolutionfeedback(@Body SavesimiliarityEntitiy savesimiliarityEntitiy);

    @POST("/aiteacher/dialogue/savesimiliarityfeedback")
    Call<ResponseBody> PostSavesimiliarityfeedback(@Body SavesimiliarityEntitiy savesimiliarityEntitiy);

    @POST("/aiteacher/casesearch/get_case_by_dims_info")
    Call<CaseListEntity> postGetCaseIndo(@Body ClassSeachCaseInfo classSeachCaseInfo);

    @POST("/aiteacher/solr/search/id")
    Call<Case> searchById(@Query("id") String id);
}
