package com.app.paediatrics.util;

/**
 * Values shared by the screens.
 */
public class AppConstants {

    /**
     * The backend server; each request is posted here with its path appended. It points at this
     * machine, where stubs/server.py listens on its default port.
     */
    public static final String BASE_URL = "http://127.0.0.1:8765/";

    /**
     * An interstitial is shown on leaving a detail screen only while this is 0.
     */
    public static int AD_COUNT = 0;
}
