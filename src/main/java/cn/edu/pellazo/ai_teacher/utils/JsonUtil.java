/*
 * Gson conversions that share one Gson instance, plus a reader for the "text" field of a JSON
 * reply. Parse failures are printed and give an empty string or null instead of throwing.
 */
package cn.edu.pellazo.ai_teacher.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  JSON转换
 */
public class JsonUtil {

    private static GsonBuilder builder = new GsonBuilder();
    private static Gson gson = builder.create();

    /**
     *  获取json字符串中的text属性（不含空格）
     */
    public static String getOneAttrFromJsonObject(String content){
        // Logs the raw content at error level under the tag "PyDial response".
        Log.e("PyDial response", content);
        String attr = "";
        try{
            JSONObject jsonObject = new JSONObject(content);
            // optString gives an empty string when "text" is missing, and every space is then
            // removed. Example: {"text":"a b c"} gives "abc"; invalid JSON leaves attr empty.
            attr = jsonObject.optString("text").replaceAll(" ","");
        }catch (JSONException e){
            e.printStackTrace();
        }
        return attr;
    }

    /**
     * json字符串转成对象
     *
     * @param jsonStr
     * @param cl
     * @return
     */
    public static <T> T toObject(String jsonStr, Class<T> cl) {
        T t = null;
        try {
            // Any parse failure is printed and the method returns null.
            t = gson.fromJson(jsonStr, cl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }


    /**
     * 对象转成json字符串
     * @param t
     * @return
     */
    public static String toString(Object t) {
        return gson.toJson(t);
    }
}
