/*
 * Robolectric tests that drive MainActivity's mining card through its views and check what the app
 * starts, stores and shows. startApp runs before each test and builds a fresh activity, so the
 * view fields belong to that test alone. tapMiningView clicks the flip view and advances the
 * paused main looper, so posted work has run before any assertion. The tests follow one start,
 * draw and stop of MyService, a lost network, and the share chooser.
 */
package com.selretra.b;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.selretra.activities.MainActivity;
import com.selretra.d.AppPrefs;
import com.selretra.service.MyService;
import com.wajahatkarim3.easyflipview.EasyFlipView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ripple.free.earning.pool.mining.R;

@RunWith(RobolectricTestRunner.class)
public class MiningFragmentTest
{
    private Application app;
    private MainActivity activity;
    private EasyFlipView flipView;
    private TextView speed;

    @Before
    public void startApp()
    {
        app = RuntimeEnvironment.getApplication();
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // the fragments' views exist when they are looked up below.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        flipView = activity.findViewById(R.id.miningView);
        speed = activity.findViewById(R.id.miningSpeed);
    }

    private void tapMiningView()
    {
        flipView.performClick();
        // An animated flip is posted with FLIP_DURATION as its delay, so advancing the looper by
        // that much lets it finish before the flip state is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(EasyFlipView.FLIP_DURATION));
    }

    @Test
    public void miningStoresAFifthOfEachDrawShowsTheDrawAndStopsOnTheNextTap()
    {
        tapMiningView();
        assertEquals(EasyFlipView.FlipState.BACK_SIDE, flipView.getCurrentFlipState());
        // Robolectric only records the start request; the test builds and runs the service itself
        // just below.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyService.class.getName(), started.getComponent().getClassName());

        ServiceController<MyService> service = Robolectric.buildService(MyService.class, started).create().startCommand(0, 1);
        // One second of looper time passes, which the assertions below take to be enough for a
        // draw to reach the speed text.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        String shown = speed.getText().toString();
        assertTrue(shown, shown.matches("\\d\\d\\.\\d\\d Kh/s"));
        // The first five characters are the draw: "27.35 Kh/s" gives 27.35, so the stored balance
        // must be 27.35 / 5 = 5.47, within 0.002.
        float draw = Float.parseFloat(shown.substring(0, 5));
        assertTrue(draw >= 20 && draw <= 40);
        float stored = AppPrefs.getInstance(app).getFloat("pref_total_earned_satoshi_count");
        assertEquals(draw / 5, stored, 0.002f);
        // The balance text rounds to whole drops, so 5.47 is shown as "5 Drops".
        assertEquals(String.format("%.0f", stored) + " Drops", ((TextView) activity.findViewById(R.id.satoshiCount)).getText().toString());

        tapMiningView();
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals("Mining stopped", ShadowToast.getTextOfLatestToast());
        assertEquals("0 Kh/s", speed.getText().toString());
        // Once the service is destroyed, three more seconds must add nothing to the stored
        // balance.
        service.destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(stored, AppPrefs.getInstance(app).getFloat("pref_total_earned_satoshi_count"), 0);
    }

    @Test
    public void offlineTapShowsAnErrorAndLosingTheNetworkStopsMining()
    {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so that the network can be given back later in the test.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tapMiningView();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        // Offline, the tap must not even ask for the service.
        assertNull(shadowOf(app).getNextStartedService());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        tapMiningView();
        assertEquals(EasyFlipView.FlipState.BACK_SIDE, flipView.getCurrentFlipState());
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The broadcast lets the app see the lost network, and idling delivers it.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // showedToast searches every toast shown so far, not only the latest one.
        assertTrue(ShadowToast.showedToast("Network disconnected, mining stopped"));
        assertEquals("0 Kh/s", speed.getText().toString());
        assertEquals(EasyFlipView.FlipState.FRONT_SIDE, flipView.getCurrentFlipState());
    }

    @Test
    public void shareSendsTheMessageAndTheStoreLinkThroughAChooser()
    {
        activity.findViewById(R.id.shareButton).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent as its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(activity.getString(R.string.share_msg) + " https://play.google.com/store/apps/details?id=ripple.free.earning.pool.mining",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
