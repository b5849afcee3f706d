/*
 * Fills radio_group with one inflated row for each candidate option of the entity. Tapping an
 * option's text echoes it as user input and forwards it through ConsultHelper.send, but only for
 * items created at or after MainActivity.lastTime. Each row also has a "查看含义" link that shows the
 * term through ViewUtil.show_learn_term.
 */
package cn.edu.pellazo.ai_teacher.adapter.showmessage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.entity.BaseIMEntity;
import cn.edu.pellazo.ai_teacher.entity.realm.RealmString;
import cn.edu.pellazo.ai_teacher.helper.ConsultHelper;
import cn.edu.pellazo.ai_teacher.manager.view.IMManager;
import cn.edu.pellazo.ai_teacher.ui.activity.MainActivity;
import cn.edu.pellazo.ai_teacher.utils.ViewUtil;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShowConsultOptions {
    public static void show_dialogue_options(BaseViewHolder helper, BaseIMEntity item, Context context) {
        RadioGroup radioGroup = helper.getView(R.id.radio_group);
        // Without removeAllViews, a rebound holder would stack a second set of options under the
        // first.
        radioGroup.removeAllViews();
        List<RealmString> candidates = item.getItems();
        for (RealmString option : candidates) {
            View rl = LayoutInflater.from(context).inflate(R.layout.option_rb_layout, null);
            TextView tvContent = rl.findViewById(R.id.tv_content);
            tvContent.setText(option.getName());
            tvContent.setOnClickListener(view -> {
                long createTime = item.getCreateTime();
                if (createTime >= MainActivity.lastTime) {
                    IMManager.getInstance().send(tvContent.getText(), BaseIMEntity.IM_TYPE_USER_INPUT);
                    ConsultHelper.send(tvContent.getText().toString(), context);
                }
            });
            TextView tv = rl.findViewById(R.id.tv_hanyi);

            // The check compares names, so any earlier option whose name equals the last one's
            // also loses its link.
            if (option.getName().equals(candidates.get(candidates.size() - 1).getName())) {
                //最后一项不显示含义
                tv.setVisibility(View.GONE);
            }
            tv.setText("查看含义");
            tv.setOnClickListener(view -> {
                ViewUtil.show_learn_term(tvContent.getText().toString(), context);
            });
            radioGroup.addView(rl);
        }
    }
}
