/*
 * Lists case resources in a RecyclerView with the same row layout as CaseAdapter. It caps the
 * shown view count and greys the titles of cases already opened in this process. A tap on a row's
 * box records the case id in the static mMap, greys the title at once and opens CaseInfoActivity
 * with the id and its keyword list. clearData and the two add methods change the shared list in
 * place and then refresh every row. Callers page data by clearing and appending.
 */
package cn.edu.pellazo.ai_teacher.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CaseRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference and changed in place by clearData and the add methods. getItemCount copes
     * with null, but those methods need a real list.
     */
    List<CaseListEntity.Resource> data;


    private Context context;

    //记录已查看过的案例ID
    public static  Map<String,String> mMap = new HashMap<>();
    //将ID处理为数字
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

    /**
     * Returns 0 when no mipmap of that name exists in the app's package.
     */
    public int getBitmapByName(String name) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        int resID = context.getResources().getIdentifier(name, "mipmap", appInfo.packageName);
        return resID;
    }

    public CaseRecycleAdapter(Context context, List<CaseListEntity.Resource> data) {

        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row is an ItemViewHolder whatever viewType is, which the instanceof check in
        // onBindViewHolder relies on.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_case, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder creates nothing but ItemViewHolder, so every bound row passes this
        // check.
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.title.setText(data.get(position).getCase_title());

            // Counts up to 9999 show as a number, for example 9999 shows "9999". 10000 and above
            // show "9999+". Appending "" keeps setText from treating the int as a resource id.
            if (data.get(position).getView_num() <= 9999)
                itemViewHolder.number.setText(data.get(position).getView_num() + "");

            else {
                itemViewHolder.number.setText("9999+");
            }

            // A null province becomes an empty string, which also clears text left on a recycled
            // row.
            itemViewHolder.city.setText(data.get(position).getProvice_info() != null?data.get(position).getProvice_info():"");
            // A null picture name loads an empty string instead of the base address plus "null".
            // Failures show icon_case_bg, with all corners rounded at radius 24.
            Glide.with(context)
                    .load(data.get(position).getPic_name() != null ? "http://api.example:80/" + data.get(position).getPic_name():"")
                    .error(R.drawable.icon_case_bg)
                    .bitmapTransform(new RoundedCornersTransformation(context, 24, 0, RoundedCornersTransformation.CornerType.ALL))
                    .into(itemViewHolder.imageView);
            // mMap is static, so viewed ids are shared by every adapter instance for as long as
            // the process lives. A recycled row gets the unviewed colour back.
            if (mMap.get(data.get(position).getId())!=null)
            itemViewHolder.title.setTextColor(Color.parseColor("#999999"));
            else
            itemViewHolder.title.setTextColor(Color.parseColor("#333333"));

            // The click is set on the inner box, not the whole row. It reads data at the position
            // captured at bind time, only when tapped.
            itemViewHolder.linearLayout.setOnClickListener(view -> {
                // Only the key's presence is checked at bind time, so the stored "1" just marks
                // the case id as viewed.
                mMap.put(data.get(position).getId(),"1");
                // Greys the title immediately, since the row is not rebound before the next
                // activity opens.
                itemViewHolder.title.setTextColor(Color.parseColor("#999999"));
                CaseInfoActivity.startActivity(context, data.get(position).getId(), data.get(position).getKey_words_list());
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return data != null ? data.size() : 0;
    }

    //清空数据
    public void clearData() {
        data.clear();
        // notifyDataSetChanged redraws every row, because no changed range is reported.
        notifyDataSetChanged();
    }

    //添加首数据
    public void addHeaderItem(List<CaseListEntity.Resource> items) {
        // Appends at the end, the same as addFooterItem. Nothing is inserted at the front.
        data.addAll(items);
        //添加完数据后，调用更新的方法
        notifyDataSetChanged();

    }

    //添加脚数据
    public void addFooterItem(List<CaseListEntity.Resource> items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    //ItemViewHolder
    public class ItemViewHolder extends RecyclerView.ViewHolder {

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
        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
