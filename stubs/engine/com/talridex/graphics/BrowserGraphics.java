// Stand-in for the xface engine's class com.talridex.graphics.BrowserGraphics (the engine is not in this project).
package com.talridex.graphics;

public final class BrowserGraphics {
    public static boolean isSetView;
}
