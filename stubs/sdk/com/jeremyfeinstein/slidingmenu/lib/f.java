// Stand-in for SlidingMenu's obfuscated CanvasTransformer interface (the obfuscated build is not on Maven Central).
package com.jeremyfeinstein.slidingmenu.lib;

import android.graphics.Canvas;

public interface f {
	/** transformCanvas */
	void a(Canvas canvas, float percentOpen);
}
