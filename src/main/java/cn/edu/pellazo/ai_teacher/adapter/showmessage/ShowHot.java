/*
 * Renders a hot-topics message: the first item is plain heading text, and each later item becomes
 * its own clickable line in colorAccent. Tapping a topic sends it as user input through IMManager
 * and posts a UserInput event.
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
import cn.edu.pellazo.ai_teacher.entity.event.UserInput;
import cn.edu.pellazo.ai_teacher.entity.realm.RealmString;
import cn.edu.pellazo.ai_teacher.manager.view.IMManager;

import com.chad.library.adapter.base.BaseViewHolder;

import io.realm.RealmList;

import org.greenrobot.eventbus.EventBus;

public class ShowHot {
    public static void show(BaseViewHolder helper, BaseIMEntity item, Context context) {
        ((TextView) helper.getView(R.id.item_ai_content)).setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder builder = new SpannableStringBuilder();
        RealmList<RealmString> items = item.getItems();
        // With zero or one item only the heading is shown. The list must hold at least one item,
        // since items.get(0) is read in both branches.
        if (item.getItems().size() <= 1) {
            builder.append(items.get(0).getName());
            ((TextView) helper.getView(R.id.item_ai_content)).setText(builder);
        } else {
            builder.append(items.get(0).getName() + "\n");
            if (items.size() > 1) {
                for (int i = 1; i < items.size(); i++) {
                    // Each span starts at the builder length taken before the topic is appended.
                    // For items "Hot", "A", "BC": "Hot\n" gives 4, A spans 4 to 5, a newline
                    // follows, and BC spans 6 to 8.
                    int count = builder.length();
                    String hot = items.get(i).getName();
                    builder.append(hot).setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            IMManager.getInstance().send(hot, BaseIMEntity.IM_TYPE_USER_INPUT);
                            UserInput userInput = new UserInput(hot);
                            EventBus.getDefault().post(userInput);
                        }

                        @Override
                        public void updateDrawState(TextPaint textPaint) {
                            super.updateDrawState(textPaint);
                            textPaint.setUnderlineText(false);
                            textPaint.setColor(context.getResources().getColor(R.color.colorAccent));
                        }
                    }, count, count + hot.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // No newline follows the last topic, so the text does not end in a blank line.
                    if (i < items.size() - 1) {
                        builder.append('\n');
                    }
                }
            }
            ((TextView) helper.getView(R.id.item_ai_content)).setText(builder);
        }
    }
}
