/*
 * Fetches the chart entries from the server, lists them in a RecyclerView and narrows that list by
 * title as the user types. onActivityCreated reads the saved "isLogin" flag and sets the progress
 * panel to match. When the flag is set, it sends one JSON request through RequestHandler with this
 * fragment as the listener, and the reply string then arrives in onTaskComplete. onTaskComplete
 * hides the panel, checks "status", then parses the reply and wires the adapter, search box, clear
 * button and text watcher around the parsed list. The layout's banner loads an ad in either case.
 */
package com.app.paediatrics.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.app.paediatrics.R;
import com.app.paediatrics.adapter.ChartListAdapter;
import com.app.paediatrics.bean.ChartList;
import com.app.paediatrics.network.AsyncTaskCompleteListener;
import com.app.paediatrics.network.RequestHandler;
import com.app.paediatrics.parsers.ChartListParser;
import com.app.paediatrics.util.AppUtility;
import com.app.paediatrics.util.Typefaces;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Shows the chart list from the server with a title search box. One request is sent each time
 * its view is made, and onTaskComplete shows the results.
 */
public class ChartFragment extends Fragment implements AsyncTaskCompleteListener<String> {
	
	private ArrayList<ChartList> data;
	private AdView adView;
	private LinearLayout druglist_progress;
	
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.chart_fragment, container, false);
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);	
		Typefaces.get(getActivity(), "ionicons.ttf");
		
		// onActivityCreated runs after onCreateView, so getView() is already non-null here and in
		// the lookups below.
		druglist_progress = (LinearLayout) getView().findViewById(R.id.druglist_progress);
		
		SharedPreferences prefManager = PreferenceManager.getDefaultSharedPreferences(getActivity());
		// The flag defaults to false when it was never saved, so no spinner appears and no request
		// is sent.
		boolean isLogin=prefManager.getBoolean("isLogin", false);
		
        // Shown only while the list is requested; only onTaskComplete hides it again.
        druglist_progress.setVisibility(isLogin ? View.VISIBLE : View.GONE);
		
		// The list is requested each time the view is made, and only when the stored "isLogin"
		// flag is true; otherwise no request is sent and onTaskComplete never runs.
		if (isLogin) {			
			try {				
				// The request body is {"request":"getChartList"}, and passing this as the listener
				// is what brings the reply back to onTaskComplete.
				JSONObject reqObj=new JSONObject();
				reqObj.put("request", "getChartList");
				RequestHandler sendRequest = new RequestHandler(getActivity(), this, false);
				sendRequest.execute("", reqObj.toString(),true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}			

		adView = new AdView(getActivity());
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("YOUR_AD_UNIT_ID");			
		
		// The ad request goes to the banner found in the layout by the adView id, and the builder
		// adds no targeting.
		adView = (AdView) getView().findViewById(R.id.adView);		
		AdRequest adRequest = new AdRequest.Builder()
        .build();
		adView.loadAd(adRequest);		
	}

	@Override
	public void onTaskComplete(String result) {
		try{
        	// The panel is hidden before any parsing, so it also disappears when the reply cannot
        	// be read and the catch block runs.
        	druglist_progress.setVisibility(View.GONE);
        	JSONObject jsonObj=new JSONObject(result);
			
			// The case-insensitive compare accepts "Success" or "SUCCESS", and a missing "status"
			// key throws into the catch.
			if(jsonObj.getString("status").equalsIgnoreCase("success"))
			{
				ChartListParser parser=new ChartListParser(result);
				// This local list, not the field of the same name, is what filter reads, and it
				// keeps the full parse, so deleting characters widens the results again.
				final ArrayList<ChartList> data=parser.parse();
				RecyclerView chart_list = (RecyclerView) getView().findViewById(R.id.chart_list);				
				RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
		        chart_list.setLayoutManager(mLayoutManager);
		        chart_list.setItemAnimator(new DefaultItemAnimator());
		        final ChartListAdapter adapter = new ChartListAdapter(getActivity(), data);
		        chart_list.setAdapter(adapter);
		        // This tells the RecyclerView that its own size does not depend on its contents,
		        // so a filtered list does not resize it.
		        chart_list.setHasFixedSize(true);
		        
		        final EditText search_box = (EditText) getView().findViewById(R.id.search_box);
		        final Button btn_clear = (Button) getView().findViewById(R.id.cancel_btn);
		        // INVISIBLE keeps the button's space in the layout, so nothing shifts when it is
		        // shown.
		        btn_clear.setVisibility(View.INVISIBLE);
		        
		        search_box.setOnTouchListener(new View.OnTouchListener() {
		            public boolean onTouch(View v, MotionEvent event) {
		            	search_box.setFocusable(true);
		    			search_box.setFocusableInTouchMode(true);
		                // Returning false lets the EditText handle the same touch normally once
		                // focus is enabled.
		                return false;
		            }
		        });
		        
		        btn_clear.setOnClickListener(new View.OnClickListener() {
		    		
		    		@Override
		    		public void onClick(View v) {
		    			
		    			// Setting the text runs the watcher below, which hides the button and
		    			// filters with "", and that shows every chart again.
		    			search_box.setText("");
		    		}
		    	});
		        
		        search_box.addTextChangedListener(new TextWatcher() {

				    @Override
				    public void onTextChanged(CharSequence s, int start, int before, int count) {
				    	if(s.length()>0)
				    	{
				    		btn_clear.setVisibility(View.VISIBLE);
				    	}
				    	else
				    	{
				    		btn_clear.setVisibility(View.INVISIBLE);
				    	}
				    }

				    @Override
				    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				    }

				    @Override
				    public void afterTextChanged(Editable s) {
				    	// This runs after each edit, once the Editable holds the new text.
				    	filter(s.toString());
				    }
				    
				    // The match is a lowercased substring test on titles, so "WEI" keeps a title
				    // "Weight chart" because both become "wei", and "" keeps every chart.
				    void filter(String text){
				        ArrayList<ChartList> temp = new ArrayList<ChartList>();				        
				        for(ChartList s: data){
				            if(s.getTitle().toLowerCase().contains(text.toLowerCase())){
				                temp.add(s);
				            }
				        }				         
				        // The adapter receives a new list on each keystroke, and data is left
				        // unchanged.
				        adapter.updateList(temp);
				    }
				});
			}
			else
			{	
				// Any status other than success shows the server's "message" text.
				AppUtility.showMessage(getActivity(),jsonObj.getString("message"));
			}
		}
		catch(Exception exception)
		{
			// Bad JSON, no reply or a missing "status" or "message" key ends here: it is logged and,
			// while the screen is still shown, the user is told.
			exception.printStackTrace();
			// isAdded is false after the fragment leaves its activity, and getActivity() would
			// then return null.
			if(isAdded())
			{
				AppUtility.showMessage(getActivity(),"Could not load the list, please try again");
			}
		}
	}	
}
