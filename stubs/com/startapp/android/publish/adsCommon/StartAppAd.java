package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Stand-in for the StartApp ad SDK's full-screen ad (see StartAppSDK). A load is filled only when
 * fill is set, which only a test does; a shown rewarded video plays to its end.
 */
public class StartAppAd
{
    public static boolean fill;

    public enum AdMode { AUTOMATIC, REWARDED_VIDEO }

    public interface VideoListener
    {
        void onVideoCompleted();
    }

    private AdMode adMode;
    private boolean ready;
    private VideoListener videoListener;

    public StartAppAd(Context context)
    {
    }

    public void loadAd(AdMode mode)
    {
        adMode = mode;
        ready = fill;
    }

    public boolean isReady()
    {
        return ready;
    }

    public void setVideoListener(VideoListener listener)
    {
        videoListener = listener;
    }

    public boolean showAd()
    {
        if (!ready)
        {
            return false;
        }
        ready = false;
        if (adMode == AdMode.REWARDED_VIDEO && videoListener != null)
        {
            // Fires at once, with no playback, where the SDK waits until the video has played
            // through.
            videoListener.onVideoCompleted();
        }
        return true;
    }

    public void onResume()
    {
    }

    public void onPause()
    {
    }

    public void onBackPressed()
    {
    }
}
