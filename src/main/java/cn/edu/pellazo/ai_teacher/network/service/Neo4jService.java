/*
 * Collects the endpoints for the knowledge graph (levels, cases, methods, videos, statistics), for
 * case details from search, and for the user's own feedback, cases and questionnaires. Graph
 * lookups pass a name, title or condition as a query parameter. The personal endpoints send form
 * fields, a request object serialized through @Body, or an id in the path. Typed results rely on a
 * converter registered on the Retrofit instance, while ResponseBody results come back unparsed.
 * Paths that begin with a slash resolve from the host root, and the others resolve under the base
 * URL's path.
 */
package cn.edu.pellazo.ai_teacher.network.service;

import cn.edu.pellazo.ai_teacher.entity.AnswerContentEntity;
import cn.edu.pellazo.ai_teacher.entity.CaseCollectResult;
import cn.edu.pellazo.ai_teacher.entity.CaseInfoEntity;
import cn.edu.pellazo.ai_teacher.entity.PageImpl;
import cn.edu.pellazo.ai_teacher.entity.ResultEntity;
import cn.edu.pellazo.ai_teacher.entity.VisualizationEntity;
import cn.edu.pellazo.ai_teacher.entity.WriteCaseRequest;
import cn.edu.pellazo.ai_teacher.entity.mine.AnswerResult;
import cn.edu.pellazo.ai_teacher.entity.mine.QuestionnaireResult;
import cn.edu.pellazo.ai_teacher.entity.mine.TextCaseResult;
import cn.edu.pellazo.ai_teacher.entity.neo4j.Neo4jCase;
import cn.edu.pellazo.ai_teacher.entity.neo4j.Video;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface Neo4jService {

    @POST("/aiteacher/neo4j/psychology_demand_manu_info")
    Call<List<String>> getLevel(@Query("manu_level") int manu_level, @Query("last_info") String last_info);

    /**
     * Sends all three earlier level choices in one request, whereas getLevel passes only the last
     * one.
     */
    @POST("/aiteacher/neo4j/psychology_demand_manu_info_pro")
    Call<List<String>> getNewLevel(@Query("manu_level") int manu_level, @Query("first_level_info") String first_level_info, @Query("second_level_info") String second_level_info, @Query("third_level_info") String third_level_info);

    /**
     * The response body is converted into a map from String to String.
     */
    @POST("/aiteacher/neo4j/case_info")
    Call<Map<String, String>> find_case_info(@Query("id") String id);

    @POST("/aiteacher/neo4j/case_method")
    Call<ResponseBody> find_case_method(@Query("title") String title);

    @POST("/aiteacher/neo4j/case_treat")
    Call<ResponseBody> find_case_treat(@Query("title") String title);

    @POST("/aiteacher/neo4j/method_case")
    Call<List<Neo4jCase>> find_method_case(@Query("name") String name);

    @POST("/aiteacher/neo4j/case")
    Call<List<String>> find_case(@Query("condition") String condition);


    @POST("/aiteacher/neo4j/method_theory")
    Call<ResponseBody> find_method_theory(@Query("name") String name);

    @POST("/aiteacher/neo4j/method_meaning")
    Call<ResponseBody> find_method_meaning(@Query("name") String name);

    @POST("/aiteacher/neo4j/method_info")
    Call<ResponseBody> find_method_info(@Query("name") String name);

    @POST("/aiteacher/neo4j/method_treat")
    Call<List<String>> find_method_treat(@Query("name") String name);

    @POST("/aiteacher/neo4j/video")
    Call<List<Video>> find_video(@Query("condition") String condition);

    @GET("/aiteacher/neo4j/sta/pb2c")
    Call<ResponseBody> statistics_pb2c();

    @GET("/aiteacher/neo4j/sta/pf2c")
    Call<ResponseBody> statistics_pf2c();

    @GET("/aiteacher/neo4j/sta/ee2c")
    Call<ResponseBody> statistics_ee2c();

    /**
     * Sends the same GET to sta/pb2c as statistics_pb2c, so both return the same body.
     */
    @GET("/aiteacher/neo4j/sta/pb2c")
    Call<ResponseBody> findYuren();

    @GET("/aiteacher/neo4j/pb_dr")
    Call<List<String>> find_pb_dr();

    /**
     * viewed is a primitive boolean, so it is always sent, as true or false.
     */
    @POST("/aiteacher/solr/search/getcaseinfo")
    Call<CaseInfoEntity> getCaseInfo(@Query("case_id")String case_id,@Query("user_id")String user_id, @Query("viewed") boolean viewed);

    @POST("/aiteacher/neo4j/node_video")
    Call<Video> find_node_video(@Query("name") String name);

    @POST("/aiteacher/my/questionFeedback")
    Call<ResultEntity> postAnswer(@Body AnswerResult answerResult);

    /**
     * user_id and page travel as form fields, and the reply is a PageImpl of TextCaseResult.
     */
    @FormUrlEncoded
    @POST("aiteacher/my/findCase")
    Call<PageImpl<TextCaseResult>> findCase(@Field("user_id") String user_id, @Field("page") int page);

    @POST("aiteacher/my/saveCase")
    Call<ResultEntity<TextCaseResult>> saveCase(@Body WriteCaseRequest writeCaseRequest);

    /**
     * The int id is written into the {id} path segment. feedbackId and previewQuestionnaireId
     * follow the same pattern.
     */
    @GET("aiteacher/my/findOneCase/{id}")
    Call<TextCaseResult> findOneCase(@Path("id") int id);

    @FormUrlEncoded
    @POST("aiteacher/my/forum/feedback")
    Call<PageImpl<AnswerResult>> feedback(@Field("user_id") String user_id, @Field("page") int page);

    @GET("aiteacher/my/forum/feedback/{id}")
    Call<AnswerResult> feedbackId(@Path("id") int id);

    @POST("aiteacher/my/questionnaire/investigation")
    Call<ResultEntity<QuestionnaireResult>> questionnaireInvestigation(@Body QuestionnaireResult questionnaireResult);

    @FormUrlEncoded
    @POST("aiteacher/my/preview/questionnaire")
    Call<PageImpl<QuestionnaireResult>> previewQuestionnaire(@Field("user_id") String user_id, @Field("page") int page);

    @GET("aiteacher/my/preview/questionnaire/{id}")
    Call<QuestionnaireResult> previewQuestionnaireId(@Path("id") int id);

    /**
     * page and size go in the form body here, while CommentService.getComment sends them as query
     * parameters.
     */
    @FormUrlEncoded
    @POST("aiteacher/my/random/question")
    Call<AnswerContentEntity> randomQuestion(@Field("user_id") String user_id, @Field("page") int page, @Field("size") int size);

    @POST("/aiteacher/neo4j/meaning")
    Call<ResultEntity> find_meaning(@Query("name") String name);

    /**
     * Each of the three dimension names is its own query parameter, and Retrofit leaves out any
     * that is null.
     */
    @POST("/aiteacher/neo4j/sta/demand_analysis")
    Call<VisualizationEntity> getDemandAnalysis(@Query("first_dim_name") String firstDimName,@Query("second_dim_name") String secondDimName,@Query("third_dim_name") String thirdDimName);

    @POST("aiteacher/casecollect/findcollectlistbyuserid")
    Call<CaseCollectResult> findCollectList(@Query("user_id") String user_id);
}
