/*
 * Holds a map from string keys to soft references of drawables, together with a five-thread pool
 * and a handler that stays null.
 */
package com.obderia.jybank;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageCache {
	private Handler handler = null;
	private ExecutorService executor = null;
	/**
	 * Entries are soft references, so the garbage collector may clear a drawable under memory
	 * pressure and get() on a stored reference can then return null.
	 */
	public Map<String, SoftReference<Drawable>> drawables = null;

	public ImageCache() {
		this.drawables = new HashMap<String, SoftReference<Drawable>>();
		this.executor = Executors.newFixedThreadPool(5);
		this.handler = null;
	}
}
