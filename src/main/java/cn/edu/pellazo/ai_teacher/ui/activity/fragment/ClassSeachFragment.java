package cn.edu.pellazo.ai_teacher.ui.activity.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.edu.pellazo.ai_teacher.AiTeacherApplication;
import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.adapter.ClassSeachAdapter;
import cn.edu.pellazo.ai_teacher.entity.ClassSeachCaseInfo;
import cn.edu.pellazo.ai_teacher.entity.PareEntity;
import cn.edu.pellazo.ai_teacher.ui.activity.learn.CaseResourceActivity;

/**
 * 分类筛选界面: one row per category (AiTeacherApplication.mPareList) with its options in a grid.
 * Checked options are written into CaseResourceActivity.classSeachCaseInfo by the adapter.
 */
public class ClassSeachFragment extends Fragment {

    RecyclerView rvClassSeach;

    private ClassSeachAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_class_seach, container, false);
        rvClassSeach = view.findViewById(R.id.rv_class_seach);

        rvClassSeach.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new ClassSeachAdapter(getActivity(), AiTeacherApplication.mPareList);
        rvClassSeach.setAdapter(adapter);
        return view;
    }

    /**
     * 重置筛选: unchecks every option and empties the query. CaseResourceActivity calls it before
     * the fragment is first added, when there is no view or adapter yet.
     */
    public void resetFragment() {
        if (AiTeacherApplication.mPareList != null) {
            for (PareEntity pareEntity : AiTeacherApplication.mPareList) {
                if (pareEntity.getContent() != null) {
                    for (PareEntity.PareContent pareContent : pareEntity.getContent()) {
                        pareContent.setCheck(false);
                    }
                }
            }
        }
        CaseResourceActivity.classSeachCaseInfo = new ClassSeachCaseInfo();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
