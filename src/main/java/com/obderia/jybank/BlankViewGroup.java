/*
 * ViewGroup built with a null context whose onLayout does nothing, so it never positions any
 * children.
 */
package com.obderia.jybank;

import android.view.ViewGroup;

public class BlankViewGroup extends ViewGroup
{
	protected BlankViewGroup() {
		super(null);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
	}


}
