/*
 * Runs WithdrawActivity against seeded balances. A full withdrawal keeps the typed address as it
 * is typed, empties the balance and appends one Payout JSON entry. A refusal leaves the balance
 * and the history untouched. The two seeds bracket the threshold: 20000000 drops pass, while
 * 19999000 lack 1000.
 */
package com.selretra.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.selretra.c.Payout;
import com.selretra.d.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import ripple.free.earning.pool.mining.R;

@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest
{
    private final AppPrefs prefs = AppPrefs.getInstance(RuntimeEnvironment.getApplication());

    @Test
    public void withdrawsTheWholeBalanceToTheTypedAddress()
    {
        prefs.putFloat("pref_total_earned_satoshi_count", 20000000f);
        WithdrawActivity activity = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        assertEquals("20000000 Drops", ((TextView) activity.findViewById(R.id.satoshiCount)).getText().toString());
        ((EditText) activity.findViewById(R.id.walletAdressEdit)).setText("rWallet1");
        // The address is saved on each text change, before any button is pressed.
        assertEquals("rWallet1", prefs.getString("pref_wallet_adress"));

        // Captured before the click so the payout's time can be bounded on both sides.
        long before = System.currentTimeMillis();
        activity.findViewById(R.id.withdraw).performClick();
        assertEquals("Withdrawal requested", ShadowToast.getTextOfLatestToast());
        // The whole balance is withdrawn, so nothing remains.
        assertEquals(0f, prefs.getFloat("pref_total_earned_satoshi_count"), 0);
        ArrayList<String> history = prefs.getStringList("pref_list_payout_history");
        assertEquals(1, history.size());
        Payout payout = AppPrefs.getGson().fromJson(history.get(0), Payout.class);
        assertEquals("rWallet1", payout.getAddress());
        assertEquals(20000000f, payout.getSatoshi(), 0);
        assertTrue(payout.getTime() >= before && payout.getTime() <= System.currentTimeMillis());

        activity.findViewById(R.id.payoutHistory).performClick();
        assertEquals(PayoutHistory.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusesWithoutAnAddressAndTellsHowMuchIsMissing()
    {
        // 19999000 plus the missing 1000 gives 20000000, the amount that passed in the other test.
        prefs.putFloat("pref_total_earned_satoshi_count", 19999000f);
        WithdrawActivity activity = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        // The address check comes first: with no address the toast is about the address, not the
        // amount.
        activity.findViewById(R.id.withdraw).performClick();
        assertEquals("Enter a valid wallet address", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.walletAdressEdit)).setText("rWallet1");
        activity.findViewById(R.id.withdraw).performClick();
        assertEquals("You need 1000 Drops", ShadowToast.getTextOfLatestToast());
        assertEquals(19999000f, prefs.getFloat("pref_total_earned_satoshi_count"), 0);
        // Null rather than empty, because nothing was ever written under the history key.
        assertNull(prefs.getStringList("pref_list_payout_history"));
    }
}
