/*
 * Renders a single PPT recommendation: a fixed heading and one clickable line with the PPT name.
 * Tapping it shows a toast and starts the intent PptUtil builds from the PPT URL.
 */
package cn.edu.pellazo.ai_teacher.adapter.showmessage;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.entity.BaseIMEntity;
import cn.edu.pellazo.ai_teacher.entity.neo4j.Ppt;
import cn.edu.pellazo.ai_teacher.utils.PptUtil;
import cn.edu.pellazo.ai_teacher.utils.ToastUtil;

import com.chad.library.adapter.base.BaseViewHolder;

public class ShowPpt {
    public static void show(BaseViewHolder helper, BaseIMEntity item, Context context) {
        ((TextView) helper.getView(R.id.item_ai_content)).setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder builder = new SpannableStringBuilder();

        builder.append("为您推荐如下PPT：");

        Ppt ppt = item.getPpt();
        String ppt_name = "\n\t" + ppt.get名称();
        // start is taken before appending, so the span covers the "\n\t" prefix plus the name.
        // After the 10-character heading, a name "Intro" spans 10 to 17.
        int start = builder.length();
        builder.append(ppt_name).setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                ToastUtil.getInstance().showToast("正在打开PPT");
                // The URL is only used on tap; nothing is opened or loaded while the message is
                // rendered.
                context.startActivity(PptUtil.get_intent(ppt.getURL()));
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
                textPaint.setColor(context.getResources().getColor(R.color.text_blue));
            }
        }, start, start + ppt_name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) helper.getView(R.id.item_ai_content)).setText(builder);
    }
}
