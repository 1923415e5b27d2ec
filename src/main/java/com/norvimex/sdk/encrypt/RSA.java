/*
 * Generates RSA key pairs at 1024 or 2048 bits and returns them in an RSAKeyInfoVo. Both public
 * generators delegate to genKeyPair.
 */
package com.norvimex.sdk.encrypt;

import com.norvimex.sdk.encrypt.vo.RSAKeyInfoVo;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

public final class RSA {

	public static final String KEY_ALGORITHM = "RSA";
	/**
	 * JCA name for SHA-256 digests signed with RSA.
	 */
	public static final String SIGNATURE_ALGORITHM = "SHA256withRSA";

	private static final String PUBLIC_KEY = "";

	/**
	 * With PKCS#1 v1.5 padding, a 1024-bit key encrypts at most 128 - 11 = 117 bytes per block.
	 * Each ciphertext block is 1024 / 8 = 128 bytes.
	 */
	private static final int RSA_MAX_ENCRYPT_BLOCK = 117;
	private static final int RSA_MAX_DECRYPT_BLOCK = 128;
	private static final int RSA_INITIALIZE_LENGTH = 1024;

	/**
	 * The same limits for 2048-bit keys: 256 - 11 = 245 bytes of plaintext and 256 bytes of
	 * ciphertext per block.
	 */
	private static final int RSA2_MAX_ENCRYPT_BLOCK = 245;
	private static final int RSA2_MAX_DECRYPT_BLOCK = 256;
	private static final int RSA2_INITIALIZE_LENGTH = 2048;

	/**
	 * Throws NoSuchAlgorithmException if no installed provider supports RSA. The casts hold
	 * because an RSA generator produces RSA key types.
	 */
	private static RSAKeyInfoVo genKeyPair(int initializeLength) throws NoSuchAlgorithmException {
		KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(KEY_ALGORITHM);
		keyPairGenerator.initialize(initializeLength);
		KeyPair keyPair = keyPairGenerator.generateKeyPair();
		RSAPublicKey rsaPublicKey = (RSAPublicKey) keyPair.getPublic();
		RSAPrivateKey rsaPrivateKey = (RSAPrivateKey) keyPair.getPrivate();

		RSAKeyInfoVo vo = new RSAKeyInfoVo();
		vo.setPublicKey(rsaPublicKey);
		vo.setPrivateKey(rsaPrivateKey);
		return vo;
	}

	public static RSAKeyInfoVo genRSAKeyPair() throws NoSuchAlgorithmException {
		return genKeyPair(RSA_INITIALIZE_LENGTH);
	}

	public static RSAKeyInfoVo genRSA2KeyPair() throws NoSuchAlgorithmException {
		return genKeyPair(RSA2_INITIALIZE_LENGTH);
	}

}
