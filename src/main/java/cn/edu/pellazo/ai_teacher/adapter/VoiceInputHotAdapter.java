/*
 * Shows each hot question type string in the tv_hot view of a row whose layout the caller chooses;
 * BaseQuickAdapter handles inflation, holder reuse and the data list.
 */
package cn.edu.pellazo.ai_teacher.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.edu.pellazo.ai_teacher.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 语音输入时的热门问题类型列表; a tap (wired in InputLayoutManager) sends the type as input.
 */
public class VoiceInputHotAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public VoiceInputHotAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_hot, item);
    }
}
