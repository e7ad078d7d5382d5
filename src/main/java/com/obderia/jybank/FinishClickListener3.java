package com.obderia.jybank;

import android.view.View;

/**
 * Title back button of LikeMovieActivity: closes the page.
 */
final class FinishClickListener3 implements View.OnClickListener {
	final LikeMovieActivity activity;

	FinishClickListener3(LikeMovieActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
