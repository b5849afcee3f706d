/*
 * Renders a case-recommendation message into the item_ai_content TextView: a fixed heading, then
 * one clickable line for each Neo4jCase held by the entity. Tapping a line opens CaseInfoActivity
 * with that case's id. LinkMovementMethod is set first so that the spans receive touches.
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
import cn.edu.pellazo.ai_teacher.entity.neo4j.Neo4jCase;
import cn.edu.pellazo.ai_teacher.ui.activity.content.CaseInfoActivity;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShowCases {
    public static void show(BaseViewHolder helper, BaseIMEntity item, Context context) {
        ((TextView) helper.getView(R.id.item_ai_content)).setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder builder = new SpannableStringBuilder();
        List<Neo4jCase> neo4jCases = item.getNeo4jCases();

        builder.append("为您推荐如下案例：");
        for (Neo4jCase neo4jCase : neo4jCases) {

            // The span starts at the builder length taken before appending, so it covers the whole
            // "\n\t"+name chunk. For example, after the 9-character heading, a case named "AB"
            // spans 9 to 13.
            int start = builder.length();
            String case_name = "\n\t" + neo4jCase.get名称();
            builder.append(case_name).setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    CaseInfoActivity.startActivity(context, neo4jCase.getCaseID());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Links are drawn in text_blue without the default underline.
                    ds.setUnderlineText(false);
                    ds.setColor(context.getResources().getColor(R.color.text_blue));
                }
            }, start, start + case_name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ((TextView) helper.getView(R.id.item_ai_content)).setText(builder);
    }
}
