/*
 * When the fade-out animation ends, it hides the title icon, top-left button and bottom panel and
 * shows the title text and scroll panel, undoing LoginFadeInListener. Only the end callback does
 * anything, so nothing changes while the animation runs.
 */
package com.obderia.nbbank.index;

import android.view.View;
import android.view.animation.Animation;

final class LoginFadeOutListener implements Animation.AnimationListener
{
	final NewIndexActivity activity;
	LoginFadeOutListener(NewIndexActivity parentActivity) {
		activity = parentActivity;
	}
	@Override
	public final void onAnimationEnd(Animation ani)
	{
		activity.titleIcon.setVisibility(View.GONE);
		activity.topLeftButton.setVisibility(View.GONE);
		activity.titleView.setVisibility(View.VISIBLE);
		activity.bottomPanel.setVisibility(View.GONE);
		activity.scrollPanel.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onAnimationRepeat(Animation ani)  {
	}

	@Override
	public final void onAnimationStart(Animation ani)  {
	}
}
