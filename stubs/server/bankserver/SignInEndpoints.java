package bankserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

import bankserver.BankServer.Request;
import bankserver.BankServer.Response;

/**
 * Stand-in for the bank's sign-in services (the real server can't be had here): the captcha image
 * (common/ImageCode.do), the key exchange (msgType=getLoginLimit), the login in its plain and its
 * RSA/PIN-block forms (svt/ClientLogin.do?method=auth), device binding and code resend, the
 * password reset, and the card list and query-password status services. The customers are the
 * records of data/signin/users.json; changes (passwords, bindings) live in memory.
 */
public final class SignInEndpoints {
	private static final SecureRandom random = new SecureRandom();
	private static JSONObject records;
	private static PrivateKey privateKey;
	// The code drawn last, as a person would read it off the image
	private static volatile String lastCaptcha = "";
	private static volatile int captchas;

	static void register(BankServer server) {
		try {
			records = new JSONObject(BankServer.dataText("signin/users.json"));
			KeyStore store = KeyStore.getInstance("PKCS12");
			store.load(BankServer.class.getResourceAsStream("/bankserver/data/server.p12"), "mbankpass".toCharArray());
			privateKey = (PrivateKey) store.getKey("mbank", "mbankpass".toCharArray());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		server.routes.put("common/ImageCode.do", SignInEndpoints::captcha);
		server.routes.put("msgType=getLoginLimit", SignInEndpoints::loginLimit);
		server.routes.put("svt/ClientLogin.do?method=auth", SignInEndpoints::auth);
		server.routes.put("svt/ClientLogin.do?method=deviceBinding", SignInEndpoints::deviceBinding);
		server.routes.put("svt/ClientLogin.do?method=ajaxResendCode", SignInEndpoints::resendCode);
		server.routes.put("svt/ClientLogin.do?method=resetLoginPwd", SignInEndpoints::resetPassword);
		server.routes.put("msgType=getCardInfoList", SignInEndpoints::cardList);
		server.routes.put("msgType=getQryPwdSetStatus", SignInEndpoints::pwdSetStatus);
	}

	/** The captcha code the server drew last. */
	public static String lastCaptcha() {
		return lastCaptcha;
	}

	/** How many captcha images the server has drawn. */
	public static int captchas() {
		return captchas;
	}

	/** The customer record with this mobile number, ID number, account or card number, or null. */
	public static synchronized JSONObject user(String id) {
		JSONArray users = records.optJSONArray("users");
		for (int i = 0; id != null && !id.isEmpty() && i < users.length(); i++) {
			JSONObject user = users.optJSONObject(i);
			if (id.equals(user.optString("mobileNo")) || id.equalsIgnoreCase(user.optString("custIdNo"))
					|| id.equals(user.optString("acctNo"))) {
				return user;
			}
			JSONArray cards = user.optJSONArray("cards");
			for (int j = 0; j < cards.length(); j++) {
				if (id.equals(cards.optJSONObject(j).optString("cardNo"))) {
					return user;
				}
			}
		}
		return null;
	}

	// Four digits, drawn as seven-segment figures with some noise
	private static Response captcha(Request request) throws Exception {
		String code = String.format("%04d", random.nextInt(10000));
		request.session.put("captcha", code);
		lastCaptcha = code;
		captchas++;
		BufferedImage image = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(0xF0F4F8));
		g.fillRect(0, 0, 80, 30);
		for (int i = 0; i < 40; i++) {
			g.setColor(new Color(random.nextInt(0xFFFFFF)));
			g.fillRect(random.nextInt(80), random.nextInt(30), 1, 1);
		}
		int[] segments = { 0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F };
		g.setColor(new Color(0x1A3D7C));
		for (int i = 0; i < 4; i++) {
			int s = segments[code.charAt(i) - '0'], x = 8 + i * 18, y = 4 + random.nextInt(3);
			int[][] bars = { { 2, 0, 8, 2 }, { 10, 2, 2, 9 }, { 10, 13, 2, 9 }, { 2, 20, 8, 2 }, { 0, 13, 2, 9 }, { 0, 2, 2, 9 }, { 2, 10, 8, 2 } };
			for (int b = 0; b < 7; b++) {
				if ((s >> b & 1) != 0) {
					g.fillRect(x + bars[b][0], y + bars[b][1], bars[b][2], bars[b][3]);
				}
			}
		}
		g.dispose();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		return new Response(200, "image/png", png.toByteArray());
	}

