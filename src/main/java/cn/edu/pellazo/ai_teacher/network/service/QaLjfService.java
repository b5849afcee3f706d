/*
 * Posts forum questions and the user's follow-up on a suggested question, with every argument in
 * the query string.
 */
package cn.edu.pellazo.ai_teacher.network.service;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface QaLjfService {
    /**
     * The trailing slash is part of the path that is sent. question at the next method uses the
     * same form.
     */
    @POST("/aiteacher/qa/forumQAPro/")
    Call<ResponseBody> newQuestion(@Query("question") String question, @Query("user_id") String userid);

    @POST("/aiteacher/qa/forumQA/")
    Call<ResponseBody> question(@Query("question") String question, @Query("user_id") String userid);

    /**
     * choosedQuestion is sent under the name simQue. is_match and ans_type are strings passed
     * exactly as the caller gives them.
     */
    @POST("/aiteacher/qa/forum/result")
    Call<ResponseBody> reply(@Query("user_id") String userid, @Query("question") String question, @Query("simQue") String choosedQuestion, @Query("is_match") String is_match, @Query("ans_type") String answerType);
}
