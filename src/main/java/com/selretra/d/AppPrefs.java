/*
 * Wraps one private SharedPreferences file named after the package. Every getInstance call builds
 * a new wrapper on the application context, so instances share the stored values but no fields of
 * their own. Getters fall back to an empty string, 0, 0.0 or the caller's default. Writes use
 * apply. Lists are stored as Gson JSON strings, and the static helpers serve random amounts,
 * service checks, links and Firebase events.
 */
package com.selretra.d;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Random;

/**
 * The app's settings and balance, kept in its SharedPreferences, and small helpers the screens share.
 */
public class AppPrefs
{
    private static final Gson gson = new Gson();
    private static final Random random = new Random();
    private final SharedPreferences prefs;

    private AppPrefs(Context context)
    {
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static AppPrefs getInstance(Context context)
    {
        // The application context keeps the wrapper from holding on to an Activity.
        return new AppPrefs(context.getApplicationContext());
    }

    public static Gson getGson()
    {
        return gson;
    }

    public String getString(String key)
    {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value)
    {
        // apply writes to disk in the background, but the shared in-memory map is updated at once,
        // so a read through any instance sees the new value immediately.
        prefs.edit().putString(key, value).apply();
    }

    public int getInt(String key)
    {
        return prefs.getInt(key, 0);
    }

    public void putInt(String key, int value)
    {
        prefs.edit().putInt(key, value).apply();
    }

    public float getFloat(String key)
    {
        return prefs.getFloat(key, 0.0F);
    }

    public void putFloat(String key, float value)
    {
        prefs.edit().putFloat(key, value).apply();
    }

    public boolean getBoolean(String key, Boolean defaultValue)
    {
        // defaultValue is unboxed, so it must not be null.
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value)
    {
        prefs.edit().putBoolean(key, value).apply();
    }

    public ArrayList<String> getStringList(String key)
    {
        // Returns null when the key was never written, because Gson turns a null string into null;
        // WithdrawActivityTest relies on that.
        return gson.fromJson(prefs.getString(key, null), new TypeToken<ArrayList<String>>() {}.getType());
    }

    public void putStringList(String key, ArrayList<String> values)
    {
        putString(key, gson.toJson(values));
    }

    /** A value from min up to max. */
    public static float randomBetween(float min, float max)
    {
        // nextFloat lies in [0, 1), so the result runs from min up to, but never reaching, max;
        // with min 2 and max 4, a draw of 0.25 gives 2.5.
        return min + random.nextFloat() * (max - min);
    }

    public static boolean isServiceRunning(Context context, Class<?> serviceClass)
    {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE))
        {
            // Matches on the fully qualified class name, so any running service of that class
            // counts.
            if (serviceClass.getName().equals(service.service.getClassName()))
            {
                return true;
            }
        }
        return false;
    }

    public static void openLink(String link, Activity activity)
    {
        // Throws ActivityNotFoundException when no installed activity handles the link's scheme.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    public static void logEvent(Context context, String name, String key, String value)
    {
        Bundle params = new Bundle();
        // Each event carries exactly one string parameter.
        params.putString(key, value);
        FirebaseAnalytics.getInstance(context).logEvent(name, params);
    }
}
