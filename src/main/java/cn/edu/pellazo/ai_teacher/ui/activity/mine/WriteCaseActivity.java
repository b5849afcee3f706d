/*
 * Lets the user write a teaching case, with a title and a body, and submit it to the server. The
 * form is inflated as a header of the recycler adapter, so its fields are looked up by hand in
 * initEdit instead of being bound. Leaving by the toolbar or the back key asks for confirmation
 * whenever either field holds non-blank text. The submit button runs validation and a confirm
 * dialog through showAlertDialog(2), then submitCase sends the request, and a successful result
 * opens a follow-up pop-up that finishes the screen.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.entity.ResultEntity;
import cn.edu.pellazo.ai_teacher.entity.WriteCaseRequest;
import cn.edu.pellazo.ai_teacher.entity.mine.TextCaseResult;
import cn.edu.pellazo.ai_teacher.manager.DialogListener;
import cn.edu.pellazo.ai_teacher.network.RetrofitClient;
import cn.edu.pellazo.ai_teacher.network.service.Neo4jService;
import cn.edu.pellazo.ai_teacher.ui.activity.base.BaseActivity;
import cn.edu.pellazo.ai_teacher.utils.DialogUtils;
import cn.edu.pellazo.ai_teacher.utils.MeasureUtils;
import cn.edu.pellazo.ai_teacher.utils.PatternUtil;
import cn.edu.pellazo.ai_teacher.utils.StatusBarUtil;
import cn.edu.pellazo.ai_teacher.utils.ToastUtil;
import cn.edu.pellazo.ai_teacher.utils.UserPrefs;
import cn.edu.pellazo.ai_teacher.utils.WrapRecyclerAdapter;
import cn.edu.pellazo.ai_teacher.utils.WrapRecyclerView;
import cn.edu.pellazo.ai_teacher.view.EditTextWithScrollView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * description ：编写资源类——案例
 */

