/*
 * Turns its single LinearLayout child into a sliding side menu: the child's first view is the menu
 * and its second view is the content. Scroll position 0 shows the menu and position menuWidth
 * hides it. openMenu, closeMenu, toggleMenu and the touch handlers move between these two
 * positions and keep menuOpen in step. onScrollChanged scales and shifts both panes as the
 * position changes. setHandler and the public activity field must be set before use, because
 * opening sends message 15 to the handler and closing calls activity.hideKeyboard.
 */
package com.obderia.nbbank.index;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.animation.AnimatorProxy;
import com.brinevik.resource.AttributeIds;

public class SlidingMenuView extends HorizontalScrollView {
	/**
	 * When true, onTouchEvent returns false without passing touches on, so the menu cannot be
	 * dragged.
	 */
	public boolean touchLocked = false;
	private int screenWidth;
	// 是否已经测量过
	private boolean menuMeasured = false;

	private Context context;

	/**
	 * 菜单栏右边的距离
	 */
	private int menuMargin;

	/**
	 * 菜单开关
	 */
	private boolean menuOpen = false;

	// 主页面的内容区域
	private ViewGroup contentView;
	// 菜单页面
	private ViewGroup menuView;

	private LinearLayout contentWrapper;

	private Handler handler;
	public NewIndexActivity activity;
	private int menuWidth;

	public SlidingMenuView(Context context) {
		this(context, null);
	}

	/**
	 * 系统在使用这个构造方法时, 会将在XML中为该Tag配置的所有属性封装到AttributeSet当中
	 */
	public SlidingMenuView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public SlidingMenuView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

