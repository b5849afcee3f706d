/*
 * Talks to the question-answering service. question sends a user question and turns the reply into
 * a SimilarQA chat message, and reply posts feedback on an answer. Both read the current user's id
 * from UserPrefs and enqueue Retrofit calls, so their results arrive later in callbacks. The
 * question callback posts its message to IMManager, and the feedback callback records the rating
 * in the application-wide mMapLike map, keyed by the caller's time string.
 */
package cn.edu.pellazo.ai_teacher.manager.server;

import android.content.Context;

import cn.edu.pellazo.ai_teacher.AiTeacherApplication;
import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.entity.BaseIMEntity;
import cn.edu.pellazo.ai_teacher.entity.qa.SimilarQA;
import cn.edu.pellazo.ai_teacher.manager.view.IMManager;
import cn.edu.pellazo.ai_teacher.network.RetrofitClient;
import cn.edu.pellazo.ai_teacher.network.service.QaLjfService;
import cn.edu.pellazo.ai_teacher.utils.ToastUtil;
import cn.edu.pellazo.ai_teacher.utils.UserPrefs;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QaLjfManager {

    /**
     * The callback captures question so the sent text can be paired with the matched question and
     * answer.
     */
    public static void question(final String question, final Context context) {
        QaLjfService qaLjfService = RetrofitClient.createQaLjfApi(QaLjfService.class);
        qaLjfService.newQuestion(question, UserPrefs.getInstance().getCurrentUser().getId())
                .enqueue(new Callback<ResponseBody>() {


                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if (response.isSuccessful()) {
                                String str = new String(response.body().bytes());
                                JSONObject jsonObject = new JSONObject(str);
                                // ans_type and sys_reply are optional. If ans_type cannot be read,
                                // both keep their defaults, 0 and null. If only sys_reply fails,
                                // the type already read is kept and sys_reply stays null.
                                int ans_type = 0;
                                String QA_que;
                                String QA_ans;
                                String sys_reply = null;
                                try {
                                    ans_type = jsonObject.getInt("ans_type");
                                    sys_reply = jsonObject.getString("sys_reply");
                                } catch (Exception e) {
                                }

                                // QA_que and QA_ans are required: if either is missing, the outer
                                // catch prints the error and no message is shown.
                                QA_que = jsonObject.getString("QA_que");
                                QA_ans = jsonObject.getString("QA_ans");

                                // Type 1 re-decodes all three strings, type 2 only sys_reply, and
                                // type 0 or any other value only the question and the answer. Each
                                // conversion encodes with the platform default charset and decodes
                                // the bytes as UTF-8.
                                switch (ans_type) {

                                    case 1:
                                        sys_reply = new String(sys_reply.getBytes(), "UTF-8");
                                        QA_que = new String(QA_que.getBytes(), "UTF-8");
                                        QA_ans = new String(QA_ans.getBytes(), "UTF-8");
                                        break;
                                    case 2:
                                        sys_reply = new String(sys_reply.getBytes(), "UTF-8");
                                        break;
                                    case 0:
                                    default:
                                        QA_que = new String(QA_que.getBytes(), "UTF-8");
                                        QA_ans = new String(QA_ans.getBytes(), "UTF-8");

                                        break;
                                }

                                // All five values, including the type, go into one SimilarQA that
                                // IMManager receives as an IM_TYPE_QA_LJF message.
                                SimilarQA similarQA = new SimilarQA(question, QA_que, QA_ans, sys_reply, ans_type);
                                IMManager.getInstance().receive(similarQA, BaseIMEntity.IM_TYPE_QA_LJF);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                        // Only transport failures show a toast; a non-success HTTP code produces
                        // no message.
                        ToastUtil.getInstance().showToast(context.getString(R.string.network_error));
                    }
                });

    }


    /**
     * Sends feedback on an answer for the current user. A successful HTTP response stores value
     * under time in AiTeacherApplication.mMapLike and toasts success. The map is created on first
     * use. Refusals and transport failures do nothing.
     */
    public static void reply(String question, String sim_question, final String value, final String time, String type) {
        // The current user is looked up when the call is made, not when it completes.
        String id = UserPrefs.getInstance().getCurrentUser().getId();

        QaLjfService likeService = RetrofitClient.createQaLjfApi(QaLjfService.class);
        // value and time are final because the callback reads them after the request finishes;
        // question, sim_question and type are only sent.
        likeService.reply(id, question, sim_question, value, type)
                .enqueue(new Callback<ResponseBody>() {


                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (!response.isSuccessful()) {
                            return;
                        }
                        if (AiTeacherApplication.mMapLike == null) {
                            AiTeacherApplication.mMapLike = new HashMap<>();
                        }
                        // A later feedback with the same time string overwrites the earlier value.
                        AiTeacherApplication.mMapLike.put(time, value);
                        ToastUtil.getInstance().showToast("反馈成功");

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });

    }
}
