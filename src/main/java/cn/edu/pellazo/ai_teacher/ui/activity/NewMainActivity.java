/*
 * Runs the home screen: onCreate starts an asynchronous fetch that stores a list in
 * AiTeacherApplication.mPareList, builds a four-page banner whose taps open UserPrivateNewActivity
 * with a page-specific argument, and resets the shared SP_DOWNLOAD flag before the update check.
 * That check runs at once when write-storage permission is already held, and otherwise after
 * onRequestPermissionsResult reports a grant. Tile clicks route to MineActivity, MainActivity,
 * CaseResourceActivity or LearnActivity. The two MainActivity routes need a network, and the
 * learning route needs a complete profile; without one, a full-screen popup links to
 * MineInformationActivity. Back presses go through a two-press exit.
 */
package cn.edu.pellazo.ai_teacher.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.edu.pellazo.ai_teacher.AiTeacherApplication;
import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.constant.RequestCode;
import cn.edu.pellazo.ai_teacher.entity.PareEntity;
import cn.edu.pellazo.ai_teacher.entity.account.User;
import cn.edu.pellazo.ai_teacher.network.RetrofitClient;
import cn.edu.pellazo.ai_teacher.network.service.SolrService;
import cn.edu.pellazo.ai_teacher.ui.activity.base.BaseActivity;
import cn.edu.pellazo.ai_teacher.ui.activity.learn.CaseResourceActivity;
import cn.edu.pellazo.ai_teacher.ui.activity.learn.LearnActivity;
import cn.edu.pellazo.ai_teacher.ui.activity.mine.MineActivity;
import cn.edu.pellazo.ai_teacher.ui.activity.mine.MineInformationActivity;
import cn.edu.pellazo.ai_teacher.ui.activity.personal.UserPrivateNewActivity;
import cn.edu.pellazo.ai_teacher.utils.Constants;
import cn.edu.pellazo.ai_teacher.utils.MeasureUtils;
import cn.edu.pellazo.ai_teacher.utils.NetUtils;
import cn.edu.pellazo.ai_teacher.utils.SPUtil;
import cn.edu.pellazo.ai_teacher.utils.ToastUtil;
import cn.edu.pellazo.ai_teacher.utils.UpdateVersionUtil;
import cn.edu.pellazo.ai_teacher.utils.UserPrefs;
import cn.edu.pellazo.ai_teacher.view.RoundImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewMainActivity extends BaseActivity{

    /**
     * Assigned in onCreate, so it refers to the most recently created home screen and can be
     * reached statically from other classes.
     */
    public static NewMainActivity instance = null;

    /**
     * Created on the first getVersion call and reused afterwards, so repeated calls share one
     * listener that updates downloadId and SP_DOWNLOAD.
     */
    private UpdateVersionUtil updateVersion;
    /*时间戳*/
    private long exitTime = 0;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_new_main;
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, NewMainActivity.class);
        context.startActivity(intent);
    }
    @BindView(R.id.rl_zixundayi)
    LinearLayout rlZixundayi;
    @BindView(R.id.rl_wendazhongxin)
    LinearLayout rlWendazhongxin;
    @BindView(R.id.rl_anlizhongxin)
    LinearLayout rlAnlizhongxin;
    @BindView(R.id.rl_xuexizhongxin)
    LinearLayout rlXuexizhongxin;

    @BindView(R.id.banner)
    Banner banner;
    /**
     * Holds the id reported by the update helper's onStart and is reset to 0 by onFinish;
     * getVersion starts a version check only while it is 0.
     */
    private int downloadId = 0;

    public int bannerPosition;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;

        getPare();
        initViewAction();
        // Resets the persisted download flag on each creation; without this, a true value stored
        // earlier would make every later getVersion call skip the check.
        SPUtil.put(this,Constants.SP_DOWNLOAD,false);
        // Only write permission is tested, but read and write are both requested; if write is
        // already granted the update check starts now, otherwise it waits for the permission
        // result callback.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE},RequestCode.REQUEST_PERMISSION);
        }else{
            getVersion();
        }
    }


    /*检查更新*/
    private void getVersion() {
        if(updateVersion == null){
            updateVersion = new UpdateVersionUtil(this, new UpdateVersionUtil.OnVersionUpdateListener() {
                @Override
                public void onStart(int id) {
                    downloadId = id;
                    SPUtil.put(NewMainActivity.this,Constants.SP_DOWNLOAD,true);
                }
                @Override
                public void onFinish() {
                    downloadId = 0;
                    SPUtil.put(NewMainActivity.this,Constants.SP_DOWNLOAD,false);
                }
            });
        }
        // Both guards must pass: for example, after onStart(7) downloadId is 7 and the stored flag
        // is true, so a second call does nothing until onFinish sets them back to 0 and false.
        if(downloadId == 0 && !(boolean)SPUtil.get(this,Constants.SP_DOWNLOAD,false)){
            updateVersion.getAppVersion(1);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initViewAction() {
        if (banner!=null) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            banner.isAutoPlay(false);
            // Banner height is half the screen width by integer arithmetic, and the banner spans
            // the full width: a 1080 px wide display gives 1080*4/8 = 540 px.
            banner.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (dm.widthPixels*4)/8));
//设置图片网址或地址的集合
            List<Integer> images = new ArrayList<>();
            images.add(R.drawable.icon_banner1_new);
            images.add(R.drawable.icon_banner2_new);
            images.add(R.drawable.icon_banner3_new);
            images.add(R.drawable.icon_banner4_new);
            // The outline follows the banner's current width and height with 30 px rounded
            // corners, and it is computed each time the system asks for it.
            banner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 30);
                }
            });
