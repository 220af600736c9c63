/*
 * Every method does nothing, and isVideoReady always returns false.
 */
package ly.persona.sdk;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the Persona.ly ad SDK, an ad service that is not rebuilt here: it has no video or
 * offers ready.
 */
public class f
{
    /** Sets the SDK up for the app. */
    public static void a(Context context, String appKey)
    {
    }

    public static class a
    {
        /** Sets the user id. */
        public static void b(String userId)
        {
        }
    }

    public static void loadAds(Activity activity)
    {
    }

    public static boolean isVideoReady()
    {
        return false;
    }

    public static void showVideo(Activity activity)
    {
    }

    public static void showOfferwall(Activity activity)
    {
    }
}
