/*
 * Seeds the payout history in preferences before PayoutHistory is built, then reads its
 * RecyclerView row views. The empty case relies on a fresh preferences file that holds no list at
 * all.
 */
package com.selretra.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selretra.c.Payout;
import com.selretra.d.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Collections;

import ripple.free.earning.pool.mining.R;

@RunWith(RobolectricTestRunner.class)
public class PayoutHistoryTest
{
    @Test
    public void showsOneRowPerPayoutInTheMinedCurrency()
    {
        Payout payout = new Payout();
        payout.setAddress("rWallet1");
        payout.setTime(System.currentTimeMillis());
        // 20000000 stored drops display as 20.00000000 XRP, that is, divided by 1000000 and
        // printed with eight decimals.
        payout.setSatoshi(20000000f);
        // Entries are Payout JSON strings inside a Gson string list, the same format
        // WithdrawActivity writes.
        AppPrefs.getInstance(RuntimeEnvironment.getApplication()).putStringList("pref_list_payout_history",
                new ArrayList<>(Collections.singletonList(AppPrefs.getGson().toJson(payout))));

        PayoutHistory activity = Robolectric.buildActivity(PayoutHistory.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.payoutHistoryList);
        assertEquals(1, list.getChildCount());
        assertEquals("rWallet1", ((TextView) list.getChildAt(0).findViewById(R.id.adress)).getText().toString());
        assertEquals("20.00000000 XRP", ((TextView) list.getChildAt(0).findViewById(R.id.satoshi)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.noHistoryText).getVisibility());

        // The Up button finishes the screen.
        Shadows.shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saysSoWhenThereAreNoPayouts()
    {
        PayoutHistory activity = Robolectric.buildActivity(PayoutHistory.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noHistoryText).getVisibility());
    }
}
