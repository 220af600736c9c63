package b.a.a.a;

import android.content.Context;

/**
 * Stand-in for the crash-reporting kit's set-up (Fabric), a service that is not rebuilt here.
 */
public class c
{
    public static void a(Context context, Object... kits)
    {
    }
}
