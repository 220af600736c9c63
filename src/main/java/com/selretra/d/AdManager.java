/*
 * One shared AdManager is used, and its load methods must run before its show methods. Each load
 * method builds a fresh ad object on the given Activity and starts its request. Each show method
 * checks readiness, shows the ad, and at once requests the next one so a later call can find an ad
 * ready. The two rewarded-video callbacks credit the stored balance under
 * pref_total_earned_satoshi_count and refresh MainActivity's display when it is the host. Offer
 * walls open without any readiness check.
 */
package com.selretra.d;

import android.app.Activity;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.ironsource.c.k;
import com.selretra.activities.MainActivity;
import com.startapp.android.publish.adsCommon.StartAppAd;

import ly.persona.sdk.f;

import ripple.free.earning.pool.mining.R;

/**
 * Loads and shows the ads of every network. A show method shows an ad only when its network has one
 * ready and says whether it did; a rewarded video watched to the end earns VIDEO_REWARD.
 */
public class AdManager
{
    /**
     * Added to the stored balance on each rewarded completion; two completed videos from a balance
     * of 0 leave 3000.0.
     */
    private static final float VIDEO_REWARD = 1500.0F;
    /**
     * Created lazily by getInstance, which is synchronized so two threads can never build two
     * instances.
     */
    private static AdManager instance;
    /**
     * These four stay null until their load method runs, which is why every show method checks for
     * null first.
     */
    private InterstitialAd interstitial;
    private StartAppAd startAppFallback;
    private RewardedAd admobVideo;
    private StartAppAd startAppVideo;

    public static synchronized AdManager getInstance()
    {
        if (instance == null)
        {
            instance = new AdManager();
        }
        return instance;
    }

    public void loadInterstitial(Activity activity)
    {
        // Each call replaces the previous interstitial object, so loading again drops any ad that
        // was already loaded.
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(activity.getString(R.string.admob_interstitial_adid));
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    public void loadRewarded(Activity activity)
    {
        admobVideo = new RewardedAd(activity, activity.getString(R.string.admob_rewarded_adid));
        admobVideo.loadAd(new AdRequest.Builder().build());
        startAppVideo = new StartAppAd(activity);
        startAppVideo.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
    }

    /** StartApp's automatic ad, shown at the mining start when no interstitial is ready. */
    public void loadNative(Activity activity)
    {
        startAppFallback = new StartAppAd(activity);
        startAppFallback.loadAd(StartAppAd.AdMode.AUTOMATIC);
    }

    public void loadOffers(Activity activity)
    {
        f.loadAds(activity);
    }

    public boolean showMiningStartAd(Activity activity)
    {
        // Returns false before loadInterstitial has run or while the ad is still loading; the
        // StartApp fallback exists for that case.
        if (interstitial == null || !interstitial.isLoaded())
        {
            return false;
        }
        interstitial.show();
        // Requests the next ad right after showing this one, so the following mining start may
        // find one loaded.
        interstitial.loadAd(new AdRequest.Builder().build());
        return true;
    }

    public void showMiningStartFallbackAd(Activity activity)
    {
        // Does nothing when no ad is ready and, unlike the other show methods, reports nothing
        // back.
        if (startAppFallback != null && startAppFallback.isReady())
        {
            startAppFallback.showAd();
            startAppFallback.loadAd(StartAppAd.AdMode.AUTOMATIC);
        }
    }

    /**
     * With notifyIfNone true, an unready ad also shows the no_video toast; the result is false
     * either way.
     */
    public boolean showAdmobVideo(final Activity activity, boolean notifyIfNone)
    {
        if (admobVideo == null || !admobVideo.isLoaded())
        {
            return noVideo(activity, notifyIfNone);
        }
        // The reward is paid only from onUserEarnedReward, so a video closed early credits
        // nothing.
        admobVideo.show(activity, new RewardedAdCallback() {
            @Override
            public void onUserEarnedReward() {
                rewardVideo(activity);
            }
        });
        admobVideo.loadAd(new AdRequest.Builder().build());
        return true;
    }

    public boolean showStartAppVideo(final Activity activity, boolean notifyIfNone)
    {
        if (startAppVideo == null || !startAppVideo.isReady())
        {
            return noVideo(activity, notifyIfNone);
        }
        // The listener is set again on every show so the credit goes to this call's activity; only
        // onVideoCompleted pays.
        startAppVideo.setVideoListener(new StartAppAd.VideoListener() {
            @Override
            public void onVideoCompleted() {
                rewardVideo(activity);
            }
        });
        startAppVideo.showAd();
        startAppVideo.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
        return true;
    }

    /**
     * These three videos report readiness through their own SDKs, pay no VIDEO_REWARD here and
     * never show a toast when none is ready.
     */
    public boolean showOffertoroVideo(Activity activity)
    {
        if (!com.offertoro.sdk.sdk.a_2.a().isVideoReady())
        {
            return false;
        }
        com.offertoro.sdk.sdk.a_2.a().showVideo(activity);
        return true;
    }

    public boolean showIronSourceVideo(Activity activity)
    {
        if (!k.isAvailable(k.a_2.REWARDED_VIDEO))
        {
            return false;
        }
        k.show(k.a_2.REWARDED_VIDEO);
        return true;
    }

    public boolean showPersonalyVideo(Activity activity)
    {
        if (!f.isVideoReady())
        {
            return false;
        }
        f.showVideo(activity);
        return true;
    }

    /**
     * Offer walls open with no readiness check and return nothing.
     */
    public void showOffertoroOffers(Activity activity)
    {
        com.offertoro.sdk.c_2.a().showOfferwall(activity);
    }

    public void showIronSourceOffers(Activity activity)
    {
        k.show(k.a_2.OFFERWALL);
    }

    public void showPersonalyOffers(Activity activity)
    {
        f.showOfferwall(activity);
    }

    /**
     * Shared failure path of the two videos that take notifyIfNone; it always returns false, so
     * callers can return its result directly.
     */
    private boolean noVideo(Activity activity, boolean notify)
    {
        if (notify)
        {
            a.a.a.b_2.d(activity, activity.getString(R.string.no_video), Toast.LENGTH_SHORT, true).show();
        }
        return false;
    }

    private void rewardVideo(Activity activity)
    {
        AppPrefs prefs = AppPrefs.getInstance(activity);
        // Read-modify-write on the stored balance: 0 when it was never set, otherwise the stored
        // value, plus 1500, so 200 becomes 1700.
        prefs.putFloat("pref_total_earned_satoshi_count", prefs.getFloat("pref_total_earned_satoshi_count") + VIDEO_REWARD);
        // Other host activities get the credit stored but no refresh call.
        if (activity instanceof MainActivity)
        {
            ((MainActivity) activity).updateSatoshiDisplay();
        }
    }
}
