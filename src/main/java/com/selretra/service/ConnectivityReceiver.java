/*
 * On each broadcast it checks the active network through the application's ConnectivityManager and
 * passes the result to the one static listener, if one is set. isConnected can also be called
 * directly, with no broadcast involved.
 */
package com.selretra.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.selretra.MintApplication;

/**
 * Tells the listener, the activity in front, whether the network is up on each connectivity
 * broadcast.
 */
public class ConnectivityReceiver extends BroadcastReceiver
{
    /**
     * A single static slot: assigning a new listener replaces the old one, and null makes
     * broadcasts do nothing.
     */
    public static ConnectivityListener listener;

    public interface ConnectivityListener
    {
        void onConnectivityChanged(boolean isConnected);
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (listener != null)
        {
            listener.onConnectivityChanged(isConnected());
        }
    }

    public static boolean isConnected()
    {
        ConnectivityManager manager = (ConnectivityManager) MintApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // Returns false when there is no active network, and also when a network exists but is not
        // connected.
        return network != null && network.isConnected();
    }
}
