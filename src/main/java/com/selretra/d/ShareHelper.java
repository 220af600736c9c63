/*
 * Joins message and url with one space into a plain-text ACTION_SEND intent and starts it inside
 * an untitled chooser. The caller fills ShareData through its setters before calling share, and a
 * field left unset appears as the text "null".
 */
package com.selretra.d;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Shares a message and a link through the system's send chooser.
 */
public class ShareHelper
{
    public static class ShareData
    {
        private String url;
        private String message;

        public void setUrl(String url)
        {
            this.url = url;
        }

        public void setMessage(String message)
        {
            this.message = message;
        }
    }

    /** anchor is the view that asked to share. */
    public static void share(ShareData data, Activity activity, View anchor)
    {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, data.message + " " + data.url);
        activity.startActivity(Intent.createChooser(send, null));
    }
}
