package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the mobile ads SDK's interstitial (see MobileAds). A load is filled only when fill
 * is set, which only a test does.
 */
public class InterstitialAd
{
    public static boolean fill;
    private boolean loaded;

    public InterstitialAd(Context context)
    {
    }

    public void setAdUnitId(String adUnitId)
    {
    }

    public void loadAd(AdRequest request)
    {
        loaded = fill;
    }

    public boolean isLoaded()
    {
        return loaded;
    }

    public void show()
    {
        // Shows nothing here; the SDK opens a full-screen ad.
        loaded = false;
    }
}
