package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for the mobile ads SDK's rewarded video (see MobileAds). A load is filled only when fill
 * is set, which only a test does; a shown video plays to its end and earns its reward.
 */
public class RewardedAd
{
    public static boolean fill;
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId)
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

    public void show(Activity activity, RewardedAdCallback callback)
    {
        loaded = false;
        // Called at once inside show, while the SDK reports the reward only after playback.
        callback.onUserEarnedReward();
    }
}
