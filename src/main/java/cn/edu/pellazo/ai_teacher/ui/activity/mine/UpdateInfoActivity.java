/*
 * Edits one field of the current user's profile, either the nickname or the introduction, chosen
 * by the type passed in the starting intent. initData copies the stored user, and setData shows
 * the matching input with its filters, length limit and keyboard. Save writes the edited text into
 * the copy, and updateUserInfo sends the whole user to the server. The copy is saved locally and
 * returned to the caller only after the server confirms, so a failed request leaves the stored
 * user as it was.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.constant.RequestCode;
import cn.edu.pellazo.ai_teacher.entity.Result;
import cn.edu.pellazo.ai_teacher.entity.account.User;
import cn.edu.pellazo.ai_teacher.entity.mine.MineFeatureEntity.MineType;
import cn.edu.pellazo.ai_teacher.network.RetrofitClient;
import cn.edu.pellazo.ai_teacher.network.service.LoginService;
import cn.edu.pellazo.ai_teacher.ui.activity.base.BaseActivity;
import cn.edu.pellazo.ai_teacher.utils.NetUtils;
import cn.edu.pellazo.ai_teacher.utils.PatternUtil;
import cn.edu.pellazo.ai_teacher.utils.ToastUtil;
import cn.edu.pellazo.ai_teacher.utils.UserPrefs;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @describe 更改个人信息contentActivity
 */

