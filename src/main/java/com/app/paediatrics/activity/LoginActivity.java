/*
 * Decides at start-up whether to show the sign-in form at all. onCreate reads the stored flag and,
 * when it is set, goes straight through openMain. Otherwise onClick checks the name, then the
 * email, and writes both with the flag in one edit. It then leaves through the same openMain,
 * which finishes this screen, so Back from the main screen exits instead of coming back here.
 */
package com.app.paediatrics.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.app.paediatrics.R;
import com.app.paediatrics.util.AppUtility;

/**
 * The launcher, standing in for a sign-in service: the name and email are kept in the default
 * shared preferences with "isLogin", and nothing is checked against a server. Once signed in, it
 * opens the main screen at once.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText name, email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is checked before any layout is set. On a first run the key is missing, so it
        // defaults to false.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isLogin", false)) {
            openMain();
            // Without this return, the form would be inflated and wired on a screen that is
            // already finishing.
            return;
        }
        setContentView(R.layout.activity_login);
        name = (EditText) findViewById(R.id.name);
        email = (EditText) findViewById(R.id.email);
        findViewById(R.id.login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only an exactly empty field is refused; a lone space counts as a name.
        if (name.getText().toString().equals("")) {
            AppUtility.displayToast(this, "Please enter name");
        } else if (email.getText().toString().equals("")) {
            AppUtility.displayToast(this, "Please enter email");
        } else {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putString("name", name.getText().toString());
            editor.putString("email", email.getText().toString());
            editor.putBoolean("isLogin", true);
            // apply updates the in-memory preferences at once and writes to disk later, so the
            // next screen already reads the new values.
            editor.apply();
            openMain();
        }
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
