/*
 * Static helpers the screens use for short toasts and for message dialogs.
 */
package com.app.paediatrics.util;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * Toasts and message dialogs shown by the screens.
 */
public class AppUtility {

    public static void displayToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the message in a dialog that the user closes with OK.
     */
    public static void showMessage(Context context, String message) {
        // The OK button has no listener, so it only closes the dialog. The context must be an
        // Activity for the dialog to show.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
}
