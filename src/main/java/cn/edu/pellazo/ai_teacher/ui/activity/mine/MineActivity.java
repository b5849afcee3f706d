/*
 * Builds the user's personal screen: a header with the stored user's nickname and avatar, plus a
 * fixed list of four feature rows shown through MineAdapter. onCreate binds the views, colors the
 * status bar and calls initView, which attaches the adapter before addData fills the list. Header
 * taps open the profile screen and the logout text ends the session. Row taps are dispatched by
 * entity type, either to other screens or to the version-update check. That check needs storage
 * permission and a network, and it detects a download already under way through both downloadId
 * and a shared-preferences flag.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.constant.RequestCode;
import cn.edu.pellazo.ai_teacher.entity.account.User;
import cn.edu.pellazo.ai_teacher.entity.mine.MineFeatureEntity;
import cn.edu.pellazo.ai_teacher.entity.mine.MineFeatureEntity.MineType;
import cn.edu.pellazo.ai_teacher.ui.activity.NewMainActivity;
import cn.edu.pellazo.ai_teacher.ui.activity.base.NoneBarBaseActivity;
import cn.edu.pellazo.ai_teacher.ui.activity.personal.LoginActivity;
import cn.edu.pellazo.ai_teacher.utils.AppInformationUtil;
import cn.edu.pellazo.ai_teacher.utils.Constants;
import cn.edu.pellazo.ai_teacher.utils.GlideUtil;
import cn.edu.pellazo.ai_teacher.utils.NetUtils;
import cn.edu.pellazo.ai_teacher.utils.SPUtil;
import cn.edu.pellazo.ai_teacher.utils.ToastUtil;
import cn.edu.pellazo.ai_teacher.utils.UpdateVersionUtil;
import cn.edu.pellazo.ai_teacher.utils.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class MineActivity extends NoneBarBaseActivity {
    
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_mine)
    RecyclerView rvMine;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.iv_enter)
    ImageView ivEnter;

    /**
     * Created on the first version tap and reused afterwards, so its listener keeps updating
     * downloadId on this activity.
     */
    private UpdateVersionUtil updateVersion;

    /**
     * Shared with the adapter. addData appends to it, so calling addData twice would list every
     * row twice.
     */
    private List<MineFeatureEntity> lstData = new ArrayList<>();
    private MineAdapter adapter;
    /**
     * Replaced in initUserData by the stored user, which may be null.
     */
    private User user = new User();
    /**
     * 0 means no download is known to this activity. onStart stores the id and onFinish resets it
     * to 0.
     */
    private int downloadId = 0;

    /**
     * 进入MineActivity
     *
     * @param activity
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, MineActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mine;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens here, before initView uses toolbar and rvMine.
        ButterKnife.bind(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // The status bar takes the accent color. onCreate carries the same Lollipop requirement as
        // setStatusBarColor.
        setStatusBarColor(this, getResources().getColor(R.color.colorAccent));

        initView();
    }

    /**
     * 初始化view布局
     */
    private void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        // The adapter is attached while lstData is still empty; addData fills it and notifies at
        // the end.
        adapter = new MineAdapter(this, lstData);
        adapter.setListener(onItemClickListener);
        rvMine.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMine.setLayoutManager(manager);

        initUserData();
        addData();
    }

    /**
     * 设置状态栏背景色
     *
     * @param activity
     * @param statusColor
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void setStatusBarColor(Activity activity, int statusColor) {
        Window window = activity.getWindow();
        // Window.setStatusBarColor only takes effect when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set
        // and FLAG_TRANSLUCENT_STATUS is cleared, so both flags are adjusted first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(statusColor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = activity.getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }

        // Setting the plain visible value clears any other system UI flags, such as full-screen or
        // layout-behind-status-bar flags.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        ViewGroup mContentView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
        // The layout's root view stops fitting system windows, so it is not padded by the status
        // bar inset. Insets are then re-dispatched so the change applies at once.
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) {
            ViewCompat.setFitsSystemWindows(mChildView, false);
            ViewCompat.requestApplyInsets(mChildView);
        }
    }

    /**
     * 初始化用户信息界面
     */
    private void initUserData() {
        // Re-read from UserPrefs on every call, so a saved profile edit appears when
        // onActivityResult calls this again. If no user is stored, the header keeps whatever the
        // layout or an earlier call set.
        user = UserPrefs.getInstance().getCurrentUser();
        if (user != null) {
            // An empty nickname leaves the current text untouched rather than clearing it.
            if (!TextUtils.isEmpty(user.getUser_nickname())) {
                tvName.setText(user.getUser_nickname());
            }

            if (!TextUtils.isEmpty(user.getUser_icon())) {
                try {
                    // The icon path loses its first character before being joined to the image
                    // host. Any exception while building or starting the load falls back to the
                    // default head.
                    GlideUtil.getInstance().loadCircleImage(this, "http://images.example:80/" + user.getUser_icon().substring(1), R.mipmap.default_head, ivHead, 60);
                } catch (Exception e) {
                    ivHead.setImageResource(R.mipmap.default_head);
                }
            } else {
                ivHead.setImageResource(R.mipmap.default_head);
            }
        }
    }

    private void addData() {
        if (lstData == null) {
            lstData = new ArrayList<>();
        }

        //案例收藏
        MineFeatureEntity entityCaseCollect = new MineFeatureEntity(MineType.MINE_TYPE_CASE_COLLECT, "案例收藏");
        entityCaseCollect.setImageRes(R.mipmap.mine_icon_collect);
        entityCaseCollect.setHasNext(true);
        lstData.add(entityCaseCollect);

        //我要分享
        MineFeatureEntity entityShare = new MineFeatureEntity(MineType.MINE_TYPE_SHARE, "我要分享");
        entityShare.setImageRes(R.mipmap.mine_icon_share);
        entityShare.setHasNext(true);
        lstData.add(entityShare);

        //我的资源
        MineFeatureEntity entityResources = new MineFeatureEntity(MineType.MINE_TYPE_RESOURCES, "我的资源");
        entityResources.setImageRes(R.mipmap.mine_icon_resources);
        entityResources.setHasNext(true);
        lstData.add(entityResources);

        //版本升级
        MineFeatureEntity entityVersion = new MineFeatureEntity(MineType.MINE_TYPE_VERSION, "版本升级");
        entityVersion.setImageRes(R.mipmap.mine_icon_upgrade);
        // The label is "v" followed by whatever AppInformationUtil.versionName returns.
        entityVersion.setContent("v" + AppInformationUtil.versionName(this));
        lstData.add(entityVersion);

        // A single notify after all four rows, since they were added directly to the adapter's
        // list.
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_logout, R.id.iv_head, R.id.tv_name, R.id.rl_enter})
    public void onClick(View v) {
        // The avatar, the name and the enter row all open the profile screen.
        switch (v.getId()) {
            case R.id.iv_head:
            case R.id.tv_name:
            case R.id.rl_enter:
                MineInformationActivity.startActivity(this);
                break;
            case R.id.tv_logout:
                logout();
                break;
            default:
                break;
        }
    }

    /**
     * 退出登录状态，回到登录界面
     */
    private void logout() {
        // The session is cleared and the login screen started first. Then NewMainActivity, reached
        // through its static instance, and this activity are finished, which leaves the login
        // screen on top.
        UserPrefs.getInstance().logout();
        LoginActivity.start(this, 0);
        NewMainActivity.instance.finish();
        finish();
    }

    /**
     *MineAdapter数据适配器界面点击监听
     */
    private MineAdapter.OnItemClickListener onItemClickListener = new MineAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position, MineFeatureEntity entity) {
            // A null entity is ignored.
            if (entity != null) {
                // These type values must match the ones given in addData.
                switch (entity.getType()) {
                    case MineType.MINE_TYPE_RESOURCES://我的资源

                        ResourcesActivity.startActivity(MineActivity.this);
                        break;
                    case MineType.MINE_TYPE_SHARE://我要分享

                        ShareActivity.startActivity(MineActivity.this);
                        break;
                    case MineType.MINE_TYPE_CASE_COLLECT://案例收藏

                        CaseCollectActivity.startActivity(MineActivity.this);
                        break;
                    case MineType.MINE_TYPE_VERSION://版本升级
                        // The version check starts only if write-storage permission is already
                        // granted. Otherwise read and write permission are requested with
                        // REQUEST_PERMISSION, and this tap ends there.
                        if (ContextCompat.checkSelfPermission(MineActivity.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {//未开启文件管理权限

                            ActivityCompat.requestPermissions(MineActivity.this,
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    RequestCode.REQUEST_PERMISSION);
                        } else {

                            // Uses the same 0-means-offline rule as elsewhere, so no update check
                            // is attempted without a network.
                            if (NetUtils.getAPNType(MineActivity.this) == 0) {
                                ToastUtil.getInstance().showToast("请检查网络后重试");
                            } else {
                                if (updateVersion == null) {
                                    updateVersion = new UpdateVersionUtil(MineActivity.this, new UpdateVersionUtil.OnVersionUpdateListener() {
                                        @Override
                                        public void onStart(int id) {
                                            downloadId = id;
                                            // The SPUtil flag outlives this activity, so a
                                            // download started from an earlier instance still
                                            // blocks a new check.
                                            SPUtil.put(MineActivity.this, Constants.SP_DOWNLOAD, true);
                                        }

                                        @Override
                                        public void onFinish() {
                                            downloadId = 0;
                                            SPUtil.put(MineActivity.this, Constants.SP_DOWNLOAD, false);
                                        }
                                    });
                                }
                                // A new check runs only when downloadId is 0 and the stored flag
                                // is false. For example, after onStart(5) downloadId is 5, so
                                // later taps show the toast until onFinish resets both.
                                if (downloadId == 0 && !(Boolean) SPUtil.get(MineActivity.this, Constants.SP_DOWNLOAD, false)) {
                                    updateVersion.getAppVersion(0);
                                } else {
                                    ToastUtil.getInstance().showToast("安装包正在下载，请稍后。");
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK with request code USER_UPDATE is handled, and the header is reloaded only
        // when UPDATE_SUCCESS is true. Other results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RequestCode.USER_UPDATE:
                    if (data.getBooleanExtra(MineInformationActivity.UPDATE_SUCCESS, false)) {
                        initUserData();
                    }
                    break;
            }
        }
    }
}
