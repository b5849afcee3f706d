package cn.edu.pellazo.ai_teacher.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.entity.Templates;
import cn.edu.pellazo.ai_teacher.manager.AppStatus;
import cn.edu.pellazo.ai_teacher.manager.AppStatusManager;
import cn.edu.pellazo.ai_teacher.network.RetrofitClient;
import cn.edu.pellazo.ai_teacher.network.service.IMService;
import cn.edu.pellazo.ai_teacher.ui.activity.personal.LoginActivity;
import cn.edu.pellazo.ai_teacher.utils.Constants;
import cn.edu.pellazo.ai_teacher.utils.UserPrefs;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 启动页. Marks the app status normal, preloads the chat templates and hot types into Constants,
 * then opens the main page (logged in) or the login page and finishes. It must not extend the
 * gated base activities, which send a recycled app back here.
 */
public class WelcomeActivity extends RxAppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        AppStatusManager.getInstance().setAppStatus(AppStatus.STATUS_NORMAL);

        // The loads run one after the other and routing waits for both answers, because the chat
        // reads Constants.AppTemplates and Constants.AppAiHotType without null checks. createApi: before
        // login only the client token exists.
        getTemplates();
    }

    /*获取回复模板*/
    private void getTemplates() {
        RetrofitClient.createApi(IMService.class).getTemplates()
                .enqueue(new Callback<Templates>() {
                    @Override
                    public void onResponse(Call<Templates> call, Response<Templates> response) {
                        Constants.AppTemplates = response.body();
                        getHotType();
                    }

                    @Override
                    public void onFailure(Call<Templates> call, Throwable t) {
                        Log.e("TAG", "templates: " + t.getMessage());
                        getHotType();
                    }
                });
    }

    /*获取热门问题类型*/
    private void getHotType() {
        RetrofitClient.createApi(IMService.class).getHotType()
                .enqueue(new Callback<List<String>>() {
                    @Override
                    public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                        Constants.AppAiHotType = response.body();
                        goNext();
                    }

                    @Override
                    public void onFailure(Call<List<String>> call, Throwable t) {
                        Log.e("TAG", "hotTypes: " + t.getMessage());
                        goNext();
                    }
                });
    }

    /**
     * NewMainActivity reads the current user without a null check, so both the account and the
     * saved user are required before going there.
     */
    private void goNext() {
        if (UserPrefs.getInstance().getAccount() != null && UserPrefs.getInstance().getCurrentUser() != null) {
            NewMainActivity.startIntent(this);
        } else {
            LoginActivity.start(this, 0);
        }
        finish();
    }
}
