/*
 * Each test writes a database.json holding the given nodes under xrp_mint_auto into a temporary
 * folder, points BackendServer at it and starts MainActivity, which fetches them. dialogsOf then
 * waits for that activity's own dialogs. Together the tests cover: version 12 shows the update
 * dialog and 11 does not; a status other than Yes, or an earlier reward, suppresses the reward
 * dialog; and the reward button credits once.
 */
package com.selretra.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;

import backend.BackendServer;

import com.selretra.d.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The update check and the reward offer that MainActivity reads from the backend on each start. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest
{
    /**
     * The tests show that version 12 triggers the update dialog and 11 does not.
     */
    private static final String UPDATE_12 = "\"update\": {\"update_version\": 12, \"update_msg\": \"Faster mining\", \"update_msg_package\": \"market://details?id=new.version\"}";
    /**
     * rewardAmount 500 is what the balance must show after the click, and delaySeconds 0 lets the
     * dialog appear without waiting.
     */
    private static final String REWARD_NOW = "\"reward\": {\"status\": \"Yes\", \"title\": \"Bonus\", \"message\": \"Rate us\", \"link\": \"market://details?id=rate.us\", \"rewardAmount\": 500, \"delaySeconds\": 0}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Robolectric gives each test a fresh application, so this reads that test's empty
     * preferences.
     */
    private final AppPrefs prefs = AppPrefs.getInstance(RuntimeEnvironment.getApplication());

    private MainActivity startWithBackend(String... nodes) throws IOException
    {
        File database = folder.newFile("database.json");
        // The nodes are joined with commas into one object, so UPDATE_12 and REWARD_NOW give
        // {"xrp_mint_auto": {"update": {...}, "reward": {...}}}.
        Files.write(database.toPath(), ("{\"xrp_mint_auto\": {" + String.join(", ", nodes) + "}}").getBytes());
        BackendServer.serve(database);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Runs the main looper until the activity has shown a dialog, then two seconds more, and returns
     * its dialogs. Activities of earlier tests in this JVM may show dialogs too once the backend answers.
     */
    private List<Dialog> dialogsOf(Activity activity) throws InterruptedException
    {
        // Gives up after 200 steps, about 10 seconds of real time and 20 seconds of looper time.
        for (int step = 0; step < 200 && shownBy(activity).isEmpty(); step++)
        {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Two more seconds let a second dialog, such as the reward after the update, appear, so
        // the dialog counts are complete.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shownBy(activity);
    }

    private static List<Dialog> shownBy(Activity activity)
    {
        List<Dialog> dialogs = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs())
        {
            // The dialog's context wraps the activity, and comparing the base context filters out
            // dialogs from earlier tests' activities.
            if (((ContextWrapper) dialog.getContext()).getBaseContext() == activity)
            {
                dialogs.add(dialog);
            }
        }
        return dialogs;
    }

    private static void click(AlertDialog dialog)
    {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the button's handler posted before the test checks its effects.
        shadowOf(getMainLooper()).idle();
    }

    private static String title(Dialog dialog)
    {
        // The cast assumes every dialog the activity shows is an AlertDialog.
        return shadowOf((AlertDialog) dialog).getTitle().toString();
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogWhoseButtonOpensIt() throws Exception
    {
        MainActivity activity = startWithBackend(UPDATE_12);
        AlertDialog dialog = (AlertDialog) dialogsOf(activity).get(0);
        assertEquals("Update", title(dialog));
        assertEquals("Faster mining", shadowOf(dialog).getMessage().toString());
        click(dialog);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=new.version", opened.getDataString());
    }

    @Test
    public void theRewardDialogPaysItsAmountOnce() throws Exception
    {
        MainActivity activity = startWithBackend(REWARD_NOW);
        AlertDialog dialog = (AlertDialog) dialogsOf(activity).get(0);
        assertEquals("Bonus", title(dialog));
        assertEquals("Rate us", shadowOf(dialog).getMessage().toString());
        click(dialog);
        // The balance starts at 0, so after one click it equals rewardAmount.
        assertEquals(500f, prefs.getFloat("pref_total_earned_satoshi_count"), 0);
        assertTrue(prefs.getBoolean("pref_already_rewarded", false));
        assertEquals("market://details?id=rate.us", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void version11ShowsNoUpdateDialog() throws Exception
    {
        // "12" occurs only in the version field of UPDATE_12, so the replace changes nothing else.
        List<Dialog> dialogs = dialogsOf(startWithBackend(UPDATE_12.replace("12", "11"), REWARD_NOW));
        assertEquals(1, dialogs.size());
        assertEquals("Bonus", title(dialogs.get(0)));
    }

    @Test
    public void aStatusWithoutYesShowsNoRewardDialog() throws Exception
    {
        // Only the status contains "Yes", so this yields a reward node with status No.
        List<Dialog> dialogs = dialogsOf(startWithBackend(UPDATE_12, REWARD_NOW.replace("Yes", "No")));
        assertEquals(1, dialogs.size());
        assertEquals("Update", title(dialogs.get(0)));
    }

    @Test
    public void anAlreadyRewardedUserGetsNoRewardDialog() throws Exception
    {
        // Set before the activity starts, so the flag is already stored when MainActivity reads
        // it.
        prefs.putBoolean("pref_already_rewarded", true);
        List<Dialog> dialogs = dialogsOf(startWithBackend(UPDATE_12, REWARD_NOW));
        assertEquals(1, dialogs.size());
        assertEquals("Update", title(dialogs.get(0)));
    }
}
