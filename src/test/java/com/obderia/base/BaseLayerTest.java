package com.obderia.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class BaseLayerTest {
	private static String desEde(String hexData, String hexKey) throws Exception {
		byte[] key = hex(hexKey.length() == 32 ? hexKey + hexKey.substring(0, 16) : hexKey);
		Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"));
		return new HexEncoder().encode(cipher.doFinal(hex(hexData))).toUpperCase();
	}

	private static byte[] hex(String s) {
		byte[] b = new byte[s.length() / 2];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		}
		return b;
	}

	@Test
	public void tripleDesMatchesJavaxCryptoForEachKeyLength() throws Exception {
		String data = "0123456789ABCDEF";
		assertEquals(desEde(data, "133457799BBCDFF1133457799BBCDFF1133457799BBCDFF1"),
				TripleDes.tripleDesProcess(data, "133457799BBCDFF1").toUpperCase());
		String key32 = "0123456789ABCDEFFEDCBA9876543210";
		assertEquals(desEde(data, key32), TripleDes.tripleDesProcess(data, key32).toUpperCase());
		String key48 = "0123456789ABCDEFFEDCBA987654321089ABCDEF01234567";
		assertEquals(desEde(data, key48), TripleDes.tripleDesProcess(data, key48).toUpperCase());
		assertEquals(null, TripleDes.tripleDesProcess(data, "0123"));
	}

	@Test
	public void pinBlockIsFormatZeroUnderTripleDes() throws Exception {
		String key = "0123456789ABCDEFFEDCBA9876543210";
		// format 0: 06 + PIN + F padding, XOR 0000 + 12 account digits
		String clear = "06123456FFFFFFFF";
		String account = "0000000000000001";
		StringBuilder xor = new StringBuilder();
		for (int i = 0; i < 16; i++) {
			xor.append(Integer.toHexString(Character.digit(clear.charAt(i), 16) ^ Character.digit(account.charAt(i), 16)));
		}
		assertEquals(desEde(xor.toString().toUpperCase(), key), PinBlockCipher.encryptPinBlock("0001", "123456", key));
	}

	@Test
	public void keyCipherAndCryptoUtil2RoundTrip() {
		byte[] sealed = KeyCipher.create("r4nd0m").encrypt("00112233445566778899AABBCCDDEEFF");
		assertEquals("00112233445566778899AABBCCDDEEFF", new String(KeyCipher.getInstance("r4nd0m").decrypt(new String(sealed))));
		String phone = AccountCipher.encrypt("key", "13800138000");
		assertFalse(phone.contains("13800138000"));
		assertEquals("13800138000", AccountCipher.decrypt("key", phone));
		assertEquals("", AccountCipher.decrypt("other", phone));
		assertEquals("", AccountCipher.decrypt("key", "not hex at all"));
	}

	@Test
	public void urlsJoinTheConfiguredServer() {
		String base = AppConfig.baseUrl;
		assertEquals("http://127.0.0.1:8080/mbank/", base);
		assertEquals(base + "svt/ClientLogin.do?method=auth", UrlConfig.getMenuUrl("LOGIN_URL"));
		assertEquals(base + "transforward.shtml?menuId=T0300", UrlConfig.getMenuUrl("T0300"));
		assertEquals(base + "svt/getInfo.shtml", UrlConfig.getInfoUrl("getInfo"));
		assertEquals("", UrlConfig.getInfoUrl("other"));
		assertTrue(UrlConfig.getRequestUrl("AREA_URL").startsWith(base + "svt/getInfo.shtml?reqJson=act020"));
		assertTrue(UrlConfig.versionCheckUrl.endsWith("bankCode=" + BTSApp.getBankCode()));
	}
}
