package com.offertoro.sdk.sdk;

import android.app.Activity;

/**
 * Stand-in for the Offertoro video SDK, an ad service that is not rebuilt here: it has no video ready.
 */
public class a_2
{
    private static final a_2 instance = new a_2();

    public static a_2 a()
    {
        return instance;
    }

    /** Sets the SDK up for the activity. */
    public void a(Activity activity)
    {
    }

    public boolean isVideoReady()
    {
        return false;
    }

    public void showVideo(Activity activity)
    {
    }
}
