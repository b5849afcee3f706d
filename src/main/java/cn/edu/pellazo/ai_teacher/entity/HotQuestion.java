/*
 * Serializable holder for a single string, sys_similary_question, read and written only through
 * its getter and setter.
 */
package cn.edu.pellazo.ai_teacher.entity;

import java.io.Serializable;

public class HotQuestion implements Serializable {
    private String sys_similary_question;

    public String getSys_similary_question() {
        return sys_similary_question;
    }

    public void setSys_similary_question(String sys_similary_question) {
        this.sys_similary_question = sys_similary_question;
    }
}
