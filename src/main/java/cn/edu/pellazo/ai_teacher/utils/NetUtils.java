/*
 * Returns a code for the active network: 0 when none is connected, 1 for Wi-Fi, and 2 for any
 * other connected type.
 */
package cn.edu.pellazo.ai_teacher.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetUtils {

    /**
     * 当前网络类型：0 没有网络，1 WIFI，2 其他网络（移动网络等）
     */
    public static int getAPNType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // A network that exists but is not yet or no longer connected counts as no network, so it
        // also gives 0.
        if (networkInfo == null || !networkInfo.isConnected()) {
            return 0;
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        return 2;
    }
}
