/*
 * Gives Apache HttpClient an SSL socket factory whose sockets come from a private TLS context
 * checked by WapTrustManager, not from the parent's setup. The keystore reaches only the parent
 * constructor; both createSocket overrides use sslContext.
 */
package com.obderia.base;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public final class WapSslSocketFactory extends SSLSocketFactory {
	SSLContext sslContext = null;

	public WapSslSocketFactory(KeyStore keystore)
			throws KeyManagementException, KeyStoreException,
			NoSuchAlgorithmException, UnrecoverableKeyException {
		super(keystore);
		// The context is built after super() because WapTrustManager receives this factory; null
		// key managers and random leave those choices to the provider.
		this.sslContext = SSLContext.getInstance("TLS");
		this.sslContext.init(null,
				new TrustManager[] { new WapTrustManager(this) }, null);
	}

	@Override
	public final Socket createSocket() throws IOException {
		// Returns an unconnected socket from the same context; connecting it is left to the
		// caller.
		return this.sslContext.getSocketFactory().createSocket();
	}

	// Layered sockets go to the requested host and port, and the host name is verified.
	@Override
	public final Socket createSocket(Socket socket, String host, int port,
			boolean autoClose) throws IOException {
		SSLSocket sslSocket = (SSLSocket) this.sslContext
				.getSocketFactory()
				.createSocket(socket, host, port, autoClose);
		getHostnameVerifier().verify(host, sslSocket);
		return sslSocket;
	}

}
