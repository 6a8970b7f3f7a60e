/*
 * Collects a feedback subject and message and submits them. onClick requires both fields to be
 * non-empty. It then builds an insertFeedback JSON request with the name and email stored in
 * default SharedPreferences and hands it to RequestHandler, with this activity as the listener.
 * onTaskComplete reads the reply's status: success thanks the user and closes the screen, and
 * anything else shows the server's message.
 */
package com.app.paediatrics.activity;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.app.paediatrics.R;
import com.app.paediatrics.network.AsyncTaskCompleteListener;
import com.app.paediatrics.network.RequestHandler;
import com.app.paediatrics.util.AppUtility;
import com.app.paediatrics.util.Typefaces;

import org.json.JSONObject;

public class FeedbackActivity extends AppCompatActivity implements View.OnClickListener, AsyncTaskCompleteListener<String> {

    /**
     * Kept as fields because onClick reads them after onCreate has looked them up.
     */
    private EditText subject, message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_feedback);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        TextView back = (TextView) findViewById(R.id.back);
        final Typeface font = Typefaces.get(this, "ionicons.ttf");
        back.setTypeface(font);
        back.setOnClickListener(this);


        TextView submit_feedback = (TextView) findViewById(R.id.submit_feedback);
        submit_feedback.setOnClickListener(this);

        subject = (EditText) findViewById(R.id.subject);
        message = (EditText) findViewById(R.id.message);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Here back only finishes the screen; no ad is involved.
                finish();
                break;
            case R.id.submit_feedback:
                // Checks run in order, so with both fields empty only "Please enter subject"
                // appears. The test is for exactly "", so text made only of spaces passes.
                if (subject.getText().toString().equals("")) {
                    AppUtility.displayToast(this, "Please enter subject");
                } else if (message.getText().toString().equals("")) {
                    AppUtility.displayToast(this, "Please enter message");
                } else {
                    try {
                        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);

                        JSONObject params = new JSONObject();
                        params.put("request", "insertFeedback");
                        // Concatenating with "" turns the EditText's Editable into a String for
                        // the JSON value.
                        params.put("subject", "" + subject.getText());
                        // When no name or email has been saved, the literal "0" is sent; telephone
                        // is always sent as an empty string.
                        params.put("name", "" + sp.getString("name", "0"));
                        params.put("email", "" + sp.getString("email", "0"));
                        params.put("telephone", "");
                        params.put("feedback", "" + message.getText());
                        RequestHandler requestHandler = new RequestHandler(FeedbackActivity.this, FeedbackActivity.this, true);
                        requestHandler.execute("", params.toString(),true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onTaskComplete(String result) {
        try {
            JSONObject json = new JSONObject(result);

            String status = json.getString("status");
            // status is matched case-insensitively. On any other status, the reply's "message" is
            // shown; if that key is absent, getString throws a JSONException, which is caught and
            // printed, and the screen stays open.
            if (status.equalsIgnoreCase("success")) {
                AppUtility.displayToast(this, "Thanks for your feedback");
                finish();
            } else {
                AppUtility.showMessage(this, json.getString("message"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
