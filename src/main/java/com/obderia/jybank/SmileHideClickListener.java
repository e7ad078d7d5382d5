package com.obderia.jybank;

import android.view.View;

import com.brinevik.jybank.R;

/** 
 * 类描述    摇一摇中微笑图标点击的事件
 *         
 */
final class SmileHideClickListener implements View.OnClickListener {

	 SmileHideClickListener(
			ShakeResultRunnable shakeResultRunnable) {
		this.parent = shakeResultRunnable;
	}

	final ShakeResultRunnable parent;

	/**
	 * Hides the result panel and puts the shake image back to the smile animation.
	 */
	public final void onClick(View v) {
		parent.drawTask.activity.resultLayout.setVisibility(View.GONE);
		parent.drawTask.activity.shakeImage.setImageResource(R.anim.shake_smile_new);
	}
}
