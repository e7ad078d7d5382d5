/*
 * Turns byte arrays into hexadecimal text through the library encoder and exposes a lowercase
 * digit table.
 */
package com.brinevik.mbank.util.security;

import com.obderia.base.HexEncoder;

public final class Hex {
  public static final char[] hexDigits = "0123456789abcdef".toCharArray();

  public static String toHex(byte[] bytes)
  {
    return new HexEncoder().encode(bytes);
  }
}