public class WriteCaseActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_save)
    TextView tvSave;

    @BindView(R.id.rv_detail)
    WrapRecyclerView rvDetail;

    /**
     * These three live in the header view, not the bound layout, so initEdit assigns them and they
     * stay null until onCreate has called it.
     */
    EditTextWithScrollView edtName;
    EditTextWithScrollView edtContent;
    TextView tvSubmit;

    /**
     * Shows the live character count of the content field and is updated by textWatcher.
     */
    private TextView tvContentCount;

    private WrapRecyclerAdapter wrapRecyclerAdapter;

    /**
     * One builder is shared by every dialog type, and each showAlertDialog call overwrites its
     * message and buttons before showing it.
     */
    private AlertDialog.Builder alertDialog;

    /**
     * Created lazily on first use and then reused, and made non-cancelable so the user cannot
     * dismiss it while a request is pending.
     */
    private ProgressDialog mDialog;

    /**
     * Only afterTextChanged does any work, and it is attached to the content field alone.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Counts UTF-16 chars of the whole content, so typing "abc" shows 3 and clearing the
            // field shows 0 with the second colour.
            int count = s.toString().length();
            tvContentCount.setText(String.valueOf(count));
            if (count > 0) {
                tvContentCount.setTextColor(Color.parseColor("#FF7500"));
            } else {
                tvContentCount.setTextColor(Color.parseColor("#CCCCCC"));
            }
        }
    };


    /**
     * Launches this screen with an empty intent, since nothing is passed in.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, WriteCaseActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_write_case;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The code below dereferences toolbar and rvDetail, so both must already be bound once
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        StatusBarUtil.StatusBarLightMode(this, false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed before checking, so a field holding only spaces counts as empty and the
                // screen closes without asking.
                if (TextUtils.isEmpty(edtName.getText().toString().trim()) && TextUtils.isEmpty(edtContent.getText().toString().trim())) {
                    finish();
                } else {
                    showAlertDialog(1, null);
                }
            }
        });

        rvDetail.setLayoutManager(new LinearLayoutManager(this));
        // The inner adapter starts with no items, and the form is added later as a header, so the
        // adapter must exist before initEdit runs.
        wrapRecyclerAdapter = new WrapRecyclerAdapter(new ResourcesAdapter(this, null, -1));
        rvDetail.setAdapter(wrapRecyclerAdapter);

        initEdit();
    }

    //输入框设置高度
    @SuppressLint("ClickableViewAccessibility")
    private void initEdit() {
        // The whole form, including name, content, counter and submit button, is this one header
        // view.
        View view = LayoutInflater.from(this).inflate(R.layout.item_write_case, null, false);
        final RelativeLayout rlContainer = (RelativeLayout) view.findViewById(R.id.rl_container);
        // Runs on every layout pass; the height is applied only when it differs from the one set, so a
        // relayout that changes it re-applies it without asking for another pass each time.
        rlContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                setContentHeight(rlContainer);
            }
        });
        edtName = (EditTextWithScrollView) view.findViewById(R.id.edt_name);
        edtContent = (EditTextWithScrollView) view.findViewById(R.id.edt_content);
        tvContentCount = (TextView) view.findViewById(R.id.tv_case_content_count);
        tvSubmit = (TextView) view.findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAlertDialog(2, null);
            }
        });

        // Applied to the title: any insert containing emoji is dropped, and any other insert that
        // fails isCnEn is also dropped. Returning "" discards the typed text, while returning
        // source keeps it unchanged.
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (PatternUtil.containsEmoji(source.toString()) && !PatternUtil.isWithoutEmoji(source.toString())) {
                    source = "";
                } else {
                    if (!PatternUtil.isCnEn(source.toString())) {
                        return "";
                    }
                }
                return source;
            }
        };

        // Applied to the content, this rejects only emoji inserts and lets every other character
        // through.
        InputFilter emojiFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (PatternUtil.containsEmoji(source.toString()) && !PatternUtil.isWithoutEmoji(source.toString()))
                    return "";
                else
                    return source;
            }
        };
        // The length filter runs after the character filter and caps the title at 20 chars while
        // typing.
        edtName.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(20)});
        edtContent.setFilters(new InputFilter[]{emojiFilter});

        edtContent.addTextChangedListener(textWatcher);

        // Added last, once all listeners and filters are in place.
        wrapRecyclerAdapter.addHeaderView(view);
    }

    /**
     * Sizes the form container so it fills the area below the toolbar, for example 1920 screen −
     * 144 toolbar − 72 status bar − 0 = 1704 px when no navigation bar is shown.
     */
    private void setContentHeight(RelativeLayout rlContainer) {
        int keyboardHeight;
        // The navigation bar height is subtracted only while the bar is visible; otherwise nothing
        // is taken off.
        if (MeasureUtils.isNavBarShow(this)) {
            keyboardHeight = MeasureUtils.getBottomKeyboardHeight(this);
        } else {
            keyboardHeight = 0;
        }

        //屏幕高度减去标题栏、状态栏和底部导航栏的高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlContainer.getLayoutParams();
        RelativeLayout.LayoutParams toolBarParams = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
        // Uses the toolbar's layout-param height rather than its measured height.
        int height = MeasureUtils.getScreenDisplayMetricsHeight(this) - toolBarParams.height - MeasureUtils.getStatusBarHeight(this) - keyboardHeight;
        if (layoutParams.height != height) {
            layoutParams.height = height;
            rlContainer.setLayoutParams(layoutParams);
        }
    }

    /**
     * Sends the title and content exactly as typed, untrimmed, along with the current user's id as
     * creator.
     */
    private void submitCase() {
        showProgressDialog();
        Neo4jService writeCase = RetrofitClient.createApi(Neo4jService.class);
        WriteCaseRequest writeCaseRequest = new WriteCaseRequest();
        writeCaseRequest.setTitle(edtName.getText().toString());
        writeCaseRequest.setDescription(edtContent.getText().toString());
        writeCaseRequest.setCreator_id(UserPrefs.getInstance().getCurrentUser().getId());
        // The call runs asynchronously, and Retrofit on Android delivers these callbacks on the
        // main thread, so touching dialogs and toasts here is allowed.
        writeCase.saveCase(writeCaseRequest).enqueue(new Callback<ResultEntity<TextCaseResult>>() {
            @Override
            public void onResponse(Call<ResultEntity<TextCaseResult>> call, Response<ResultEntity<TextCaseResult>> response) {
                // Success needs an HTTP success, a non-null body and the body's own success flag.
                // If the returned content is null, only the toast appears and the user stays on
                // the screen.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    dismissProgressDialog();
                    ToastUtil.getInstance().showToast("案例提交成功。");
                    if (response.body().getContent() != null)
                        showAlertDialog(3, response.body().getContent());
                } else {
                    dismissProgressDialog();
                    // The server's error message is preferred when present, with the generic retry
                    // message as fallback.
                    if (response.body() != null && !TextUtils.isEmpty(response.body().getErrormessage())) {
                        ToastUtil.getInstance().showToast(response.body().getErrormessage());
                    } else {
                        ToastUtil.getInstance().showToast("案例提交失败，请重试。");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultEntity<TextCaseResult>> call, Throwable t) {
                // A network or parsing failure shows the same generic retry message.
                dismissProgressDialog();
                ToastUtil.getInstance().showToast("案例提交失败，请重试。");
            }
        });
    }

    private void showProgressDialog() {
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
        }
        mDialog.show();
    }

    /**
     * Safe to call when the dialog was never created or is already hidden, since it is then a
     * no-op.
     */
    private void dismissProgressDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * quitType 1 confirms discarding the input, 2 validates and confirms submission, and 3 shows
     * the post-submit pop-up. The textCaseResult argument is used only by type 3, and any other
     * value does nothing.
     */
    private void showAlertDialog(int quitType, final TextCaseResult textCaseResult) {
        if (alertDialog == null)
            alertDialog = new AlertDialog.Builder(this);
        switch (quitType) {
            case 1:
                alertDialog.setMessage("退出后已编写内容不保存，是否退出?");
                alertDialog.setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        dialog.dismiss();
                    }
                });
                alertDialog.setNegativeButton("继续填写", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
                alertDialog.show();
                break;
            case 2:
                alertDialog.setMessage("提交后无法进行修改，是否确认提交?");
                alertDialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submitCase();
                        dialog.dismiss();
                    }
                });
                alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // Checks run in order: title present, title length 5–20, content present, content
                // at least 500 chars. The first failure shows its toast, and the break skips the
                // dialog, so a 4-char title stops here. Lengths are untrimmed, so spaces count.
                if (edtName != null && !TextUtils.isEmpty(edtName.getText().toString())) {
                    if (edtName.getText().toString().length() > 20 || edtName.getText().toString().length() < 5) {
                        ToastUtil.getInstance().showToast("案例标题可输入5-20个字");
                        break;
                    }
                    if (edtContent != null && !TextUtils.isEmpty(edtContent.getText().toString())) {
                        if (edtContent.getText().toString().length() < 500) {
                            ToastUtil.getInstance().showToast("案例内容不得少于500字");
                            break;
                        }
                    } else {
                        ToastUtil.getInstance().showToast("案例内容不能为空");
                        break;
                    }
                    alertDialog.show();
                } else
                    ToastUtil.getInstance().showToast("案例标题不能为空");
                break;
            case 3:

                // One choice finishes this screen and opens the detail view with the returned
                // case; the other simply finishes.
                DialogUtils.show_pop(this, 4, new DialogListener() {
                    @Override
                    public void dialogGotoOnClick() {
                        finish();
                        ResourcesTextCaseDetailActivity.startActivity(WriteCaseActivity.this, textCaseResult);
                    }

                    @Override
                    public void dialogOkOnClick() {
                        finish();
                    }
                });
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With input present, the dialog decides instead: super is skipped, so the default back
        // handling does not close the screen. An empty form falls through to the normal behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK && (!TextUtils.isEmpty(edtName.getText().toString().trim()) || !TextUtils.isEmpty(edtContent.getText().toString().trim()))) {
            showAlertDialog(1, null);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
