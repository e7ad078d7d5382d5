/*
 * Jumps to the third page when a finger drags far enough to the right. The down event records the
 * start x, and each move compares the distance travelled with a fifth of the display width.
 */
package com.obderia.nbbank.index;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

final class SwipeTouchListener implements View.OnTouchListener{
	final NewIndexActivity activity;
	float touchStartX;
	
	SwipeTouchListener(NewIndexActivity parentActivity) {
		activity = parentActivity;
		touchStartX = 0;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		switch(event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Raw screen coordinates are used, so the distance does not depend on where the
				// touched view sits.
				touchStartX = event.getRawX();
				break;
			case MotionEvent.ACTION_MOVE:
				// 横向滑动超过屏幕宽度的五分之一时切换到第三页
				if(((int)(event.getRawX() - touchStartX)) > (int)(((WindowManager)NewIndexActivity.appContext
						.getSystemService(Context.WINDOW_SERVICE))
						.getDefaultDisplay().getWidth()* 0.2)) {
					
					// On a 1080-pixel-wide display the threshold is (int)(1080 * 0.2) = 216, so a
					// drag of 217 pixels to the right switches pages. Leftward drags give a
					// negative distance and never switch.
					activity.viewPager.setCurrentItem(2);
					activity.selectTab(2);
					// Returning true consumes this move, and every other event returns false.
					return true;
				}
				break;
		}
			
		return false;
	}
}
