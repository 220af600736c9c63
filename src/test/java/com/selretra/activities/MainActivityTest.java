/*
 * Drives MainActivity through Robolectric. The first test checks the starting balance text, the
 * default tab, the bottom menu, the banner, a tab switch, the balance click that opens
 * WithdrawActivity, and back finishing the activity. The second test checks that the selected tab
 * is remembered by a new activity instance.
 */
package com.selretra.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.BottomNavigationView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.selretra.b.BoosterFragment;
import com.selretra.b.MiningFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ripple.free.earning.pool.mining.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    @Test
    public void showsBalanceAndTabsAndOpensWithdrawFromTheBalance()
    {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView balance = activity.findViewById(R.id.satoshiCount);
        // A fresh Robolectric app starts with no stored balance, so 0 is shown.
        assertEquals("0 Drops", balance.getText().toString());
        assertTrue(activity.getCurrentFragment() instanceof MiningFragment);
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        assertNull(navigation.getMenu().findItem(R.id.navigation_others));
        assertEquals("boost", navigation.getMenu().findItem(R.id.navigation_videos).getTitle().toString());
        assertTrue(((ViewGroup) activity.findViewById(R.id.adParent)).getChildAt(0) instanceof AdView);

        activity.findViewById(R.id.navigation_videos).performClick();
        // Idling lets the fragment transaction run before the current fragment is checked.
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.getCurrentFragment() instanceof BoosterFragment);

        balance.performClick();
        // getNextStartedActivity takes the intent that the balance click fired.
        assertEquals(WithdrawActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Back finishes the activity even from the booster tab, rather than returning to the
        // mining tab.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theNextCreateShowsTheTabLastSelected()
    {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        first.findViewById(R.id.navigation_videos).performClick();
        shadowOf(getMainLooper()).idle();

        // A second activity in the same test sees the choice made in the first.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(next.getCurrentFragment() instanceof BoosterFragment);
    }
}
