/*
 * Template base: the final start method passes its context, title and data unchanged to the
 * subclass's execute.
 */
package com.obderia.jybank;

import android.content.Context;

public abstract class ContextActionBase {

	public final void start(Context c, String title, String data) {
		execute(c, title, data);
	}

	protected abstract void execute(Context c, String title, String data);

}
