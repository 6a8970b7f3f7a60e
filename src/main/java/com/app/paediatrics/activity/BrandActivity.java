/*
 * Shows one brand's detail screen filled entirely from extras on the launching Intent: name,
 * strength, composition, indication, dose, contraindication and adverse effects. Empty indication,
 * contraindication or adverse sections are hidden. A banner ad loads into the layout's AdView. The
 * back control closes the screen and, when AppConstants.AD_COUNT is 0, shows an interstitial
 * through DisplayGoogleAds.
 */
package com.app.paediatrics.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.paediatrics.R;
import com.app.paediatrics.util.AppConstants;
import com.app.paediatrics.util.DisplayGoogleAds;
import com.app.paediatrics.util.Typefaces;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BrandActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand);

        // setStatusBarColor exists from API 21 and only takes effect when the window draws system
        // bar backgrounds and the status bar is not translucent, hence the two flag changes before
        // the colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }


        Intent intent = getIntent();


        TextView back = (TextView) findViewById(R.id.back);

        // The instance is not stored; this constructor call, made with the activity, is the only
        // DisplayGoogleAds setup before the static showInterstitial call in onClick.
        new DisplayGoogleAds(BrandActivity.this);

        AdView mAdView = new AdView(BrandActivity.this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // The banner actually displayed is the AdView inflated from the layout, loaded with a
        // default AdRequest.
        AdView mAdView1 = (AdView) findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView1.loadAd(adRequest1);

        final Typeface font = Typefaces.get(BrandActivity.this, "ionicons.ttf");

        //set icon fonts.
        back.setTypeface(font);



        back.setOnClickListener(this);

        TextView title = (TextView) findViewById(R.id.title);
        // The same "name" extra fills both the toolbar title and the in-page brand title.
        title.setText(intent.getStringExtra("name"));

        TextView btitle = (TextView) findViewById(R.id.btitle);
        btitle.setText(intent.getStringExtra("name"));

        TextView strength = (TextView) findViewById(R.id.strength);
        // strength, indication, dose, contraindication and adverse are rendered from HTML markup,
        // while composition is set as plain text.
        strength.setText(Html.fromHtml(intent.getStringExtra("strength")));

        TextView composition = (TextView) findViewById(R.id.composition);
        composition.setText(intent.getStringExtra("composition"));

        TextView indication = (TextView) findViewById(R.id.indication);
        indication.setText(Html.fromHtml(intent.getStringExtra("indication")));

        TextView dose = (TextView) findViewById(R.id.dose);
        dose.setText(Html.fromHtml(intent.getStringExtra("dose")));

        TextView contraindication = (TextView) findViewById(R.id.contraindication);
        contraindication.setText(Html.fromHtml(intent.getStringExtra("contraindication")));

        TextView adverse = (TextView) findViewById(R.id.adverse);
        adverse.setText(Html.fromHtml(intent.getStringExtra("adverse")));



        // A section is hidden only when its extra is exactly the empty string. Its text was
        // already set above, so this just removes the empty block. For example, adverse = "" hides
        // XYZ, while indication = "Fever" keeps XYZ_ind visible.
        LinearLayout adverse_section = (LinearLayout) findViewById(R.id.XYZ);
        if (intent.getStringExtra("adverse").equals("")) {
            adverse_section.setVisibility(View.GONE);
        }

        LinearLayout contraindication_section = (LinearLayout) findViewById(R.id.XYZc);
        if (intent.getStringExtra("contraindication").equals("")) {
            contraindication_section.setVisibility(View.GONE);
        }

        LinearLayout indication_section = (LinearLayout) findViewById(R.id.XYZ_ind);
        if (intent.getStringExtra("indication").equals("")) {
            indication_section.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // The screen is closed first, then the interstitial is requested only when
                // AppConstants.AD_COUNT equals 0; any other count closes with no ad.
                onBackPressed();
                if (AppConstants.AD_COUNT == 0) {
                    DisplayGoogleAds.showInterstitial();
                }
                break;
            default:
                break;
        }
    }
}
