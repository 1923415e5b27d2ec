/*
 * Builds and checks request signatures. Parameters are filtered so that excluded names and blank
 * values are removed, sorted by key into a key=value&... string, suffixed with &PrivateKey= and
 * the key, and then hashed. The SignType parameter selects an MD5, SHA-1, SHA-256 or SHA-512
 * digest, with MD5 as the fallback. verifySign recomputes the signature and compares it with the
 * one given.
 */
package com.norvimex.sdk.util;

import com.norvimex.sdk.constant.EgmSDKConstant;
import com.norvimex.sdk.encrypt.MD5;
import com.norvimex.sdk.encrypt.SHA;

import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class SignUtil {
    /**
     * SignContext is left out of signing by default.
     */
    private static final List<String> EXCLUDE_FIELD_LIST = Collections.singletonList("SignContext");

    /**
     * 参数签名，算法由参数SignType决定（md5/sha1/sha256/sha512）
     * @param map 参数
     * @param egmKey 钥
     * @return sign
     */
    public static String toSign(Map<String, String> map, String egmKey) throws NoSuchAlgorithmException {
        return toSign(map, egmKey, EXCLUDE_FIELD_LIST);
    }

    /**
     * 参数签名，算法由参数SignType决定（md5/sha1/sha256/sha512）
     * @param map 参数
     * @param egmKey 钥
     * @param excludeFieldList 无需参与签名的字段
     * @return sign
     */
    public static String toSign(Map<String, String> map, String egmKey, List<String> excludeFieldList) throws NoSuchAlgorithmException {
        // A null or empty map yields an empty signature rather than a hash of the key alone.
        if (map != null && !map.isEmpty()) {
            map = paramFilter(map, excludeFieldList);
            // Example: {b=2, a=1} with key k gives "a=1&b=2&PrivateKey=k".
            String data = getParamLink(map).concat("&PrivateKey=").concat(egmKey);
            // SignType is read after filtering, so a missing, blank or non-numeric value falls
            // back to MD5, and any unmatched code also reaches the default branch; SignType itself
            // stays in the signed string.
            int signType = CommUtil.null2Int(map.get("SignType"), EgmSDKConstant.SignType.MD5_VALUE);
            switch (signType) {
                case EgmSDKConstant.SignType.SHA1_VALUE: {
                    return SHA.toSHA1(data);
                }
                case EgmSDKConstant.SignType.SHA256_VALUE: {
                    return SHA.toSHA256(data);
                }
                case EgmSDKConstant.SignType.SHA512_VALUE: {
                    return SHA.toSHA512(data);
                }
                case EgmSDKConstant.SignType.MD5_VALUE:
                default: {
                    return MD5.toMD5(data);
                }
            }
        }

        return "";
    }

    /**
     * 校验参数签名
     * @param map 参数
     * @param egmKey 钥
     * @param sign 签名
     * @return 校验结果
     */
    public static boolean verifySign(Map<String, String> map, String egmKey, String sign) throws NoSuchAlgorithmException {
        return verifySign(map, egmKey, sign, EXCLUDE_FIELD_LIST);
    }

    /**
     * 校验参数签名
     * @param map 参数
     * @param egmKey 钥
     * @param sign 签名
     * @param excludeFieldList 无需参与签名的字段
     * @return 校验结果
     */
    public static boolean verifySign(Map<String, String> map, String egmKey, String sign, List<String> excludeFieldList) throws NoSuchAlgorithmException {
        map = paramFilter(map, excludeFieldList);
        // The comparison is an exact, case-sensitive string match, and sign must not be null.
        return sign.equals(toSign(map, egmKey));
    }

    /**
     * 过滤参数
     * @param map 待过滤参数
     * @param excludeFieldList 无需参与签名的字段
     */
    public static Map<String, String> paramFilter(Map<String, String> map, List<String> excludeFieldList) {
        Map<String, String> resultParamMap = new HashMap<>();
        if (map == null || map.isEmpty()) {
            return resultParamMap;
        }

        for (Map.Entry<String, String> field : map.entrySet()) {
            String name = field.getKey();
            String value = field.getValue();
            // Values that are null, empty or only whitespace are dropped, so they never appear as
            // "key=" in the signed string.
            if (excludeFieldList.contains(name) || CommUtil.isEmpty(value)) {
                continue;
            }

            resultParamMap.put(name, value);
        }

        return resultParamMap;
    }

    /**
     * 拼接参数链接
     * @param params 参数
     */
    public static String getParamLink(Map<String, String> params) {
        String param = "";
        if (params == null || params.isEmpty()) {
            return param;
        }

        // 有序拼接
        params = new TreeMap<String, String>(params);
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            // Values are trimmed, so " 1 " and "1" sign identically.
            String value = entry.getValue().trim();
            if (CommUtil.null2String(value).equals("")) {
                continue;
            }
            builder.append("&");
            builder.append(key);
            builder.append("=");
            builder.append(value);
        }

        // Removes only the leading separator that the first entry added.
        return builder.toString().replaceFirst("&", "");
    }
}
