// Stand-in for the Weibo SDK's obfuscated WeiboAuthListener; not on Maven Central.
package com.sina.weibo.sdk.a;

import android.os.Bundle;

public interface c {
	/** onComplete */
	void a(Bundle values);
}
