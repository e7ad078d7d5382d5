package com.obderia.jybank;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class CertificateCheckTrustManager implements X509TrustManager {
  private final PinnedSSLSocketFactory pinnedSSLSocketFactory;

  CertificateCheckTrustManager(PinnedSSLSocketFactory pinnedSSLSocketFactory) {
    this.pinnedSSLSocketFactory = pinnedSSLSocketFactory;
  }

  @Override
  public void checkClientTrusted(X509Certificate[] chain, String authType) {

  }

  @Override
  public void checkServerTrusted(X509Certificate[] chain, String authType)
      throws CertificateException {
    // Only the expected server / intermediate / root chain is accepted
    if (chain.length != 3) {
      throw new CertificateException("Unexpected certificate chain");
    }

    checkWithDefaultTrustManager(chain, authType);

    String name0 = chain[0].getSubjectDN().getName();
    String name1 = chain[1].getSubjectDN().getName();
    String name2 = chain[2].getSubjectDN().getName();


    if (!"CN=m.bank.example,OU=Web Servers,OU=Local RA,O=CFCA Operation CA2,C=CN"

    .equals(name0) || !"O=CFCA Operation CA2,C=CN".equals(name1) ||

    !"O=CFCA Root CA,C=CN".equals(name2)) {
      throw new CertificateException("Untrusted server certificate chain");
    }
  }

  private static void checkWithDefaultTrustManager(X509Certificate[] chain, String authType)
      throws CertificateException {
    try {
      TrustManagerFactory tmf =
          TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      tmf.init((KeyStore) null);
      for (TrustManager tm : tmf.getTrustManagers()) {
        if (tm instanceof X509TrustManager) {
          ((X509TrustManager) tm).checkServerTrusted(chain, authType);
          return;
        }
      }
    } catch (NoSuchAlgorithmException e) {
      throw new CertificateException(e);
    } catch (KeyStoreException e) {
      throw new CertificateException(e);
    }
    throw new CertificateException("No default trust manager");
  }

  @Override
  public X509Certificate[] getAcceptedIssuers() {
    return null;
  }
}
