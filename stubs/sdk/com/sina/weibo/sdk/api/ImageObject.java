// Stand-in for the Weibo SDK's ImageObject (obfuscated SDK, not on Maven Central).
package com.sina.weibo.sdk.api;

public class ImageObject extends BaseMediaObject {
}
