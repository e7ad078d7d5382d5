/*
 * Concrete LocationResolver whose onLocationReady does nothing; getInstance creates it on first
 * use.
 */
package com.obderia.jybank;

final class EmptyLocationResolver extends LocationResolver {
	@Override
	public final void onLocationReady() {
	}
}
