/*
 * Robolectric tests that open MainActivity on a bottom-navigation tab and check the offers, the ad
 * lists and the balance kept in AppPrefs. The ads SDK's fill flag and AppFlags are static, so each
 * test sets only what it needs and resetSwitches clears both afterwards, keeping them from leaking
 * into later tests in the same run.
 */
package com.selretra.b;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.selretra.activities.MainActivity;
import com.selretra.config.AppFlags;
import com.selretra.d.AppPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ripple.free.earning.pool.mining.R;

/** The second tab's boost videos and, with videos on, the video and offer lists. */
@RunWith(RobolectricTestRunner.class)
public class VideoListFragmentTest
{
    @After
    public void resetSwitches()
    {
        RewardedAd.fill = false;
        AppFlags.videosEnabled = false;
    }

    private MainActivity startOnTab(int tab)
    {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(tab).performClick();
        // 100 ms of looper time lets the tab's fragment be shown before its views are looked up.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    private float balance(MainActivity activity)
    {
        return AppPrefs.getInstance(activity).getFloat("pref_total_earned_satoshi_count");
    }

    @Test
    public void aBoostVideoWatchedToTheEndEarns1500()
    {
        RewardedAd.fill = true;
        MainActivity activity = startOnTab(R.id.navigation_videos);
        TextView offer = activity.findViewById(R.id.btn3);
        // The label prints the reward as a float, hence 1500.0 rather than 1500.
        assertEquals("Offer 3 \n+1500.0 Drops", offer.getText().toString());
        offer.performClick();
        // Runs whatever is waiting on the main looper, so any update posted after the reward is
        // done before the balance is read.
        shadowOf(getMainLooper()).idle();
        assertEquals(1500f, balance(activity), 0);
        assertEquals("1500 Drops", ((TextView) activity.findViewById(R.id.satoshiCount)).getText().toString());
    }

    @Test
    public void withNoVideoReadyABoostShowsAToastAndEarnsNothing()
    {
        // fill stays false here, so the rewarded ad never loads and the boost has nothing to show.
        MainActivity activity = startOnTab(R.id.navigation_videos);
        activity.findViewById(R.id.btn1).performClick();
        assertEquals("No video is ready, try again later", ShadowToast.getTextOfLatestToast());
        assertEquals(0f, balance(activity), 0);
    }

    @Test
    public void listsOneRowPerNetworkAndItsButtonCallsThatNetwork()
    {
        AppFlags.videosEnabled = true;
        MainActivity activity = startOnTab(R.id.navigation_videos);
        RecyclerView list = activity.findViewById(R.id.video_list);
        assertEquals(5, list.getAdapter().getItemCount());
        // Child 1 is the second row laid out on screen, which here is the Admob one.
        TextView admob = list.getChildAt(1).findViewById(R.id.nameText);
        assertEquals("Admob Video", admob.getText().toString());
        list.getChildAt(1).findViewById(R.id.btn).performClick();
        assertEquals("No video is ready, try again later", ShadowToast.getTextOfLatestToast());

        // The offers tab reuses the video_list id, so the list is looked up again after the
        // switch.
        activity.findViewById(R.id.navigation_others).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        list = activity.findViewById(R.id.video_list);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("IronSource Offers", ((TextView) list.getChildAt(1).findViewById(R.id.nameText)).getText().toString());
    }
}
