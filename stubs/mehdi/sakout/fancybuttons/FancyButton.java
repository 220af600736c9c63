/*
 * A plain Button, without the library's styling.
 */
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Small replacement for the fancy-buttons library's button, which is not served: a plain button for
 * layouts.
 */
public class FancyButton extends Button
{
    public FancyButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
