/*
 * Keeps a single interstitial in a static field. Each constructor call creates a new one in place
 * of the last and starts loading it, and the static showInterstitial acts on whichever is held.
 */
package com.app.paediatrics.util;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads an interstitial ad when created; the last one loaded is shown by showInterstitial.
 */
public class DisplayGoogleAds {

    private static InterstitialAd interstitialAd;

    public DisplayGoogleAds(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Loading runs in the background, so a show call made before it completes does nothing.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the interstitial only once it has loaded.
     */
    public static void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
