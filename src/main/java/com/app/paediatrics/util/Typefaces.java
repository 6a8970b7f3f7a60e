/*
 * Caches typefaces by asset path in a static map, so each font file is read at most once per
 * process.
 */
package com.app.paediatrics.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Fonts from the assets folder, each loaded once and kept for later calls.
 */
public class Typefaces {

    private static final HashMap<String, Typeface> cache = new HashMap<String, Typeface>();

    /**
     * synchronized guards the shared HashMap. If createFromAsset throws, nothing is cached and the
     * next call tries again.
     */
    public static synchronized Typeface get(Context context, String assetPath) {
        Typeface typeface = cache.get(assetPath);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
            cache.put(assetPath, typeface);
        }
        return typeface;
    }
}
