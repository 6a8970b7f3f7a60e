/*
 * Shows a drug's detail screen and the brands that carry it. The title, dose, drug class,
 * indication, contraindication and adverse text come from the launching Intent's extras, and empty
 * indication, contraindication or adverse sections are hidden. onCreate then sends a
 * getBrandListinfo request for the "id" extra through RequestHandler, registering this activity as
 * the AsyncTaskCompleteListener. onTaskComplete parses the reply with BrandListParser and fills
 * the RecyclerView. The back control closes the screen and may show an interstitial ad.
 */
package com.app.paediatrics.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.paediatrics.R;
import com.app.paediatrics.adapter.BrandListAdapter;
import com.app.paediatrics.bean.BrandList;
import com.app.paediatrics.network.AsyncTaskCompleteListener;
import com.app.paediatrics.network.RequestHandler;
import com.app.paediatrics.parsers.BrandListParser;
import com.app.paediatrics.util.AppConstants;
import com.app.paediatrics.util.DisplayGoogleAds;
import com.app.paediatrics.util.Typefaces;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.json.JSONObject;

public class DrugActivity extends AppCompatActivity implements View.OnClickListener, AsyncTaskCompleteListener<String> {


    /**
     * Held as a field because the adapter is attached later in onTaskComplete, after onCreate has
     * given the list a LinearLayoutManager that stacks brand rows vertically.
     */
    private RecyclerView dbrand_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug);

        final Intent intent = getIntent();

        // On API 21 and up, colours the status bar with colorPrimaryDark; the flags must allow
        // drawing the bar background before the colour applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        TextView dose = (TextView)findViewById(R.id.dose);
        TextView header_title = (TextView) findViewById(R.id.htitle);
        TextView title = (TextView) findViewById(R.id.title);

        dbrand_list = (RecyclerView) findViewById(R.id.dbrand_list);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        dbrand_list.setLayoutManager(mLayoutManager);


        TextView back = (TextView) findViewById(R.id.back);


        // Not stored; this constructor call with the activity is the only DisplayGoogleAds setup
        // before the static showInterstitial call in onClick.
        new DisplayGoogleAds(DrugActivity.this);

        AdView mAdView = new AdView(DrugActivity.this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // The visible banner is the layout's AdView, loaded with a default AdRequest.
        AdView mAdView1 = (AdView) findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView1.loadAd(adRequest1);

        final Typeface font = Typefaces.get(DrugActivity.this, "ionicons.ttf");

        //set icon fonts.
        back.setTypeface(font);



        back.setOnClickListener(this);

        // One "title" extra feeds both the header and the body title.
        header_title.setText(intent.getStringExtra("title"));

        title.setText(intent.getStringExtra("title"));

        // dose, drug_class, indication, contraindication and adverse extras are all rendered from
        // HTML markup.
        dose.setText(Html.fromHtml(intent.getStringExtra("dose")));

        TextView drug_class = (TextView) findViewById(R.id.drug_class);
        drug_class.setText(Html.fromHtml(intent.getStringExtra("drug_class")));

        TextView indication = (TextView) findViewById(R.id.indication);
        indication.setText(Html.fromHtml(intent.getStringExtra("indication")));

        TextView contraindication = (TextView) findViewById(R.id.contraindication);
        contraindication.setText(Html.fromHtml(intent.getStringExtra("contraindication")));

        TextView adverse = (TextView) findViewById(R.id.adverse);
        adverse.setText(Html.fromHtml(intent.getStringExtra("adverse")));



        // Each section hides only when its extra is exactly "". For example, contraindication = ""
        // hides XYZc while the other sections stay visible.
        LinearLayout adverse_section = (LinearLayout) findViewById(R.id.XYZ);
        if(intent.getStringExtra("adverse").equals("")){
            adverse_section.setVisibility(View.GONE);
        }

        LinearLayout contraindication_section = (LinearLayout) findViewById(R.id.XYZc);
        if(intent.getStringExtra("contraindication").equals("")){
            contraindication_section.setVisibility(View.GONE);
        }

        LinearLayout indication_section = (LinearLayout) findViewById(R.id.XYZ_ind);
        if(intent.getStringExtra("indication").equals("")){
            indication_section.setVisibility(View.GONE);
        }


        // The body is a JSON object serialised to a string; for id "12" it holds request
        // getBrandListinfo and druglist_id 12. This activity is passed to RequestHandler and is
        // the AsyncTaskCompleteListener whose onTaskComplete handles the result. Any exception
        // here is printed, and the brand list stays empty.
        try {
            String drug_id = intent.getStringExtra("id");
            JSONObject params = new JSONObject();
            params.put("request", "getBrandListinfo");
            params.put("druglist_id",drug_id);
            RequestHandler requestHandler = new RequestHandler(DrugActivity.this, DrugActivity.this, true);
            requestHandler.execute("", params.toString(),true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                // Closes first, then shows the interstitial only when AppConstants.AD_COUNT is 0.
                if (AppConstants.AD_COUNT == 0) {
                    DisplayGoogleAds.showInterstitial();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onTaskComplete(String result) {
        System.out.println(result);
        try {
            // The reply must parse as a JSON object with a "status" string, compared
            // case-insensitively, so "Success" counts. A parse failure or missing status is caught
            // and printed, leaving the list empty.
            JSONObject json = new JSONObject(result);
            String status = json.getString("status");
            if (status.equalsIgnoreCase("success")) {
                BrandListParser brandListParser = new BrandListParser(result);
                ArrayList<BrandList> brandList = brandListParser.parse();
                // An adapter is attached only for a non-null, non-empty list. A reply with zero
                // brands leaves the RecyclerView without an adapter and showing nothing.
                if (brandList != null && brandList.size() > 0) {
                    BrandListAdapter brandListAdapter = new BrandListAdapter(DrugActivity.this, brandList);
                    dbrand_list.setAdapter(brandListAdapter);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
