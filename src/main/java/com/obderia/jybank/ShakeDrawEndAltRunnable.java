/*
 * Runs when a shake animation ends: stops and clears shakeAnimation, then either spends one chance
 * by decrementing frameIndex, starting ShakeDrawTask and updating hintText, or, at zero chances,
 * shows a dialog whose button listener does nothing.
 */
package com.obderia.jybank;

import android.app.AlertDialog;

final class ShakeDrawEndAltRunnable
	implements Runnable
{
	final ShakeActivity activity;

	ShakeDrawEndAltRunnable(ShakeActivity shakeActivity)
	{
		activity = shakeActivity;
	}

	@Override
	public final void run()
	{
		activity.shakeAnimation.stop();
		activity.shakeAnimation = null;
		if (activity.frameIndex > 0)
		{
			activity.frameIndex--;
			(new ShakeDrawTask(activity)).execute(new String[0]);
			// execute returns at once, so with frameIndex 3 the hint reads 2 while the draw
			// request runs.
			activity.hintText.setText((new StringBuilder("\u60A8\u8FD8\u6709")).append(activity.frameIndex).append("\u6B21\u6447\u5956\u673A\u4F1A").toString());
		} else
		{
			(new AlertDialog.Builder(activity.context)).setTitle("\u63D0\u793A\u4FE1\u606F!").setMessage("\u60A8\u4ECA\u65E5\u7684\u6447\u5956\u673A\u4F1A\u5DF2\u7528\u5B8C\uFF0C\u53EF\u4EE5\u901A\u8FC7\u624B\u673A\u94F6\u884C\u4EA4\u6613\u83B7\u53D6\u989D\u5916\u6447\u5956\u673A\u4F1A\uFF01").setPositiveButton("\u786E\u5B9A", new ShakeNoChanceAltDialogListener(this)).create().show();
		}
	}
}
