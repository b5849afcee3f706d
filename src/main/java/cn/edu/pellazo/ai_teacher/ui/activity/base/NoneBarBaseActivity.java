/*
 * Supplies common setup for screens built on RxAppCompatActivity. onCreate redirects to
 * WelcomeActivity and finishes when AppStatusManager reports STATUS_RECYCLE. Otherwise it styles
 * the status bar through StatusBarUtil, inflates getLayoutRes, binds views, sets an optional
 * toolbar and, while exitable is true, registers a receiver that finishes the screen on
 * EXIT_APP_ACTION. onDestroy unregisters that receiver if it was registered and clears the
 * subscriptions collected by addSubscribe. setStatusBarColor has an empty body, so statusBar
 * leaves the window unchanged.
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
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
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

public abstract class NoneBarBaseActivity extends RxAppCompatActivity {
    public static final String LOG_OUT_ACTION = "logout.action";
    public static final String EXIT_APP_ACTION = "exit.action";

    private ExitReceiver mExitReceiver = new ExitReceiver();
    /**
     * Guards onDestroy so unregisterReceiver runs only after a real registration, since
     * unregistering an unknown receiver throws.
     */
    private boolean mExitReceiverRegistered = false;

    /*以CompositeSubscription方式管理RX订阅*/
    private CompositeSubscription mSubscription;
    /**
     * Checked once during onCreate; it has to be false before that point for the screen to ignore
     * the exit broadcast.
     */
    protected boolean exitable = true;
    private ProgressDialog mLoadingDialog;

    protected abstract int getLayoutRes();

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When redirecting, setContentView, binding, toolbar setup and receiver registration are
        // all skipped.
        if (AppStatusManager.getInstance().getAppStatus() == AppStatus.STATUS_RECYCLE) {
            Intent intent = new Intent(this, WelcomeActivity.class);
            startActivity(intent);
            finish();
        } else {
            StatusBarUtil.transparencyBar(this);
            StatusBarUtil.StatusBarLightMode(this);
            // Order matters: the views must exist before ButterKnife.bind and the findViewById
            // call in initToolbar.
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

    protected void initToolbar() {
        // A missing toolbar id yields null, and the theme's action bar is left as it is.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            mToolbar.setTitle("");
            setSupportActionBar(mToolbar);
        }
    }

    Toolbar mToolbar;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void statusBar() {
        setStatusBarColor(this, getResources().getColor(R.color.color_333333));
    }

    /**
     * The body is empty, so callers such as statusBar get no window change.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void setStatusBarColor(Activity activity, int statusColor) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /*显示或隐藏loading框*/
    public void showDialogLoading(boolean isShow, int hintStringId) {
        // Every show call creates a new dialog and keeps only its reference; a hide call dismisses
        // that latest one.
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
        // The first add creates the composite, so screens that never subscribe keep it null and
        // onDestroy skips clearing.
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
        if (mSubscription != null && mSubscription.hasSubscriptions()) {
            mSubscription.clear();
        }
    }

    /*隐藏虚拟键盘对话框*/
    public void hideSoftInput() {
        // Needs a focused view with a window token; without one the method returns having done
        // nothing.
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
            // Closes the enclosing activity that registered this receiver.
            finish();
        }
    }

}
