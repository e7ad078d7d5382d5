// Stand-in for the Weibo SDK's WebpageObject (obfuscated SDK, not on Maven Central).
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
}
