package com.c.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

/**
 * Small replacement for the alert dialog library the app was built with, which is not served: a real
 * dialog with a header view, a title, a message and one coloured button.
 */
public class a_2
{
    /** Dialog style. */
    public enum e { ALERT }

    /** Button style. */
    public enum d { POSITIVE }

    /** Button alignment. */
    public enum b_2 { END }

    public static class a_3
    {
        private final AlertDialog.Builder builder;
        private int buttonTextColor;
        private int buttonColor;

        public a_3(Activity activity)
        {
            builder = new AlertDialog.Builder(activity);
        }

        public a_3 a(e style)
        {
            return this;
        }

        public a_3 b(String title)
        {
            builder.setTitle(title);
            return this;
        }

        public a_3 a(View header)
        {
            builder.setView(header);
            return this;
        }

        public a_3 a(String message)
        {
            builder.setMessage(message);
            return this;
        }

        public a_3 a(String text, int textColor, int color, d style, b_2 alignment, DialogInterface.OnClickListener listener)
        {
            builder.setPositiveButton(text, listener);
            buttonTextColor = textColor;
            buttonColor = color;
            return this;
        }

        /** Builds the dialog and shows it. */
        public AlertDialog b()
        {
            AlertDialog dialog = builder.show();
            Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            button.setTextColor(buttonTextColor);
            button.setBackgroundColor(buttonColor);
            return dialog;
        }
    }
}
