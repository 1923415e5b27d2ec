package com.norvimex.sdk.util;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * @classname: AESUtil
 * @description: AES算法加解密类
 */
public class AESUtil {
    private static final int keyLength = 16;
    private static final String defaultV = "0";
    private static final String HEX = "0123456789ABCDEF";

    /**
     * 加密
     * @param key 密钥
     * @param cleartext 需要被加密的字符串
     * @return 加密后的字符串
     */
    public static String encrypt(String key, String cleartext) throws Exception {
        // Uses the provider's default "AES" transformation, the same one decrypt uses, so this
        // output decrypts there; encrypt2Java output uses CBC with an IV and does not pair with
        // decrypt.
        return toHex(encrypt(toMakeKey(key, keyLength, defaultV), cleartext.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Java端加密
     * @param key 密钥
     * @param cleartext 需要被加密的字符串
     * @return 加密后的字符串
     */
    public static String encrypt2Java(String key, String cleartext) throws Exception {
        return toHex(encrypt2Java(toMakeKey(key, keyLength, defaultV), cleartext.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * 解密
     * @param key 密钥
     * @param encrypted 需要被解密的字符串
     * @return 解密后的字符串
     */
    public static String decrypt(String key, String encrypted) throws Exception {
        byte[] decrypted = decrypt(toMakeKey(key, keyLength, defaultV), toByte(encrypted));
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    /**
     * 生成key
     * @param str 密钥
     * @param length 长度
     * @param defaultV 长度不足时如何填补
     * @return 密钥，截为length个字节
     */
    private static byte[] toMakeKey(String str, int length, String defaultV) {
        // Pads with "0" to at least 16 characters, then keeps the first 16 bytes, e.g. "abc"
        // becomes "abc0000000000000"; keys sharing their first 16 bytes give the same key, and a
        // null key throws.
        int strLen = str.length();
        while (strLen < length) {
            str = str + defaultV;
            strLen = str.length();
        }

        // Truncation counts bytes in the platform default charset, not characters, so multi-byte
        // characters can be cut.
        return Arrays.copyOf(str.getBytes(), length);
    }

    /**
     * 密钥加密
     * @param raw 密钥
     * @param clear 需要加密的数据
     * @return 加密后的byte数组
     */
    private static byte[] encrypt(byte[] raw, byte[]clear) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        return cipher.doFinal(clear);
    }

    /**
     * Java端密钥加密
     * @param raw 密钥
     * @param clear 需要加密的数据
     * @return 加密后的byte数组
     */
    private static byte[] encrypt2Java(byte[] raw, byte[]clear) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The IV length follows the cipher's block size, 16 bytes for AES.
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
        return cipher.doFinal(clear);
    }

    /**
     * 密钥解密
     * @param raw 密钥
     * @param encrypted 需要解密的数据
     * @return 解密后的byte数组
     */
    private static byte[] decrypt(byte[] raw, byte[] encrypted) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        return cipher.doFinal(encrypted);
    }

    /**
     * 将字符串转换成16进制
     * @param txt 需要被转换的字符串
     * @return 转换后的16进制字符串
     */
    public static String toHex(String txt) {
        // Uses the platform default charset, unlike encrypt and decrypt, which use UTF-8.
        return toHex(txt.getBytes());
    }

    /**
     * 将16进制逆向转换为字符串
     * @param hex 16进制字符串
     * @return 原始的字符串
     */
    public static String fromHex(String hex) {
        return new String(toByte(hex));
    }

    /**
     * 将16进制字符串转换为byte数组
     * @param hexString 16进制字符串
     * @return byte数组
     */
    public static byte[] toByte(String hexString) {
        // A trailing odd character is ignored, e.g. "0A1" gives {0x0A}; non-hex pairs throw
        // NumberFormatException.
        int len = hexString.length()/2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            // "FF" parses to 255, and byteValue wraps it to -1.
            result[i] = Integer.valueOf(hexString.substring(2*i, 2*i+2), 16).byteValue();
        }

        return result;
    }

    /**
     * 将byte字节转换成16进制字符串
     * @param buf 被转换的byte字节数组
     * @return 返回16进制字符串
     */
    public static String toHex(byte[] buf) {
        // Null and empty arrays both give "".
        if (buf == null) {
            return "";
        } else {
            StringBuffer result = new StringBuffer(2*buf.length);
            for (int i = 0; i < buf.length; appendHex(result, buf[i++])) { }
            return result.toString();
        }
    }

    /**
     * 追加16进制
     * @param sb byte字节16进制字符串
     * @param b byte字节
     */
    private static void appendHex(StringBuffer sb, byte b) {
        // Masking after the shift drops sign extension: b = -1 gives 15 and 15, written as "FF".
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }
}
