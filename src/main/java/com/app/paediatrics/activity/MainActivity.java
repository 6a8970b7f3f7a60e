/*
 * Swaps the list screens in one container and starts the other two screens as activities. onCreate
 * wires every button to onClick and puts the drug list in place only on a fresh start. onClick
 * picks what to do by the tapped view's id, and show replaces whatever fragment the container
 * holds.
 */
package com.app.paediatrics.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.app.paediatrics.R;
import com.app.paediatrics.calculator.FluidActivity;
import com.app.paediatrics.fragments.ApprochFragment;
import com.app.paediatrics.fragments.ChartFragment;
import com.app.paediatrics.fragments.DrugFragment;
import com.app.paediatrics.fragments.ScoreFragment;

/**
 * Hosts the four list screens one at a time, the drug list first, and opens the fluid calculator
 * and the feedback screen.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Each of these ids must exist in activity_main; otherwise findViewById gives null and the
        // call throws.
        for (int id : new int[]{R.id.drugs, R.id.charts, R.id.approaches, R.id.scores, R.id.fluid, R.id.feedback}) {
            findViewById(id).setOnClickListener(this);
        }
        // After recreation the fragment manager brings back the fragment that was showing, so
        // replacing it here would reset the user's tab.
        if (savedInstanceState == null) {
            show(new DrugFragment());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.drugs:
                // A tap always builds a fresh fragment, even when the same kind is already
                // showing.
                show(new DrugFragment());
                break;
            case R.id.charts:
                show(new ChartFragment());
                break;
            case R.id.approaches:
                show(new ApprochFragment());
                break;
            case R.id.scores:
                show(new ScoreFragment());
                break;
            case R.id.fluid:
                startActivity(new Intent(this, FluidActivity.class));
                break;
            case R.id.feedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            default:
                break;
        }
    }

    private void show(Fragment fragment) {
        // No back-stack entry is added, so Back leaves the activity instead of stepping through
        // earlier tabs.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
