/*
 * Shows a list of MineFeatureEntity rows, each inflated from item_mine and held in a ViewHolder
 * whose fields are filled by view binding. For each row, onBindViewHolder chooses which of the
 * icon, title, avatar, arrow and text views appear, based on which entity fields are set. It also
 * attaches a click handler that passes the position and entity to the listener given to
 * setListener. The list is held by reference, so the owner refills that same list and then
 * notifies the adapter.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.mine;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.entity.mine.MineFeatureEntity;
import cn.edu.pellazo.ai_teacher.utils.GlideUtil;

import java.util.List;

public class MineAdapter extends RecyclerView.Adapter<MineAdapter.ViewHolder> {

    /**
     * Callback for row taps; it gets the row position and the entity at that position when the tap
     * happens.
     */
    interface OnItemClickListener {
        void onItemClick(int position, MineFeatureEntity entity);
    }

    private Context context;
    private List<MineFeatureEntity> lstData;

    private boolean needBold = false;// 是否需要字体加粗

    private OnItemClickListener listener;

    public MineAdapter(Context context, List<MineFeatureEntity> lstData) {
        this.context = context;
        this.lstData = lstData;
    }

    public MineAdapter(Context context, List<MineFeatureEntity> lstData, boolean needBold) {
        this.context = context;
        this.lstData = lstData;
        this.needBold = needBold;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mine, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        MineFeatureEntity entity = lstData.get(position);
        if (entity != null) {
            //icon
            if (entity.getImageRes() > 0) {
                holder.ivIcon.setImageResource(entity.getImageRes());
                holder.ivIcon.setVisibility(View.VISIBLE);
            } else {
                holder.ivIcon.setVisibility(View.GONE);
            }
            //title
            if (!TextUtils.isEmpty(entity.getFeatureTitle())) {
                holder.tvTitle.setText(entity.getFeatureTitle());
                if (needBold) {
                    holder.tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    holder.tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            } else {
                // The title is cleared rather than left alone, so a recycled row does not keep a
                // previous title.
                holder.tvTitle.setText("");
            }
            //head
            if (!TextUtils.isEmpty(entity.getHeadUrl())) {
                // The first character of headUrl is dropped before it is joined to the base
                // address; for example "/upload/a.jpg" becomes "upload/a.jpg".
                holder.llHead.setVisibility(View.VISIBLE);
                //去掉headUrl开头的字符后拼接到服务器地址上
                GlideUtil.getInstance().loadCircleImage(context, "http://api.example:80/" + entity.getHeadUrl().substring(1),
                    entity.getHeadPlaceholder(), holder.ivHead, 60);
            } else if (entity.getHeadPlaceholder() > 0) {
                holder.llHead.setVisibility(View.VISIBLE);
                // This branch shows the fixed default head image, not the entity's own placeholder
                // id.
                holder.ivHead.setImageResource(R.mipmap.default_head);
            } else {
                holder.llHead.setVisibility(View.GONE);
            }
            //enter
            if (entity.isHasNext()) {
                holder.ivEnter.setVisibility(View.VISIBLE);
            } else {
                holder.ivEnter.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(entity.getFullContent())) {//个人简介比较特殊，需要独占一行
                // Full content takes over the row: both short text views are hidden so that only
                // the full text is shown.
                holder.tvContent.setVisibility(View.GONE);
                holder.tvNextContent.setVisibility(View.GONE);
                holder.tvFullContent.setVisibility(View.VISIBLE);
                holder.tvFullContent.setText(entity.getFullContent());
            } else {
                holder.tvFullContent.setVisibility(View.GONE);
                //next content
                if (!TextUtils.isEmpty(entity.getNextHint())) {
                    if (!TextUtils.isEmpty(entity.getNextContent())) {
                        holder.tvNextContent.setText(entity.getNextContent());
                        holder.tvNextContent.setTextColor(Color.parseColor("#333333"));
                        holder.tvNextContent.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvNextContent.setText(entity.getNextHint());
                        holder.tvNextContent.setTextColor(Color.parseColor("#999999"));
                        holder.tvNextContent.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.tvNextContent.setVisibility(View.GONE);
                }
                //content
                if (!TextUtils.isEmpty(entity.getContent())) {
                    holder.tvContent.setVisibility(View.VISIBLE);
                    holder.tvContent.setText(entity.getContent());
                } else {
                    holder.tvContent.setVisibility(View.GONE);
                }
            }
            //listener
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, lstData.get(position));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return lstData == null ? 0 : lstData.size();
    }

    /**
     * The fields are package-visible so that the binding class can assign them directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_enter)
        ImageView ivEnter;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_next_content)
        TextView tvNextContent;
        @BindView(R.id.ll_head)
        LinearLayout llHead;
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_full_content)
        TextView tvFullContent;
        @BindView(R.id.line)
        View line;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binds the annotated fields against this row view once per holder.
            ButterKnife.bind(this, itemView);
        }
    }

    public OnItemClickListener getListener() {
        return listener;
    }

    /**
     * The listener can be set after the adapter is attached, because taps read this field when
     * they happen; while it is null, taps are ignored.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