public class UpdateInfoActivity extends BaseActivity {
    /**
     * Extra keys shared with the caller: two are read from the starting intent, and two are
     * written into the result.
     */
    public static final String UPDATE_TYPE = "update_type";
    public static final String UPDATE_CONTENT = "update_content";
    public static final String UPDATE_SUCCESS = "update_success";
    public static final String UPDATE_USER = "update_user";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_update1)
    EditText etUpdate1;
    @BindView(R.id.tv_update2)
    TextView tvUpdate2;
    @BindView(R.id.et_update2)
    EditText etUpdate2;
    @BindView(R.id.ll_update1)
    LinearLayout llUpdate1;
    @BindView(R.id.ll_update2)
    LinearLayout llUpdate2;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    // 4：修改昵称，8：修改简介
    private int type = MineType.MINE_TYPE_NAME;
    private String content = "";
    /**
     * A copy of the stored user, so edits on this screen do not touch the saved user until the
     * server accepts them.
     */
    private User user;

    /**
     * The result comes back under RequestCode.USER_UPDATE, carrying UPDATE_SUCCESS and the updated
     * user in UPDATE_USER.
     */
    public static void startActivity(Activity activity, int type, String content) {
        Intent intent = new Intent();
        intent.setClass(activity, UpdateInfoActivity.class);
        intent.putExtra(UPDATE_TYPE, type);
        intent.putExtra(UPDATE_CONTENT, content);
        activity.startActivityForResult(intent, RequestCode.USER_UPDATE);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_update_info;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();

    }

    private void initData(){
        // A missing extra falls back to the nickname editor; a type matching neither case shows no
        // editor, and save then does nothing.
        type = getIntent().getIntExtra(UPDATE_TYPE, MineType.MINE_TYPE_NAME);
        // onClick calls setters on this object without a null check, so saving needs a current
        // user to be stored.
        user = User.clone(UserPrefs.getInstance().getCurrentUser());
        setData();
    }

    private void setData(){

        // Only one of the two input rows is made visible, and save reads whichever row matches the
        // same type.
        switch (type){

            case MineType.MINE_TYPE_NAME:
                llUpdate1.setVisibility(View.VISIBLE);
                etUpdate1.setHint(R.string.mine_update_hint);
                if(user!=null && !TextUtils.isEmpty(user.getUser_nickname())){
                    etUpdate1.setText(user.getUser_nickname());
                    etUpdate1.setSelection(etUpdate1.getText().toString().length());
                }
                // Each typed or pasted chunk is dropped whole if it has emoji or is not Chinese or
                // English text, as PatternUtil judges it.
                InputFilter inputFilter = new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                               int dstart, int dend) {
                        if (PatternUtil.containsEmoji(source.toString())
                                &&!PatternUtil.isWithoutEmoji(source.toString())) {
                            return "";
                        }else{
                            if(!PatternUtil.isCnEn(source.toString())){
                                return "";
                            }
                        }
                        return source;
                    }
                };

                // Filters run in array order, so the content check goes first and LengthFilter
                // then caps the nickname at 10 characters.
                etUpdate1.setFilters(new InputFilter[] { inputFilter,new InputFilter.LengthFilter(10) });

                etUpdate1.setFocusable(true);
                etUpdate1.requestFocus();
                etUpdate1.setFocusableInTouchMode(true);

                // The keyboard is asked to stay visible so the user can type at once into the
                // focused field.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


                break;
            case MineType.MINE_TYPE_INTRODUCTION:
                llUpdate2.setVisibility(View.VISIBLE);
                etUpdate2.setHint(R.string.mine_update_introduce_hint);
                if(user!=null && !TextUtils.isEmpty(user.getUser_profile())){
                    etUpdate2.setText(user.getUser_profile());
                    etUpdate2.setSelection(etUpdate2.getText().toString().length());
                    // The counter's 50 matches the LengthFilter below; for an existing
                    // 12-character profile it shows "12/50".
                    tvUpdate2.setText(etUpdate2.getText().toString().length()+"/50");
                }
                etUpdate2.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Runs after every edit, including edits made by the filters, so the
                        // counter always shows the current length.
                        tvUpdate2.setText(s.toString().length()+"/50");
                    }
                });

                // The introduction blocks only emoji; unlike the nickname, any other characters
                // are accepted.
                inputFilter = new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                               int dstart, int dend) {
                        if (PatternUtil.containsEmoji(source.toString())
                                &&!PatternUtil.isWithoutEmoji(source.toString())) {
                            return "";
                        }
                        return source;
                    }
                };

                // The cap of 50 characters here is what the "/50" counter shows.
                etUpdate2.setFilters(new InputFilter[] { inputFilter,new InputFilter.LengthFilter(50) });


                etUpdate2.setFocusable(true);
                etUpdate2.requestFocus();
                etUpdate2.setFocusableInTouchMode(true);

                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                break;

            default:break;
        }

    }

    @OnClick({R.id.tv_save})
    public void onClick(View view){
        // The switch uses the type from the intent, not the clicked view, because save is the only
        // bound view.
        switch (type){

            case MineType.MINE_TYPE_NAME:
               // A nickname that is only spaces is rejected, but the check is on the trimmed text
               // while the original, untrimmed text is stored.
               if(etUpdate1.getText().toString().trim().length()<=0){
                    ToastUtil.getInstance().showToast("姓名不能为空");
                    return;
                }
                user.setUser_nickname(etUpdate1.getText().toString());
                updateUserInfo();

                break;
            case MineType.MINE_TYPE_INTRODUCTION:
                // The introduction has no empty check, so saving a blank introduction is allowed.
                user.setUser_profile(etUpdate2.getText().toString());
                updateUserInfo();

                break;
                default:
                    break;

        }
    }

    private void updateUserInfo(){

        // A network type of 0 counts as offline, so no request is made and the spinner stays
        // hidden.
        if(NetUtils.getAPNType(this)== 0) {
            ToastUtil.getInstance().showToast("请检查网络后重试");
            return;
        }

        progressBar.setVisibility(View.VISIBLE);
        LoginService apiService =RetrofitClient.createApi(LoginService.class);

        // The full user object is sent under its id, so fields other than the edited one go back
        // with the values copied at start.
        Call<Result> call = apiService.updateUser(user.getId(),user);
        call.enqueue(new retrofit2.Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                // The spinner is hidden before the body is checked, so every branch of the
                // response ends with it hidden.
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body()!=null) {
                    // HTTP success alone is not enough; the body's result flag must also be true
                    // before anything is saved locally.
                    if(response.body().isResult()) {
                        //更新成功，保存数据
                        UserPrefs.getInstance().saveUser(user);
                        //向上一个页面回传值
                        Intent intent = new Intent();
                        intent.putExtra(UPDATE_SUCCESS,true);
                        intent.putExtra(UPDATE_USER,user);
                        setResult(Activity.RESULT_OK,intent);
                        finish();
                    }else {
                        // The server's error message is shown when one is present; otherwise the
                        // default failure text is used.
                        String message="修改失败";
                        if(!TextUtils.isEmpty(response.body().getErrormessage())) {
                            message=response.body().getErrormessage();
                        }
                        ToastUtil.getInstance().showToast(message);
                    }
                } else {
                    ToastUtil.getInstance().showToast("修改失败");
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                ToastUtil.getInstance().showToast("修改失败");
                progressBar.setVisibility(View.GONE);
            }
        });
    }

}
