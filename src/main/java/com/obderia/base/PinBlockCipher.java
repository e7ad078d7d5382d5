package com.obderia.base;

import java.lang.reflect.Array;

public final class PinBlockCipher {
    private static String encryptUpperCase(String data, String key)
    {
        return TripleDes.tripleDesProcess(data, key).toUpperCase();
    }
    
    public static String encryptPinBlock(String cardNo, String pin, String key)
    {
        String formatCardNo = String.format("%12s", new Object[] { cardNo });
        formatCardNo = formatCardNo.replace(' ', '0');
        byte[] CardNobyte = new byte[2];

        byte[] PinCardNoByte = concatBytes(CardNobyte, hexToBytes(formatCardNo));//cardno

        byte[] sBuff;
        String pinhexLen = String.valueOf(pin.length());
        if (pinhexLen.length() == 1) {
            pinhexLen = "0" + pinhexLen;
        } 
        String fixedPin = pin.length() % 2 == 1?pin + "0":pin;
        sBuff = hexToBytes(pinhexLen + fixedPin);
        int length = sBuff.length;
        for (int i = 0; i < 8 - length; i++)
        {
            sBuff = appendPadding(sBuff);
        }
        String searchstr = bytesToHex(xorBytes(PinCardNoByte, sBuff));
        return encryptUpperCase(searchstr, key);
    } 

    private static byte[] hexToBytes(String hex)
    {
        byte[] bipin = hex.getBytes();
        int j = hex.length();
        
        byte[] bhex = new byte[j >> 1];

        for (int i = 0; i < (j >> 1 << 1); i++)
        {
            int multiplier = (i % 2 == 1) ? 0 : 4;
            bhex[(i >> 1)] = ((byte)(bhex[(i >> 1)] | 
                                     Character.digit((char)bipin[(i + 0)], 16) << multiplier));
        }

        return bhex;
    }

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

    private static byte[] concatBytes(byte[] brsa, byte[] btmk)
    {
        byte[] b2;
        if (brsa == null) {
            b2 = copyBytes(btmk);
        } else if (btmk == null) {
            b2 = copyBytes(brsa);
        } else {
            b2 = new byte[brsa.length + btmk.length];
            System.arraycopy(brsa, 0, b2, 0, brsa.length);
            System.arraycopy(btmk, 0, b2, brsa.length, btmk.length);
        }

        return b2;
    } 
    
    public static String encryptPinWithCard(String cardNo, String pin, String key)
    {
        int start = cardNo.length() - 13;
        int len = 12;
        String rstTmp = cardNo.substring(start, start + len);
        byte[] CardNobyte = new byte[2];

        byte[] PinCardNoByte = concatBytes(CardNobyte, hexToBytes(rstTmp));//cardno
        
        byte[] sBuff;
        String pinhexLen = String.valueOf(pin.length());
        if (pinhexLen.length() == 1) {
            pinhexLen = "0" + pinhexLen;
        }
        String fixedPin = pin.length() % 2 == 1 ? pin + "0" : pin;
        sBuff = hexToBytes(pinhexLen + fixedPin);
        int length = sBuff.length;
        for (int i = 0; i < 8 - length; i++)
        {
            sBuff = appendPadding(sBuff);
        }
        String searchstr = bytesToHex(xorBytes(PinCardNoByte, sBuff));
        return encryptUpperCase(searchstr, key);
    }
    
    private static byte[] copyBytes(byte[] b)
    { 
        return b == null ? null : b.clone();
    }
    
    private static byte[] xorBytes(byte[] b1, byte[] b2) 
    {
        byte[] buff = b2.length > b1.length ? new byte[b1.length] : new byte[b2.length];
        for (int i = 0; i < buff.length; i++) 
        {
            buff[i] = ((byte)(b1[i] ^ b2[i]));
        }
        return buff;
    }
    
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
