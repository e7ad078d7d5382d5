/*
 * An expandable list view that swaps its pressed-row selector drawable on each touch-down. The
 * choice depends on where the touched row sits: the only row, the first row, the last row, or a
 * middle row. Interception is always left to the default behaviour; this class changes only the
 * highlight.
 */
package com.obderia.jybank;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ExpandableListView;

import com.brinevik.jybank.R;

/**
 * 
 * <p>
 * Title:带图片边框的列表视图
 * </p>
 *
 */
public class CornerExpandListView extends ExpandableListView {

	public CornerExpandListView(Context context) {
		super(context);
	}

	public CornerExpandListView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
	}

	public CornerExpandListView(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			// pointToPosition returns INVALID_POSITION when the touch is not over a row; the
			// selector is then left as it was.
			int position = pointToPosition((int) ev.getX(), (int) ev.getY());
			// With 3 rows, position 0 gets list_view_top, 2 gets list_view_bottom and 1 gets
			// list_view_center; with one row, 0 is also the last row and gets list_view_single.
			if (position != INVALID_POSITION)
				if (position == 0)
					if (position == getAdapter().getCount() - 1)
						setSelector(R.drawable.list_view_single);
					else
						setSelector(R.drawable.list_view_top);
				else if (position == getAdapter().getCount() - 1)
					setSelector(R.drawable.list_view_bottom);
				else
					setSelector(R.drawable.list_view_center);
			break;
		}
		}
		// The result comes only from the superclass, so the selector change never makes this view
		// steal the gesture.
		return super.onInterceptTouchEvent(ev);
	}
}
