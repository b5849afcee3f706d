/*
 * One choice row in a picker, holding its text, its selected flag and a level code. All three
 * fields are String, boolean or int, so the object-stream deep copy needs nothing more.
 */
package cn.edu.pellazo.ai_teacher.entity.mine;

import java.io.Serializable;

/**
 * 修改资料弹窗里的一个选项。type：1 省，2 市，3 区县。Serializable，因为弹窗用对象流深拷贝列表。
 */
public class InfoUpdateEntity implements Serializable {

    private String content;
    private boolean selected;
    private int type;

    /**
     * This constructor leaves type at 0, which is none of the 1, 2 or 3 level codes.
     */
    public InfoUpdateEntity(String content, boolean selected) {
        this.content = content;
        this.selected = selected;
    }

    public InfoUpdateEntity(String content, boolean selected, int type) {
        this.content = content;
        this.selected = selected;
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getType() {
        return type;
    }
}
