/*
 * A LinearLayout that watches touches on their way to its children. On a long enough rightward
 * drag it switches the attached pager and the index activity's tab to position 2 and consumes the
 * gesture. indexActivity and viewPager must be assigned before such a drag, since they are used
 * directly.
 */
package com.obderia.nbbank.index;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class BaseScrollView extends LinearLayout
{
    @Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
    {
    	switch(ev.getAction())
    	{
		case MotionEvent.ACTION_DOWN:
			startX = ev.getRawX();
			startY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			int tranX = (int)(ev.getRawX() - startX);
			int tranY = (int)(ev.getRawY() - startY);
		    // The threshold is 0.2 of the display width, truncated. On a 1080-pixel-wide screen it
		    // is 216, so a 250 px rightward drag switches while a 200 px one does not. Leftward
		    // drags give a negative tranX and never trigger.
		    int absTranX = (int)(((WindowManager)context.getSystemService(Context.WINDOW_SERVICE))
		    			.getDefaultDisplay().getWidth() * 0.2D);
		    // 向右滑动超过屏幕宽度的五分之一时切换到第三页
		    if(tranX > absTranX)
		    {
		        viewPager.setCurrentItem(2);
		        indexActivity.selectTab(2);
		        // Returning true takes the rest of the gesture away from the children.
		        return true;
		    }
			break;
        default:
            break;
    	}
        return false;
    }

    public BaseScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Raw screen coordinates of the last ACTION_DOWN, used as the origin for each move's offset.
     */
    float startX = 0.0F;
    float startY = 0.0F;
    private Context context;
    public NewIndexActivity indexActivity;
    public ViewPager viewPager;

}
