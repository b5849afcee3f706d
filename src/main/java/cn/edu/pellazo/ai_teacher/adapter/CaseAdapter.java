/*
 * Shows a list of case resources in a RecyclerView. Each row from layout_item_case gets the case
 * title, view count, province text and a rounded-corner picture loaded by Glide. A tap opens
 * CaseInfoActivity for the row's case id. A long press passes the row position to the
 * OnItemLongClickListener, if one was set through setLongClickListener. The adapter reads the very
 * list passed to its constructor, so changes to that list appear once the caller notifies the
 * adapter.
 */
package cn.edu.pellazo.ai_teacher.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.entity.CaseListEntity;
import cn.edu.pellazo.ai_teacher.ui.activity.content.CaseInfoActivity;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CaseAdapter extends RecyclerView.Adapter<CaseAdapter.ViewHolder> {
    //AdapterList
    List<CaseListEntity.Resource> data = new ArrayList<>();

    private Context context;
    public CaseAdapter(Context context, List<CaseListEntity.Resource> data) {

        this.context = context;
        // The constructor's list replaces the empty default. getItemCount calls size() on whatever
        // is passed, so the list must not be null.
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so RecyclerView adds the row itself while the row still takes its
        // layout params from parent.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_case, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final CaseListEntity.Resource ca = data.get(position);
        holder.title.setText(ca.getCase_title());
        // Appending "" turns the int count into text. setText with a bare int would treat the
        // number as a string resource id.
        holder.number.setText(ca.getView_num() + "");
        holder.city.setText(data.get(position).getProvice_info()!=null?data.get(position).getProvice_info():"");
        // A null picture name loads an empty string instead of the base address plus "null". A
        // failed load shows icon_case_bg. Corners on all sides are rounded with radius 24 and no
        // margin.
        Glide.with(context)
                .load(data.get(position).getPic_name() != null ? "http://api.example:80/" + data.get(position).getPic_name():"")
                .error(R.drawable.icon_case_bg)
                .bitmapTransform(new RoundedCornersTransformation(context, 24, 0, RoundedCornersTransformation.CornerType.ALL))
                .into(holder.imageView);

        holder.itemView.setOnClickListener(v -> {

            // The lambda captures this row's case, so the tap opens the case that was bound, not
            // one read again by position.
            CaseInfoActivity.startActivity(context, ca.getId());
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null)
                    longClickListener.onItemLongClick(position);
                // Returning false marks the long press as unhandled. When the finger lifts, the
                // row's click listener also runs and opens the case.
                return false;
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private String get_index(String id) {
        try {
            id=id.substring(1);
            int index = Integer.valueOf(id) % 5+1;
            id = String.valueOf(index);
            Log.e("id", id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    public int getBitmapByName(String name) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        // getIdentifier returns 0 when no mipmap of that name exists in the app's package.
        int resID = context.getResources().getIdentifier(name, "mipmap", appInfo.packageName);
        return resID;
    }

    //ViewHolder
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.learn_resource_case_box)
        LinearLayout linearLayout;
        @BindView(R.id.learn_item_case_picture)
        ImageView imageView;
        @BindView(R.id.learn_resource_case_title)
        TextView title;
        @BindView(R.id.learn_resource_case_number)
        TextView number;
        @BindView(R.id.learn_resource_case_city)
        TextView city;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView through CaseAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
        

    }

    //Listener
    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

    /**
     * Null until setLongClickListener is called. Until then, onBindViewHolder's long-press handler
     * skips the callback.
     */
    private OnItemLongClickListener longClickListener;

    public OnItemLongClickListener getLongClickListener() {
        return longClickListener;
    }

    public void setLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }
}
