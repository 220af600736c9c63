package a.a.a;

import android.content.Context;
import android.graphics.Color;
import android.widget.Toast;

/**
 * Small replacement for the toast library the app was built with, which is not served: error (a),
 * success (c) and warning (d) toasts, told apart by colour.
 */
public class b_2
{
    public static Toast a(Context context, String message, int duration, boolean withIcon)
    {
        return make(context, message, duration, Color.rgb(198, 40, 40));
    }

    public static Toast c(Context context, String message, int duration, boolean withIcon)
    {
        return make(context, message, duration, Color.rgb(46, 125, 50));
    }

    public static Toast d(Context context, String message, int duration, boolean withIcon)
    {
        return make(context, message, duration, Color.rgb(239, 108, 0));
    }

    private static Toast make(Context context, String message, int duration, int color)
    {
        Toast toast = Toast.makeText(context, message, duration);
        if (toast.getView() != null)
        {
            toast.getView().setBackgroundColor(color);
        }
        return toast;
    }
}
