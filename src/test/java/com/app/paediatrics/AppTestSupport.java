/*
 * Test helpers for the Robolectric tests. startServer launches the stub as a child process on the
 * port taken from BASE_URL and returns once a socket connects, and server wraps start and stop as
 * a class rule. waitFor alternates draining the main looper with short sleeps until a condition
 * holds. filledList and messageDialog use waitFor to reach the list or the reply dialog, and
 * titles reads the rows of a list.
 */
package com.app.paediatrics;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.paediatrics.util.AppConstants;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs stubs/server.py on the app's server port for the tests, and waits for the replies that
 * the app's background requests hand back to the main thread.
 */
public class AppTestSupport {

    /**
     * The stub appends each feedback it receives to this file, one JSON object per line.
     */
    public static final File FEEDBACK = new File("target/feedback.jsonl");
    /**
     * Only one server is tracked; stopServer stops the one started last.
     */
    private static Process server;

    public static void startServer(String dataFile) throws Exception {
        int port = new URL(AppConstants.BASE_URL).getPort();
        // Output goes to a log file rather than a pipe, so the child never blocks on unread
        // output.
        server = new ProcessBuilder("python3", "stubs/server.py", "--port", "" + port, "--data", dataFile,
                "--feedback", FEEDBACK.getPath())
                .redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.appendTo(new File("target/stub-server.log")))
                .start();
        // Up to 200 tries 25 ms apart, about five seconds, for the stub to accept a connection.
        for (int i = 0; i < 200; i++) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                return;
            } catch (IOException notYet) {
                Thread.sleep(25);
            }
        }
        throw new IllegalStateException("stubs/server.py did not start");
    }

    public static void stopServer() {
        server.destroy();
        // Waits for the process to end, so the port is free before the next class starts its
        // server.
        server.onExit().join();
    }

    /**
     * Runs the server with the shipped data around a test class.
     */
    public static ExternalResource server() {
        return new ExternalResource() {
            @Override
            protected void before() throws Exception {
                startServer("stubs/data.json");
            }

            @Override
            protected void after() {
                stopServer();
            }
        };
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            // Runs the tasks queued on the main thread, which is where a background request hands
            // its reply back; without this the reply would stay queued.
            shadowOf(getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        // Reached after 400 tries, about ten seconds.
        throw new AssertionError("no reply from the server in time");
    }

    /**
     * Waits until the activity shows the list with an adapter, set once the server's rows arrive.
     */
    public static RecyclerView filledList(final Activity activity, final int list) throws Exception {
        waitFor(() -> activity.findViewById(list) != null
                && ((RecyclerView) activity.findViewById(list)).getAdapter() != null);
        return (RecyclerView) activity.findViewById(list);
    }

    /**
     * Waits for the dialog that tells the reply, the first one after the progress dialog.
     */
    public static AlertDialog messageDialog() throws Exception {
        // ProgressDialog is also an AlertDialog, so the progress dialog shown during the request
        // has to be skipped.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Lays the list out and returns the titles of its rows, in order.
     */
    public static List<String> titles(RecyclerView list) {
        // RecyclerView makes row views only when laid out, and only for rows that fit. 4000 pixels
        // of height leaves room for every row of a short list.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.item_title)).getText().toString());
        }
        return titles;
    }
}
