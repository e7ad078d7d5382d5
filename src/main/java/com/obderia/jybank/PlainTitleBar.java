/*
 * Title bar built from the inflated main layout. getView binds the left, right, second-right and
 * title buttons, makes the title background transparent and hides the three buttons. The setters
 * only toggle visibility, attach listeners or set the title text. getView must run first, because
 * every setter uses the button fields it assigns.
 */
package com.obderia.jybank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.brinevik.jybank.R;

/**
 * 类描述 标题栏
 * 
 */
public final class PlainTitleBar extends ViewGroup implements ItemViewActions {

	private Context context = null;

	public Button leftButton = null;
	private Button rightButton = null;
	private Button rightButtonTwo = null;
	private Button titleView = null;

	private RelativeLayout titleLayout = null;

	private View rootView;
	private int layoutId;

	public PlainTitleBar(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView() {
		LayoutInflater inflater = LayoutInflater.from(context);
		layoutId = R.layout.main;
		rootView = inflater.inflate(layoutId, null);
		titleLayout = (RelativeLayout) rootView.findViewById(R.id.titleLayout);
		leftButton = (Button) rootView.findViewById(R.id.title_bar_left_button);
		rightButton = (Button) rootView
				.findViewById(R.id.title_bar_right_button);
		rightButtonTwo = (Button) rootView
				.findViewById(R.id.title_bar_right_btntwo);
		titleView = (Button) rootView
				.findViewById(R.id.title_bar_title_textview);

		titleView.getBackground().setAlpha(0);


		// 默认隐藏三个按钮
		setText(null);
		setHint(null);
		setSubtitle(null);
		
		return this.rootView;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	}

	@Override
	public void setPrimaryClickListener(OnClickListener listener) {
		leftButton.setOnClickListener(listener);
		System.out.println("coanidaye==========================================");
	}

	/**
	 * Only nullness matters: null hides the left button, any other value shows it, and the text is
	 * never used.
	 */
	@Override
	public void setText(String text) {
		if (text == null) {
			leftButton.setVisibility(View.INVISIBLE);
		} else {
			leftButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void setSecondaryClickListener(OnClickListener listener) {
		rightButton.setOnClickListener(listener);
	}

	/**
	 * The hint is never displayed: null hides the right button and any other value shows it.
	 */
	@Override
	public void setHint(String hint) {
		if (hint == null) {
			rightButton.setVisibility(View.INVISIBLE);
		} else {
			rightButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void setTertiaryClickListener(OnClickListener listener) {
		rightButtonTwo.setOnClickListener(listener);
	}

	/**
	 * Likewise toggles the second right button on null versus non-null, without setting its text.
	 */
	@Override
	public void setSubtitle(String subtitle) {
		if (subtitle == null) {
			rightButtonTwo.setVisibility(View.INVISIBLE);
		} else {
			rightButtonTwo.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Sets the title button's text; this String overload does not affect View.setTag(Object).
	 */
	@Override
	public void setTag(String tag) {
		titleView.setText(tag);
	}
}
