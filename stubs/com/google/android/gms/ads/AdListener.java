package com.google.android.gms.ads;

/**
 * Stand-in for the mobile ads SDK's ad events (see MobileAds).
 */
public abstract class AdListener
{
    /**
     * Only this event exists here; the SDK's AdListener also has onAdLoaded, onAdOpened and
     * onAdClosed.
     */
    public void onAdFailedToLoad(int errorCode)
    {
    }
}
