package com.wajahatkarim3.easyflipview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Small replacement for the flip-view library, which is not served: shows its first child (the
 * front) or its second (the back), and flips between them.
 */
public class EasyFlipView extends FrameLayout
{
    public static final long FLIP_DURATION = 400L;

    public enum FlipState { FRONT_SIDE, BACK_SIDE }

    public interface OnFlipAnimationListener
    {
        void onViewFlipped(EasyFlipView easyFlipView, FlipState newCurrentSide);
    }

    private FlipState flipState = FlipState.FRONT_SIDE;
    private boolean flipOnTouch = true;
    private OnFlipAnimationListener onFlipListener;

    public EasyFlipView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        showSide();
    }

    public FlipState getCurrentFlipState()
    {
        return flipState;
    }

    public void setFlipOnTouch(boolean flipOnTouch)
    {
        this.flipOnTouch = flipOnTouch;
    }

    public void setOnFlipListener(OnFlipAnimationListener listener)
    {
        onFlipListener = listener;
    }

    /** Turns to the other side once the flip is over (at once without animation), then tells the listener. */
    public void flipTheView(boolean withAnimation)
    {
        // No rotation runs here, unlike the library's animated flip: the sides only swap
        // visibility after the delay, and even a zero delay goes through the looper.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                flipState = flipState == FlipState.FRONT_SIDE ? FlipState.BACK_SIDE : FlipState.FRONT_SIDE;
                showSide();
                if (onFlipListener != null) {
                    onFlipListener.onViewFlipped(EasyFlipView.this, flipState);
                }
            }
        }, withAnimation ? FLIP_DURATION : 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (flipOnTouch)
        {
            if (event.getAction() == MotionEvent.ACTION_UP)
            {
                flipTheView(true);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void showSide()
    {
        getChildAt(0).setVisibility(flipState == FlipState.FRONT_SIDE ? VISIBLE : GONE);
        getChildAt(1).setVisibility(flipState == FlipState.BACK_SIDE ? VISIBLE : GONE);
    }
}
