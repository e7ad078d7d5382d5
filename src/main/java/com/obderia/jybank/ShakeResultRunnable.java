/*
 * Runs when the result animation ends: stops and clears shakeAnimation, shows the wenziDrawables
 * image chosen by prizeIndex, then gives resultButton its text and either SmileHideClickListener
 * when prizeIndex is 0 or LuckDrawClickListener otherwise.
 */
package com.obderia.jybank;

import android.view.View;

import com.brinevik.jybank.R;

final class ShakeResultRunnable
	implements Runnable
{
	final ShakeDrawTask drawTask;
	private final int prizeIndex;

	ShakeResultRunnable(ShakeDrawTask drawTask, int prizeIndex)
	{
		this.drawTask = drawTask;
		this.prizeIndex = prizeIndex;
	}

	@Override
	public final void run()
	{
		drawTask.activity.shakeAnimation.stop();
		drawTask.activity.shakeAnimation = null;
		// prizeIndex indexes wenziDrawables directly, so the server's winLevel must lie within
		// that array or this throws ArrayIndexOutOfBoundsException.
		drawTask.activity.wenziImage.setImageDrawable(drawTask.activity.getResources().getDrawable(drawTask.activity.wenziDrawables[prizeIndex]));
		if (prizeIndex == 0)
		{
			drawTask.activity.shakeImage.setImageResource(R.drawable.smile5);
			drawTask.activity.resultButton.setText("\u518D\u6765\u4E00\u6B21");
			drawTask.activity.resultButton.setOnClickListener(new SmileHideClickListener(this));
		} else
		{
			drawTask.activity.shakeImage.setImageResource(R.drawable.smile5);
			drawTask.activity.resultButton.setText("\u9886\u53D6\u5956\u54C1");
			drawTask.activity.resultButton.setOnClickListener(new LuckDrawClickListener(this));
		}
		// Restores the two views ShakeDrawTask hid before the animation.
		drawTask.activity.wenziImage.setVisibility(View.VISIBLE);
		drawTask.activity.resultButton.setVisibility(View.VISIBLE);
	}
}
