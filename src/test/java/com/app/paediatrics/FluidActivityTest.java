/*
 * Drives the fluid calculator screen as a user would: fill its fields, click submit, then read
 * what appears. Empty input is refused with a toast, which submit captures. Accepted input goes to
 * the test server shared by the class, and resultTable reads the result from the HTML loaded into
 * the result WebView, waiting until it arrives. Neonatal mode is the default, and paediatric mode
 * is entered through its button.
 */
package com.app.paediatrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.app.paediatrics.calculator.FluidActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FluidActivityTest {

    private FluidActivity fluid;

    @ClassRule
    public static final ExternalResource SERVER = AppTestSupport.server();

    @Before
    public void open() {
        fluid = Robolectric.setupActivity(FluidActivity.class);
    }

    private EditText field(int id) {
        return (EditText) fluid.findViewById(id);
    }

    private String submit() {
        // Clearing first makes the return value the toast raised by this click alone, or null if
        // the click raised none.
        ShadowToast.reset();
        fluid.findViewById(R.id.submit_calulator).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private String resultTable() throws Exception {
        final WebView details = (WebView) fluid.findViewById(R.id.details_result);
        // The page loads only after the server replies, so poll until the shadow has recorded a
        // loadDataWithBaseURL call; reading it earlier gives null.
        AppTestSupport.waitFor(() -> shadowOf(details).getLastLoadDataWithBaseURL() != null);
        return shadowOf(details).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void neonatalModeShowsWhatTheServerComputed() throws Exception {
        field(R.id.nwt).setText("3");
        field(R.id.n_age).setText("3");
        field(R.id.nfeed).setText("20");
        field(R.id.feed_hour).setText("3");
        submit();

        String table = resultTable();
        assertTrue(table, table.contains("<table class=\"redTable\">"));
        assertTrue(table, table.contains("300 ml/day") && table.contains("140 ml/day"));
        assertEquals("160", ((TextView) fluid.findViewById(R.id.r_feed)).getText().toString());
        assertEquals("3", ((TextView) fluid.findViewById(R.id.r_wt)).getText().toString());
        assertEquals(View.VISIBLE, fluid.findViewById(R.id.result_value).getVisibility());
    }

    @Test
    public void paediatricModeShowsWhatTheServerComputed() throws Exception {
        fluid.findViewById(R.id.paediatric_btn).performClick();
        assertEquals(View.VISIBLE, fluid.findViewById(R.id.paediatric).getVisibility());
        assertEquals(View.GONE, fluid.findViewById(R.id.neonatal).getVisibility());
        field(R.id.p_wt).setText("25");
        submit();

        String table = resultTable();
        // The two figures agree with each other: 1600 ml over 24 hours is 66.67 ml/hour to two
        // decimals.
        assertTrue(table, table.contains("1600 ml/day") && table.contains("66.67 ml/hour"));
    }

    @Test
    public void aFailedReplyIsShownAndHidesTheEarlierResult() throws Exception {
        fluid.findViewById(R.id.paediatric_btn).performClick();
        field(R.id.p_wt).setText("25");
        submit();
        // Waiting for the first page puts a result on screen before the failing submit, so the
        // GONE check below proves it was hidden again. Unlike the empty-field cases, this refusal
        // arrives as a dialog message rather than a toast.
        resultTable();
        field(R.id.p_wt).setText("0");
        submit();

        assertEquals("Please enter weight", shadowOf(AppTestSupport.messageDialog()).getMessage().toString());
        assertEquals(View.GONE, fluid.findViewById(R.id.result_value).getVisibility());
    }

    @Test
    public void missingInputsAreRefusedWithAToast() {
        // With every field empty, weight is reported first; each later step fills the reported
        // field so the next message shows, and messages are compared verbatim.
        assertEquals("Please enter weight", submit());
        field(R.id.nwt).setText("3");
        assertEquals("Please enter Age", submit());
        field(R.id.n_age).setText("5");
        field(R.id.nfeed).setText("20");
        assertEquals("Please enter Fedding Hour", submit());
        field(R.id.nfeed).setText("");
        field(R.id.feed_hour).setText("3");
        assertEquals("Please enter Feeding Amount", submit());
        assertEquals(View.GONE, fluid.findViewById(R.id.result_value).getVisibility());

        fluid.findViewById(R.id.paediatric_btn).performClick();
        assertEquals("Please enter weight", submit());
    }

    @Test
    public void weightAndAgeFiltersRefuseKeystrokesThatBreakTheirRule() {
        EditText weight = field(R.id.nwt);
        // Appending key by key runs each key through the field's input filters as typing would. Of
        // 1234.567, the 4 and the final 7 are dropped, so a fourth digit before the point and a
        // third after it are refused.
        for (String key : new String[]{"1", "2", "3", "4", ".", "5", "6", "7"}) {
            weight.getText().append(key);
        }
        assertEquals("123.56", weight.getText().toString());

        EditText age = field(R.id.n_age);
        age.getText().append("0");
        assertEquals("", age.getText().toString());
        // After 2, the 9 is refused (29) but the 8 is kept (28), so the filter judges the whole
        // number a key would make; a leading 0 is refused as well.
        for (String key : new String[]{"2", "9", "8"}) {
            age.getText().append(key);
        }
        assertEquals("28", age.getText().toString());
    }
}
