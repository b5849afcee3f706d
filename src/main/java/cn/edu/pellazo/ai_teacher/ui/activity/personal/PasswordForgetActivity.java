/*
 * Screen where a user types a phone number to begin password recovery. A tap on the next button
 * runs the input check. An empty or badly formed number stops there with a hint dialog. Otherwise
 * the login service is asked about the number, and its asynchronous answer either shows a toast
 * saying the account is not registered or records the number as registered in a flag. The verify
 * config handed to start is read back from the intent in onCreate.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.dialog.HintAlertDialog;
import cn.edu.pellazo.ai_teacher.entity.Result;
import cn.edu.pellazo.ai_teacher.entity.account.VerifyConfig;
import cn.edu.pellazo.ai_teacher.network.RetrofitClient;
import cn.edu.pellazo.ai_teacher.network.service.LoginService;
import cn.edu.pellazo.ai_teacher.ui.activity.base.BaseActivity;
import cn.edu.pellazo.ai_teacher.utils.StringUtils;
import cn.edu.pellazo.ai_teacher.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PasswordForgetActivity extends BaseActivity {

    private static final String TAG = PasswordForgetActivity.class.getSimpleName();
    @BindView(R.id.et_phone_email)
    EditText mEtPhoneEmail;
    private VerifyConfig mVerifyConfig;
    private LoginService mLoginService;
    private boolean isPhoneRegistered = true;

    /**
     * Packs the config under the key "verify", the same key onCreate reads, so the two must change
     * together.
     */
    public static void start(Context context, VerifyConfig config) {
        Intent starter = new Intent(context, PasswordForgetActivity.class);
        starter.putExtra("verify", config);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_passowrd_forget;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mVerifyConfig = getIntent().getParcelableExtra("verify");
        // One Retrofit client is built per activity and reused for every check it makes.
        mLoginService = RetrofitClient.createClientApi(LoginService.class);
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                verifyInput();
                break;
        }
    }

    private void verifyInput() {
        // Trimming first lets a number typed with surrounding spaces pass, and makes input of only
        // spaces count as empty.
        String phone = mEtPhoneEmail.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            HintAlertDialog.showDialog(this, "手机号不能为空", false);
        } else {
            if (!StringUtils.isChinaPhoneLegal(phone)) {
                HintAlertDialog.showDialog(this, "手机格式错误");
            } else {
                checkPhoneStatus(phone);
            }
        }
    }

    private void checkPhoneStatus(String phone) {
        // Retrofit delivers these callbacks on the Android main thread, so showing toasts from
        // them is allowed.
        mLoginService.checkWithPhone(phone).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                if (response.isSuccessful()) {
                    boolean result = false;
                    try {
                        // A missing body throws here; the catch leaves result false, so a reply
                        // without a body is handled like a number that already has an account.
                        result = response.body().isResult();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A true result from checkWithPhone means the number has no account. For
                    // example, an unused number yields the not-registered toast and sets the flag
                    // to false.
                    if (result) {
                        ToastUtil.getInstance().showToast("该账号尚未注册");
                        isPhoneRegistered = false;
                    } else {
                        isPhoneRegistered = true;
                    }
                } else {
                    Log.i(TAG, "onResponse: " + response.code() + " " + response.errorBody());
                    ToastUtil.getInstance().showToast("网络错误!");
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                Log.i(TAG, "onFailure: ");
                ToastUtil.getInstance().showToast("网络错误!");
            }
        });
    }
}
