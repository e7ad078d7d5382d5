/*
 * Sets up DES in CBC mode with PKCS5 padding once, in the constructor, from the bytes of the key
 * and iv fields. encrypt then runs text through the prepared cipher and returns Base64. Any
 * algorithm, key or IV problem therefore surfaces as a constructor exception, and encrypt needs
 * only a constructed instance.
 */
package com.obderia.jybank;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 有关加密的工具
 */
public final class DesCipher {

    private String iv = "CHANGEME";
    private String key = "CHANGEME";
    private Cipher encryptCipher;
    private Cipher decryptCipher;
    private Base64Encoder base64Encoder;

    /**
     * @throws InvalidAlgorithmParameterException
     *             如果初始化向量不适用于此密文
     * @throws InvalidKeySpecException
     *             如果密钥规范不合适此工厂，以便将其转换成 SecretKey 对象。
     * @throws NoSuchPaddingException
     *             如果 transformation 包含填充方案，且该方案在当前环境中不可用
     * @throws NoSuchAlgorithmException
     *             如果当前环境提供的任何 Provider 中都不存在请求的转换transformation
     * @throws InvalidKeyException
     *             如果给定密钥不是要在此密文中求解的类型，或者其密钥大小超出了所允许的最大密钥大小(根据本地管辖权法律文件)
     */
    public DesCipher() throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, NoSuchPaddingException {
        // 初始化密钥
        if (key == null) {
            throw new NullPointerException("Parameter is null!");
        }
        // getBytes uses the platform default charset. DESKeySpec reads the first 8 bytes and
        // throws InvalidKeyException if fewer are given, and CBC init needs an 8-byte IV.
        byte[] byKey = key.getBytes();
        byte[] byIv = iv.getBytes();

        // 生成密钥
        DESKeySpec desKS = new DESKeySpec(byKey);
        SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(desKS);
        // 初始化向量
        IvParameterSpec dps = new IvParameterSpec(byIv);

        // 请求一个DES算法
        encryptCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        decryptCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");

        // 使用密钥和初始化向量初始化加密 cipher
        encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey, dps);
        // 使用密钥和初始化向量初始化解密 cipher
        decryptCipher.init(Cipher.DECRYPT_MODE, secretKey, dps);

        base64Encoder = new Base64Encoder();
    }

    /**
     * 加密
     * 
     * @throws BadPaddingException
     *             如果输入数据的填充出现问题
     * @throws IllegalBlockSizeException
     *             如果输入数据长度不符合块大小要求
     */
    public final String encrypt(String plainText) throws BadPaddingException, IllegalBlockSizeException {

        byte[] byEnt = plainText.getBytes();
        // doFinal resets the cipher to its initialized state, so later calls start fresh. PKCS5
        // pads a 5-byte input to one 8-byte block and an 8-byte input to two. Cipher is not
        // thread-safe, so concurrent calls on one instance must be serialized.
        byte[] byResult = encryptCipher.doFinal(byEnt);

        // Encodes with the static Base64Encoder.encode and removes every space from the result.
        return Base64Encoder.encode(byResult).replace(" ", "");
    }

}
