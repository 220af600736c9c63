package com.google.android.gms.ads;

/**
 * Stand-in for the mobile ads SDK's banner sizes (see MobileAds).
 */
public class AdSize
{
    /**
     * Holds no width or height here, unlike the SDK's BANNER, which is 320 by 50 dp.
     */
    public static final AdSize BANNER = new AdSize();
}
