/*
 * Runs a simpler fluid calculator screen: the user picks neonatal (weight and age) or paediatric
 * (weight) mode, and the values are sent to the server as a JSON request. The radio group listener
 * swaps the two input panels, clears every field and hides the result layout. onClick checks that
 * the chosen mode's fields are filled, starts a RequestHandler with this activity as its listener,
 * hides the keyboard and shows the result layout. onTaskComplete parses the reply and checks its
 * status.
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
import com.app.paediatrics.util.AppUtility;
import com.app.paediatrics.util.Typefaces;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.json.JSONObject;

public class FluidCalculator extends AppCompatActivity implements View.OnClickListener,AsyncTaskCompleteListener<String>{
    /**
     * The view fields are bound in onCreate and addListenerOnButton before any click or selection
     * event can reach the handlers.
     */
    TextView back, submit;
    EditText n_age, p_wt;
    EditText nwt;
    private RadioButton neonatal_btn, paediatric_btn;
    private LinearLayout neonatalLayout;
    private LinearLayout paediatricsLay,result_value;
    WebView fluid_resultV;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fluid_calculator);
        //AdMob
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // mAdView is pointed at the layout's banner, which then receives the ad request.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        //StatusBarColor
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();

            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // finally change the color
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        //Back Button
        back = (TextView) findViewById(R.id.back);
        Typeface font = Typefaces.get(this, "ionicons.ttf");
        back.setTypeface(font);
        back.setOnClickListener(this);
        submit = (TextView) findViewById(R.id.submit_calulator);
        //Submit Button
        submit.setOnClickListener(this);
        // result_value is bound before addListenerOnButton, so it is ready for the mode listener.
        result_value=(LinearLayout)findViewById(R.id.result);
        n_age = (EditText) findViewById(R.id.n_age);
        p_wt = (EditText) findViewById(R.id.p_wt);
        nwt = (EditText)findViewById(R.id.nwt);
        // setFilters replaces any length or other filters from the layout with the decimal filter
        // built with 3 and 2.
        nwt.setFilters(new InputFilter[] { new DecimalDigitsInputFilter(3,2)});
        p_wt.setFilters(new InputFilter[] { new DecimalDigitsInputFilter(3,2)});
        // Age entry is filtered with the bounds "1" and "28".
        n_age.setFilters(new InputFilter[]{ new InputFilterMinMax("1","28")});
        addListenerOnButton();
    }
    private void addListenerOnButton() {
        RadioGroup fluid_calculator = (RadioGroup)findViewById(R.id.fluid_calculator);
        neonatal_btn = (RadioButton)findViewById(R.id.neonatal_btn);
        paediatric_btn = (RadioButton)findViewById(R.id.paediatric_btn);
        neonatalLayout = (LinearLayout)findViewById(R.id.neonatal);
        paediatricsLay = (LinearLayout)findViewById(R.id.paediatric);

        fluid_calculator.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The checked id is ignored; each branch tests its own button. Clearing all three
                // inputs on every switch means the fields of the inactive mode are always empty
                // when submitted.
                if(paediatric_btn.isChecked()){
                    neonatalLayout.setVisibility(View.GONE);
                    paediatricsLay.setVisibility(View.VISIBLE);
                    result_value.setVisibility(View.GONE);
                    nwt.setText("");
                    n_age.setText("");
                    p_wt.setText("");
                }

                if(neonatal_btn.isChecked()){
                    paediatricsLay.setVisibility(View.GONE);
                    neonatalLayout.setVisibility(View.VISIBLE);
                    result_value.setVisibility(View.GONE);
                    nwt.setText("");
                    n_age.setText("");
                    p_wt.setText("");
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                // Unlike the other fluid screen, back goes straight to onBackPressed with no
                // interstitial check.
                onBackPressed();
                break;
            case R.id.submit_calulator:
                // Only the first missing field is reported: neonatal weight, then age, then
                // paediatric weight.
                if(neonatal_btn.isChecked() && nwt.getText().toString().equals("")){
                    AppUtility.displayToast(FluidCalculator.this,"Please enter weight");
                }else if(neonatal_btn.isChecked() && n_age.getText().toString().equals("")){
                    AppUtility.displayToast(FluidCalculator.this,"Please enter Age");
                }else if(paediatric_btn.isChecked() && p_wt.getText().toString().equals("")){
                    AppUtility.displayToast(FluidCalculator.this,"Please enter weight");
                }else {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("request", "getFluidCalResult");
                        // All three keys are always sent; the fields of the inactive mode go as
                        // empty strings.
                        jsonObject.put("weight", nwt.getText().toString());
                        jsonObject.put("age", n_age.getText().toString());
                        jsonObject.put("pweight", p_wt.getText().toString());
                        // Passing this activity as the listener routes the reply to
                        // onTaskComplete.
                        RequestHandler requestHandler = new RequestHandler(FluidCalculator.this, FluidCalculator.this, true);
                        requestHandler.execute("", jsonObject.toString(), true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        InputMethodManager inputManager = (InputMethodManager)
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        // When nothing has focus, getCurrentFocus returns null and the exception
                        // is swallowed.
                        inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception ignored) {
                    }
                    // The result layout is shown once the request has been started, even if
                    // starting it threw above.
                    result_value.setVisibility(View.VISIBLE);
                }
        }
    }

    @Override
    public void onTaskComplete(String result) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(result);
            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                jsonObject.put("request", "getFluidCalResult");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
