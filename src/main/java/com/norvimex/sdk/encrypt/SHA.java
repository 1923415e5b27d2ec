/*
 * Hashes the UTF-8 bytes of a string with SHA-1, SHA-256 or SHA-512 and returns lower-case hex.
 * The public methods differ only in the algorithm name and the hex width they pass to digest.
 */
package com.norvimex.sdk.encrypt;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA加密方法，返回小写十六进制串
 */
public final class SHA {

	public static String toSHA1(String str) throws NoSuchAlgorithmException {
		return digest("SHA-1", str, 40);
	}

	public static String toSHA256(String str) throws NoSuchAlgorithmException {
		return digest("SHA-256", str, 64);
	}

	public static String toSHA512(String str) throws NoSuchAlgorithmException {
		return digest("SHA-512", str, 128);
	}

	private static String digest(String algorithm, String str, int hexLength) throws NoSuchAlgorithmException {
		byte[] bytes = MessageDigest.getInstance(algorithm).digest(str.getBytes(StandardCharsets.UTF_8));
		// BigInteger(1, bytes) reads the digest as a positive number and drops leading zero bytes;
		// the width pads them back, e.g. a SHA-256 digest starting 0x00 prints 62 digits and is
		// padded to 64.
		return String.format("%0" + hexLength + "x", new BigInteger(1, bytes));
	}
}
