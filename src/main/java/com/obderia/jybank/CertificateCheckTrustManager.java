package com.obderia.jybank;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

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

    String name0 = chain[0].getSubjectDN().getName();
    String name1 = chain[1].getSubjectDN().getName();
    String name2 = chain[2].getSubjectDN().getName();


    if (!"CN=m.bank.example,OU=Web Servers,OU=Local RA,O=CFCA Operation CA2,C=CN"

    .equals(name0) || !"O=CFCA Operation CA2,C=CN".equals(name1) ||

    !"O=CFCA Root CA,C=CN".equals(name2)) {
      throw new CertificateException("Untrusted server certificate chain");
    }
  }

  @Override
  public X509Certificate[] getAcceptedIssuers() {
    return null;
  }
}
