// Stand-in for NineOldAndroids' obfuscated AnimatorProxy: hands on to View's own setters.
package com.a.a.a;

import android.view.View;

public final class a {
	/** NEEDS_PROXY: false, every supported platform has View's own setters. */
	public static boolean a = false;

	private final View view;

	private a(View view) {
		this.view = view;
	}

	/** wrap */
	public static a a(View view) {
		return new a(view);
	}

	/** setTranslationX */
	public void d(float value) {
		view.setTranslationX(value);
	}
}
