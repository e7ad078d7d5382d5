/*
 * Title bar built from an inflated layout rather than from its own children. getView inflates
 * title_bar_0, binds the left, right, second-right and title buttons, clears the title background
 * and hides the three buttons. The ItemViewActions setters then show or hide buttons, attach
 * listeners and set the title text, so getView must run before any of them.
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
 * 类描述 地图页面标题栏
 * 
 */
public final class MapTitleBar extends ViewGroup implements ItemViewActions {

	private Context context = null;

	public Button leftButton = null;
	private Button rightButton = null;
	private Button rightButtonTwo = null;
	private Button titleView = null;

	private RelativeLayout titleLayout = null;

	private View rootView;
	private int layoutId;

	public MapTitleBar(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView() {
		LayoutInflater inflater = LayoutInflater.from(context);
		layoutId = R.layout.title_bar_0;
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

	/**
	 * Empty because the inflated root is returned by getView, not added as a child, so there is
	 * nothing to lay out.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	}

	@Override
	public void setPrimaryClickListener(OnClickListener listener) {
		leftButton.setOnClickListener(listener);
		System.out.println("coanidaye==========================================");
	}



	/**
	 * Only nullness matters: null hides the left button, any other value shows it, and the text
	 * itself is never displayed.
	 */
	@Override
	public void setText(String text) {
		if (text == null) {
			leftButton.setVisibility(View.INVISIBLE);
		} else {
			leftButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The icon is applied only when text is non-null; the text is otherwise not used.
	 */
	public void setLeftIcon(int resId, String text) {
		if (text == null) {
			leftButton.setVisibility(View.INVISIBLE);
		} else {
			leftButton.setBackgroundResource(resId);
			leftButton.setVisibility(View.VISIBLE);
		}
	}
	
	public void showRefreshButton(){
		rightButtonTwo.setBackgroundResource(R.drawable.refresh_standard_s);
		rightButtonTwo.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void setSecondaryClickListener(OnClickListener listener) {
		rightButton.setOnClickListener(listener);
	}

	/**
	 * Null hides the right button. The one literal compared here gets a dedicated background,
	 * black text and that same label; any other hint simply becomes the label.
	 */
	@Override
	public void setHint(String hint) {
		if (hint == null) {
			rightButton.setVisibility(View.INVISIBLE);
		} else {
			if (hint != null) {
				if(hint.equals("地图")){
					rightButton.setBackgroundResource(R.drawable.ditu);
					rightButton.setTextColor(getResources().getColor(R.color.black));
					rightButton.setText("地图");
				}else
				rightButton.setText(hint);
			}
			rightButton.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Unlike setHint, this always applies the title_btn background and shows the button, keeping
	 * the old label when text is null.
	 */
	public void setRightButton(String text) {
		rightButton.setBackgroundResource(R.drawable.title_btn);
		if (text != null) {
			rightButton.setText(text);
		}

		rightButton.setVisibility(View.VISIBLE);
	
	}

	@Override
	public void setTertiaryClickListener(OnClickListener listener) {
		rightButtonTwo.setOnClickListener(listener);
	}

	@Override
	public void setSubtitle(String subtitle) {
		if (subtitle == null) {
			rightButtonTwo.setVisibility(View.INVISIBLE);
		} else {
			if (subtitle != null) {
				rightButtonTwo.setText(subtitle);
			}
			rightButtonTwo.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Sets the title text; this String overload leaves View.setTag(Object) untouched.
	 */
	@Override
	public void setTag(String tag) {
		titleView.setText(tag);
	}
}
