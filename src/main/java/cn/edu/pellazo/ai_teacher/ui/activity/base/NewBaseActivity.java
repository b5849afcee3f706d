/*
 * Supplies the shared setup for screens built on RxAppCompatActivity. onCreate either sends the
 * user to WelcomeActivity and finishes when AppStatusManager reports STATUS_RECYCLE, or it applies
 * the status bar style, inflates the subclass's getLayoutRes layout, binds views, installs an
 * optional toolbar and registers a receiver for EXIT_APP_ACTION. onDestroy undoes that
 * registration and clears the Rx subscriptions gathered through addSubscribe. Loading dialog,
 * toast, keyboard and status bar color helpers are available to subclasses.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.manager.AppStatus;
import cn.edu.pellazo.ai_teacher.manager.AppStatusManager;
import cn.edu.pellazo.ai_teacher.ui.activity.WelcomeActivity;
import cn.edu.pellazo.ai_teacher.utils.StatusBarUtil;
import cn.edu.pellazo.ai_teacher.utils.ToastUtil;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class NewBaseActivity extends RxAppCompatActivity {
    public static final String LOG_OUT_ACTION = "logout.action";
    /**
     * A broadcast with this action finishes every live instance that registered its ExitReceiver.
     */
    public static final String EXIT_APP_ACTION = "exit.action";

    private ExitReceiver mExitReceiver = new ExitReceiver();
    /**
     * Set only when registration happened, so onDestroy skips unregisterReceiver for a redirected
     * or non-exitable screen, where Android would throw IllegalArgumentException.
     */
    private boolean mExitReceiverRegistered = false;

    /*以CompositeSubscription方式管理RX订阅*/
    private CompositeSubscription mSubscription;
    /**
     * Read once in onCreate; a subclass must make it false before super.onCreate reaches the check
     * if the screen is to stay open on the exit broadcast.
     */
    protected boolean exitable = true;
    /**
     * Holds only the most recently shown dialog, and hiding dismisses that one.
     */
    private ProgressDialog mLoadingDialog;

    protected abstract int getLayoutRes();

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On the redirect path no layout is set and ButterKnife is not bound, so @BindView fields
        // stay null and no receiver is registered.
        if (AppStatusManager.getInstance().getAppStatus() == AppStatus.STATUS_RECYCLE) {
            Intent intent = new Intent(this, WelcomeActivity.class);
            startActivity(intent);
            finish();
        } else {
            StatusBarUtil.transparencyBar(this);
            StatusBarUtil.StatusBarLightMode(this);
            // The layout must be set before ButterKnife.bind and initToolbar, since both look up
            // views in it.
            setContentView(getLayoutRes());
            ButterKnife.bind(this);
            initToolbar();
            if (exitable) {
                IntentFilter filter = new IntentFilter(EXIT_APP_ACTION);
                registerReceiver(mExitReceiver, filter);
                mExitReceiverRegistered = true;
            }
        }
    }

    /**
     * Uses the layout's toolbar id as the action bar with an empty title; layouts without that id
     * leave the action bar untouched.
     */
    protected void initToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            mToolbar.setTitle("");
            setSupportActionBar(mToolbar);
        }
    }

    Toolbar mToolbar;

    //设置沉浸状态栏并修改文字颜色
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void statusBar() {
        setStatusBarColor(this, getResources().getColor(R.color.color_333333));
    }

    /**
     * Lets content draw under a colored status bar. Translucency is replaced by drawing the bar
     * background, the bar color and light-bar flags are set, the fullscreen flag is cleared so the
     * bar stays visible, and the first child of the content view stops fitting system windows.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void setStatusBarColor(Activity activity, int statusColor) {
        Window window = activity.getWindow();
        //取消设置Window半透明的Flag
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //添加Flag把状态栏设为可绘制模式
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This replaces all current system UI flags with these two; the later step only clears
            // the fullscreen bit from the result.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(statusColor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = activity.getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
        //设置系统状态栏处于可见状态
        window.getDecorView().setSystemUiVisibility(
                window.getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_FULLSCREEN);
        ViewGroup mContentView = (ViewGroup) window.findViewById(android.R.id.content);
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) {
            //注意不是设置 ContentView 的 FitsSystemWindows, 而是设置 ContentView 的第一个子 View
            ViewCompat.setFitsSystemWindows(mChildView, false);
            // Insets are requested again so the changed fitsSystemWindows setting takes effect on
            // the existing layout.
            ViewCompat.requestApplyInsets(mChildView);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button closes the screen, and the event still goes to the superclass
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /*显示或隐藏loading框*/
    public void showDialogLoading(boolean isShow, int hintStringId) {
        if (isShow) {
            mLoadingDialog = ProgressDialog.show(this, null, getString(hintStringId));
        } else if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    public void showDialogLoading(boolean isShow) {
        showDialogLoading(isShow, R.string.loading);
    }

    public void onDefaultLoadError() {
        showHint(R.string.net_request_error);
    }

    protected void showHint(int stringId) {
        showHint(getString(stringId));
    }

    protected void showHint(String string) {
        ToastUtil.getInstance().showToast(string);
    }

    /*添加Subscriber到mSubscription(会在onDestroy中clear)*/
    protected void addSubscribe(Subscription subscription) {
        // Created lazily on the first subscription; clear() in onDestroy unsubscribes everything
        // added.
        if (mSubscription == null) {
            mSubscription = new CompositeSubscription();
        }
        mSubscription.add(subscription);
    }

    /*退出应用时销毁*/
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mExitReceiverRegistered) {
            unregisterReceiver(mExitReceiver);
            mExitReceiverRegistered = false;
        }
        // clear() unsubscribes each subscription but leaves the composite usable, unlike
        // unsubscribe().
        if (mSubscription != null && mSubscription.hasSubscriptions()) {
            mSubscription.clear();
        }
    }

    /*隐藏虚拟键盘对话框*/
    public void hideSoftInput() {
        // Does nothing unless a view has focus and is attached to a window, since the keyboard is
        // hidden through that window's token.
        View view = getCurrentFocus();
        if (view != null) {
            IBinder ib = view.getWindowToken();
            if (ib != null) {
                InputMethodManager im = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (im.isActive()) {
                    im.hideSoftInputFromWindow(ib,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

    /*收到退出广播时关闭当前页面*/
    class ExitReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // finish() here belongs to the enclosing activity, because ExitReceiver is an inner
            // class.
            finish();
        }
    }

}
