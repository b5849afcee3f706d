/*
 * Parses one recognition JSON string into the list of candidate texts and a flag that says whether
 * recognition has finished.
 */
package cn.edu.pellazo.ai_teacher.manager.baiduspeech;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * asr.partial 事件的识别结果，例如
 * {"results_recognition":["你好"],"result_type":"final_result","best_result":"你好",...}
 */
public class RecogResult {
    private String[] resultsRecognition;
    private String resultType;

    /**
     * JSON解析失败时返回空结果：resultsRecognition为null，也不是final_result。
     */
    public static RecogResult parseJson(String jsonStr) {
        RecogResult result = new RecogResult();
        try {
            JSONObject json = new JSONObject(jsonStr);
            // optString gives "" when result_type is absent, so such a result is never final.
            result.resultType = json.optString("result_type");
            JSONArray arr = json.optJSONArray("results_recognition");
            // Without a results_recognition array the field stays null, and callers must check
            // getResultsRecognition() for null.
            if (arr != null) {
                String[] results = new String[arr.length()];
                for (int i = 0; i < arr.length(); i++) {
                    results[i] = arr.optString(i);
                }
                result.resultsRecognition = results;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public String[] getResultsRecognition() {
        return resultsRecognition;
    }

    //识别结束，结果是final_result
    public boolean isFinalResult() {
        // The constant goes first because resultType is still null after a parse failure; equals
        // then returns false instead of throwing.
        return "final_result".equals(resultType);
    }
}
