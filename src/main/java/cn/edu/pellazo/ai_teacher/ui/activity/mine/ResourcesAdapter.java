/*
 * Shows one of three kinds of resource records in a RecyclerView, each row using the
 * item_resources layout with a status icon, a title and a time line. The constructor's type
 * decides which of three list fields holds the caller's list, and getItemCount and
 * onBindViewHolder switch on that same type to read from that list only. The list is kept by
 * reference, so its owner can change it in place and then call notifyDataSetChanged. Row taps are
 * passed on as positions to an OnItemClickListener set through setListener.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.entity.mine.AnswerResult;
import cn.edu.pellazo.ai_teacher.entity.mine.MineFeatureEntity.MineType;
import cn.edu.pellazo.ai_teacher.entity.mine.QuestionnaireResult;
import cn.edu.pellazo.ai_teacher.entity.mine.TextCaseResult;
import cn.edu.pellazo.ai_teacher.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源列表：201 文本案例，202 问卷案例，203 问答案例
 */
public class ResourcesAdapter extends RecyclerView.Adapter<ResourcesAdapter.ViewHolder> {

    private Context context;
    /**
     * Each list starts empty, so the lists that type does not select stay empty and unused.
     */
    private List<TextCaseResult> textCaseResults = new ArrayList<>();
    private List<QuestionnaireResult> questionnaireResults = new ArrayList<>();
    private List<AnswerResult> questionResults = new ArrayList<>();

    /**
     * Chooses which list is read; it is set once, in the constructor.
     */
    private int type = MineType.MINE_TYPE_RESOURCES_TEXT;

    /**
     * The caller must pass a list whose elements match type, because the cast is unchecked. A type
     * matching no case leaves all three lists empty, so the adapter reports zero items.
     */
    public <T> ResourcesAdapter(Context context, List<T> lstData, int type) {
        this.context = context;
        this.type = type;
        switch (type) {
            case MineType.MINE_TYPE_RESOURCES_TEXT:
                textCaseResults = (List<TextCaseResult>) lstData;
                break;
            case MineType.MINE_TYPE_RESOURCES_QUESTIONNAIRE:
                questionnaireResults = (List<QuestionnaireResult>) lstData;
                break;
            case MineType.MINE_TYPE_RESOURCES_ANSWER:
                questionResults = (List<AnswerResult>) lstData;
                break;
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses one layout; viewType is ignored because one adapter shows only one kind
        // of record.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_resources, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        switch (type) {
            case MineType.MINE_TYPE_RESOURCES_TEXT:
                // The size check skips binding when position is past the list, leaving the
                // holder's old content.
                if (position < textCaseResults.size()) {
                    TextCaseResult result = textCaseResults.get(position);
                    // Empty or null text is written as an empty string rather than skipped, so a
                    // recycled row never keeps the previous item's title.
                    if (!TextUtils.isEmpty(result.getTitle())) {
                        holder.tvTitle.setText(result.getTitle());
                    } else {
                        holder.tvTitle.setText("");
                    }
                    if (!TextUtils.isEmpty(result.getCreate_time())) {
                        // A present time gets the label and the date formatted by TimeUtils;
                        // otherwise only the label is shown.
                        holder.tvTime.setText("上传时间：" + TimeUtils.getFormatYMDWithLine(result.getCreate_time()));
                    } else {
                        holder.tvTime.setText("上传时间：");
                    }
                    // Status 0, 1 and 2 pick the review, passed and not-passed icons; any other
                    // value sets no icon, so a reused holder keeps its earlier one.
                    switch (result.getStatus()) {
                        case 0:
                            holder.ivStatus.setImageResource(R.mipmap.icon_list_review);
                            break;
                        case 1:
                            holder.ivStatus.setImageResource(R.mipmap.icon_list_passed);
                            break;
                        case 2:
                            holder.ivStatus.setImageResource(R.mipmap.icon_list_not_pass);
                            break;
                    }
                }
                break;
            case MineType.MINE_TYPE_RESOURCES_QUESTIONNAIRE:
                if (position < questionnaireResults.size()) {
                    QuestionnaireResult result = questionnaireResults.get(position);
                    if (!TextUtils.isEmpty(result.getCreate_time())) {
                        // Questionnaire rows show the creation time, formatted down to hour and
                        // minute, as their title.
                        holder.tvTitle.setText(TimeUtils.getFormatYMDHM(result.getCreate_time()));
                    } else {
                        holder.tvTitle.setText("");
                    }
                    if (!TextUtils.isEmpty(result.getCreate_time())) {
                        holder.tvTime.setText("上传时间：" + TimeUtils.getFormatYMDWithLine(result.getCreate_time()));
                    } else {
                        holder.tvTime.setText("上传时间：");
                    }
                    switch (result.getStatus()) {
                        case 0:
                            holder.ivStatus.setImageResource(R.mipmap.icon_list_review);
                            break;
                        case 1:
                            holder.ivStatus.setImageResource(R.mipmap.icon_list_passed);
                            break;
                        case 2:
                            holder.ivStatus.setImageResource(R.mipmap.icon_list_not_pass);
                            break;
                    }
                }
                break;
            case MineType.MINE_TYPE_RESOURCES_ANSWER:
                if (position < questionResults.size()) {
                    AnswerResult result = questionResults.get(position);
                    if (!TextUtils.isEmpty(result.getQuestion())) {
                        holder.tvTitle.setText(result.getQuestion());
                    } else {
                        holder.tvTitle.setText("");
                    }
                    if (!TextUtils.isEmpty(result.getCreate_time())) {
                        // Here the formatted date is shown without the label, while an absent date
                        // still shows the label alone.
                        holder.tvTime.setText(TimeUtils.getFormatYMDWithLine(result.getCreate_time()));
                    } else {
                        holder.tvTime.setText("上传时间：");
                    }
                    switch (result.getStatus()) {
                        case 0:
                            holder.ivStatus.setImageResource(R.mipmap.icon_list_review);
                            break;
                        case 1:
                            holder.ivStatus.setImageResource(R.mipmap.icon_list_passed);
                            break;
                        case 2:
                            holder.ivStatus.setImageResource(R.mipmap.icon_list_not_pass);
                            break;
                    }
                }
                break;

        }
        // A new listener is set on every bind and captures this position; the tap is dropped while
        // no listener has been set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts only the list selected by type; a null list, which the caller can pass, counts as
        // zero.
        int lstSize = 0;
        switch (type) {
            case MineType.MINE_TYPE_RESOURCES_TEXT:
                if (textCaseResults != null)
                    lstSize = textCaseResults.size();
                break;
            case MineType.MINE_TYPE_RESOURCES_QUESTIONNAIRE:
                if (questionnaireResults != null)
                    lstSize = questionnaireResults.size();
                break;
            case MineType.MINE_TYPE_RESOURCES_ANSWER:
                if (questionResults != null)
                    lstSize = questionResults.size();
                break;

        }
        return lstSize;
    }

    /**
     * The fields are package-private so the binding class in this package can assign them;
     * ButterKnife.bind fills them from itemView when the holder is built.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_status)
        ImageView ivStatus;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Null until setListener is called, so taps are ignored before then.
     */
    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
