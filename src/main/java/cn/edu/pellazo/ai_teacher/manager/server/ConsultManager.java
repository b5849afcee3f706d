/*
 * Sends a user input to the AI service's consult endpoint asynchronously and hands a successful
 * body to ConsultHelper. Retrofit enqueues the call, so consult returns at once and the outcome
 * arrives in the callback. A non-success HTTP code or a transport failure only shows a toast, and
 * the passed Context supplies the message text.
 */
package cn.edu.pellazo.ai_teacher.manager.server;

import android.content.Context;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.helper.ConsultHelper;
import cn.edu.pellazo.ai_teacher.network.RetrofitClient;
import cn.edu.pellazo.ai_teacher.network.service.ConsultService;
import cn.edu.pellazo.ai_teacher.utils.ToastUtil;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConsultManager {

    /**
     * The callback captures context so it can resolve the error strings after the request
     * completes.
     */
    public static void consult(String id, String input, final Context context) {
        ConsultService consultService = RetrofitClient.createAIApi(ConsultService.class);
        consultService.consult(id, input)
                .enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()){
                            // The raw body is passed on unread, so ConsultHelper decides how to
                            // read it.
                            ConsultHelper.response(response.body());
                        }else {
                            ToastUtil.getInstance().showToast(context.getString(R.string.server_error));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ToastUtil.getInstance().showToast(context.getString(R.string.network_error));
                    }
                });
    }

}