		// 获取定义好的属性
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				AttributeIds.attrIds, defStyle, 0);

		// 1.1.TypedArray.getIndex该方法可以根据属性数组中的位置得到属性id
		int index = a.getIndex(0);

		// 1.2.TypedArray.getDimensionPixelSize()获得的是像素值, 默认100dp
		menuMargin = a.getDimensionPixelSize(index,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						100, context.getResources().getDisplayMetrics()));
		// menuMargin now holds the first attribute of AttributeIds.attrIds in pixels, or 100dp
		// converted by display density when unset, for example 300 px at density 3.0; the array is
		// recycled right after reading.
		a.recycle();

		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(metrics);
		// Screen width is read once here and sizes both panes in onMeasure.
		screenWidth = metrics.widthPixels;

	}

	/**
	 * 设置菜单和内容区域的宽度
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// 2.1.仅在未测量时获取子视图并设置宽度
		if (!menuMeasured) {
			// 2.2.获得该控件中的容器
			// getChildAt(0) 表示获取节点数中的第0个节点（布局）,子节点只有一个,所以是0
			contentWrapper = (LinearLayout) this.getChildAt(0);
			// 获取菜单
			menuView = (ViewGroup) contentWrapper.getChildAt(0);
			// 获取内容区域
			contentView = (ViewGroup) contentWrapper.getChildAt(1);

			// 2.4.设置菜单的宽度（屏幕宽度减去边距的2/3）
			menuWidth = menuView.getLayoutParams().width = (int) (screenWidth - menuMargin / 1.5);

			// 2.5.设置内容区域的宽度（即手机的宽度）
			contentView.getLayoutParams().width = screenWidth;
		}
		// Widths are written into the children's layout params before the normal measure pass
		// reads them. The menu gets the screen width minus two-thirds of menuMargin, for example
		// 1080 - 300 / 1.5 = 880 px, and the content gets the full width. The child and
		// grandchildren must be a LinearLayout and ViewGroups, or the casts fail.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Every changed layout scrolls to menuWidth, which puts the menu off screen to the left.
		if (changed) {
			// 3.1.将菜单隐藏
			this.scrollTo(menuWidth, 0);
		}
	}

	/**
	 * 打开菜单
	 */
	public final void openMenu() {
		if (menuOpen == false) {
			// Message 15 goes out only on a change from closed to open, before the scroll starts.
			handler.sendEmptyMessage(15);
			this.smoothScrollTo(0, 0);
			menuOpen = true;
		}
	}

	/**
	 * 关闭菜单
	 */
	public final void closeMenu() {
		if (menuOpen == true) {
			// The keyboard is hidden before the menu slides away.
			activity.hideKeyboard();
			this.smoothScrollTo(menuWidth, 0);
			menuOpen = false;
		}
	}

	/**
	 * 切换菜单
	 */
	public final void toggleMenu() {
		if (menuOpen) {
			closeMenu();
		} else {
			openMenu();
		}
	}

	public final void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * 拦截触摸事件
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean result = false;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// With the menu closed, a move is intercepted only while its x lies within the left
			// tenth of the display, for example at most 108 on a 1080-px screen.
			if (!menuOpen) {// 菜单关闭时，只拦截屏幕左侧10%以内的滑动
				WindowManager wm = (WindowManager) activity
						.getSystemService(Context.WINDOW_SERVICE);
				Display display = wm.getDefaultDisplay();
				int limitX = (int) (display.getWidth() * 0.10);
				result = !(ev.getX() > limitX);
				break;
			}
		// Reached for other actions and also, by falling through, for moves while the menu is
		// open.
		default:
			result = super.onInterceptTouchEvent(ev);
		}
		return result;

	}

	/**
	 * 触摸事件处理 （控制菜单 打开关闭 ）
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean handled = false;
		if (!touchLocked) {
			switch (ev.getAction()) {
			// On release the menu snaps to the nearer end: a scroll of at least half of menuWidth,
			// for example 440 of 880, closes it, and anything less opens it.
			case MotionEvent.ACTION_UP:
				// 4.2.2获取判断标准（超过菜单的一半就隐藏菜单）
				int scrollCriteria = this.menuWidth / 2;

				// 4.2.3 超过
				if (this.getScrollX() >= scrollCriteria) {
					// 将菜单隐藏
					activity.hideKeyboard();
					// 4.2.3.1 滚动到内容区域 ,既将菜单隐藏起来
					this.smoothScrollTo(menuWidth, 0);
					menuOpen = false;
					// Closing by drag also clears NewIndexActivity.pendingUrl, which closeMenu
					// does not do.
					NewIndexActivity.pendingUrl = "";
				} else {
					// 显示菜单
					if (menuOpen == false) {
						// As in openMenu, message 15 is sent only when the menu was closed.
						handler.sendEmptyMessage(15);
					}
					this.smoothScrollTo(0, 0);
					// 4.2.3.2 滚动到菜单 , 将菜单显示出来
					menuOpen = true;
				}
				// Up events are consumed here, so the scroll view's own release handling,
				// including any fling, is skipped.
				handled = true;
				break;
			default:
				handled = super.onTouchEvent(ev);
			}

		}
		return handled;
	}

	// 根据水平滚动距离实现菜单和内容区域的缩放与平移效果
	// 参数 l该值代表水平滚动距离（即当前滚动页面的距离）
	// 参数 t该值代表垂直滚动距离（这里用不上垂直滚动距离）
	// 参数 oldl代表滚动之前的位置
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		// 5.1.根据Menu的X轴滚动距离来计算缩放数值
		// menuWidth比例（0到1之间）
		float scale = l * 1.0f / menuWidth;

		// 5.1.1计算内容view缩放比例（从0.8到1）
		float rightScale = 0.8f + 0.2f * scale;

		// 5.1.2计算左菜单缩放比例（从1到0.6）
		float leftScale = 0.6f + 0.4f * (1 - scale);

		// 5.3平移菜单
		float leftTranslate = scale * menuWidth * 0.95f;
		// With scale = l / menuWidth, running from 0 with the menu open to 1 when it is hidden,
		// the content grows from 0.8 to 1, the menu shrinks from 1 to 0.6, and the menu shifts
		// right by 0.95 of the scroll. At l = 440 of 880 these are 0.9, 0.8 and 418 px. The proxy
		// path is taken on platforms without native view properties.
		if (AnimatorProxy.NEEDS_PROXY) {
			AnimatorProxy.wrap(menuView).setTranslationX(leftTranslate);
		} else {
			menuView.setTranslationX(leftTranslate);
		}

		// 5.4对菜单和内容区域应用缩放
		ViewHelper.setPivotX(menuView, 0);
		// Both panes scale around their left edge and vertical middle; the menu's pivot height is
		// taken from the content view.
		ViewHelper.setPivotY(menuView, contentView.getHeight() / 2);

		ViewHelper.setScaleX(menuView, leftScale);
		ViewHelper.setScaleY(menuView, leftScale);

		ViewHelper.setPivotX(contentView, 0);
		ViewHelper.setPivotY(contentView, contentView.getHeight() / 2);
		ViewHelper.setScaleX(contentView, rightScale);
		ViewHelper.setScaleY(contentView, rightScale);
	}
}
