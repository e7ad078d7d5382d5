// Stand-in for NineOldAndroids' obfuscated ViewHelper: hands on to View's own setters.
package com.a.a;

import android.view.View;

public final class a_2 {
	/** setPivotX(view, 0) */
	public static void a(View view) {
		view.setPivotX(0);
	}

	/** setPivotY */
	public static void a(View view, float value) {
		view.setPivotY(value);
	}

	/** setScaleX */
	public static void b(View view, float value) {
		view.setScaleX(value);
	}

	/** setScaleY */
	public static void c(View view, float value) {
		view.setScaleY(value);
	}
}
