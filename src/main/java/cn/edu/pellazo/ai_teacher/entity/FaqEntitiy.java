/*
 * Pairs a type string with a nested MessageEntity holding one string, value1; both levels are
 * plain serializable holders with get and set access.
 */
package cn.edu.pellazo.ai_teacher.entity;

import java.io.Serializable;

public class FaqEntitiy implements Serializable {
    private String type;
    private MessageEntity message;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public MessageEntity getMessage() {
        return message;
    }

    public void setMessage(MessageEntity message) {
        this.message = message;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing FaqEntitiy, as in outer.new
     * MessageEntity().
     */
    public class MessageEntity implements Serializable {
        String  value1;

        public String getValue1() {
            return value1;
        }

        public void setValue1(String value1) {
            this.value1 = value1;
        }
    }
}
