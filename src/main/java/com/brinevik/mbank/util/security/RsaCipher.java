/*
 * Encrypts text with an RSA public key from a keystore asset, using one lazily created shared
 * instance. getInstance must run first: it loads the key and initialises the cipher that encrypt
 * reuses for every block. encrypt splits the UTF-8 bytes into pieces, encrypts each, joins the
 * results and returns them as hex.
 */
package com.brinevik.mbank.util.security;

import android.app.Application;
import android.content.Context;

import com.obderia.base.HexEncoder;
import com.brinevik.jybank.R;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.KeyStore;
import java.security.PublicKey;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

import org.apache.commons.lang.ArrayUtils;

public final class RsaCipher {
  private static RsaCipher instance = null;
  private Cipher cipher;

  private RsaCipher() {}

  public static RsaCipher getInstance(Application application)
  {
    if (instance == null) {
      instance = new RsaCipher();
      try {
        RsaCipher rsaCipher = instance;
        // The keystore password and the certificate alias are read from string resources.
        PublicKey publicKey = loadPublicKey(application.getBaseContext(), "mbank.bks", application.getBaseContext().getResources().getString(R.string.p1), application.getBaseContext().getResources().getString(R.string.n2));
        rsaCipher.cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // With ECB and PKCS#1 padding, each doFinal call encrypts one independent RSA block.
        rsaCipher.cipher.init(Cipher.ENCRYPT_MODE, publicKey);
      }
      catch (Exception e) {
      }
    }
    return instance;
  }

  private static PublicKey loadPublicKey(Context context, String assetName, String password, String alias)
  {
    PublicKey publicKey = null;
    try {
      InputStream inputStream = context.getAssets().open(assetName);
      KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
      try {
        keyStore.load(inputStream, password.toCharArray());
      } finally { inputStream.close(); }
      // getCertificate returns null for an unknown alias, so the resulting exception is caught and
      // null is returned.
      publicKey = keyStore.getCertificate(alias).getPublicKey();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return publicKey;
  }

  public final String encrypt(String text)
    throws UnsupportedEncodingException, CloneNotSupportedException, BadPaddingException, IllegalBlockSizeException
  {
    byte[] plainBytes = text.getBytes("UTF-8");
    byte[] encryptedBytes = null;
    // RSA is applied block-wise to 100-byte chunks of the input
    for (int i = 0; i < plainBytes.length; i += 100) {
      // subarray clamps the end index, so 250 bytes give chunks of 100, 100 and 50 bytes.
      byte[] chunk = ArrayUtils.subarray(plainBytes, i, i + 100);
      chunk = this.cipher.doFinal(chunk);
      // addAll with a null first array copies the chunk, so the first pass needs no special case.
      encryptedBytes = ArrayUtils.addAll(encryptedBytes, chunk);
    }
    return new HexEncoder().encode(encryptedBytes);
  }
}