	// A random factor, and a fresh PIN key for this session encrypted with it
	private static Response loginLimit(Request request) throws Exception {
		String ran = hex(bytes(8));
		String pinKey = hex(bytes(16)).toUpperCase();
		request.session.put("pinKey", pinKey);
		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, ranKey(ran));
		String key = hex(cipher.doFinal(pinKey.getBytes("UTF-8")));
		return Response.json(new JSONObject().put("ran", ran).put("key", key).toString());
	}

	private static Response auth(Request request) throws Exception {
		String body = request.body.trim();
		String account, password, code;
		if (body.startsWith("{")) {
			// login.SlideActivity: plain JSON
			JSONObject json = new JSONObject(body);
			account = json.optString("userName");
			password = json.optString("passWord");
			code = json.optString("validCode");
		} else {
			// The index login and LoginActivity: RSA-encrypted JSON with a PIN block
			JSONObject json = new JSONObject(rsaDecrypt(body));
			account = json.optString(json.has("mobileNo") ? "mobileNo" : json.has("custIdNo") ? "custIdNo" : "acctNo");
			password = pin(request, json.optString("password"));
			code = json.optString("imageCode");
		}
		Object expected = request.session.remove("captcha");
		if (expected == null || !expected.toString().equalsIgnoreCase(code)) {
			return status("0", "验证码错误，请重新输入");
		}
		JSONObject user = user(account);
		if (user == null || password == null || !password.equals(user.optString("password"))) {
			return status("0", "登录账号或密码错误");
		}
		synchronized (SignInEndpoints.class) {
			JSONObject reply = new JSONObject(user.toString());
			reply.remove("password");
			reply.remove("mobileCode");
			reply.remove("cards");
			reply.put("STATUS", "1").put("MSG", "登录成功");
			request.session.put("user", user);
			user.put("lastLoginDateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			user.put("customerLoginCount", String.valueOf(user.optInt("customerLoginCount") + 1));
			return Response.json(reply.toString());
		}
	}

	private static Response deviceBinding(Request request) throws Exception {
		JSONObject user = (JSONObject) request.session.get("user");
		if (user == null) {
			return status("0", "会话已超时，请重新登录");
		}
		String code = new JSONObject(request.body).optString("mobileCode");
		synchronized (SignInEndpoints.class) {
			if (!code.equals(user.optString("mobileCode"))) {
				int failures = (Integer) request.session.getOrDefault("bindFailures", 0) + 1;
				request.session.put("bindFailures", failures);
				return Response.json(new JSONObject().put("STATUS", "0").put("MSG", failures >= 3 ? "动态密码错误次数过多" : "动态密码错误")
						.put("ResponseCode", failures >= 3 ? "mbk.validation.ValidPasswordTimesErr" : "mbk.validation.ValidPasswordErr").toString());
			}
			user.put("deviceBinding", "0");
			return status("1", "设备绑定成功");
		}
	}

	private static Response resendCode(Request request) throws Exception {
		JSONObject user = (JSONObject) request.session.get("user");
		if (user == null) {
			return status("0", "会话已超时，请重新登录");
		}
		String mobile = user.optString("mobileNo");
		return status("1", "动态密码已发送至" + mobile.substring(0, 3) + "****" + mobile.substring(7));
	}

	private static Response resetPassword(Request request) throws Exception {
		JSONObject user = (JSONObject) request.session.get("user");
		if (user == null) {
			return status("0", "会话已超时，请重新登录");
		}
		String password = pin(request, new JSONObject(request.body).optString("password"));
		synchronized (SignInEndpoints.class) {
			if (password == null || !password.matches("\\d{6,12}")) {
				return status("0", "密码格式不正确");
			}
			if (password.equals(user.optString("password"))) {
				return status("0", "新密码不能与原密码相同");
			}
			user.put("password", password).put("initPassword", "0");
			return status("1", "密码修改成功");
		}
	}

	private static Response cardList(Request request) throws Exception {
		JSONObject query = new JSONObject(request.param("reqJson"));
		String type = query.optString("idCd"), id = query.optString("idNo");
		if (id.isEmpty()) {
			return Response.json(new JSONObject().put("resCode", "E").put("msg", "请输入证件号码").toString());
		}
		JSONObject user = user(id);
		JSONArray cards = new JSONArray();
		if (user != null && type.equals(user.optString("idType")) && id.equalsIgnoreCase(user.optString("custIdNo"))) {
			JSONArray all = user.optJSONArray("cards");
			for (int i = 0; i < all.length(); i++) {
				cards.put(new JSONObject().put("cardNo", all.optJSONObject(i).optString("cardNo"))
						.put("cardStat", all.optJSONObject(i).optString("cardStat")));
			}
		}
		return Response.json(new JSONObject().put("resCode", cards.length() > 0 ? "Y" : "N").put("cardList", cards).toString());
	}

	private static Response pwdSetStatus(Request request) throws Exception {
		String cardNo = new JSONObject(request.param("reqJson")).optString("cardNo");
		JSONObject user = user(cardNo);
		JSONArray cards = user == null ? new JSONArray() : user.optJSONArray("cards");
		for (int i = 0; i < cards.length(); i++) {
			if (cardNo.equals(cards.optJSONObject(i).optString("cardNo"))) {
				return Response.json(new JSONObject().put("resCode", "Y").put("pinSet", cards.optJSONObject(i).optString("pinSet")).toString());
			}
		}
		return Response.json(new JSONObject().put("resCode", "N").put("msg", "卡号不存在").toString());
	}

	private static Response status(String status, String message) throws Exception {
		return Response.json(new JSONObject().put("STATUS", status).put("MSG", message).toString());
	}

	/** The PIN in a PIN block (ISO format 0 over the bank code) made with this session's PIN key. */
	static String pin(Request request, String block) {
		Object pinKey = request.session.get("pinKey");
		try {
			byte[] k = unhex(pinKey.toString());
			byte[] key = new byte[24];
			System.arraycopy(k, 0, key, 0, 16);
			System.arraycopy(k, 0, key, 16, 8);
			Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DESede"));
			byte[] clear = cipher.doFinal(unhex(block));
			byte[] pan = unhex("0000" + String.format("%12s", records.optString("bankCode")).replace(' ', '0'));
			for (int i = 0; i < 8; i++) {
				clear[i] ^= pan[i];
			}
			String digits = hex(clear);
			return digits.substring(2, 2 + Integer.parseInt(digits.substring(0, 2)));
		} catch (Exception e) {
			return null;
		}
	}

	private static SecretKeySpec ranKey(String ran) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(ran.getBytes("UTF-8"));
		byte[] key = new byte[24];
		System.arraycopy(digest, 0, key, 0, 16);
		System.arraycopy(digest, 0, key, 16, 8);
		return new SecretKeySpec(key, "DESede");
	}

	private static String rsaDecrypt(String hexBody) throws Exception {
		byte[] data = unhex(hexBody);
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, privateKey);
		ByteArrayOutputStream clear = new ByteArrayOutputStream();
		for (int i = 0; i < data.length; i += 128) {
			clear.write(cipher.doFinal(data, i, Math.min(128, data.length - i)));
		}
		return new String(clear.toByteArray(), "UTF-8");
	}

	private static byte[] bytes(int n) {
		byte[] b = new byte[n];
		random.nextBytes(b);
		return b;
	}

	private static String hex(byte[] b) {
		StringBuilder s = new StringBuilder();
		for (byte x : b) {
			s.append(String.format("%02x", x & 0xFF));
		}
		return s.toString();
	}

	private static byte[] unhex(String s) {
		byte[] b = new byte[s.length() / 2];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		}
		return b;
	}
}
