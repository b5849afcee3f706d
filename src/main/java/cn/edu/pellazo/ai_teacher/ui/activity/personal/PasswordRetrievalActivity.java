/*
 * Screen shared by sign-up and password reset, chosen by the integer given to start: 1 means
 * register, anything else means reset. The send-code button checks the phone locally, then asks
 * the server whether the number is free, and sends an SMS code only when the answer fits the mode,
 * while a 60-second countdown locks the button. The next button checks phone, code and passwords
 * locally. In reset mode it then confirms the number is registered, verifies the code with the
 * server, and finally either registers a user or resets the password.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.dialog.HintAlertDialog;
import cn.edu.pellazo.ai_teacher.entity.Result;
import cn.edu.pellazo.ai_teacher.entity.account.User;
import cn.edu.pellazo.ai_teacher.network.RetrofitClient;
import cn.edu.pellazo.ai_teacher.network.service.LoginService;
import cn.edu.pellazo.ai_teacher.ui.activity.base.BaseActivity;
import cn.edu.pellazo.ai_teacher.utils.StringUtils;

import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PasswordRetrievalActivity extends BaseActivity {

    /**
     * Intent extra key for the mode; start writes it and onCreate reads it.
     */
    static final String PASSWORDTAG = "passwrordtag";
    private static final String TAG = PasswordRetrievalActivity.class.getSimpleName();
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_identify)
    EditText mEtCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_again)
    EditText etPasswordAgain;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_send_identify)
    Button mBtnSendCode;
    @BindView(R.id.iv_password)
    ImageView ivPassword;
    @BindView(R.id.iv_password_again)
    ImageView ivPasswordAgain;

    /**
     * False while a countdown runs. Each timer tick sets it, and it is restored when the timer
     * completes or a send fails, so a second countdown is not started over a running one.
     */
    private boolean clickable = true;
    /**
     * Kept so that a failed send can cancel the running timer.
     */
    private Subscription countdown;
    private LoginService mLoginService;
    /**
     * Mode read from the intent: 1 is sign-up, it is 0 when the extra is missing, and every value
     * other than 1 takes the reset path.
     */
    private int mTag;
    private String mCode;

    public static void start(Context context, int tag) {
        Intent starter = new Intent(context, PasswordRetrievalActivity.class);
        starter.putExtra(PASSWORDTAG, tag);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_password_retrieval;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTag = getIntent().getIntExtra(PASSWORDTAG, 0);
        mLoginService = RetrofitClient.createClientApi(LoginService.class);
        // Only sign-up mode relabels the title and button; reset mode keeps the texts from the
        // layout.
        if (mTag == 1) {
            tvTitle.setText("注册");
            btnNext.setText("注册");

        }
    }

    /**
     * Shows a hint and returns false for an empty or badly formed phone, so callers only need to
     * stop when it returns false.
     */
    public boolean checkPhone() {
        boolean boo = true;
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            boo = false;
            HintAlertDialog.showDialog(this, "手机号不能为空");

        } else {
            if (!StringUtils.isChinaPhoneLegal(phone)) {
                boo = false;
                HintAlertDialog.showDialog(this, "手机号格式错误");
            }
        }
        return boo;
    }


    @OnClick({R.id.btn_send_identify, R.id.btn_next, R.id.iv_password, R.id.iv_password_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                next();
                break;
            case R.id.btn_send_identify://发送验证码
                // The local check runs before any request, so no server call is made for an
                // invalid number.
                if (!checkPhone()) {
                    return;
                }
                checkCodeStatus();
                break;
            case R.id.iv_password:
                // Toggles visibility by comparing against the shared password transformation
                // instance: a masked field becomes plain text with an open-eye icon, and anything
                // else becomes masked with a closed-eye icon.
                TransformationMethod type = etPassword.getTransformationMethod();
                if (PasswordTransformationMethod.getInstance().equals(type)) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivPassword.setImageResource(R.mipmap.icon_eye_open);
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivPassword.setImageResource(R.mipmap.icon_eye_close);
                }
                break;
            case R.id.iv_password_again:
                // Same toggle for the confirmation field, tracked separately from the first one.
                TransformationMethod typeAgain = etPasswordAgain.getTransformationMethod();
                if (PasswordTransformationMethod.getInstance().equals(typeAgain)) {
                    etPasswordAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivPasswordAgain.setImageResource(R.mipmap.icon_eye_open);
                } else {
                    etPasswordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivPasswordAgain.setImageResource(R.mipmap.icon_eye_close);
                }
                break;
        }
    }

    private void checkCodeStatus() {
        String phone = etPhone.getText().toString().trim();
        checkPhoneToSendCode(phone);
    }

    private void next() {
        String phone = etPhone.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            HintAlertDialog.showDialog(this, "手机号不能为空");
        } else {
            if (!StringUtils.isChinaPhoneLegal(phone)) {
                HintAlertDialog.showDialog(this, "手机号格式错误");
            } else {
                if (TextUtils.isEmpty(code)) {
                    HintAlertDialog.showDialog(this, "验证码不能为空");
                } else {
                    // The code must be exactly six digits; for example, "12345" or "12a456" is
                    // rejected before any request.
                    if (!StringUtils.isAllNumber(code) || code.length() != 6) {
                        HintAlertDialog.showDialog(this, "验证码格式错误", true);
                    } else {
                        verifyPassword(code, phone);
                    }
                }
            }
        }
    }

    /**
     * Last server step: a true result sends sign-up mode to registerUser and reset mode to
     * passWord, along with the password already checked by verifyPassword.
     */
    private void verifyCode(final String code, final String phone, final String password) {
        mLoginService.verifyCode4Result(phone, code).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                if (response.isSuccessful()) {
                    if (response.body().isResult()) {
                        if (mTag == 1) {//注册
                            registerUser(phone, password);
                        } else {//修改密码
                            passWord(phone, password);
                        }
                    } else {
                        HintAlertDialog.showDialog(PasswordRetrievalActivity.this, "验证码错误");
                    }
                } else {
                    HintAlertDialog.showDialog(PasswordRetrievalActivity.this, "校验验证码失败");
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                HintAlertDialog.showDialog(PasswordRetrievalActivity.this, "校验验证码失败");
            }
        });
    }

    private void passWord(String phone, String password) {
        mLoginService.resetPassword(phone, password).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                // Success needs a 2xx status, a body and a true result; anything else is reported
                // as a failed change.
                if (response.isSuccessful() && response.body() != null && response.body().isResult()) {
                    HintAlertDialog.showDialog(PasswordRetrievalActivity.this, "修改成功");
                    // Opens login and closes this screen, so back does not return to the filled
                    // form.
                    LoginActivity.start(PasswordRetrievalActivity.this, 0);
                    finish();
                } else {
                    HintAlertDialog.showDialog(PasswordRetrievalActivity.this, "修改失败");
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                HintAlertDialog.showDialog(PasswordRetrievalActivity.this, "修改失败");
            }
        });
    }

    private void registerUser(String phone, String password) {
        User user = new User();
        user.setPhone(phone);
        user.setPassword(password);
        // The phone number doubles as the user name of the new account.
        user.setUserName(phone);
        mLoginService.registerNew(user).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any 2xx status counts as success, because the body is never read.
                if (response.isSuccessful()) {
                    HintAlertDialog.showDialog(PasswordRetrievalActivity.this, "注册成功");
                    finish();
                } else {
                    HintAlertDialog.showDialog(PasswordRetrievalActivity.this, "注册失败");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                HintAlertDialog.showDialog(PasswordRetrievalActivity.this, "注册失败");
            }
        });
    }


    /**
     * Disables the button before the clickable check, then starts the timer before the request, so
     * a failed send always finds a subscription to cancel.
     */
    private void sendVerifyCode(String phoneEmail) {//短信方式发送
        // 1 获取验证码的按钮变成不可触发状态
        mBtnSendCode.setEnabled(false);
        // 2 按钮上倒数显示 60s
        if (clickable) {
            // interval with take(60) emits ticks 0 to 59, one per second, and then completes. The
            // lifecycle binding stops it when the activity is destroyed, and observeOn delivers
            // ticks on the main thread so the observer can change the button.
            countdown = Observable.interval(1, TimeUnit.SECONDS).take(60).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(mSubscribe);
            sendCode(phoneEmail);
        }
    }


    /**
     * Drives the button during the countdown: each tick shows the remaining seconds, and
     * onCompleted restores the button so it can be used again.
     */
    private Observer<Long> mSubscribe = new Observer<Long>() {
        @Override
        public void onCompleted() {
            mBtnSendCode.setEnabled(true);
            mBtnSendCode.setText("获取验证码");
            mBtnSendCode.setBackgroundResource(R.drawable.shape_register);
            clickable = true;
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(Long aLong) {
            clickable = false;
            // 3 界面展示倒数的数字
            Log.i(TAG, "onNext: " + aLong);
            // Only the first tick changes the background.
            if (aLong == 0) {
                mBtnSendCode.setBackgroundResource(R.drawable.shape_register);

            }
            mBtnSendCode.setTextColor(ContextCompat.getColor(PasswordRetrievalActivity.this, R.color.colorAccent));
            // Remaining seconds are 59 minus the tick. For example, tick 0 shows 59秒 one second
            // after sending, and tick 59 shows 0秒 just before onCompleted resets the button.
            mBtnSendCode.setText(String.valueOf((60 - 1) - aLong) + "秒");
        }
    };

    private void sendCode(String phone) {
        mLoginService.sendCode(phone).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    HintAlertDialog.showDialog(PasswordRetrievalActivity.this, "发送成功");
                } else {
                    HintAlertDialog.showDialog(PasswordRetrievalActivity.this, "验证码发送失败");
                    // A failed send cancels the countdown at once, so the user can retry without
                    // waiting.
                    sendBtnEnable("获取验证码");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                HintAlertDialog.showDialog(PasswordRetrievalActivity.this, "验证码发送失败");
                sendBtnEnable("获取验证码");
            }
        });
    }

    private void sendBtnEnable(String hint) {
        // Relies on sendVerifyCode having set countdown before it called sendCode.
        countdown.unsubscribe();
        mBtnSendCode.setEnabled(true);
        clickable = true;
        mBtnSendCode.setText(hint);
        mBtnSendCode.setTextColor(Color.parseColor("#FFB2DE80"));
        mBtnSendCode.setBackgroundResource(R.drawable.shape_register);
    }


    /**
     * The server result is true when the number is free. Sign-up mode sends a code only in that
     * case, and reset mode only when the result is false.
     */
    private void checkPhoneToSendCode(String phone) {
        mLoginService.checkWithPhone(phone).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                if (response.isSuccessful()) {
                    boolean res = false;
                    try {
                        // A missing body throws here and leaves res false. Sign-up mode then
                        // reports the number as already registered, while reset mode goes on to
                        // send a code.
                        res = response.body().isResult();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (mTag == 1) {
                        if (res) {
                            sendVerifyCode(phone);
                        } else {
                            HintAlertDialog.showDialog(PasswordRetrievalActivity.this, "手机号已注册");
                        }
                    } else {
                        if (res) {
                            HintAlertDialog.showDialog(PasswordRetrievalActivity.this, "手机号未注册");
                        } else {
                            sendVerifyCode(phone);
                        }
                    }
                } else {
                    HintAlertDialog.showDialog(PasswordRetrievalActivity.this, "网络错误!");
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                HintAlertDialog.showDialog(PasswordRetrievalActivity.this, "网络错误!");
            }
        });
    }

    private void verifyPassword(final String code, final String phone) {
        // Passwords are not trimmed, so spaces count toward the 8 to 20 length; for example, seven
        // letters plus a space passes.
        final String password = etPassword.getText().toString();
        final String password_again = etPasswordAgain.getText().toString();
        if (TextUtils.isEmpty(password) || password.length() < 8) {
            HintAlertDialog.showDialog(this, "输入8-20位的数字或者英文");
        } else if (password.length() > 20) {
            HintAlertDialog.showDialog(this, "输入8-20位的数字或者英文");
        } else if (TextUtils.isEmpty(password_again)) {
            HintAlertDialog.showDialog(this, "请输入确认密码");
        } else if (!password.equals(password_again)) {
            HintAlertDialog.showDialog(this, "两次输入密码不一致，请重新输入");
        } else {
            // Sign-up mode goes straight to code verification. Reset mode first asks again whether
            // the number is registered and stops if the server says it is free.
            if (mTag == 1) {
                verifyCode(code, phone, password);
            } else {
                mLoginService.checkWithPhone(phone).enqueue(new Callback<Result>() {
                    @Override
                    public void onResponse(Call<Result> call, Response<Result> response) {
                        if (response.isSuccessful()) {
                            boolean result = false;
                            try {
                                // A missing body leaves result false, so code verification still
                                // goes ahead.
                                result = response.body().isResult();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (result) {
                                HintAlertDialog.showDialog(PasswordRetrievalActivity.this, "该账号尚未注册");
                            } else {
                                verifyCode(code, phone, password);
                            }
                        } else {
                            Log.i(TAG, "onResponse: " + response.code() + " " + response.errorBody());
                            HintAlertDialog.showDialog(PasswordRetrievalActivity.this, "网络错误!");
                        }
                    }

                    @Override
                    public void onFailure(Call<Result> call, Throwable t) {
                        Log.i(TAG, "onFailure: ");
                        HintAlertDialog.showDialog(PasswordRetrievalActivity.this, "网络错误!");
                    }
                });

            }
        }
    }
}
