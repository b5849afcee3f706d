/*
 * Fills one question-answer chat row from a BaseIMEntity and wires its two feedback buttons. The
 * value of getSysType decides which of the two text views is filled, hidden or formatted as HTML.
 * The like and dislike icons are first restored from the shared AiTeacherApplication.mMapLike map,
 * keyed by the item's creation time. Each button click then repaints both icons and sends the
 * choice through QaLjfManager.reply.
 */
package cn.edu.pellazo.ai_teacher.adapter.showmessage;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.edu.pellazo.ai_teacher.AiTeacherApplication;
import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.entity.BaseIMEntity;
import cn.edu.pellazo.ai_teacher.manager.server.QaLjfManager;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;

public class ShowQaLjf {
    /**
     * These are HTML fragments in bold and monospace, placed in front of the text before
     * Html.fromHtml parses it in the type 1 case.
     */
    public static final String SIM_QUESTION_LABEL
            = "<b><tt>相似问题：</tt></b>";
    public static final String ANSWER_LABEL
            = "<b><tt>答案：</tt></b>";
    /**
     * 显示问答结果
     *
     * @param helper 承载搜索结果的控件类
     * @param item 包括搜索结果的数据类
     */
    public static void show(BaseViewHolder helper, final BaseIMEntity item) {
        final TextView sim_question = helper.getView(R.id.message_qa_ljf_sim_question);
        final TextView answer = helper.getView(R.id.message_qa_ljf_answer);
        RelativeLayout match
                = (RelativeLayout) helper.getView(R.id.message_qa_ljf_match);
        RelativeLayout not_match
                = (RelativeLayout) helper.getView(R.id.message_qa_ljf_not_match);
        final ImageView ivZan=(ImageView)helper.getView(R.id.iv_zan);
        final ImageView ivFandui=(ImageView)helper.getView(R.id.iv_fandui);

        // Types other than 0, 1 and 2 leave both text views as they were.
        switch (item.getSysType()) {
            // Type 0 shows only the answer, as plain text.
            case 0: {
                sim_question.setVisibility(View.GONE);
                answer.setText(item.getAnswer());
                break;
            }
            // Type 1 renders the system reply, a line break, the labelled similar question and the
            // labelled answer as HTML, so any tags inside the entity's own strings are interpreted
            // as well.
            case 1: {
                String strQuestion = item.getSysReply()
                        + "<br/>" + SIM_QUESTION_LABEL
                        + item.getSimQuestion();
                String strAnswer = ANSWER_LABEL
                        + item.getAnswer();
                sim_question.setText(Html.fromHtml(strQuestion));
                answer.setText(Html.fromHtml(strAnswer));
                break;
            }
            // Type 2 shows only the system reply and hides the answer view.
            case 2: {
                sim_question.setText(item.getSysReply());
                answer.setVisibility(View.GONE);
                break;
            }
        }



        // The shared map may not exist yet, so it is created lazily here, the same way
        // ShowRelateCase does.
        if(AiTeacherApplication.mMapLike==null){
            AiTeacherApplication.mMapLike=new HashMap<>();
        }
        // A missing or empty entry leaves the icons as they are. A stored entry either paints the
        // like state or falls through to the dislike state.
        if(AiTeacherApplication.mMapLike.get(""+item.getCreateTime())!=null&&!AiTeacherApplication.mMapLike.get(""+item.getCreateTime()).equals("")) {
            if(AiTeacherApplication.mMapLike.get(""+item.getCreateTime())=="1"){
                ivZan.setBackground(ivZan.getContext().getResources().getDrawable(R.drawable.ic_zan_ed));
                ivFandui.setBackground(ivZan.getContext().getResources().getDrawable(R.drawable.ic_fandui_un));
            } else{
                ivFandui.setBackground(ivZan.getContext().getResources().getDrawable(R.drawable.ic_fandui_ed));
                ivZan.setBackground(ivZan.getContext().getResources().getDrawable(R.drawable.ic_zan_un));
            }
        }
        // A click repaints the icons at once, without waiting for any result. It sends flag 1
        // here, or 0 below, together with the creation time and system type as strings.
        match.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivZan.setBackground(ivZan.getContext().getResources().getDrawable(R.drawable.ic_zan_ed));
                ivFandui.setBackground(ivZan.getContext().getResources().getDrawable(R.drawable.ic_fandui_un));
                QaLjfManager.reply(item.getQuestion(), item.getSimQuestion(), "1", item.getCreateTime()+"",item.getSysType()+"");
            }
        });
        not_match.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivFandui.setBackground(ivZan.getContext().getResources().getDrawable(R.drawable.ic_fandui_ed));
                ivZan.setBackground(ivZan.getContext().getResources().getDrawable(R.drawable.ic_zan_un));
                QaLjfManager.reply(item.getQuestion(), item.getSimQuestion(), "0",item.getCreateTime()+"",item.getSysType()+"");
            }
        });
    }
}
