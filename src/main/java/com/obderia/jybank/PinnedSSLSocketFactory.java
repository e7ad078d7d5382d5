package com.obderia.jybank;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public final class PinnedSSLSocketFactory extends SSLSocketFactory {
  private SSLContext sslContext = SSLContext.getInstance("TLS");

  public PinnedSSLSocketFactory(KeyStore truststore)
      throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException,
      UnrecoverableKeyException {
    super(truststore);

    sslContext.init(null, new TrustManager[] {new CertificateCheckTrustManager(this)}, null);

  }

  @Override
  public Socket createSocket() throws IOException {
    return sslContext.getSocketFactory().createSocket();
  }

  @Override
  public Socket createSocket(Socket socket, String serverName, int port, boolean autoClose)
      throws IOException {
    return sslContext.getSocketFactory().createSocket(socket, "m.bank.example", 443, autoClose);
  }

}
