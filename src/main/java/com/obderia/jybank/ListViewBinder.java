package com.obderia.jybank;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

public final class ListViewBinder implements SimpleAdapter.ViewBinder {
	/**
	 * Returns false for unmatched pairs so SimpleAdapter falls back to its default binding.
	 */
	public final boolean setViewValue(View paramView, Object value, String str) {
		boolean returnValue = false, ImageFlag = false, TextView = false, Button = false;

		// Non-short-circuit & evaluates both instanceof checks. A String bound to an ImageView
		// hides the image and keeps its space.
		ImageFlag = paramView instanceof ImageView & value instanceof String;
		if (ImageFlag) {
			paramView.setVisibility(View.INVISIBLE);
			returnValue = true;
		} else {
			ImageFlag = paramView instanceof ImageView & value instanceof Bitmap;
			if (ImageFlag) {
				((ImageView) paramView).setImageBitmap((Bitmap) value);
				paramView.setVisibility(View.VISIBLE);
				returnValue = true;
			} else {
				TextView = paramView instanceof TextView & value instanceof String;
				if (TextView) {
					Object localObject = paramView;
					((android.widget.TextView) localObject)
							.setText((String) value);
					returnValue = true;
				} else {
					Button = paramView instanceof Button & value instanceof String;
					if (Button) {
						Button btn = (Button) paramView;
						// An empty string leaves the button's existing text unchanged.
						if (!"".equals(value)) {
							btn.setText((String) value);
						}
						returnValue = true;
					}
				}
			}
		}
		return returnValue;
	}
}
