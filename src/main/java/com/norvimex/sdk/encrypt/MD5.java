/*
 * Hashes strings with MD5 into lowercase hex, with an optional salt and repeated rounds. Every
 * public method goes through toMD5(String, Object).
 */
package com.norvimex.sdk.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5加密方法
 */
public final class MD5 {

	/**
	 * 返回小写MD5
	 */
	public static final String toMD5(String str) {
		// encode already yields lowercase hex, so toLowerCase only matters for the fallback path
		// that returns the input. str must not be null, because the fallback would then return
		// null and toLowerCase would throw.
		return toMD5(str , null).toLowerCase();
	}
	
	/**
	 * 密码MD5.
	 * 可以设置盐值
	 */
	public static final String toMD5(String password, Object salt) {
		// Example: password "abc" with salt "x" is hashed as "abc{x}".
		String saltedPass = mergePasswordAndSalt(password, salt);
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] bytes = md.digest(saltedPass.getBytes(StandardCharsets.UTF_8));
			// An MD5 digest is 16 bytes, which encode turns into 32 hex characters.
			return new String(encode(bytes));
		} catch (Exception e) {
			// On any failure the unhashed input is returned, so the result is not always a hash.
			return password;
		}
	}

	/**
	 * 字符串MD5，加密两遍.
	 * 
	 * @return MD5两次
	 */
	public static final String toMD5LowerCaseX2(String str) {
		return toMD5(toMD5(str));
	}
	
	/**
	 * 字符串MD5，加密尽N遍.
	 * 
	 * @param str  待加密字符串
	 * @param numbers  加密次数
	 * @return MD5N次
	 */
	public static final String toMD5LowerCaseXN(String str,int numbers) {
		// Each round hashes the previous round's hex string. With numbers of 0 or less, str comes
		// back unchanged.
		for (int i = 0; i < numbers; i++) {
			str = toMD5(str);
		}
		return str;
	}

	/**
	 * MD5加盐，底层使用
	 */
	private static String mergePasswordAndSalt(String password, Object salt) {
		// A salt whose toString is blank after trimming counts as no salt. A non-blank salt is
		// appended untrimmed.
		if (salt == null || "".equals(salt.toString().trim())) {
			return password;
		} else {
			return password + "{" + salt.toString() + "}";
		}
	}

	/**
	 * MD用到的底层
	 */
	private static char[] encode(byte[] bytes) {
		final char[] HEX_CHARS = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
				'9', 'a', 'b', 'c', 'd', 'e', 'f' };
		final int nBytes = bytes.length;
		char[] result = new char[2 * nBytes];
		int j = 0;
		for (int i = 0; i < nBytes; i++) {
			// Char for top 4 bits
			result[j++] = HEX_CHARS[(0xF0 & bytes[i]) >>> 4];
			// Bottom 4
			result[j++] = HEX_CHARS[(0x0F & bytes[i])];
		}
		return result;
	}

	public static void main(String[] args) {
		System.out.println(toMD5LowerCaseXN("123456", 2));
	}
}
