/*
 * Checks that MintApplication registers itself as the instance and caches a 36-character
 * advertising id under pref_google_ad_id, then that a second onCreate keeps it. The id arrives
 * asynchronously, so the test polls the looper up to 100 times, 50 ms apart, until the key is
 * non-empty.
 */
package com.selretra;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import com.selretra.d.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MintApplicationTest
{
    @Test
    public void looksTheAdvertisingIdUpOnceAndThenTakesTheCachedOne() throws InterruptedException
    {
        MintApplication app = (MintApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MintApplication.getInstance());
        AppPrefs prefs = AppPrefs.getInstance(app);
        for (int step = 0; step < 100 && prefs.getString("pref_google_ad_id").isEmpty(); step++)
        {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        String cachedId = prefs.getString("pref_google_ad_id");
        assertEquals(36, cachedId.length());

        // The next launch hands the cached id on; a second lookup would cache another random id.
        app.onCreate();
        // A fixed wait, because when the cached id is kept there is no change to poll for.
        Thread.sleep(500);
        shadowOf(getMainLooper()).idle();
        assertEquals(cachedId, prefs.getString("pref_google_ad_id"));
    }
}
