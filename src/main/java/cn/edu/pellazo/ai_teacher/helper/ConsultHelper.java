/*
 * Sends user chat input to the consult service and turns JSON replies into chat messages. send
 * either resets the dialogue when the input is exactly NEW_CALL, or passes the text and the
 * current user's id to ConsultManager. response parses a reply body and pushes one or more entries
 * into the IMManager singleton, each tagged with a BaseIMEntity type. A reply comes in one of two
 * shapes: with a "type" key for text, video, ppt or a case list, or with action_type and
 * prompt_list for dialogue steps.
 */
package cn.edu.pellazo.ai_teacher.helper;

import android.content.Context;

import cn.edu.pellazo.ai_teacher.entity.BaseIMEntity;
import cn.edu.pellazo.ai_teacher.entity.neo4j.Neo4jCase;
import cn.edu.pellazo.ai_teacher.entity.neo4j.Ppt;
import cn.edu.pellazo.ai_teacher.entity.neo4j.Video;
import cn.edu.pellazo.ai_teacher.manager.server.ConsultManager;
import cn.edu.pellazo.ai_teacher.manager.server.DialogueManager;
import cn.edu.pellazo.ai_teacher.manager.view.IMManager;
import cn.edu.pellazo.ai_teacher.utils.ToastUtil;
import cn.edu.pellazo.ai_teacher.utils.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConsultHelper {

    /**
     * Input equal to this exact string, with the same case and no extra spaces, starts a new
     * dialogue instead of being sent on.
     */
    public static final String NEW_CALL = "新问题";

    /**
     * input must not be null, because equals is called on it.
     */
    public static void send(String input, Context mAppContext) {
        // 用户提出新问题
        if (input.equals(NEW_CALL)) {
            // When the dialogue is reset, nothing is sent to ConsultManager for this input.
            DialogueManager.reset();
        }else {
            // 如果用户没有提出新问题，则在原对话中继续
            ConsultManager.consult(UserPrefs.getInstance().getCurrentUser().getId(), input, mAppContext);
        }
    }

    /**
     * Parses one consult reply and pushes it into the chat. Any failure, whether I/O, malformed
     * JSON or a missing key, is caught below and printed, and the user is told that it failed.
     */
    public static void response(ResponseBody responseBody) {
        try {
            // Decodes the bytes with the platform default charset.
            String response_content = new String(responseBody.bytes());
            if (response_content == null || response_content.isEmpty()){
                // An empty body is answered with a fixed fallback message and is not parsed as
                // JSON.
                IMManager.getInstance().receive("啊哦，小i没有存储这方面的知识呢，今天也学习到啦，看来还得好好充充电~”", BaseIMEntity.IM_TYPE_START);
            }else {
                JSONObject response_object = new JSONObject(response_content);
                // 根据 json 解析的逻辑不一样, 在这里分支
                if (response_object.has("type")){
                    String type = response_object.getString("type");
                    if (type.equals("text")){
                        // For text, only message.value1 is shown.
                        IMManager.getInstance().receive(response_object.getJSONObject("message").getString("value1"), BaseIMEntity.IM_TYPE_START);
                    }else if (type.equals("video")){
                        // For video and ppt, message.value1 becomes the name and message.value2
                        // the URL. Any other fields on the object are left unset.
                        Video video = new Video();
                        video.set名称(response_object.getJSONObject("message").getString("value1"));
                        video.setUrl(response_object.getJSONObject("message").getString("value2"));
                        IMManager.getInstance().receive(video, BaseIMEntity.IM_TYPE_VIDEO);
                    }else if (type.equals("ppt")){
                        Ppt ppt = new Ppt();
                        ppt.set名称(response_object.getJSONObject("message").getString("value1"));
                        ppt.setURL(response_object.getJSONObject("message").getString("value2"));
                        IMManager.getInstance().receive(ppt, BaseIMEntity.IM_TYPE_PPT);
                    } else if (type.equals("cases")){
                        // Each array element must have both "id" and "name", or getString throws
                        // and the whole reply fails. An empty array still sends an empty list.
                        JSONArray case_array = response_object.getJSONObject("message").getJSONArray("cases");
                        List<Neo4jCase> cases = new ArrayList<>();
                        for (int i = 0; i < case_array.length(); i++)
                        {
                            String id = case_array.getJSONObject(i).getString("id");
                            String name = case_array.getJSONObject(i).getString("name");
                            Neo4jCase newCase = new Neo4jCase();
                            newCase.setCaseID(id);
                            newCase.set名称(name);
                            cases.add(newCase);
                        }
                        // All cases go out as one list in a single chat entry. A type value that
                        // matches none of these branches pushes nothing.
                        IMManager.getInstance().receive(cases, BaseIMEntity.IM_TYPE_CASE);
                    }
                }else {
                    // A missing action_type or prompt_list throws, so the reply ends in the
                    // failure toast.
                    String action_type = response_object.getString("action_type");
                    JSONArray prompt_list = response_object.getJSONArray("prompt_list");
                    // 问好: hello
                    if (action_type.equals("hello")) {

                    }
                    // 请求/提示: request / repeat
                    if (action_type.equals("request") || action_type.equals("repeat")) {
                        // Only the first prompt is used. Its message is shown first, then its
                        // message_json.items.
                        String message = prompt_list.getJSONObject(0).getString("message");
                        IMManager.getInstance().receive(message, BaseIMEntity.IM_TYPE_START);
                        JSONArray items =  prompt_list.getJSONObject(0).getJSONObject("message_json").getJSONArray("items");
                        // The options entry is sent only when there is at least one item. For
                        // example, items ["A","B"] gives one entry with the list [A, B].
                        if (items.length()>0) {
                            List<String> ss = new ArrayList<>();
                            for (int i=0;i<items.length();i++){
                                ss.add(items.getString(i));
                            }
                            IMManager.getInstance().receive(ss, BaseIMEntity.IM_TYPE_CONSULT_OPTIONS);
                        }
                    }
                    // 相关显示: inform
                    if (action_type.equals("inform")){
                        // Each prompt_list element is read as a string and becomes its own chat
                        // entry, so three prompts show as three messages.
                        for (int i=0;i<prompt_list.length();i++){
                            IMManager.getInstance().receive(prompt_list.getString(i), BaseIMEntity.IM_TYPE_CONSULT);
                        }
                    }


                    // These checks are separate ifs rather than else-ifs, but each compares
                    // against a different literal, so at most one runs. An unmatched action_type,
                    // such as hello, shows nothing.
                    if (action_type.equals("inform_case")){
                        // The first prompt object is passed on as its JSON text, not as parsed
                        // fields.
                        IMManager.getInstance().receive(prompt_list.getJSONObject(0).toString(), BaseIMEntity.IM_TYPE_RELATE_CASE);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as an I/O error, malformed JSON or a wrong key, stops the parse
            // at that point. Entries already pushed for this reply stay in the chat.
            e.printStackTrace();
            ToastUtil.getInstance().showToast("获取回复失败，请重试");
        }
    }
}
