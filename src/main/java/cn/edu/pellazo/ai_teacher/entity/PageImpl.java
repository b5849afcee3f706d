/*
 * Generic page wrapper: T is the element type, and only content is exposed.
 */
package cn.edu.pellazo.ai_teacher.entity;

import java.util.List;

/**
 * 分页结果，只读取当前页的 content。
 */
public class PageImpl<T> {

    private List<T> content;

    public List<T> getContent() {
        return content;
    }
}
