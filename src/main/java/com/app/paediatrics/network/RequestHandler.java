/*
 * Runs in three steps. onPreExecute may show a progress dialog, doInBackground writes the body and
 * reads the whole reply, and onPostExecute closes the dialog before calling the listener, so the
 * listener never runs with the dialog still up. Every failure collapses into a null result, with
 * the cause only in the printed stack trace.
 */
package com.app.paediatrics.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.app.paediatrics.util.AppConstants;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a JSON request to the server off the main thread and hands the reply text to the
 * listener on the main thread. It is started with execute(path, json, true): the path is appended
 * to AppConstants.BASE_URL and the JSON is the request body. When the request fails, the listener
 * gets null.
 */
public class RequestHandler extends AsyncTask<Object, Void, String> {

    private final Context context;
    private final AsyncTaskCompleteListener<String> listener;
    private final boolean showProgress;
    private ProgressDialog progressDialog;

    public RequestHandler(Context context, AsyncTaskCompleteListener<String> listener, boolean showProgress) {
        this.context = context;
        this.listener = listener;
        this.showProgress = showProgress;
    }

    @Override
    protected void onPreExecute() {
        if (showProgress) {
            progressDialog = ProgressDialog.show(context, null, "Please wait...");
        }
    }

    @Override
    protected String doInBackground(Object... params) {
        try {
            // params[0] is the path and params[1] the body. A body that is not a String makes the
            // cast throw, which is caught and ends as null.
            HttpURLConnection connection = (HttpURLConnection) new URL(AppConstants.BASE_URL + params[0]).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(((String) params[1]).getBytes("UTF-8"));
            out.close();

            // For a reply status of 400 or more, HttpURLConnection throws here, so such replies
            // also reach the listener as null.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                reply.write(buffer, 0, n);
            }
            in.close();
            // The reply is decoded as UTF-8, whatever charset the server names.
            return reply.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // progressDialog stays null when showProgress is false, hence the check.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        listener.onTaskComplete(result);
    }
}
