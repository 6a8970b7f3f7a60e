/*
 * Stand-in for the ad SDK's banner sizes (no ad service is reached here).
 */
package com.google.android.gms.ads;

public final class AdSize {

    /**
     * No width or height here, unlike the SDK's sizes.
     */
    public static final AdSize BANNER = new AdSize();
    public static final AdSize SMART_BANNER = new AdSize();
}
