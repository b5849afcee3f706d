package cn.edu.pellazo.ai_teacher.utils;

import android.content.Intent;
import android.net.Uri;

/**
 * 打开PPT
 */
public class PptUtil {

    /**
     * 用系统中能打开该地址的应用（浏览器等）查看PPT。
     * url 是网络地址，不带 MIME 类型，这样浏览器也能接收；从非 Activity 的 Context 启动，所以加 NEW_TASK。
     */
    public static Intent get_intent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(url));
        return intent;
    }
}
