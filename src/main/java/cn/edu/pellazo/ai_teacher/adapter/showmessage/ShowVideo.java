/*
 * Shows one recommended video. A fixed lead-in sentence is followed by the video's name on its own
 * indented line. The name is styled as a blue link without underline and opens VideoActivity with
 * the video's URL and name.
 */
package cn.edu.pellazo.ai_teacher.adapter.showmessage;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.entity.BaseIMEntity;
import cn.edu.pellazo.ai_teacher.entity.neo4j.Video;
import cn.edu.pellazo.ai_teacher.ui.activity.media.VideoActivity;

import com.chad.library.adapter.base.BaseViewHolder;

public class ShowVideo {
    /**
     * @param helper 承载视频相应的控件类
     */
    public static  void show(BaseViewHolder helper, final BaseIMEntity item, final Context context) {
        TextView textView = helper.getView(R.id.item_ai_content);
        // Without this movement method the ClickableSpan would not receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("为您推荐如下视频：");
        final Video video = item.getVideo();
        String video_name = "\n\t" + video.get名称();
        // start is taken before appending, so the span covers the newline, the tab and the name.
        // For a 3-character name after the 9-character prefix, the span runs from 9 to 14.
        int start = builder.length();
        builder.append(video_name).setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                VideoActivity.startActivity(context, video.getUrl(),
                        video.get名称());
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
                // The color is fixed, so a video that was already opened looks the same as a new
                // one.
                textPaint.setColor(context.getResources()
                        .getColor(R.color.text_blue));
            }
        }, start, start + video_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }
}
