/*
 * A list view that, on touch-down, picks a selector drawable matching the touched row's place:
 * single, top, bottom or center. It resolves the position before checking the action and hands off
 * to the default interception right away when the touch is outside every row.
 */
package com.obderia.jybank;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.brinevik.jybank.R;

public class CornerListView extends ListView {

	public CornerListView(Context context) {
		super(context);
	}

	public CornerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CornerListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The position is looked up for every action, but only ACTION_DOWN uses it.
		int position = pointToPosition((int) ev.getX(), (int) ev.getY());
		if (position == INVALID_POSITION)
			return super.onInterceptTouchEvent(ev);
		// count holds the last valid index, not the row count; 4 rows give 3.
		int count = getAdapter().getCount() - 1;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			// Position 0 with count 0 means a one-row list and gets list_view_single.
			if (position == 0)
				if (position == count)
					setSelector(R.drawable.list_view_single);
				else
					setSelector(R.drawable.list_view_top);
			else if (position == count)
				setSelector(R.drawable.list_view_bottom);
			else
				setSelector(R.drawable.list_view_center);
			break;
		}
		}
		return super.onInterceptTouchEvent(ev);
	}
}
