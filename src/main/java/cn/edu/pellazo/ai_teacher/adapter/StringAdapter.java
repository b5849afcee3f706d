/*
 * Shows each InfoUpdateEntity as one text row, coloured by its selected flag, and reports a tap on
 * a row, with its position and entity, to one optional listener. The adapter never changes a
 * selection itself, so a new choice shows only after the owner updates the flags and rebinds.
 */
package cn.edu.pellazo.ai_teacher.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.entity.mine.InfoUpdateEntity;

import java.util.List;

/**
 * Single-choice list of strings: each row shows entity.getContent(), the selected one highlighted.
 * The owner marks the selection and calls notifyDataSetChanged.
 */
public class StringAdapter extends RecyclerView.Adapter<StringAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position, InfoUpdateEntity entity);
    }

    private Context context;
    /**
     * Kept by reference, so the owner can refill this same list and notify.
     */
    private List<InfoUpdateEntity> lstData;

    private OnItemClickListener listener;

    public StringAdapter(Context context, List<InfoUpdateEntity> lstData) {
        this.context = context;
        this.lstData = lstData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is still
        // passed so the item layout's layout params apply.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_string, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A null list is never reached here, since getItemCount gives 0 for it and no row is
        // bound.
        InfoUpdateEntity entity = lstData.get(position);
        holder.tvContent.setText(entity.getContent());
        // 选中项高亮
        holder.tvContent.setTextColor(entity.isSelected() ? Color.parseColor("#FF7E19") : Color.parseColor("#333333"));
        // The click handler is recreated on each bind and keeps this bind's position, which stays
        // right as long as the list changes only through notifyDataSetChanged, since that rebinds
        // every row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so setListener may come after the rows are
                // bound; without a listener a tap does nothing.
                if (listener != null) {
                    // The entity is fetched again at tap time, so a refill of the same list after
                    // binding is what the listener gets.
                    listener.onItemClick(position, lstData.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return lstData == null ? 0 : lstData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
