/*
 * Wraps the platform's default X.509 trust manager and forwards client checks, server checks and
 * the accepted-issuer list to it unchanged, so a chain it rejects raises CertificateException and
 * fails the handshake. WapSslSocketFactory creates it and passes itself in.
 */
package com.obderia.base;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class WapTrustManager implements X509TrustManager {
	final WapSslSocketFactory socketFactory;
	private final X509TrustManager defaultTrustManager;

	WapTrustManager(WapSslSocketFactory sf) throws NoSuchAlgorithmException,
			KeyStoreException {
		this.socketFactory = sf;
		// Delegates to the platform's default trust store
		TrustManagerFactory factory = TrustManagerFactory
				.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		factory.init((KeyStore) null);
		// Keeps the first X509TrustManager the factory offers; if none exists, construction fails
		// with KeyStoreException instead of leaving a null delegate.
		X509TrustManager found = null;
		for (TrustManager manager : factory.getTrustManagers()) {
			if (manager instanceof X509TrustManager) {
				found = (X509TrustManager) manager;
				break;
			}
		}
		if (found == null) {
			throw new KeyStoreException("No X509TrustManager available");
		}
		this.defaultTrustManager = found;
	}

	@Override
	public final void checkClientTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		this.defaultTrustManager.checkClientTrusted(chain, authType);
	}

	@Override
	public final void checkServerTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		// Server chains from handshakes on WapSslSocketFactory sockets are judged here.
		this.defaultTrustManager.checkServerTrusted(chain, authType);
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		return this.defaultTrustManager.getAcceptedIssuers();
	}
}
