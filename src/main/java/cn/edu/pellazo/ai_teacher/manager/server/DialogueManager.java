/*
 * Resets the current user's dialogue on the AI service and shows the greeting it returns. reset
 * reads the user id from UserPrefs and enqueues the request. On success it parses the body as
 * JSON, takes message1 and message2 from the first element of prompt_list, and delivers both to
 * IMManager as start-type messages in that order. Parsing errors are printed and swallowed, while
 * refusals and network failures show a retry toast.
 */
package cn.edu.pellazo.ai_teacher.manager.server;

import cn.edu.pellazo.ai_teacher.entity.BaseIMEntity;
import cn.edu.pellazo.ai_teacher.manager.view.IMManager;
import cn.edu.pellazo.ai_teacher.network.RetrofitClient;
import cn.edu.pellazo.ai_teacher.network.service.DialogueSevice;
import cn.edu.pellazo.ai_teacher.utils.ToastUtil;
import cn.edu.pellazo.ai_teacher.utils.UserPrefs;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DialogueManager {

    public static void reset() {
        DialogueSevice dialogueSevice = RetrofitClient.createAIApi(DialogueSevice.class);
        // A current user must be set in UserPrefs before calling, since its id is read
        // synchronously here.
        dialogueSevice.reset(UserPrefs.getInstance().getCurrentUser().getId())
                .enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            try {
                                // bytes() reads the whole body, and the String is built with the
                                // platform default charset.
                                String hello = new String(response.body().bytes());
                                JSONObject jsonObject = new JSONObject(hello);

                                // The expected shape is
                                // {"prompt_list":[{"message1":...,"message2":...}]}. Both strings
                                // are read before either is shown, so a missing key or an empty
                                // array throws into the catch below and neither message appears.
                                JSONArray prompt_list = jsonObject.getJSONArray("prompt_list");

                                String message1 = prompt_list.getJSONObject(0).getString("message1");
                                String message2 = prompt_list.getJSONObject(0).getString("message2");
                                IMManager.getInstance().receive(message1, BaseIMEntity.IM_TYPE_START);
                                IMManager.getInstance().receive(message2, BaseIMEntity.IM_TYPE_START);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtil.getInstance().showToast("请检查网络后重试");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ToastUtil.getInstance().showToast("请检查网络后重试");
                    }
                });
    }

}
