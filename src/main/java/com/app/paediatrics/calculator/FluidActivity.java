/*
 * Runs a neonatal or paediatric fluid calculator by sending the entered values to a server and
 * showing the HTML reply. onCreate binds the views and input filters, and the radio group's
 * listener switches between the neonatal panels (weight, age, feed) and the paediatric weight
 * panel, clearing every input and hiding the result each time. onClick checks the inputs for the
 * checked mode, builds a JSON request and starts a RequestHandler with this activity as its
 * listener. onTaskComplete then fills the WebView and, in neonatal mode, the feed label. Both the
 * view fields and the radio state are shared across all three steps.
 */
package com.app.paediatrics.calculator;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.paediatrics.R;
import com.app.paediatrics.filters.DecimalDigitsInputFilter;
import com.app.paediatrics.filters.InputFilterMinMax;
import com.app.paediatrics.network.AsyncTaskCompleteListener;
import com.app.paediatrics.network.RequestHandler;
import com.app.paediatrics.util.AppConstants;
import com.app.paediatrics.util.AppUtility;
import com.app.paediatrics.util.DisplayGoogleAds;
import com.app.paediatrics.util.Typefaces;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.json.JSONObject;

public class FluidActivity extends AppCompatActivity implements View.OnClickListener, AsyncTaskCompleteListener<String> {
    /**
     * Each view field is bound in onCreate or addListenerOnButton, and the handlers use them only
     * after onCreate has returned.
     */
    TextView back,submit;
    EditText n_age,p_wt;
    EditText nwt,nfeed,feed_hour;
    private RadioButton neonatal_btn,paediatric_btn;
    private  LinearLayout neonatal_feed,paraLayout;
    TextView r_age,r_wt,r_feed;
    private LinearLayout neonatalLayout,paedialayout,result_value;
    TextView r_A,r_B,r_C,r_D;
    WebView details_result;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_fluid);
        //AdMob
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // This lookup points mAdView at the banner declared in the layout, so loadAd below runs on
        // that view.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //StatusBarColor
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor exists only from API 21, hence the version gate; the flag changes
            // let the window paint its own status bar colour.
            Window window = this.getWindow();

            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // finally change the color
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        //Back Button
        back = (TextView)findViewById(R.id.back);
        // The back label is drawn with the icon font, so its text shows a glyph rather than a
        // word.
        Typeface font = Typefaces.get(this, "ionicons.ttf");
        back.setTypeface(font);
        back.setOnClickListener(this);
        submit=(TextView)findViewById(R.id.submit_calulator);
        //Submit Button
        submit.setOnClickListener(this);
        new DisplayGoogleAds(this);
        n_age = (EditText) findViewById(R.id.n_age);
        p_wt=(EditText)findViewById(R.id.p_wt);
        nwt = (EditText) findViewById(R.id.nwt);
        // setFilters replaces any filters set in the layout, including a maximum length, with just
        // this decimal filter built with 3 and 2.
        nwt.setFilters(new InputFilter[] { new DecimalDigitsInputFilter(3,2)});
        p_wt.setFilters(new InputFilter[] { new DecimalDigitsInputFilter(3,2)});
        // Age entry is filtered with the bounds "1" and "28".
        n_age.setFilters(new InputFilter[]{ new InputFilterMinMax("1","28")});
        // The listener reads nfeed, feed_hour, result_value and details_result only when the
        // selection changes, so it works even though these are assigned a few lines later.
        addListenerOnButton();
        r_wt=(TextView)findViewById(R.id.r_wt);
        r_age=(TextView)findViewById(R.id.r_age);
        r_feed=(TextView)findViewById(R.id.r_feed);
        nfeed=(EditText)findViewById(R.id.nfeed);
        feed_hour=(EditText)findViewById(R.id.feed_hour);

        details_result = (WebView) findViewById(R.id.details_result);
        result_value=(LinearLayout)findViewById(R.id.result_value);
        WebSettings webSettings = details_result.getSettings();
        // Scripts are allowed in the HTML that onTaskComplete loads from the server reply.
        webSettings.setJavaScriptEnabled(true);

    }

    /**
     * Binds the mode radio buttons and panels, and registers the listener that switches panels
     * when the selection changes.
     */
    private void addListenerOnButton() {
        RadioGroup fluid_calculator = (RadioGroup)findViewById(R.id.fluid_calculator);
        neonatal_btn = (RadioButton)findViewById(R.id.neonatal_btn);
        paediatric_btn = (RadioButton)findViewById(R.id.paediatric_btn);
        neonatalLayout = (LinearLayout)findViewById(R.id.neonatal);
        paedialayout = (LinearLayout)findViewById(R.id.paediatric);
        neonatal_feed=(LinearLayout)findViewById(R.id.neonatal_feed);
        paraLayout=(LinearLayout)findViewById(R.id.set_parametar);

        fluid_calculator.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The listener ignores the checked id and reads both buttons, so only the branch
                // for the button now checked runs. Both branches empty all five inputs, so a
                // submit never mixes values typed under the other mode.
                if(paediatric_btn.isChecked()){
                    neonatalLayout.setVisibility(View.GONE);
                    neonatal_feed.setVisibility(View.GONE);
                    paedialayout.setVisibility(View.VISIBLE);
                    paraLayout.setVisibility(View.GONE);
                    nwt.setText("");
                    n_age.setText("");
                    nfeed.setText("");
                    feed_hour.setText("");
                    p_wt.setText("");
                    result_value.setVisibility(View.GONE);
                    // Removes the WebView's back history; the old page stays loaded but is hidden
                    // with result_value.
                    details_result.clearHistory();
                }
                if(neonatal_btn.isChecked()){
                    paedialayout.setVisibility(View.GONE);
                    neonatalLayout.setVisibility(View.VISIBLE);
                    neonatal_feed.setVisibility(View.VISIBLE);
                    paraLayout.setVisibility(View.VISIBLE);
                    nwt.setText("");
                    n_age.setText("");
                    nfeed.setText("");
                    feed_hour.setText("");
                    p_wt.setText("");
                    result_value.setVisibility(View.GONE);
                    details_result.clearHistory();
                }
            }
        });
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // The interstitial is shown only while AppConstants.AD_COUNT is zero; back
                // navigation happens either way.
                if (AppConstants.AD_COUNT == 0)
                    DisplayGoogleAds.showInterstitial();
                onBackPressed();
                break;
            case R.id.submit_calulator:
                // Only the first missing field is reported, checked in order: neonatal weight,
                // neonatal age, then paediatric weight.
                if(neonatal_btn.isChecked() && nwt.getText().toString().equals("")){
                    AppUtility.displayToast(FluidActivity.this,"Please enter weight");
                }else if(neonatal_btn.isChecked() && n_age.getText().toString().equals("")){
                    AppUtility.displayToast(FluidActivity.this,"Please enter Age");
                }else if(paediatric_btn.isChecked() && p_wt.getText().toString().equals("")){
                    AppUtility.displayToast(FluidActivity.this,"Please enter weight");
                } else {
                    // These copy the neonatal fields even in paediatric mode, where the mode
                    // switch left them empty.
                    r_wt.setText(nwt.getText().toString());
                    r_age.setText(n_age.getText().toString());
                    String dfeed;
                    // In neonatal mode an empty feed or hour becomes "0". For example, with both
                    // left blank the request sends nfeed "0" and nhours "0". In paediatric mode
                    // the text is sent as is.
                    if (neonatal_btn.isChecked() && nfeed.getText().toString().equals("")) {
                        dfeed = "0";
                    } else {
                        dfeed = nfeed.getText().toString();
                    }
                    String dHour;
                    if (neonatal_btn.isChecked() && feed_hour.getText().toString().equals("")) {
                        dHour = "0";
                    } else {
                        dHour = feed_hour.getText().toString();
                    }
                    // Feed amount and feed hours must be both filled or both empty. Feed "20" with
                    // no hour gives the first toast; hour "3" with no feed gives the second;
                    // neither toast starts a request.
                    if (neonatal_btn.isChecked() && nfeed.getText().toString().length() > 0 && feed_hour.getText().toString().equals("")) {
                        AppUtility.displayToast(FluidActivity.this, "Please enter Fedding Hour");
                    }else if(neonatal_btn.isChecked() && feed_hour.getText().toString().length()> 0 && nfeed.getText().toString().equals("")){
                        AppUtility.displayToast(FluidActivity.this,"Please enter Feeding Amount");
                    }else{
                    try {
                        JSONObject jsonObject = new JSONObject();
                        // Every key is sent whatever the mode, so the fields of the inactive mode
                        // go as empty strings.
                        jsonObject.put("request", "getFluidCalResult");
                        jsonObject.put("weight", nwt.getText().toString());
                        jsonObject.put("age", n_age.getText().toString());
                        jsonObject.put("pweight", p_wt.getText().toString());
                        jsonObject.put("nfeed", dfeed);
                        jsonObject.put("nhours", dHour);
                        // Passing this activity as the listener is what routes the server reply to
                        // onTaskComplete.
                        RequestHandler requestHandler = new RequestHandler(FluidActivity.this, FluidActivity.this, true);
                        requestHandler.execute("", jsonObject.toString(), true);
                    } catch (Exception e) {
                        // If building or starting the request throws, the trace is printed and the
                        // panel below is still shown.
                        e.printStackTrace();
                    }
                    // The result panel is shown as soon as the request starts, so it holds the
                    // previous values until the reply is loaded, or hidden again if it fails.
                    result_value.setVisibility(View.VISIBLE);
                        try {
                            InputMethodManager inputManager = (InputMethodManager)
                                    getSystemService(Context.INPUT_METHOD_SERVICE);
                            // getCurrentFocus returns null when no view has focus; the resulting
                            // exception is caught and the keyboard step is skipped.
                            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                        } catch (Exception ignored) {}
                    }
                }
        }
    }

    @Override
    public void onTaskComplete(String result) {
        // Takes the raw reply string from RequestHandler; a non-success status or any parse or key
        // error hides the result panel and shows a message.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(result);
            // The status is matched case-insensitively, so "Success" or "SUCCESS" also count.
            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                jsonObject.put("request", "getFluidCalResult");
                String details_data = jsonObject.getString("details_result");
                String mimeType = "text/html";
                String encoding = "utf-8";
                // The server's details_result fragment is placed in a body styled by the redTable
                // rules; a null base URL and UTF-8 encoding are passed.
                details_result.loadDataWithBaseURL(null, "<HTML><HEAD><style>table.redTable {\n" +
                        "  font-family: \"Times New Roman\", Times, serif;\n" +
                        "  border: 2px solid #A40808;\n" +
                        "  background-color: #EEE7DB;\n" +
                        "  width: 100%;\n" +
                        "  text-align: center;\n" +
                        "  border-collapse: collapse;\n" +
                        "}\n" +
                        "table.redTable td, table.redTable th {\n" +
                        "  padding: 3px 2px;\n" +
                        "}\n" +
                        "table.redTable tbody td {\n" +
                        "  font-size: 16px;\n" +
                        "}\n" +
                        "table.redTable tr:nth-child(even) {\n" +
                        "  background: #F5C8BF;\n" +
                        "}\n" +
                        "table.redTable tfoot td {\n" +
                        "  font-size: 13px;\n" +
                        "}\n" +
                        "table.redTable tfoot .links {\n" +
                        "  text-align: right;\n" +
                        "}\n" +
                        "table.redTable tfoot .links a{\n" +
                        "  display: inline-block;\n" +
                        "  background: #FFFFFF;\n" +
                        "  color: #A40808;\n" +
                        "  padding: 2px 8px;\n" +
                        "  border-radius: 5px;\n" +
                        "}</style></HEAD><body>" + details_data + "</body></HTML>", mimeType, encoding, null);
                // This runs after the HTML has loaded. If "r_feed" is missing, the catch below
                // hides the result panel.
                if (neonatal_btn.isChecked()){
                    // The mode is read when the reply arrives, not when it was sent; in paediatric
                    // mode r_feed keeps its earlier text.
                    r_feed.setText(jsonObject.getString("r_feed"));

                }
            } else {
                result_value.setVisibility(View.GONE);
                // The server's own message is shown; if the reply has no "message" key, the catch
                // below shows the generic text instead.
                AppUtility.showMessage(FluidActivity.this, jsonObject.getString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Reached for unparseable JSON or a missing "status", "details_result" or "r_feed"
            // key, so a partial reply still leaves the panel hidden.
            result_value.setVisibility(View.GONE);
            AppUtility.showMessage(FluidActivity.this, "Could not get the result, please try again");
        }
    }
}
