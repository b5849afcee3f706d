/*
 * Exercises hold-to-talk dictation in the chat screen. setUp signs in, opens MainActivity, waits
 * for the greeting and switches the bar to voice input. Each test then feeds touch events to the
 * talk button, while the system property speech.input sets what is heard. A press shows the heard
 * text and the release prompt, and releasing sends it as the user's message. Sliding above the
 * button or a cancel gesture discards it, and empty speech sends nothing. tearDown clears the
 * property so a later test starts with no speech set.
 */
package cn.edu.pellazo.ai_teacher.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

import cn.edu.pellazo.ai_teacher.AppHost;
import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.entity.BaseIMEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Hold-to-talk dictation in the chat; what the user "says" is the speech stand-in's speech.input. */
@RunWith(RobolectricTestRunner.class)
public class VoiceInputTest {
    private MainActivity chat;

    @Before
    public void setUp() throws Exception {
        AppHost.startServer(0);
        AppHost.signIn("13800000001", "Teacher123");
        chat = (MainActivity) AppHost.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(MainActivity.TAG, 1));
        // The greeting arrives asynchronously. Waiting for at least two items keeps a late
        // greeting from being counted as a sent message.
        AppHost.waitFor(() -> messages().size() >= 2, 5000);  // the greeting
        // This switches the input bar to voice mode, where the talk button used by touch() lives.
        chat.findViewById(R.id.activity_main_voice_img).performClick();
    }

    @After
    public void tearDown() {
        System.clearProperty("speech.input");
        AppHost.stopServer();
    }

    /**
     * Reads the list straight from the RecyclerView's adapter, so assertions see items added
     * before any layout pass.
     */
    private List<BaseIMEntity> messages() {
        return ((cn.edu.pellazo.ai_teacher.adapter.MainIMAdapter)
                ((RecyclerView) chat.findViewById(R.id.activity_main_im_recycler)).getAdapter()).getData();
    }

    /** A finger on the talk button; y is relative to its top edge. */
    private void touch(int action, float y) {
        // Down time and event time are the same instant, and x is fixed at 10, so only the action
        // and y vary between calls.
        long t = SystemClock.uptimeMillis();
        chat.findViewById(R.id.layout_voice_say_tv).dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, y, 0));
        // The condition never holds, so waitFor just runs for the full 100 ms. This lets the
        // button's handlers and posted work finish before the next assertion.
        AppHost.waitFor(() -> false, 100);
    }

    private String text(int id) {
        return ((TextView) chat.findViewById(id)).getText().toString();
    }

    @Test
    public void holdToTalkSendsTheDictationAsAConsultation() {
        ShadowActivity.PermissionsRequest asked = shadowOf(chat).getLastRequestedPermission();
        // The chat must have asked for recording audio, with request code 123.
        assertEquals(123, asked.requestCode);
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.RECORD_AUDIO));

        int before = messages().size();
        // The property is set before ACTION_DOWN, because the title already shows the heard text
        // while the finger is still down.
        System.setProperty("speech.input", "学生上课总是讲话");
        touch(MotionEvent.ACTION_DOWN, 10);
        assertEquals("学生上课总是讲话", text(R.id.layout_voice_title_tv));
        assertEquals("松开 结束", text(R.id.layout_voice_say_tv));
        touch(MotionEvent.ACTION_UP, 10);

        // The dictation is the first item after the old count. It has item type -1, the type this
        // test expects for the user's own entry. Once it is sent, the text input is visible again.
        assertEquals("学生上课总是讲话", messages().get(before).getContent());
        assertEquals(-1, messages().get(before).getItemType());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.layout_text_input).getVisibility());
        assertTrue(AppHost.waitFor(() -> messages().size() > before + 1, 5000));  // the assistant's reply
    }

    @Test
    public void slidingUpCancelsAndSilenceSendsNothing() {
        int before = messages().size();
        System.setProperty("speech.input", "学生上课总是讲话");
        touch(MotionEvent.ACTION_DOWN, 10);
        // Moving to y = -30, above the button's top edge, puts the gesture into cancel mode and
        // shows the cancel group.
        touch(MotionEvent.ACTION_MOVE, -30);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.layout_voice_cancel_group).getVisibility());
        // Releasing while still above the edge cancels. Title and button return to their idle
        // prompts.
        touch(MotionEvent.ACTION_UP, -30);
        assertEquals("请说出您的问题", text(R.id.layout_voice_title_tv));
        assertEquals("按住 说话", text(R.id.layout_voice_say_tv));

        // With an empty property, a full press and release produces no text. After 300 ms the
        // count is unchanged, and the voice panel stays open instead of switching back to text.
        System.setProperty("speech.input", "");
        touch(MotionEvent.ACTION_DOWN, 10);
        touch(MotionEvent.ACTION_UP, 10);
        AppHost.waitFor(() -> false, 300);
        assertEquals(before, messages().size());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.layout_voice_input).getVisibility());

        // Closing the voice panel hides it and brings the text input back.
        chat.findViewById(R.id.layout_voice_close).performClick();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.layout_text_input).getVisibility());
        assertEquals(View.GONE, chat.findViewById(R.id.layout_voice_input).getVisibility());
    }

    @Test
    public void aGestureTakenOverByTheParentCancelsTheDictation() {
        int before = messages().size();
        System.setProperty("speech.input", "学生上课总是讲话");
        touch(MotionEvent.ACTION_DOWN, 10);
        // ACTION_CANCEL is what a view receives when a parent intercepts the gesture. It must
        // reset both prompts, hide the loading group and send nothing, just like a slide-up.
        touch(MotionEvent.ACTION_CANCEL, 10);
        assertEquals("请说出您的问题", text(R.id.layout_voice_title_tv));
        assertEquals("按住 说话", text(R.id.layout_voice_say_tv));
        assertEquals(View.GONE, chat.findViewById(R.id.layout_voice_loading_group).getVisibility());
        AppHost.waitFor(() -> false, 300);
        assertEquals(before, messages().size());
    }
}
