/*
 * Lists the saved account names of a UserPwdEntity as single-TextView rows inflated from
 * item_pop_user, reusing rows through a ViewHolder kept in the view tag. Only the names list is
 * read here, and getItem returns the name at a position, so row positions follow the order of that
 * list.
 */
package cn.edu.pellazo.ai_teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.entity.account.UserPwdEntity;

/**
 * 记住的账号下拉列表: one row per saved account name. The click (in LoginActivity) logs in with
 * the name and password at the same position.
 */
public class PopUserAdapter extends BaseAdapter {
    private Context context;
    private UserPwdEntity userPwdEntity;

    public PopUserAdapter(Context context, UserPwdEntity userPwdEntity) {
        this.context = context;
        this.userPwdEntity = userPwdEntity;
    }

    @Override
    public int getCount() {
        // No entity or no names counts as empty.
        return userPwdEntity != null && userPwdEntity.getNames() != null ? userPwdEntity.getNames().size() : 0;
    }

    @Override
    public String getItem(int position) {
        // Called only for positions below getCount, which is nonzero only when both the entity and
        // its names list exist.
        return userPwdEntity.getNames().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pop_user, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The text is set on every call, reused row or not, so a recycled row never shows another
        // account's name.
        holder.tv_user_name.setText(getItem(position));
        return convertView;
    }

    static class ViewHolder {
        TextView tv_user_name;

        ViewHolder(View itemView) {
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
        }
    }
}
