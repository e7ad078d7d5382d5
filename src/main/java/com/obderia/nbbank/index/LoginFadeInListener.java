/*
 * When the fade-in animation ends, it hides the title text and scroll panel and shows the top-left
 * button, title icon and bottom panel. This is the exact inverse of LoginFadeOutListener, so the
 * two set the same five views to opposite states.
 */
package com.obderia.nbbank.index;

import android.view.View;
import android.view.animation.Animation;

final class LoginFadeInListener implements Animation.AnimationListener
{
	final NewIndexActivity activity;
	LoginFadeInListener(NewIndexActivity parentActivity) {
		activity = parentActivity;
	}
	@Override
	public final void onAnimationEnd(Animation ani)  {
		activity.titleView.setVisibility(View.GONE);
		activity.topLeftButton.setVisibility(View.VISIBLE);
		activity.titleIcon.setVisibility(View.VISIBLE);
		activity.bottomPanel.setVisibility(View.VISIBLE);
		activity.scrollPanel.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animation ani)  {
	}

	@Override
	public final void onAnimationStart(Animation ani)  {
	}
}
