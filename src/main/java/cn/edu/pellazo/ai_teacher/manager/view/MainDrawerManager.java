/*
 * Runs the main screen's side navigation drawer: it shows the signed-in user's photo and routes
 * each menu tap. convertView takes the root view as a DrawerLayout locked closed, so users cannot
 * swipe it open and openDrawer is the way in. A menu tap either posts an Integer on EventBus to
 * switch the main screen's module, starts another activity, shows a notice or logs out. The stored
 * Context is cast to Activity in several places, so it must be one.
 */
package cn.edu.pellazo.ai_teacher.manager.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.entity.account.User;
import cn.edu.pellazo.ai_teacher.ui.activity.learn.CaseResourceActivity;
import cn.edu.pellazo.ai_teacher.ui.activity.learn.LearnActivity;
import cn.edu.pellazo.ai_teacher.ui.activity.NewMainActivity;
import cn.edu.pellazo.ai_teacher.ui.activity.personal.LoginActivity;
import cn.edu.pellazo.ai_teacher.ui.activity.qa.SpeechQa;
import cn.edu.pellazo.ai_teacher.ui.activity.visualization.DataActivity;
import cn.edu.pellazo.ai_teacher.utils.ToastUtil;
import cn.edu.pellazo.ai_teacher.utils.UserPrefs;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

public class MainDrawerManager extends BaseViewManager implements View.OnClickListener {
    private Context mContext;
    private DrawerLayout mDrawerLayout;
    private User mUser;

    public MainDrawerManager(Context context) {
        this.mContext = context;
    }

    @Override
    public void convertView() {
        // The root view from BaseViewManager must itself be the DrawerLayout. A drawer locked
        // closed can still be opened from code, and openDrawer relies on that.
        mDrawerLayout = (DrawerLayout) mGroupView;
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        loadUserInfo();
        registerListener();
    }

    private void loadUserInfo() {
        // With no signed-in user the layout's default image stays. Otherwise the photo loads with
        // the head-portrait icon on failure and no fade animation.
        mUser = UserPrefs.getInstance().getCurrentUser();
        if (mUser != null) {
            Glide.with(mContext).load(mUser.getPhoto()).error(R.mipmap.icon_head_portrait).dontAnimate().into((CircleImageView) getView(R.id.activity_main_user_img));
        }
    }

    private void registerListener() {
        // All menu items share this class as their listener, and onClick tells them apart by view
        // id.
        getView(R.id.activity_main_logout_tv).setOnClickListener(this);
        getView(R.id.activity_main_clear_cache_ll).setOnClickListener(this);
        getView(R.id.activity_main_update_ll).setOnClickListener(this);
        //相应行为
        getView(R.id.activity_main_dialogue).setOnClickListener(this);
        getView(R.id.activity_main_sqa).setOnClickListener(this);
        getView(R.id.activity_main_qa).setOnClickListener(this);
        getView(R.id.activity_main_case_search).setOnClickListener(this);
        getView(R.id.activity_main_learn).setOnClickListener(this);
        getView(R.id.activity_main_data).setOnClickListener(this);

        onDrawerLeftSlide();
    }

    private void onDrawerLeftSlide() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The update and clear-cache items only show a message here.
            case R.id.activity_main_update_ll: {
                ToastUtil.getInstance().showToast("暂无更新");
                break;
            }
            case R.id.activity_main_clear_cache_ll: {
                ToastUtil.getInstance().showToast("正在清理历史记录...");
                break;
            }
            // Module switches are signalled by plain Integer events: 1 for consultation and 2 for
            // Q&A. The consult item also closes the drawer, while the Q&A item leaves it open.
            case R.id.activity_main_dialogue: {
                //开始对话分析
                EventBus.getDefault().post(1);

                ToastUtil.getInstance().showToast("切换到咨询模块");
                closeDrawer();
                break;
            }
            case R.id.activity_main_sqa:
                SpeechQa.startActivity(mContext);
                break;
            case R.id.activity_main_qa:
                //开始问答操作
                EventBus.getDefault().post(2);
                ToastUtil.getInstance().showToast("切换到问答模块");

                break;
            case R.id.activity_main_case_search: {
                //开始案例检索
                CaseResourceActivity.startActivity(mContext);
                break;
            }
            case R.id.activity_main_learn:
                //知识地图和课程学习
                LearnActivity.startActivity(mContext);
                break;
            case R.id.activity_main_data:
                DataActivity.startActivity(mContext);
                break;
            case R.id.activity_main_logout_tv:
                //登出退出
                logout();
                break;
            default:
                break;
        }
    }

    public void openDrawer() {
        mDrawerLayout.openDrawer(Gravity.LEFT);
        // Hides the keyboard so it does not sit over the opened drawer.
        closeSoftInout();
    }

    private void closeSoftInout() {
        // peekDecorView returns null before the window has a decor view, and then there is nothing
        // to hide.
        final View v = ((Activity) mContext).getWindow().peekDecorView();
        if (null != v) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Skips the hide call when no view is active in the input method.
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public void closeDrawer() {
        mDrawerLayout.closeDrawer(Gravity.LEFT);
    }

    public void disableDrawer() {
        // Disables the DrawerLayout view itself; the lock mode set in convertView is left
        // unchanged.
        mDrawerLayout.setEnabled(false);
    }

    /**
     * Clears the stored user, finishes this screen, opens login with argument 0 and finishes the home screen.
     */
    private void logout() {
        UserPrefs.getInstance().logout();
        ((Activity) mContext).finish();
        LoginActivity.start(mContext, 0);
        // Relies on the static NewMainActivity.instance being set; the login screen has already
        // been started before this finish runs.
        NewMainActivity.instance.finish();
    }

}
