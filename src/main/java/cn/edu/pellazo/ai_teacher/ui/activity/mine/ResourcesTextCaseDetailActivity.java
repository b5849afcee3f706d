/*
 * Shows one text case from the resource library: its title, description, creation date and
 * review-status icon, plus the avatar and nickname of the user currently signed in, not the case's
 * author. The case arrives either as a whole TextCaseResult in the intent or as its id string.
 * onCreate reads both extras and the current user, draws with initView, then getCaseDetail fetches
 * the case by id. A successful reply replaces textCase and calls initView again; any failure shows
 * a toast.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.entity.account.User;
import cn.edu.pellazo.ai_teacher.entity.mine.TextCaseResult;
import cn.edu.pellazo.ai_teacher.network.RetrofitClient;
import cn.edu.pellazo.ai_teacher.network.service.Neo4jService;
import cn.edu.pellazo.ai_teacher.ui.activity.base.BaseActivity;
import cn.edu.pellazo.ai_teacher.utils.GlideUtil;
import cn.edu.pellazo.ai_teacher.utils.StatusBarUtil;
import cn.edu.pellazo.ai_teacher.utils.TimeUtils;
import cn.edu.pellazo.ai_teacher.utils.ToastUtil;
import cn.edu.pellazo.ai_teacher.utils.UserPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 资源库文本案例详情
 *
 */

public class ResourcesTextCaseDetailActivity extends BaseActivity {

    public static final String CASE = "case";
    public static final String CASE_ID = "case_id";

    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_case_title)
    TextView tvCaseTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Case being displayed; null means initView draws nothing, and a successful fetch replaces it.
     */
    private TextCaseResult textCase;
    /**
     * Signed-in user whose avatar and nickname fill the header; when null, those views stay as
     * laid out.
     */
    private User user;
    /**
     * Id string from the CASE_ID extra; used only when no whole case was passed.
     */
    private String caseId = "";

    public static void startActivity(Activity activity, TextCaseResult textCase) {
        Intent intent = new Intent(activity, ResourcesTextCaseDetailActivity.class);
        intent.putExtra(CASE, textCase);
        activity.startActivity(intent);
    }

    public static void startActivity(Activity activity, String id) {
        Intent intent = new Intent(activity, ResourcesTextCaseDetailActivity.class);
        intent.putExtra(CASE_ID, id);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_resources_text_case_detail;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.StatusBarLightMode(this, false);
        // textCase (or the id-only starter's case id) must be read before getCaseDetail, which
        // requests the case by that id.
        textCase = (TextCaseResult) getIntent().getSerializableExtra(CASE);
        caseId = getIntent().getStringExtra(CASE_ID);
        // Read once here; later changes to the signed-in user are not reflected on this screen.
        user = UserPrefs.getInstance().getCurrentUser();
        initView();
        getCaseDetail();
    }

    private void initView() {
        if (textCase != null) {
            if (user != null) {
                if (!TextUtils.isEmpty(user.getUser_icon())) {
                    try {
                        // The stored icon path drops its first character before joining the fixed
                        // file host, e.g. "/b.jpg" becomes "b.jpg"; any exception falls back to
                        // the default head image.
                        GlideUtil.getInstance().loadCircleImage(this, "http://files.example:80/" + user.getUser_icon().substring(1), R.mipmap.default_head, ivHead, 40);
                    } catch (Exception e) {
                        ivHead.setImageResource(R.mipmap.default_head);
                    }
                } else {
                    ivHead.setImageResource(R.mipmap.default_head);
                }
                if (!TextUtils.isEmpty(user.getUser_nickname())) {
                    tvName.setText(user.getUser_nickname());
                }
            }

            if (!TextUtils.isEmpty(textCase.getCreate_time())) {
                tvTime.setText(TimeUtils.getFormatYMDWithLine(textCase.getCreate_time()));
            }
            if (!TextUtils.isEmpty(textCase.getTitle())) {
                tvCaseTitle.setText(textCase.getTitle());
            }
            if (!TextUtils.isEmpty(textCase.getDescription())) {
                tvContent.setText(textCase.getDescription());
            }
            // Status 0, 1 and 2 select the review, adopted and not-passed icons; other values
            // leave ivStatus as it was.
            switch (textCase.getStatus()) {
                case 0:
                    ivStatus.setImageResource(R.mipmap.icon_review);
                    break;
                case 1:
                    ivStatus.setImageResource(R.mipmap.icon_adopted);
                    break;
                case 2:
                    ivStatus.setImageResource(R.mipmap.icon_not_pass);
                    break;
            }
        }
    }

    private void getCaseDetail() {
        Neo4jService api = RetrofitClient.createApi(Neo4jService.class);
        // A passed case supplies its own int id; otherwise caseId is parsed, and this call has no
        // catch around it.
        api.findOneCase(textCase != null ? textCase.getId() : Integer.parseInt(caseId)).enqueue(new Callback<TextCaseResult>() {
            @Override
            public void onResponse(Call<TextCaseResult> call, Response<TextCaseResult> response) {
                // A successful reply with a body is redrawn; an error status or empty body gets
                // the same retry toast as a network failure.
                if (response.isSuccessful() && response.body() != null) {
                    textCase = response.body();
                    initView();
                } else {
                    ToastUtil.getInstance().showToast("获取文本案例详情失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<TextCaseResult> call, Throwable t) {
                ToastUtil.getInstance().showToast("获取文本案例详情失败，请重试");
            }
        });
    }

}
