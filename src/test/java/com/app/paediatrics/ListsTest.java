/*
 * Checks the four lists on the main screen (drugs, charts, approaches, scores) against the rows
 * the test server returns from a data file. Each test starts its own server with the file it
 * needs, so the server is stopped after every test rather than kept for the whole class. The
 * sign-in flag is stored before each test because the screen reads it when it is created.
 */
package com.app.paediatrics;

import static com.app.paediatrics.AppTestSupport.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.app.paediatrics.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    private MainActivity main;

    @Before
    public void signedIn() {
        // commit writes synchronously, so the flag is in place before any activity is created.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("isLogin", true).commit();
    }

    @After
    public void stopServer() {
        AppTestSupport.stopServer();
    }

    /**
     * Opens the main screen, taps the tab (none for the drug list, shown first) and waits for the
     * list that the tab's fragment fills from the server.
     */
    private RecyclerView open(int tab, int list) throws Exception {
        // Started before the activity, so that the activity's first requests find the server
        // running.
        AppTestSupport.startServer("stubs/data.json");
        main = Robolectric.setupActivity(MainActivity.class);
        if (tab != 0) {
            main.findViewById(tab).performClick();
        }
        return AppTestSupport.filledList(main, list);
    }

    @Test
    public void drugListSearchesByTitleAndClears() throws Exception {
        RecyclerView drugs = open(0, R.id.drug_list);
        assertEquals(Arrays.asList("Amoxicillin", "Paracetamol", "Salbutamol"), titles(drugs));

        EditText search = (EditText) main.findViewById(R.id.search_box);
        View clear = main.findViewById(R.id.cancel_btn);
        // While the box is empty the clear button is INVISIBLE, not GONE, and it appears once the
        // box holds text.
        assertEquals(View.INVISIBLE, clear.getVisibility());
        // Matching ignores case and finds the text anywhere in a title, so CETA keeps only
        // Paracetamol.
        search.setText("CETA");
        assertEquals(Arrays.asList("Paracetamol"), titles(drugs));
        assertEquals(View.VISIBLE, clear.getVisibility());

        clear.performClick();
        assertEquals("", search.getText().toString());
        assertEquals(3, titles(drugs).size());
        assertEquals(View.INVISIBLE, clear.getVisibility());
    }

    @Test
    public void chartList() throws Exception {
        assertEquals(Arrays.asList("Growth chart (WHO)", "Blood pressure centiles", "Developmental milestones"),
                titles(open(R.id.charts, R.id.chart_list)));
    }

    @Test
    public void approachList() throws Exception {
        assertEquals(Arrays.asList("Asthma", "Febrile seizure", "Dehydration"),
                titles(open(R.id.approaches, R.id.approch_list)));
    }

    @Test
    public void scoreList() throws Exception {
        assertEquals(Arrays.asList("Apgar score", "Paediatric Glasgow coma scale", "Westley croup score"),
                titles(open(R.id.scores, R.id.score_list)));
    }

    @Test
    public void signedOutListShowsNoEndlessSpinner() throws Exception {
        // This runs after the @Before method, so it replaces the signed-in flag for this test
        // only.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("isLogin", false).commit();
        AppTestSupport.startServer("stubs/data.json");
        main = Robolectric.setupActivity(MainActivity.class);
        // When signed out, the progress view must not be left visible waiting for a list.
        assertEquals(View.GONE, main.findViewById(R.id.druglist_progress).getVisibility());
    }

    @Test
    public void serverFailureShowsItsMessage() throws Exception {
        File empty = new File("target/empty-data.json");
        // An empty JSON object gives the server a data file with no records. The file is
        // overwritten on every run.
        Files.write(empty.toPath(), "{}".getBytes("UTF-8"));
        AppTestSupport.startServer(empty.getPath());
        main = Robolectric.setupActivity(MainActivity.class);

        AlertDialog dialog = AppTestSupport.messageDialog();
        assertEquals("No records found", shadowOf(dialog).getMessage().toString());
        // No adapter is set at all when the reply fails.
        assertNull(((RecyclerView) main.findViewById(R.id.drug_list)).getAdapter());
    }
}
