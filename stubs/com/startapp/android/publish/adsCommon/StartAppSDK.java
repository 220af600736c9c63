package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Stand-in for the StartApp ad SDK, an ad service that is not rebuilt here: there is nothing to set up.
 */
public class StartAppSDK
{
    public static void init(Context context, String appId, boolean returnAds)
    {
    }
}
