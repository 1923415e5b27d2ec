package com.norvimex.sdk.util;

import android.util.Log;

import java.io.UnsupportedEncodingException;

/**
 * @classname: CommUtil
 * @description: 工具类
 */
public class CommUtil {

    /**
     * 将数据进行Null处理
     *
     * @param paramObj 参数
     * @param replace  处理后的替换值
     * @return Null处理后的数据
     */
    public static String null2String(Object paramObj, String replace) {
        // Only null or an empty toString() is replaced; whitespace-only values are returned as
        // they are.
        String val = null2String(paramObj);
        return !val.equals("") ? val : replace;
    }

    /**
     * 将数据进行Null处理
     *
     * @param paramObj 参数
     * @return Null处理后的数据
     */
    public static String null2String(Object paramObj) {
        if (paramObj == null) {
            return "";
        }
        return paramObj.toString();
    }

    /**
     * Chosen at compile time for String-typed arguments; gives the same result as the Object
     * overload.
     */
    public static String null2String(String val) {
        if (val == null) {
            return "";
        }
        return val;
    }

    /**
     * 将数据进行Null处理
     *
     * @param paramObj 参数
     * @return Null处理后的数据
     */
    public static int null2Int(Object paramObj) {
        // equals("") is true only for an empty String; other objects go through toString().
        // Decimals, surrounding spaces and values beyond int range, e.g. "12.5", " 5" or
        // "3000000000", fail and give 0.
        if (paramObj == null || paramObj.equals("")) {
            return 0;
        }
        try {
            return Integer.parseInt(paramObj.toString());
        } catch (Exception ex) {
            Log.e("将数据进行Null处理时出错", ex.getMessage());
        }
        return 0;
    }

    /**
     * 将数据进行Null处理
     *
     * @param paramObj 参数
     * @return Null处理后的数据
     */
    public static int null2Int(String paramObj) {
        if (paramObj == null || paramObj.equals("")) {
            return 0;
        }
        try {
            return Integer.parseInt(paramObj);
        } catch (Exception ex) {
            Log.e("将数据进行Null处理时出错", ex.getMessage());
        }
        return 0;
    }

    /**
     * 将数据进行Null处理
     *
     * @param paramObj 参数
     * @param replace  处理后的替换值
     * @return Null处理后的数据
     */
    public static int null2Int(String paramObj, int replace) {
        if (paramObj == null || paramObj.equals("")) {
            return replace;
        }
        try {
            // On a parse failure the caller's default survives, e.g. null2Int("abc", 7) returns 7.
            replace = Integer.parseInt(paramObj);
        } catch (Exception ex) {
            Log.e("将数据进行Null处理时出错", ex.getMessage());
        }
        return replace;
    }

    /**
     * 将数据进行Null处理
     *
     * @param val     参数
     * @param replace 处理后的替换值
     * @return Null处理后的数据
     */
    public static int null2Int(Object val, int replace) {
        if (val == null || val.equals("")) {
            return replace;
        }
        try {
            replace = Integer.parseInt(val.toString());
        } catch (Exception ex) {
            Log.e("将数据进行Null处理时出错", ex.getMessage());
        }
        return replace;
    }

    /**
     * 将数据进行Null处理
     *
     * @param paramObj 参数
     * @return Null处理后的数据
     */
    public static long null2Long(String paramObj) {
        // Same rules as null2Int, with long range.
        if (paramObj == null || paramObj.equals("")) {
            return 0;
        }
        try {
            return Long.parseLong(paramObj);
        } catch (Exception ex) {
            Log.e("将数据进行Null处理时出错", ex.getMessage());
        }
        return 0;
    }

    /**
     * 将数据进行Null处理
     *
     * @param paramObj 参数
     * @return Null处理后的数据
     */
    public static long null2Long(Object paramObj) {
        if (paramObj == null || paramObj.equals("")) {
            return 0;
        }
        try {
            return Long.parseLong(paramObj.toString());
        } catch (Exception ex) {
            Log.e("将数据进行Null处理时出错", ex.getMessage());
        }
        return 0;
    }

    /**
     * 将数据进行Null处理
     *
     * @param val 参数
     * @return Null处理后的数据
     */
    public static float null2Float(String val) {
        // "NaN" and "Infinity" parse successfully; "1,5" fails and gives 0.
        if (val == null || val.equals("")) {
            return 0;
        }
        try {
            return Float.parseFloat(val);
        } catch (Exception ex) {
            Log.e("将数据进行Null处理时出错", ex.getMessage());
        }
        return 0;
    }

    /**
     * 将数据进行Null处理
     *
     * @param val 参数
     * @return Null处理后的数据
     */
    public static float null2Float(Object val) {
        if (val == null || val.equals("")) {
            return 0;
        }
        try {
            return Float.parseFloat(val.toString());
        } catch (Exception ex) {
            Log.e("将数据进行Null处理时出错", ex.getMessage());
        }
        return 0;

    }

    /**
     * 将数据进行Null处理
     *
     * @param val 参数
     * @return Null处理后的数据
     */
    public static boolean null2Boolean(String val) {
        if (val == null || val.equals("")) {
            return false;
        }
        try {
            // parseBoolean never throws; only "true" in any letter case gives true.
            return Boolean.parseBoolean(val);
        } catch (Exception ex) {
            Log.e("将数据进行Null处理时出错", ex.getMessage());
        }
        return false;
    }

    /**
     * 将数据进行Null处理
     *
     * @param val 参数
     * @return Null处理后的数据
     */
    public static boolean null2Boolean(Object val) {
        if (val == null || val.equals("")) {
            return false;
        }
        try {
            return Boolean.parseBoolean(val.toString());
        } catch (Exception ex) {
            Log.e("将数据进行Null处理时出错", ex.getMessage());
        }
        return false;
    }

    /**
     * 将数据进行Null处理
     *
     * @param tmp 参数
     * @return Null处理后的数据
     */
    public static double null2Double(Object tmp) {
        // Same rules as null2Float, with double precision.
        if (tmp == null || tmp.equals("")) {
            return 0.0;
        }
        try {
            return Double.parseDouble(tmp.toString());
        } catch (Exception ex) {
            Log.e("将数据进行Null处理时出错", ex.getMessage());
        }
        return 0.0;
    }

    /**
     * 判断字符串是否Null、""或仅含空白
     *
     * @param val 字符串
     * @return 若是Null、""或仅含空白则返回true,否则返回false
     */
    public static boolean isEmpty(String val) {
        // trim() strips every char up to ' ', so "  \t" counts as empty.
        return null2String(val).equals("") || null2String(val).trim().length() == 0;
    }

    /**
     * 字节数组转字符串
     *
     * @param bytes 字节数组
     * @return string 字节数组转化出来的字符串
     * @throws UnsupportedEncodingException
     */
    public static String byte2String(byte[] bytes)
            throws UnsupportedEncodingException {
        return byte2String(bytes, "UTF-8");
    }

    /**
     * 字节数组转字符串
     *
     * @param bytes   字节数组
     * @param charset 编码格式
     * @return string 字节数组转化出来的字符串
     * @throws UnsupportedEncodingException
     */
    public static String byte2String(byte[] bytes, String charset)
            throws UnsupportedEncodingException {
        // Null or empty input returns "" without any charset lookup; a null or empty charset falls
        // back to UTF-8, and an unknown name throws UnsupportedEncodingException.
        if ((bytes != null) && (bytes.length > 0)) {
            return new String(bytes, null2String(charset, "UTF-8"));
        }
        return "";
    }
}
