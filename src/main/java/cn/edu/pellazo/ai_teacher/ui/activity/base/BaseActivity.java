package cn.edu.pellazo.ai_teacher.ui.activity.base;

/**
 * 通用页面基类. Same contract as NewBaseActivity, so it reuses it as is: the AppStatusManager
 * gate (-1 → WelcomeActivity and finish), setContentView(getLayoutRes()) then ButterKnife.bind,
 * R.id.toolbar as the support action bar when present, hideSoftInput(), the EXIT_APP_ACTION
 * receiver and Up closing the page. RxAppCompatActivity comes through it too (bindUntilEvent).
 */
public abstract class BaseActivity extends NewBaseActivity {
}
