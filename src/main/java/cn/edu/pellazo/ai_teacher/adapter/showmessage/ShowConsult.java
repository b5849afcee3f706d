/*
 * Parses a raw JSON reply and passes each piece to IMManager.receive with the matching IM type, so
 * it produces entities rather than views. A reply with a "type" field carries one text, video, ppt
 * or case-list payload under "message". A reply without that field must carry "action_type" and
 * "prompt_list", and only request, inform and inform_case are acted on. Malformed JSON or a
 * missing field is caught and only logged, so anything already passed to receive before the
 * failure stays shown.
 */
package cn.edu.pellazo.ai_teacher.adapter.showmessage;

import cn.edu.pellazo.ai_teacher.entity.BaseIMEntity;
import cn.edu.pellazo.ai_teacher.entity.neo4j.Neo4jCase;
import cn.edu.pellazo.ai_teacher.entity.neo4j.Ppt;
import cn.edu.pellazo.ai_teacher.entity.neo4j.Video;
import cn.edu.pellazo.ai_teacher.manager.view.IMManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowConsult {
    public static void show(String content) {
        try {
            JSONObject json = new JSONObject(content);
            if (json.has("type")) {
                String type = json.getString("type");
                if (type.equals("text")) {
                    // Text payloads use IM_TYPE_START, the same type the prompt of a request reply
                    // is received with.
                    IMManager.getInstance().receive(json.getJSONObject("message").getString("value1"), BaseIMEntity.IM_TYPE_START);
                } else if (type.equals("video")) {
                    Video video = new Video();
                    video.set名称(json.getJSONObject("message").getString("value1"));
                    video.setUrl(json.getJSONObject("message").getString("value2"));
                    IMManager.getInstance().receive(video, BaseIMEntity.IM_TYPE_VIDEO);
                } else if (type.equals("ppt")) {
                    Ppt ppt = new Ppt();
                    ppt.set名称(json.getJSONObject("message").getString("value1"));
                    ppt.setURL(json.getJSONObject("message").getString("value2"));
                    IMManager.getInstance().receive(ppt, BaseIMEntity.IM_TYPE_PPT);
                } else if (type.equals("cases")) {
                    // Each case object needs both id and name. One missing field aborts the whole
                    // list, because receive is only called after the loop finishes.
                    JSONArray cases = json.getJSONObject("message").getJSONArray("cases");
                    List<Neo4jCase> cs = new ArrayList<>();
                    for (int i = 0; i < cases.length(); i++) {
                        String id = cases.getJSONObject(i).getString("id");
                        String name = cases.getJSONObject(i).getString("name");
                        Neo4jCase ac = new Neo4jCase();
                        ac.setCaseID(id);
                        ac.set名称(name);
                        cs.add(ac);
                    }
                    IMManager.getInstance().receive(cs, BaseIMEntity.IM_TYPE_CASE);
                }
            } else {
                String action_type = json.getString("action_type");
                JSONArray prompt_list = json.getJSONArray("prompt_list");
                if (action_type.equals("request")) {
                    // Only the first prompt is used. Its message is received before items is read,
                    // so a reply without message_json still shows the text but no options.
                    String message = prompt_list.getJSONObject(0).getString("message");
                    IMManager.getInstance().receive(message, BaseIMEntity.IM_TYPE_START);
                    JSONArray items = prompt_list.getJSONObject(0).getJSONObject("message_json").getJSONArray("items");
                    // An empty items array produces no options entry at all.
                    if (items.length() > 0) {
                        List<String> candidates = new ArrayList<>();
                        for (int i = 0; i < items.length(); i++) {
                            candidates.add(items.getString(i));
                        }
                        IMManager.getInstance().receive(candidates, BaseIMEntity.IM_TYPE_CONSULT_OPTIONS);
                    }
                }
                if (action_type.equals("inform")) {
                    for (int i = 0; i < prompt_list.length(); i++) {
                        IMManager.getInstance().receive(prompt_list.getString(i), BaseIMEntity.IM_TYPE_CONSULT);
                    }
                }
                if (action_type.equals("inform_case")) {
                    // The whole first prompt object, not just its message, is passed on as JSON
                    // text, so the IM_TYPE_CONSULT entry carries both message and message_json.
                    IMManager.getInstance().receive(prompt_list.getJSONObject(0).toString(), BaseIMEntity.IM_TYPE_CONSULT);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
