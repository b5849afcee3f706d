/*
 * Nothing here sets case_list, so getCase_list returns whatever parsing filled in, possibly null.
 */
package cn.edu.pellazo.ai_teacher.entity;

import java.util.List;

/**
 * 我的收藏：收藏的案例列表。
 */
public class CaseCollectResult {

    private List<CaseListEntity.Resource> case_list;

    public List<CaseListEntity.Resource> getCase_list() {
        return case_list;
    }
}
