package cn.edu.pellazo.ai_teacher.entity.mine;

import cn.edu.pellazo.ai_teacher.entity.QuestionnaireEntity;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 我提交的问卷案例：问卷的全部答案（QuestionnaireEntity）加上 id、审核状态和创建时间。
 * status 同 TextCaseResult。
 */
public class QuestionnaireResult extends QuestionnaireEntity {

    private int id;
    private int status;
    private String create_time;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getCreate_time() {
        return create_time;
    }

    /**
     * Escapes every String field in place before the object's JSON is put into the single-quoted
     * JS literal getQuestionnaire('...'). The literal takes away one level of backslashes, so each
     * backslash, double quote and line break is escaped once more here, and the page still gets
     * valid JSON with the original text.
     */
    public static void replaceStringToWeb(QuestionnaireResult result) {
        for (Class<?> c = result.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getType() != String.class || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    String value = (String) field.get(result);
                    if (value != null) {
                        field.set(result, value.replace("\\", "\\\\")
                                .replace("\"", "\\\"")
                                .replace("\r", "\\r")
                                .replace("\n", "\\n")
                                .replace("\t", "\\t"));
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
