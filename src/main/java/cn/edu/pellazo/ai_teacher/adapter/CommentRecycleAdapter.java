/*
 * Binds a list of CommentEntitiy objects to RecyclerView rows inflated from item_comment, filling
 * three TextViews that ItemViewHolder looks up once per row. The list is held by reference, so
 * callers that change it must notify the adapter themselves. Raw comment times are reformatted for
 * display through TimeUtils.getFormatYMDWithLine.
 */
package cn.edu.pellazo.ai_teacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.entity.CommentEntitiy;
import cn.edu.pellazo.ai_teacher.utils.TimeUtils;

import java.util.List;

/**
 * 案例评论列表: each row shows the commenter, the date and the comment text.
 */
public class CommentRecycleAdapter extends RecyclerView.Adapter<CommentRecycleAdapter.ItemViewHolder> {
    private Context context;
    private List<CommentEntitiy> data;

    public CommentRecycleAdapter(Context context, List<CommentEntitiy> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView can add the row itself, while the layout params
        // still come from parent.
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        CommentEntitiy comment = data.get(position);
        holder.tv_comment_user.setText(comment.getUser_nickname());
        // Without a time the row shows no date, rather than one parsed from nothing.
        if (!TextUtils.isEmpty(comment.getCreate_time())) {
            holder.tv_comment_time.setText(TimeUtils.getFormatYMDWithLine(comment.getCreate_time()));
        } else {
            // Clearing is needed because a recycled row would otherwise keep the date of the
            // comment it showed before.
            holder.tv_comment_time.setText("");
        }
        holder.tv_comment_content.setText(comment.getComment());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data != null ? data.size() : 0;
    }

    /**
     * The three views are found once here instead of on every bind; as an inner class, each holder
     * also keeps a reference to this adapter.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv_comment_user;
        TextView tv_comment_time;
        TextView tv_comment_content;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_comment_user = itemView.findViewById(R.id.tv_comment_user);
            tv_comment_time = itemView.findViewById(R.id.tv_comment_time);
            tv_comment_content = itemView.findViewById(R.id.tv_comment_content);
        }
    }
}
