/*
 * Runs the login screen. On create it fills the username, and the password when "remember
 * password" was on, from an account list saved in shared preferences. It also attaches a focus
 * check that asks the server whether a typed phone number is registered. Clicks on the bound views
 * go through onViewClicked, which validates input, opens the account picker popup or starts other
 * screens. A login requests an access token, then stores the account, token and user in UserPrefs.
 * It rewrites the saved account list, records the checkbox state, opens NewMainActivity and
 * finishes. The field mDialog is shared by login, the network callbacks and onDestroy.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.personal;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.adapter.PopUserAdapter;
import cn.edu.pellazo.ai_teacher.entity.Result;
import cn.edu.pellazo.ai_teacher.entity.account.AccessTokenEntity;
import cn.edu.pellazo.ai_teacher.entity.account.Account;
import cn.edu.pellazo.ai_teacher.entity.account.User;
import cn.edu.pellazo.ai_teacher.entity.account.UserPwdEntity;
import cn.edu.pellazo.ai_teacher.entity.account.VerifyConfig;
import cn.edu.pellazo.ai_teacher.network.RetrofitClient;
import cn.edu.pellazo.ai_teacher.network.service.LoginService;
import cn.edu.pellazo.ai_teacher.network.service.TokenApi;
import cn.edu.pellazo.ai_teacher.ui.activity.NewMainActivity;
import cn.edu.pellazo.ai_teacher.ui.activity.base.BaseActivity;
import cn.edu.pellazo.ai_teacher.utils.LogUtils;
import cn.edu.pellazo.ai_teacher.utils.SPUtil;
import cn.edu.pellazo.ai_teacher.utils.StringUtils;
import cn.edu.pellazo.ai_teacher.utils.ToastUtil;
import cn.edu.pellazo.ai_teacher.utils.UserPrefs;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity {

    private static final String TAG = "LoginActivity";
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.iv_et_login_username)
    ImageView ivEtLoginUsername;
    @BindView(R.id.iv_et_login_password)
    ImageView ivEtLoginPassword;
    @BindView(R.id.iv_login_password)
    ImageView ivLoginPassword;
    @BindView(R.id.iv_login_uesrname)
    ImageView ivLoginUesrName;
    @BindView(R.id.rl_username)
    RelativeLayout rlUsername;
    @BindView(R.id.rl_password)
    RelativeLayout rlPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.tv_private)
    TextView tvPrivate;
    @BindView(R.id.et_username)
    EditText etUserName;
    @BindView(R.id.et_password)
    EditText etPassWord;
    @BindView(R.id.btn_register)
    TextView btnRegister;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.ck_password)
    CheckBox ckPassword;
    /**
     * Replaced by each login call; the callbacks and onDestroy dismiss whatever dialog this field
     * holds at the moment they run.
     */
    private ProgressDialog mDialog;
    /**
     * The saved account list parsed when the picker icon is clicked; the popup adapter and its
     * item clicks read names and passwords from it by the same position.
     */
    private UserPwdEntity mUserPwdEntity;
    /**
     * Copied from the launching intent in onCreate, 0 when the extra is absent.
     */
    private static int mTag;
    private PopUserAdapter popUserAdapter;
    private PopupWindow popupWindow;
    /**
     * Extra key shared by start, which writes the tag, and onCreate, which reads it back.
     */
    private static String LOGIN_TAG = "tag";
    /**
     * Preference key for the JSON form of UserPwdEntity, whose names and pwds lists are kept
     * index-aligned with the most recent login last.
     */
    private final String SP_USERS_INFO = "sp_users_info";
    /**
     * Preference key for the "remember password" checkbox state, written after every successful
     * login and read by inflateUser and checkIfLogin.
     */
    private final String SP_USERS_INFO_CK = "sp_users_info_ck";
    private VerifyConfig mVerifyConfig;
    /**
     * Starts false and is set only by checkPhoneStatus from the server's answer.
     */
    private boolean isPhoneRegistered=false;
    /**
     * @param context 上下文
     * @param tag     普通登录标签
     */
    public static void start(Context context, int tag) {
        // The tag travels as an int extra under LOGIN_TAG so onCreate can recover it.
        Intent starter = new Intent(context, LoginActivity.class);
        starter.putExtra(LOGIN_TAG, tag);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_login;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTag = getIntent().getIntExtra(LOGIN_TAG, 0);
        if (mTag == 1) {
        }
        //加载上次登录的账号与密码
        inflateUser();
        // The focus listener fires only when focus leaves the field, so prefilling the username
        // above does not query the server by itself.
        verifyInput();
        initListener();
    }

    private void initListener() {
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * 检测是否登录过
     */
    private void checkIfLogin() {
        // Auto-login happens only when the saved checkbox flag is true, and the credentials come
        // from UserPrefs rather than from the saved account list.
        if ((boolean) SPUtil.get(this, SP_USERS_INFO_CK, false)) {
            login(UserPrefs.getInstance().getAccount().getUsername(), UserPrefs.getInstance().getAccount().getPassword());
        }
    }

    private void inflateUser() {
        // The parse result is null-checked below because the saved preference may hold nothing
        // usable, in which case both fields keep their current text.
        if (SPUtil.get(this, SP_USERS_INFO, "") != null) {
            String json = (String) SPUtil.get(this, SP_USERS_INFO, "");
            Gson gson = new Gson();
            UserPwdEntity users = gson.fromJson(json, UserPwdEntity.class);
            if (users != null && users.getNames() != null && users.getNames().size() > 0) {
                // The last entry is the newest account, because login removes a repeated name
                // before appending it; names [a, b] prefill b.
                etUserName.setText(users.getNames().get(users.getNames().size() - 1));
                boolean boo = (boolean) SPUtil.get(this, SP_USERS_INFO_CK, false);
                ckPassword.setChecked(boo);
                // Passwords saved while the box was unchecked are stored as empty strings, so even
                // with the flag on the filled password can be empty.
                if (boo) {
                    etPassWord.setText(users.getPwds().get(users.getPwds().size() - 1));
                }
            }
        }
    }

    @OnClick({R.id.iv_login_uesrname, R.id.iv_login_password, R.id.tv_forget_password,
            R.id.btn_login, R.id.btn_register, R.id.tv_user, R.id.tv_private})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The parsed list is stored in mUserPwdEntity before the popup opens because the popup
            // reads that field; an empty names list still opens it.
            case R.id.iv_login_uesrname:
                //弹出popWindow用户选择
                if (SPUtil.get(this, SP_USERS_INFO, "") != null) {
                    String json = (String) SPUtil.get(this, SP_USERS_INFO, "");
                    Gson gson = new Gson();
                    UserPwdEntity users = gson.fromJson(json, UserPwdEntity.class);
                    if (users != null && users.getNames() != null) {
                        mUserPwdEntity = users;
                        showUsersPop(view);
                    }
                }
                break;
            case R.id.iv_login_password:
                //更改密码可视状态
                TransformationMethod type = etPassWord.getTransformationMethod();
                if (PasswordTransformationMethod.getInstance().equals(type)) {
                    //密码隐藏，转为可见状态
                    ivLoginPassword.setImageResource(R.mipmap.icon_eye_open);//显示密码图标
                    etPassWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//更换为显示密码的管理
                } else {
                    ivLoginPassword.setImageResource(R.mipmap.icon_eye_close);//隐藏密码图标
                    etPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());//更换为隐藏密码的管理
                }
                break;
            case R.id.tv_forget_password:
                //忘记密码
                PasswordRetrievalActivity.start(this, 0);
                break;
            case R.id.btn_login:
                //登录
                if (etPassWord.getText().toString().trim().equals("") || etUserName.getText().toString().trim().equals("")) {
                    ToastUtil.getInstance().showToast("账号密码不能为空");
                } else {
                    login(etUserName.getText().toString().trim(), etPassWord.getText().toString().trim());
                }
                break;
            case R.id.btn_register:
                //新用户注册
                PasswordRetrievalActivity.start(this, 1);
                break;
            case R.id.tv_user:
                UserPrivateNewActivity.startIntent(this, UserPrivateNewActivity.USER);
                break;
            case R.id.tv_private:
                UserPrivateNewActivity.startIntent(this, UserPrivateNewActivity.PRIVATE);
                break;
            default:
                break;
        }
    }
    /**
     * 用户登录
     *
     * @param account  用户名
     * @param passWord 密码
     */
    private void login(String account, String passWord) {
        // Both checks return before any dialog or request is created, so an empty value from a
        // saved entry only shows a snackbar.
        if (TextUtils.isEmpty(account)) {
            Snackbar.make(etUserName, "手机号不能为空", Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(passWord)) {
            Snackbar.make(etPassWord, getString(R.string.snack_password_not_null), Snackbar.LENGTH_SHORT).show();
            return;
        }
        // Declared final so the token callback can read the credentials after this method returns.
        final Account userAccount = new Account(account, passWord);
        //加载动画
        mDialog = new ProgressDialog(LoginActivity.this);
        //设置ProgressDialog样式为圆形样式
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        //设置ProgressDialog提示信息
        mDialog.setMessage(getString(R.string.login_loading));
        //让ProgressDialog显示
        mDialog.show();
        // Retrofit on Android delivers these callbacks on the main thread, so they can touch views
        // and the dialog directly.
        RetrofitClient.createService4Token(TokenApi.class)
                .getNewAccessToken(userAccount.getUsername(), userAccount.getPassword())
                .enqueue(new Callback<AccessTokenEntity>() {
                    @Override
                    public void onResponse(Call<AccessTokenEntity> call, Response<AccessTokenEntity> response) {
                        // A successful HTTP response can still carry status 400 in its body; that
                        // case is treated as a failed authorization and nothing is saved.
                        if (response.isSuccessful()) {
                            mDialog.dismiss();
                            AccessTokenEntity body = response.body();
                            if (body.getStatus() == 400) {
                                Snackbar.make(etUserName, getString(R.string.snack_authorize_failure), Snackbar.LENGTH_SHORT).show();
                                return;
                            }
                            //保存用户信息
                            UserPrefs.getInstance().login(userAccount);
                            UserPrefs.getInstance().saveAccessToken(body);
                            //保存用户账号信息，仅在勾选“记住密码”时保存密码
                            String rememberedPwd = ckPassword.isChecked() ? passWord : "";
                            // The saved list is read, patched and written back as JSON, so it
                            // persists across launches.
                            if (SPUtil.get(LoginActivity.this, SP_USERS_INFO, "") != null) {
                                //对象存在 不为空
                                String json = (String) SPUtil.get(LoginActivity.this, SP_USERS_INFO, "");
                                Gson gson = new Gson();
                                UserPwdEntity users = gson.fromJson(json, UserPwdEntity.class);
                                // These guards let the merge below work when the stored JSON lacks
                                // the object or either list.
                                if (users == null) {
                                    users = new UserPwdEntity();
                                }
                                if (users.getNames() == null) {
                                    users.setNames(new ArrayList<String>());
                                }
                                if (users.getPwds() == null) {
                                    users.setPwds(new ArrayList<String>());
                                }
                                //同一账号只保留最新的一条
                                int index = users.getNames().indexOf(account);
                                // A repeated account is removed from both lists at the same index
                                // and re-appended as newest. Example: names [a, b] and pwds [x,
                                // ""], logging in as a with the box unchecked, gives names [b, a]
                                // and pwds ["", ""].
                                if (index >= 0) {
                                    users.getNames().remove(index);
                                    users.getPwds().remove(index);
                                }
                                users.getNames().add(account);
                                users.getPwds().add(rememberedPwd);
                                SPUtil.put(LoginActivity.this, SP_USERS_INFO, gson.toJson(users));
                            } else {
                                //对象不存在
                                UserPwdEntity users = new UserPwdEntity();
                                // Builds a one-entry list holding just this account and the
                                // password chosen above.
                                users.setNames(new ArrayList<String>());
                                users.setPwds(new ArrayList<String>());
                                users.getNames().add(account);
                                users.getPwds().add(rememberedPwd);
                                Gson gson = new Gson();
                                String json = gson.toJson(users);
                                SPUtil.put(LoginActivity.this, SP_USERS_INFO, json);
                            }
                            //保存“记住密码”选项状态
                            SPUtil.put(LoginActivity.this, SP_USERS_INFO_CK, ckPassword.isChecked());
                            // The user object arrives with the token response, so this path needs
                            // no separate user-info request.
                            User user = body.getUser();
                            //保存用户登录信息
                            UserPrefs.getInstance().saveUser(user);
                            // The activity finishes after starting the main screen, so pressing
                            // back from there does not return here.
                            NewMainActivity.startIntent(LoginActivity.this);
                            finish();
                        } else {
                            // For non-2xx responses the error body is logged for diagnosis and the
                            // dialog is closed so the user can retry.
                            Snackbar.make(etUserName, getString(R.string.snack_authorize_failure), Snackbar.LENGTH_SHORT).show();
                            try {
                                LogUtils.i(TAG, "获取token失败 " + response.errorBody().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            //dismiss掉mDialog
                            mDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<AccessTokenEntity> call, Throwable t) {
                        // Reached on a network or conversion error, with no response at all.
                        Snackbar.make(etPassWord, getString(R.string.snack_login_again), Snackbar.LENGTH_SHORT).show();
                        //dismiss掉mDialog
                        mDialog.dismiss();
                    }
                });
    }

    /**
     * Shows a full-screen focusable popup listing saved accounts; tapping its background layout
     * closes it. Picking a row logs in with the name and password at that position, which relies
     * on the two lists staying aligned. A row saved without a password therefore stops at login's
     * empty-password snackbar.
     */
    private void showUsersPop(View view) {
        View popupView = LayoutInflater.from(LoginActivity.this).inflate(R.layout.pop_users_layout, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        RelativeLayout rl = popupView.findViewById(R.id.pop_rl);
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        ListView listView = popupView.findViewById(R.id.list_item);
        popUserAdapter = new PopUserAdapter(LoginActivity.this, mUserPwdEntity);
        listView.setAdapter(popUserAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                login(mUserPwdEntity.getNames().get(position), mUserPwdEntity.getPwds().get(position));
                popupWindow.dismiss();
            }
        });
        // Anchored below the clicked view even though the popup is sized to match its parent.
        popupWindow.showAsDropDown(view);
    }

    /**
     * Fetches the current user through createApi and on success saves it and opens the main
     * screen. It dismisses mDialog on every outcome, so a caller must have created the dialog
     * first.
     */
    private void getUserInfo() {
        LoginService service = RetrofitClient.createApi(LoginService.class);
        service.getUserInfo().enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if (response.isSuccessful()) {
                    User user = response.body();
                    UserPrefs.getInstance().saveUser(user);
                    //登录成功逻辑
                    NewMainActivity.startIntent(LoginActivity.this);
                    finish();
                } else {
                    Snackbar.make(etUserName, getString(R.string.snack_login_failure_again), Snackbar.LENGTH_SHORT).show();
                }
                mDialog.dismiss();
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                Snackbar.make(etPassWord, getString(R.string.snack_login_again), Snackbar.LENGTH_SHORT).show();
                mDialog.dismiss();
            }
        });
    }


    /**
     * Dismissing here keeps a dialog still showing from outliving the destroyed activity's window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * 用户输入验证
     */
    private void verifyInput() {
        //用户名框验证
        etUserName.setOnFocusChangeListener((v, hasFocus) -> {
            // Only a value StringUtils accepts as a legal China phone number triggers the server
            // check, and only when the field loses focus.
            if (!hasFocus) {
                //失去焦点 验证是否是手机号
                String phoneEmail = etUserName.getText().toString().trim();
                if (StringUtils.isChinaPhoneLegal(phoneEmail)) {
                    checkPhoneStatus(phoneEmail);
                }
            }
        });
    }


    /**
     * 验证手机号状态
     *
     * @param phone 手机号
     */
    private void checkPhoneStatus(String phone) {
        // Uses the client API service rather than the token service used by login.
        Call<Result> call = RetrofitClient.createClientApi(LoginService.class).checkWithPhone(phone);
        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                if (response.isSuccessful()) {
                    boolean result=false;
                    try {
                        // If the body cannot be read, result stays false and the number is treated
                        // as registered.
                        result = response.body().isResult();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // A true result is shown to the user as "account not yet registered".
                    if(result){
                        ToastUtil.getInstance().showToast("该账号尚未注册");
                        isPhoneRegistered=false;
                    }else {
                        //账号已注册
                        isPhoneRegistered=true;
                    }
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                // Failures are only logged, leaving isPhoneRegistered unchanged.
                Log.i(TAG, "onFailure: ");
            }
        });
    }
}