//设置加载图片的ImageLoader
            banner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    // path is one of the Integer drawable ids from images, which Glide loads as a
                    // resource.
                    Glide.with(context).load(path).into(imageView);

                }
                @Override
                public ImageView createImageView(Context context) {
                    // Each banner page is a RoundImageView rather than a plain ImageView.
                    return new RoundImageView(context);
                }
            });
//设置图片网址或地址的集合
            banner.setImages(images);
            banner.start();

//设置点击监听事件
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Positions follow the order of images, 0 to 3; any other position is ignored.
                    switch (position){
                        case 0:
                            UserPrivateNewActivity.startIntent(NewMainActivity.this,UserPrivateNewActivity.VIDEO);
                            break;
                        case 1:
                            UserPrivateNewActivity.startIntent(NewMainActivity.this,UserPrivateNewActivity.banner2);
                            break;
                        case 2:
                            UserPrivateNewActivity.startIntent(NewMainActivity.this,UserPrivateNewActivity.banner3);
                            break;
                        case 3:
                            UserPrivateNewActivity.startIntent(NewMainActivity.this,UserPrivateNewActivity.banner4);
                            break;
                    }
                }
            });

        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onResume() {
        super.onResume();

    }



    @OnClick({R.id.tv_me, R.id.rl_zixundayi, R.id.rl_wendazhongxin, R.id.rl_anlizhongxin, R.id.rl_xuexizhongxin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_me:
                MineActivity.startActivity(this);
                break;
            case R.id.rl_zixundayi:
                // A getAPNType result of 0 shows a check-network-and-retry hint toast instead of
                // opening MainActivity; the same test guards the next tile.
                if (NetUtils.getAPNType(this) == 0) {
                    ToastUtil.getInstance().showToast("请检查网络后重试");
                } else {
                    // The int argument is what sets this tile's MainActivity apart from the next
                    // tile's, which passes 2.
                    MainActivity.startActivity(this, 1);

                }
                break;
            case R.id.rl_wendazhongxin:
                if (NetUtils.getAPNType(this) == 0) {
                    ToastUtil.getInstance().showToast("请检查网络后重试");
                } else {
                    MainActivity.startActivity(this, 2);
                }

                break;
            case R.id.rl_anlizhongxin:
                // This tile opens without a network test.
                CaseResourceActivity.startActivity(this);
                break;
            case R.id.rl_xuexizhongxin:
                // The learning screen opens only for a complete profile; otherwise the popup
                // offers to edit the profile.
                if (isUserOk()) {
                    LearnActivity.startActivity(this);
                } else {
                    show_pop(this);
                }


                break;
        }
    }

    /**
     * 判断用户信息是否完善,
     * 如果信息完善返回true, 未完善返回false
     */
    private boolean isUserOk() {
        // Starts true, and each failed check sets it false without returning early, so every field
        // is examined. For example, a user with nickname, sex and province filled, job 教师 and
        // teaching_age 0 gets false.
        boolean boo = true;
        User user = UserPrefs.getInstance().getCurrentUser();
        //判断用户是否填写昵称
        if (user.getUser_nickname() == null || user.getUser_nickname().equals("")) {
            boo = false;
        }

        //判断用户是否填写性别
        if (user.getSex() == null || user.getSex().equals("")) {
            boo = false;
        }

        //判断用户是否填写地区
        if (user.getProvince() == null || user.getProvince().equals("")) {
            boo = false;
        }

        //判断用户是否填写老师/学生
        if (user.getJob() == null || user.getJob().equals("")) {
            boo = false;
        } else {
            //判断是学生还是老师,老师是否填写了教龄
            if (user.getJob().equals("教师")) {
                // Only users whose job equals the teacher string need a positive teaching age;
                // other non-empty jobs pass this check.
                if (user.getTeaching_age() <= 0) {
                    boo = false;
                }
            }
        }

        return boo;
    }


    /**
     * Fires the request asynchronously and returns at once; the list reaches
     * AiTeacherApplication.mPareList only when onResponse runs.
     */
    private void getPare() {
        RetrofitClient.createAIApi(SolrService.class).getPare()
                .enqueue(new Callback<List<PareEntity>>() {
                    @Override
                    public void onResponse(Call<List<PareEntity>> call, Response<List<PareEntity>> response) {
                        // Runs for every HTTP response, success or not; for a non-success code
                        // Retrofit's body() is null, and that null is stored.
                        AiTeacherApplication.mPareList = response.body();
                    }

                    @Override
                    public void onFailure(Call<List<PareEntity>> call, Throwable t) {
                        // On failure the shared list keeps whatever value it had before.
                        Log.e("TAG","1");
                    }
                });
    }

    /**
     * Builds a popup asking the user to complete the profile. Tapping the backdrop or the close
     * icon dismisses it, and the confirm text opens MineInformationActivity and then dismisses it.
     */
    public void show_pop(Context context) {
        final View popup = LayoutInflater.from(context).inflate(R.layout.layout_pop_user, null);
        int height = getResources().getDisplayMetrics().heightPixels;
        // Height is the status bar height plus the screen height plus
        // MeasureUtils.getBottomKeyboardHeight, and clipping is disabled, so the popup can extend
        // over the system bars instead of being kept inside the screen area.
        final PopupWindow popupWindow = new PopupWindow(popup, ViewGroup.LayoutParams.MATCH_PARENT,
                MeasureUtils.getStatusBarHeightNew(this) + height + MeasureUtils.getBottomKeyboardHeight(this));
        popupWindow.setClippingEnabled(false);
        View rl_root = popup.findViewById(R.id.rl_root);
        rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        ImageView ic_close = (ImageView) popup.findViewById(R.id.ic_close);
        ic_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView tv_ok = (TextView) popup.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MineInformationActivity.startActivity(NewMainActivity.this);
                popupWindow.dismiss();
            }
        });
        View viewbac = LayoutInflater.from(context).inflate(R.layout.activity_resource_case, null);
        popupWindow.showAsDropDown(viewbac);
    }




    /**
     * Two-press exit: a press more than 2000 ms after the last recorded one shows a toast and
     * records the time, while a press within 2000 ms ends the process. For example, presses at
     * 10000 and 11500 ms differ by 1500, so the second calls System.exit(0); a gap of exactly 2000
     * also exits.
     */
    private void edit() {
        long currentTime = System.currentTimeMillis();
        if((currentTime-exitTime) > 2000){
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        }else{
            System.exit(0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches super.onKeyDown: it only calls edit() and returns false, while all
        // other keys use the default handling.
        boolean flag = false;
        //点击了返回键
        if (keyCode == KeyEvent.KEYCODE_BACK)
            edit();
        else
            flag = super.onKeyDown(keyCode, event);
        return flag;
    }
    /**
     * Builds the same Intent as startActivity(Context); the two entry points exist side by side.
     */
    public static void startIntent(Context mContext) {
        Intent intent = new Intent(mContext, NewMainActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which for onCreate's request is READ_EXTERNAL_STORAGE;
        // requestCode is not compared, so any result whose first entry is granted triggers the
        // update check.
        if (permissions.length > 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getVersion();
        }
    }
}
