package cn.edu.pellazo.ai_teacher.ui.activity.content;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import cn.edu.pellazo.ai_teacher.AppHost;
import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.manager.AppStatus;
import cn.edu.pellazo.ai_teacher.manager.AppStatusManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TextInfoActivityTest {
    @Test
    public void longTextShowsTheSearchedWordsAndClosesOnATap() throws Exception {
        AppStatusManager.getInstance().setAppStatus(AppStatus.STATUS_NORMAL);
        Activity caller = Robolectric.setupActivity(Activity.class);
        TextInfoActivity.startActivity(caller, "留守儿童小刚厌学，留守的原因是父母外出。", new ArrayList<>(Arrays.asList("留守", "父母")));
        Activity screen = AppHost.follow(caller, 1000);

        TextView text = screen.findViewById(R.id.tv_content);
        Spanned shown = (Spanned) text.getText();
        assertEquals("留守儿童小刚厌学，留守的原因是父母外出。", shown.toString());
        ForegroundColorSpan[] spans = shown.getSpans(0, shown.length(), ForegroundColorSpan.class);
        assertEquals(3, spans.length);
        assertEquals(0xFFFF7E19, spans[0].getForegroundColor());

        screen.findViewById(R.id.rl_root).performClick();
        assertTrue(screen.isFinishing());
    }
}
