/*
 * Tests SpeechQa, the voice Q&A screen started from the main chat's drawer. Spoken input is read
 * from the speech.input system property, and spoken output from SpeechSynthesizer log lines.
 * openFromDrawer clicks the drawer item, skips intents without a component, builds and resumes
 * SpeechQa through a controller kept for pause and resume, then clears the property so the
 * question is heard once. Idling the main looper for 4 s lets a listening session end and restart,
 * which is how a newly set property gets heard. tearDown clears the property so input cannot leak
 * into the next test.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.qa;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import cn.edu.pellazo.ai_teacher.AppHost;
import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.ui.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Hands-free voice Q&A, opened from the chat's drawer; the user "says" the speech stand-in's speech.input. */
@RunWith(RobolectricTestRunner.class)
public class SpeechQaTest {
    /**
     * The server's answer to the fight question; the text view and the last speech must both equal
     * it.
     */
    private static final String ANSWER = "先把双方分开并确认是否受伤，冷静后分别了解经过，讲清道理，必要时通知家长共同教育。";
    private ActivityController<SpeechQa> qa;

    @Before
    public void setUp() throws Exception {
        AppHost.startServer(0);
        AppHost.signIn("13800000001", "Teacher123");
    }

    @After
    public void tearDown() {
        System.clearProperty("speech.input");
        AppHost.stopServer();
    }

    /** Taps the drawer's voice Q&A and opens the screen it starts; it starts listening as it resumes. */
    private TextView openFromDrawer() throws Exception {
        MainActivity chat = (MainActivity) AppHost.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        chat.findViewById(R.id.activity_main_sqa).performClick();
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        do {
            next = shadowOf(app).getNextStartedActivity();  // skips the permission request
        } while (next.getComponent() == null);
        assertEquals(SpeechQa.class.getName(), next.getComponent().getClassName());
        qa = Robolectric.buildActivity(SpeechQa.class, next).setup();
        System.clearProperty("speech.input");  // said once
        return qa.get().findViewById(R.id.qa_text);
    }

    private List<String> spoken() {
        // Strips everything up to the first colon and space of each log message, leaving the
        // spoken text.
        return ShadowLog.getLogsForTag("SpeechSynthesizer").stream().map(l -> l.msg.replaceFirst("^[^:]*: ", ""))
                .collect(Collectors.toList());
    }

    @Test
    public void speaksTheTipThenAnswersTheSpokenQuestion() throws Exception {
        System.setProperty("speech.input", "学生打架了老师应该怎么处理");
        TextView text = openFromDrawer();
        // The tip is spoken first, then the heard question replaces the text.
        assertEquals("您好，请说出您想咨询的问题", spoken().get(0));
        assertEquals("学生打架了老师应该怎么处理", text.getText().toString());

        assertTrue(AppHost.waitFor(() -> text.getText().toString().equals(ANSWER), 5000));
        assertEquals(ANSWER, spoken().get(spoken().size() - 1));
    }

    @Test
    public void anAnswerArrivingAfterThePauseIsShownUnspokenAndListeningResumesWithTheScreen() throws Exception {
        System.setProperty("speech.input", "学生打架了老师应该怎么处理");
        TextView text = openFromDrawer();
        qa.pause();                                             // left before the answer came
        int said = spoken().size();
        assertTrue(AppHost.waitFor(() -> text.getText().toString().equals(ANSWER), 5000));
        System.setProperty("speech.input", "如何帮助留守儿童");
        // Four seconds would let a running session hear the new question; while paused, none
        // starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(ANSWER, text.getText().toString());        // shown, not spoken, and no more listening
        assertEquals(said, spoken().size());

        qa.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // After resume, a new session hears the second question and speaks its answer.
        assertTrue(AppHost.waitFor(() -> spoken().get(spoken().size() - 1).startsWith("多关心他们的生活"), 5000));
    }

    @Test
    public void keepsListeningThroughSilenceAndStopsOnPause() throws Exception {
        TextView text = openFromDrawer();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));  // nothing said: the session ends and restarts
        assertEquals("您好，请说出您想咨询的问题", text.getText().toString());

        System.setProperty("speech.input", "学生打架了老师应该怎么处理");
        // Setting the property during a restart cycle makes the next session hear it; it is
        // cleared at once so it is heard only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        System.clearProperty("speech.input");
        assertTrue(AppHost.waitFor(() -> text.getText().toString().equals(ANSWER), 5000));
        qa.pause();
        System.setProperty("speech.input", "如何帮助留守儿童");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // A plain 500 ms pause, since the condition never holds, giving a late answer time to
        // arrive.
        AppHost.waitFor(() -> false, 500);
        assertEquals(ANSWER, text.getText().toString());
    }
}
