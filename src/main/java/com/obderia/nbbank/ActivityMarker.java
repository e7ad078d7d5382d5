/*
 * Declares an empty marker interface; implementing it adds no methods or behavior.
 */
package com.obderia.nbbank;

public interface ActivityMarker {
}
