/*
 * Drives the feedback screen against the stub server. Before each test a name and email are stored
 * in the preferences; the test then types text and clicks submit. One test follows a sent feedback
 * into the stub's file, one checks that empty fields are refused on the device, and one checks
 * that the server's refusal is shown while the screen stays open.
 */
package com.app.paediatrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.app.paediatrics.activity.FeedbackActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    private FeedbackActivity feedback;

    /**
     * As a class rule, one server runs for all three tests.
     */
    @ClassRule
    public static final ExternalResource SERVER = AppTestSupport.server();

    @Before
    public void open() {
        // commit writes at once, so the values are there when the screen is created on the next
        // line.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("name", "Asha").putString("email", "asha@example.org").commit();
        feedback = Robolectric.setupActivity(FeedbackActivity.class);
    }

    private void send(String subject, String message) {
        ((EditText) feedback.findViewById(R.id.subject)).setText(subject);
        ((EditText) feedback.findViewById(R.id.message)).setText(message);
        feedback.findViewById(R.id.submit_feedback).performClick();
    }

    @Test
    public void feedbackGoesToTheServerWithTheStoredNameAndEmail() throws Exception {
        send("Dosing", "Please add ibuprofen");
        // The screen finishes after a successful send, so the test waits on that rather than on a
        // fixed delay.
        AppTestSupport.waitFor(() -> feedback.isFinishing());
        assertEquals("Thanks for your feedback", ShadowToast.getTextOfLatestToast());

        List<String> kept = Files.readAllLines(AppTestSupport.FEEDBACK.toPath());
        // The file outlives single tests, so only its last line belongs to this one.
        JSONObject entry = new JSONObject(kept.get(kept.size() - 1));
        assertEquals("Dosing", entry.getString("subject"));
        assertEquals("Please add ibuprofen", entry.getString("feedback"));
        assertEquals("Asha", entry.getString("name"));
        assertEquals("asha@example.org", entry.getString("email"));
    }

    @Test
    public void emptySubjectOrMessageIsRefused() {
        send("", "Please add ibuprofen");
        assertEquals("Please enter subject", ShadowToast.getTextOfLatestToast());
        send("Dosing", "");
        assertEquals("Please enter message", ShadowToast.getTextOfLatestToast());
        // No dialog appeared at all, not even a progress dialog, so no request was started.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void serverFailureShowsItsMessageAndKeepsTheScreen() throws Exception {
        // A subject of one space passes the screen's own check, so it is the server that refuses
        // it.
        send(" ", "Please add ibuprofen");
        AlertDialog dialog = AppTestSupport.messageDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Subject and feedback must not be empty", shadowOf(dialog).getMessage().toString());
        assertFalse(feedback.isFinishing());
    }
}
