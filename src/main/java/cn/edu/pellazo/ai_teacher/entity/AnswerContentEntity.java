/*
 * Serializable wrapper around one list of AnswerResult values. The list stays null until
 * setContent is called.
 */
package cn.edu.pellazo.ai_teacher.entity;

import cn.edu.pellazo.ai_teacher.entity.mine.AnswerResult;

import java.io.Serializable;
import java.util.List;

public class AnswerContentEntity implements Serializable {

    private List<AnswerResult> content;

    public List<AnswerResult> getContent() {
        return content;
    }

    public void setContent(List<AnswerResult> content) {
        this.content = content;
    }

}
