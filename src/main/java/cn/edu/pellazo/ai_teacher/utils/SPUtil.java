/*
 * Stores and reads values in the private preferences file FILE_NAME. put writes Booleans as
 * booleans and everything else as its String.valueOf text. get picks the getter from the type of
 * the default passed in. A number saved with put therefore comes back from get as a String, and
 * reading a key saved as text with a Boolean default makes SharedPreferences throw
 * ClassCastException.
 */
package cn.edu.pellazo.ai_teacher.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取
 * 值按类型保存：Boolean 用 putBoolean，其他都按字符串保存。
 */
public class SPUtil {

    /**
     * 保存在手机里面的文件名
     */
    private static final String FILE_NAME = "share_data";

    /**
     * 保存数据
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            // A null object is saved as the text "null"; it does not remove the key.
            editor.putString(key, String.valueOf(object));
        }
        // apply updates the in-memory copy at once and writes to disk in the background, so a get
        // right after sees the new value.
        editor.apply();
    }

    /**
     * 读取数据，类型由默认值决定；没有保存过时返回默认值
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        }
        // With a null default, a key never saved reads back as null.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    /**
     * 移除某个key值对应的值
     */
    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        sp.edit().remove(key).apply();
    }
}
