/*
 * Adjusts an activity window's status bar. transparencyBar makes the bar transparent and lets the
 * layout draw beneath it. StatusBarLightMode switches the bar's icons between dark and light by
 * changing one bit of the decor view's system UI flags.
 */
package cn.edu.pellazo.ai_teacher.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏
 */
public class StatusBarUtil {

    /**
     * 透明状态栏，内容延伸到状态栏下面（布局需要 fitsSystemWindows 留出状态栏）
     */
    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        //取消设置Window半透明的Flag
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // LAYOUT_FULLSCREEN lets content start under the bar, and LAYOUT_STABLE keeps insets
        // steady when bars show or hide. This call replaces all existing flags, so a dark-icon bit
        // set earlier is lost; call StatusBarLightMode after this.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        //添加Flag把状态栏设为可绘制模式
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor takes effect only when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and
        // FLAG_TRANSLUCENT_STATUS is cleared, which is why the two flag calls come first.
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 状态栏文字图标设为深色（浅色背景用）
     */
    public static void StatusBarLightMode(Activity activity) {
        StatusBarLightMode(activity, true);
    }

    /**
     * dark 为 true 时状态栏文字图标为深色，false 时恢复为白色（深色标题栏用）。6.0 及以上有效
     */
    public static void StatusBarLightMode(Activity activity, boolean dark) {
        // Below Android 6.0 this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // It reads the current flags and changes only LIGHT_STATUS_BAR, which keeps the layout
            // flags set by transparencyBar.
            int vis = decorView.getSystemUiVisibility();
            if (dark) {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(vis);
        }
    }
}
