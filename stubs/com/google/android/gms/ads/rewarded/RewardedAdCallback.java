package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for the mobile ads SDK's rewarded video events (see RewardedAd).
 */
public abstract class RewardedAdCallback
{
    /**
     * Takes no RewardItem here, unlike the SDK's method.
     */
    public abstract void onUserEarnedReward();
}
