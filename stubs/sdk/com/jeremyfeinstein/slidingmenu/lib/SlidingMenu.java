// Stand-in for the SlidingMenu library's SlidingMenu (not on Maven Central): only its
// CanvasTransformer interface, which the app implements.
package com.jeremyfeinstein.slidingmenu.lib;

import android.graphics.Canvas;

public class SlidingMenu {
	public interface CanvasTransformer {
		void transformCanvas(Canvas canvas, float percentOpen);
	}
}
