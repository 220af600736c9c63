package com.offertoro.sdk;

import android.app.Activity;

/**
 * Stand-in for the Offertoro offer wall SDK, an ad service that is not rebuilt here: it has no offers.
 */
public class c_2
{
    private static final c_2 instance = new c_2();

    public static c_2 a()
    {
        return instance;
    }

    /** Sets the offer wall up for the app and the user. */
    public void a(String appId, String secretKey, String userId)
    {
    }

    public void showOfferwall(Activity activity)
    {
    }
}
