/*
 * Finds the launcher activity from the package's launch intent instead of naming a class, and
 * builds it through Robolectric's full lifecycle. It then alternates real sleeps with virtual
 * looper time, so replies from the backend's threads get posted and run. print walks the view tree
 * depth first, indenting two spaces per level.
 */
package com.selretra;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/**
 * The app's start, not a test (the default test run leaves it out): `mvn -B test -Dtest=AppStart`
 * runs the backend stand-in on stubs/backend/sample-database.json, starts the manifest's launcher
 * activity as Android does (after the Application), runs the main looper for ten seconds and prints
 * the texts on screen and in any dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart
{
    @Test
    public void start() throws Exception
    {
        BackendServer.serve(new File("stubs/backend/sample-database.json"));
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        // asSubclass throws ClassCastException if the launcher component is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Each of the 100 steps sleeps 50 ms and advances the looper 100 ms: about 5 seconds of
        // real time and 10 seconds of looper time, so delayed posts of up to ten seconds run.
        for (int step = 0; step < 100; step++)
        {
            // The real sleep gives network threads time to deliver before the looper is idled.
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        System.out.println("== Screen: " + activity.getTitle());
        print(activity.getWindow().getDecorView(), "");
        for (Dialog dialog : ShadowDialog.getShownDialogs())
        {
            System.out.println("== Dialog");
            print(dialog.getWindow().getDecorView(), "");
        }
    }

    private static void print(View view, String indent)
    {
        // An invisible or gone view hides its whole subtree from the output.
        if (view.getVisibility() != View.VISIBLE)
        {
            return;
        }
        // Non-empty text wins; otherwise a content description is printed in brackets; a view with
        // neither prints nothing but is still walked.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
        {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        else if (view.getContentDescription() != null)
        {
            System.out.println(indent + view.getClass().getSimpleName() + ": [" + view.getContentDescription() + "]");
        }
        // The condition is false at once for views that are not ViewGroups, so leaves end the
        // recursion.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
        {
            print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
