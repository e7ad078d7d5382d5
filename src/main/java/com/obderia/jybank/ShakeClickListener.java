/*
 * Starts a shake on click: unless one began under 3 seconds ago, it records the time, hides a
 * shown result, restarts the one-shot animation on shakeImage and schedules ShakeDrawEndRunnable
 * for when its frames finish.
 */
package com.obderia.jybank;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;

import com.brinevik.jybank.R;

final class ShakeClickListener
	implements View.OnClickListener
{
	final ShakeActivity activity;

	ShakeClickListener(ShakeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		long now = System.currentTimeMillis();
		// ignore clicks within 3 seconds of the last shake
		if (now - ShakeActivity.lastShakeTime >= 3000L)
		{
			// lastShakeTime is static, so the 3-second window is shared by every listener
			// instance.
			ShakeActivity.lastShakeTime = now;
			if (activity.resultLayout.isShown())
			{
				activity.resultLayout.setVisibility(View.GONE);
				activity.shakeImage.setImageResource(R.anim.shake_smile_new);
			}
			// The cast requires shakeImage's drawable to be an AnimationDrawable.
			activity.shakeAnimation = (AnimationDrawable)activity.shakeImage.getDrawable();
			activity.shakeAnimation.setOneShot(true);
			if (activity.shakeAnimation.isRunning())
				activity.shakeAnimation.stop();
			activity.shakeAnimation.start();
			// Sum of frame durations; for example 10 frames of 100 ms give a 1000 ms delay before
			// the runnable.
			int totalDuration = 0;
			for (int j = 0; j < activity.shakeAnimation.getNumberOfFrames(); j++)
				totalDuration += activity.shakeAnimation.getDuration(j);

			(new Handler()).postDelayed(new ShakeDrawEndRunnable(this), totalDuration);
		}
	}
}
