/*
 * RecyclerView adapter that shows a list of videos as course cards. Each card gets the video name,
 * a random number, a picture picked in rotation from mipmap resources, and a click that opens the
 * video. The adapter keeps the caller's list itself, so clearData, addHeaderItem and addFooterItem
 * change that list in place and then notify the view.
 */
package cn.edu.pellazo.ai_teacher.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.entity.neo4j.Video;
import cn.edu.pellazo.ai_teacher.ui.activity.media.VideoActivity;

import java.util.List;

public class CourseRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<Video> data;

    /**
     * Next picture suffix handed out by get_index. It is shared by all binds, so the picture a
     * card gets depends on the order of binding, not on the card's position.
     */
    private int image_index = 1;

    // Cycles through picture indexes 1..6
    private String get_index() {
        // Returns the current index and then steps it; at 6 it resets first, so the sequence is 1,
        // 2, 3, 4, 5, 1, 2 and so on.
        if (image_index < 6) {
            return String.valueOf(image_index++);
        } else {
            image_index = 1;
            return String.valueOf(image_index++);
        }

    }

    public int getBitmapByName(String imageName) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        // getIdentifier looks up a mipmap by name in the app package and returns 0 when there is
        // none.
        int resID = context.getResources()
                .getIdentifier(imageName, "mipmap", appInfo.packageName);
        return resID;
    }

    public CourseRecycleAdapter(Context context, List<Video> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_course, parent, false);
        return new ItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            String text = data.get(position).get名称();
            itemViewHolder.title.setText(text);
            // A value from 0 to 99, picked again on every bind, so it changes when a card scrolls
            // back into view.
            int num = (int) (Math.random() * 100);
            itemViewHolder.number.setText(String.valueOf(num));
            //设置图像
            int resid = getBitmapByName("learn_case_picture_" + get_index());
            itemViewHolder.imageView.setImageResource(resid);

            itemViewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemViewHolder.title.setTextColor(context.getResources().getColor(R.color.link_after_click));

                    // Reads the url and name from data at the position captured when this card was
                    // bound.
                    VideoActivity.startActivity(context, data.get(position).getUrl(), data.get(position).get名称());
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void clearData() {
        // The size is read before clearing because getItemCount returns 0 afterwards, and the
        // removed range would then be empty.
        int size = getItemCount();
        data.clear();
        notifyItemRangeRemoved(0, size);
    }

    public void addHeaderItem(List<Video> items) {
        data.addAll(0, items);
        notifyDataSetChanged();
    }

    public void addFooterItem(List<Video> items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.learn_resource_course_title)
        TextView title;

        @BindView(R.id.learn_resuorce_course_number)
        TextView number;

        @BindView(R.id.learn_item_course_picture)
        ImageView imageView;

        @BindView(R.id.learn_resource_course_box)
        LinearLayout linearLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
