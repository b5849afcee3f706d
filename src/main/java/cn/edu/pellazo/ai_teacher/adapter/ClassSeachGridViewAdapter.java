/*
 * Feeds a MyGridView with one TextView cell per PareContent option, showing the option's name and
 * putting the cell in its selected state when the option's check flag is true. Cells are reused
 * through a ViewHolder kept in each view's tag. The option list is held by reference, so a changed
 * check flag shows only when the grid rebinds its cells.
 */
package cn.edu.pellazo.ai_teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.entity.PareEntity;
import cn.edu.pellazo.ai_teacher.view.MyGridView;

import java.util.List;

/**
 * One cell per option of a category. A checked option shows in the selected state of
 * bg_class_seach_item; ClassSeachAdapter toggles the check and rebuilds this adapter.
 */
public class ClassSeachGridViewAdapter extends BaseAdapter {
    private Context context;
    private List<PareEntity.PareContent> data;
    /**
     * Used as the inflation parent so the cell layout's parameters resolve against the grid;
     * attachToRoot is false, so the grid adds the cell itself.
     */
    private MyGridView gridView;

    public ClassSeachGridViewAdapter(Context context, List<PareEntity.PareContent> data, MyGridView gridView) {
        this.context = context;
        this.data = data;
        this.gridView = gridView;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid; getItem and getView do not guard against null, because
        // they are only asked for positions below this count.
        return data != null ? data.size() : 0;
    }

    @Override
    public PareEntity.PareContent getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_class_seach_grid, gridView, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PareEntity.PareContent pareContent = data.get(position);
        holder.tv_name.setText(pareContent.getName());
        // Must be set on every bind, not only on inflation, because a reused cell would otherwise
        // keep the selected state of the option it showed before.
        holder.tv_name.setSelected(pareContent.isCheck());
        return convertView;
    }

    static class ViewHolder {
        TextView tv_name;

        ViewHolder(View itemView) {
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
