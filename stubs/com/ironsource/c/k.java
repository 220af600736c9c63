package com.ironsource.c;

import android.app.Activity;

/**
 * Stand-in for the IronSource ad SDK, an ad service that is not rebuilt here: it has no ad ready.
 */
public class k
{
    public enum a_2 { OFFERWALL, REWARDED_VIDEO }

    /** Sets the SDK up for the given ad units. */
    public static void a(Activity activity, String appKey, a_2... adUnits)
    {
    }

    /** Sets the user id. */
    public static void a(String userId)
    {
    }

    /** The activity resumed. */
    public static void a(Activity activity)
    {
    }

    /** The activity paused. */
    public static void b(Activity activity)
    {
    }

    public static boolean isAvailable(a_2 adUnit)
    {
        return false;
    }

    public static void show(a_2 adUnit)
    {
    }
}
