package com.obderia.jybank;

import android.view.View;

/**
 * Title back button of LikeMovieActivity: closes the page.
 */
final class LikeMovieFinishClickListener implements View.OnClickListener {
	final LikeMovieActivity activity;

	LikeMovieFinishClickListener(LikeMovieActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
