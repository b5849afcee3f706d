/*
 * Fills the question cards of AnswerQuestionActivity: each card shows a shortened question, and
 * its answer button hands the question's id and text back to the activity's postEdit. The
 * adapter's own string items only decide whether a card is the "no question" placeholder. The
 * question data comes from mList at the same position, so the two lists must stay aligned.
 */
package cn.edu.pellazo.ai_teacher.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.entity.mine.AnswerResult;
import cn.edu.pellazo.ai_teacher.ui.activity.mine.AnswerQuestionActivity;

import java.util.List;

public class CardsDataAdapter extends ArrayAdapter<String> {

    private Context context;
    private List<AnswerResult>mList;
    private AnswerQuestionActivity activity;
    public CardsDataAdapter(Context context, AnswerQuestionActivity activity, List<AnswerResult>mList) {
        super(context, R.layout.layout_card_content);
        this.context = context;
        this.activity = activity;
        this.mList = mList;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        // contentView is used as given and never inflated here, so the caller must pass an
        // existing card view.
        TextView v =  contentView.findViewById(R.id.content);
        TextView tv_answer = contentView.findViewById(R.id.tv_answer);
        // A card whose item equals the placeholder text keeps its layout text and gets no click
        // handler.
        if (!"当前没有问题需要回答哦".equals(getItem(position))) {
            final AnswerResult answerResult  = mList.get(position);

            if (answerResult.getQuestion() != null) {
                // A question over 30 characters shows its first 30 characters plus "...", so 45
                // characters become 33.
                if (answerResult.getQuestion().length() > 30)
                    v.setText(answerResult.getQuestion().substring(0, 30) + "...");
                else
                    v.setText(answerResult.getQuestion());
            }

            tv_answer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Captures this card's AnswerResult, so the button always posts the question
                    // it was bound with.
                    activity.postEdit(answerResult.getId(), answerResult.getQuestion());
                }
            });

        }
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Card height is half the screen height times 1.5, with integer division first. A
        // 1921-pixel screen gives 960, then 1440.
        contentView.setLayoutParams(new RelativeLayout
                .LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) ((dm.heightPixels / 2) * 1.5)));
        return contentView;
    }

}
