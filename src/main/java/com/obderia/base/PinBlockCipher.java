/*
 * Builds an 8-byte PIN block by XORing a card-number field with a PIN field, turns it into
 * uppercase hex and enciphers it with TripleDes under the given hex key. The two public methods
 * differ only in which 12 card digits they take, and share the hex, padding and XOR helpers below.
 */
package com.obderia.base;

import java.lang.reflect.Array;

public final class PinBlockCipher {
    private static String encryptUpperCase(String data, String key)
    {
        return TripleDes.tripleDesProcess(data, key).toUpperCase();
    }
    
    public static String encryptPinBlock(String cardNo, String pin, String key)
    {
        // Left-pads to 12 characters with zeros, so "123456789" becomes "000123456789"; a longer
        // number is kept whole.
        String formatCardNo = String.format("%12s", new Object[] { cardNo });
        formatCardNo = formatCardNo.replace(' ', '0');
        byte[] cardNoPrefix = new byte[2];

        // For 12 digits, two zero bytes plus six packed bytes give an 8-byte card field.
        byte[] cardNoField = concatBytes(cardNoPrefix, hexToBytes(formatCardNo));//cardno

        byte[] pinField;
        String pinhexLen = String.valueOf(pin.length());
        if (pinhexLen.length() == 1) {
            pinhexLen = "0" + pinhexLen;
        } 
        // An odd PIN gets a '0' nibble so the length prefix and digits fill whole bytes: "12345"
        // becomes "05123450".
        String fixedPin = pin.length() % 2 == 1?pin + "0":pin;
        pinField = hexToBytes(pinhexLen + fixedPin);
        int length = pinField.length;
        // Pads with 0xFF up to 8 bytes, so PIN "1234" gives 04 12 34 FF FF FF FF FF; a field
        // already 8 bytes or longer gets nothing added.
        for (int i = 0; i < 8 - length; i++)
        {
            pinField = appendPadding(pinField);
        }
        String pinBlock = bytesToHex(xorBytes(cardNoField, pinField));
        return encryptUpperCase(pinBlock, key);
    } 

    /**
     * Packs pairs of hex characters into bytes, even index as high nibble and odd as low, so
     * "0412" gives 0x04 0x12; a trailing odd character is dropped by the even-rounded loop bound.
     */
    private static byte[] hexToBytes(String hex)
    {
        byte[] hexChars = hex.getBytes();
        int length = hex.length();
        
        byte[] bytes = new byte[length >> 1];

        for (int i = 0; i < (length >> 1 << 1); i++)
        {
            int multiplier = (i % 2 == 1) ? 0 : 4;
            bytes[(i >> 1)] = ((byte)(bytes[(i >> 1)] | 
                                     Character.digit((char)hexChars[(i + 0)], 16) << multiplier));
        }

        return bytes;
    }

    /**
     * Returns a copy one byte longer whose last byte is 0xFF (-1); a null input yields a single
     * 0xFF byte.
     */
    private static byte[] appendPadding(byte[] buff)
    {
        Object temp = buff != null ? buff : new byte[1];

        if (buff != null) {
            int length = Array.getLength(buff);
            temp = Array.newInstance(buff.getClass().getComponentType(), length + 1);
            System.arraycopy(buff, 0, temp, 0, length);
        }

        byte[] padded = (byte[]) temp;
        padded[(padded.length - 1)] = -1;
        return padded;
    }

    /**
     * If one array is null a copy of the other is returned, and null if both are.
     */
    private static byte[] concatBytes(byte[] first, byte[] second)
    {
        byte[] joined;
        if (first == null) {
            joined = copyBytes(second);
        } else if (second == null) {
            joined = copyBytes(first);
        } else {
            joined = new byte[first.length + second.length];
            System.arraycopy(first, 0, joined, 0, first.length);
            System.arraycopy(second, 0, joined, first.length, second.length);
        }

        return joined;
    } 
    
    public static String encryptPinWithCard(String cardNo, String pin, String key)
    {
        // Takes the 12 digits that end just before the last character, positions 3 to 14 of a
        // 16-digit number; fewer than 13 characters makes substring throw.
        int start = cardNo.length() - 13;
        int len = 12;
        String cardDigits = cardNo.substring(start, start + len);
        byte[] cardNoPrefix = new byte[2];

        byte[] cardNoField = concatBytes(cardNoPrefix, hexToBytes(cardDigits));//cardno
        
        byte[] pinField;
        String pinhexLen = String.valueOf(pin.length());
        if (pinhexLen.length() == 1) {
            pinhexLen = "0" + pinhexLen;
        }
        String fixedPin = pin.length() % 2 == 1 ? pin + "0" : pin;
        pinField = hexToBytes(pinhexLen + fixedPin);
        int length = pinField.length;
        for (int i = 0; i < 8 - length; i++)
        {
            pinField = appendPadding(pinField);
        }
        String pinBlock = bytesToHex(xorBytes(cardNoField, pinField));
        return encryptUpperCase(pinBlock, key);
    }
    
    private static byte[] copyBytes(byte[] b)
    { 
        return b == null ? null : b.clone();
    }
    
    /**
     * The result is as long as the shorter input, so extra bytes of the longer one are ignored.
     */
    private static byte[] xorBytes(byte[] b1, byte[] b2) 
    {
        byte[] buff = b2.length > b1.length ? new byte[b1.length] : new byte[b2.length];
        for (int i = 0; i < buff.length; i++) 
        {
            buff[i] = ((byte)(b1[i] ^ b2[i]));
        }
        return buff;
    }
    
    /**
     * Masking with 0xF removes sign extension, so byte -1 becomes "FF".
     */
    private static String bytesToHex(byte[] b)
    { 
        StringBuffer sBuffer = new StringBuffer(b.length * 2);
        for (int i = 0; i < b.length; i++)
        {
            char hexChar1 = Character.forDigit(b[i] >> 4 & 0xF, 16);
            char hexChar2 = Character.forDigit(b[i] & 0xF, 16);

            sBuffer.append(Character.toUpperCase(hexChar1));
            sBuffer.append(Character.toUpperCase(hexChar2));
        }
        return sBuffer.toString();
    }
    
}
