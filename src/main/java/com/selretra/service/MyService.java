/*
 * The Handler posts tick on the looper of the thread that creates the service. Each tick
 * broadcasts and then reposts itself, forming a loop that onStartCommand restarts and onDestroy
 * ends.
 */
package com.selretra.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Runs while mining: every TICK_MILLIS it sends the local broadcast "action_random_kh", on which
 * MainActivity adds to the balance.
 */
public class MyService extends Service
{
    static final long TICK_MILLIS = 1000L;
    private final Handler handler = new Handler();
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            LocalBroadcastManager.getInstance(MyService.this).sendBroadcast(new Intent("action_random_kh"));
            handler.postDelayed(this, TICK_MILLIS);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // Removing the pending tick first keeps repeated start commands from stacking loops, so
        // three starts still give one broadcast per second.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MILLIS);
        // START_STICKY asks the system to recreate a killed service; the restart calls
        // onStartCommand again, which resumes ticking.
        return START_STICKY;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        handler.removeCallbacks(tick);
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }
}
