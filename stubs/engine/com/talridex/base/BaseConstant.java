// Stand-in for the xface engine's interface com.talridex.base.BaseConstant (the engine is not in this project).
package com.talridex.base;

public interface BaseConstant {
}
