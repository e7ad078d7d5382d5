/*
 * Empty subclass of BlankViewGroup that adds no fields or behaviour of its own.
 */
package com.obderia.jybank;

public final class AreaResponse extends BlankViewGroup
{
}
