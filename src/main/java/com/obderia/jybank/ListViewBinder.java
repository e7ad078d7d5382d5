/*
 * SimpleAdapter binder that hides an image view given a String, shows a Bitmap in an image view
 * and sets String values as text. Returning false hands any other pair back to SimpleAdapter's
 * default binding.
 */
package com.obderia.jybank;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

public final class ListViewBinder implements SimpleAdapter.ViewBinder {
	public final boolean setViewValue(View view, Object value, String textRepresentation) {
		boolean returnValue = false, imageMatch = false, textMatch = false, buttonMatch = false;

		// The checks run in order, so a String bound to an ImageView hides it rather than loading
		// an image.
		imageMatch = view instanceof ImageView & value instanceof String;
		if (imageMatch) {
			view.setVisibility(View.INVISIBLE);
			returnValue = true;
		} else {
			imageMatch = view instanceof ImageView & value instanceof Bitmap;
			if (imageMatch) {
				((ImageView) view).setImageBitmap((Bitmap) value);
				view.setVisibility(View.VISIBLE);
				returnValue = true;
			} else {
				textMatch = view instanceof TextView & value instanceof String;
				if (textMatch) {
					((TextView) view)
							.setText((String) value);
					returnValue = true;
				} else {
					buttonMatch = view instanceof Button & value instanceof String;
					if (buttonMatch) {
						Button btn = (Button) view;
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
