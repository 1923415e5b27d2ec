package com.norvimex.sdk.network.handle;

import com.norvimex.sdk.util.CommUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * HttpHeader 的处理类
 * 只针对 Header 中 key 对应的值为 List 类型
 */
public class HeaderHandle {

    /**
     * 在 Http header 中设置 headerKey
     * 注：若 Http 中 key 已存在，则原 key，value 覆盖
     * 在其中加入指定的 headerValue
     * @param headers 直接传 map 添加进去
     * @param headerKey key
     * @param headerValue value 集合
     */
    public static void setHeader(Map<String, List<String>> headers, String headerKey, List<String> headerValue) {
        List<String> itemValueList;

        // 已存在
        if (isExist(headers, headerKey)) {
            // The copy is cleared right away, so old values are dropped and only the given list is
            // kept.
            List<String> valueList = getHeaderValue(headers, headerKey);
            itemValueList = new ArrayList<>(valueList);
            itemValueList.clear();
        } else {
            itemValueList = new ArrayList<>();
        }
        // A null headerValue throws NullPointerException here; an empty list stores an empty value
        // list.
        itemValueList.addAll(headerValue);
        // 使用 put 可以覆盖地添加 key-value
        headers.put(headerKey, itemValueList);
    }

    /**
     * 在已有相同的 key 的 value 后追加 value
     * @param headers header
     * @param headerKey key
     * @param headerValue value 集合
     */
    public static void addHeader(Map<String, List<String>> headers, String headerKey, List<String> headerValue) {
        List<String> itemValueList;
        // A null or empty map yields null here, so a new list is started instead of copying.
        List<String> valueList = getHeaderValue(headers, headerKey);
        // 若当前 key 对应的 value 为 null, 则直接创建一个新的 ArrayList 进行加入处理
        if (valueList == null) {
            itemValueList = new ArrayList<>();
        } else {
            // The existing list is copied rather than appended to, so a read-only list in the map
            // never throws.
            itemValueList = new ArrayList<>(valueList);
        }
        itemValueList.addAll(headerValue);

        // 使用 put 可以覆盖地添加 key-value
        headers.put(headerKey, itemValueList);
    }

    /**
     * 在Http Header中移除指定的 key
     * 注：使用 iterator 的 remove 方法，可以直接在遍历的时候调用
     * @param headers headers
     * @param headerKey 要移除的 key
     */
    public static void delHeader(Map<String, List<String>> headers, String headerKey) {
        // 若传递过来的 headers 参数或 headers 为空，则不处理
        if (headers == null || headers.isEmpty()) {
            return;
        }

        // Keys are matched exactly, so "host" and "Host" are treated as different keys.
        Iterator<String> iter = headers.keySet().iterator();
        while (iter.hasNext()) {
            String key = iter.next();
            // A null headerKey becomes the null2String result, so a null map key is not matched by
            // this.
            if ((CommUtil.null2String(headerKey)).equals(key)) {
                iter.remove();
            }
        }
    }

    /**
     * 根据 key 来获取对用的 value 集合
     */
    public static List<String> getHeaderValue(Map<String, List<String>> headers, String headerKey) {
        if (headers == null || headers.isEmpty()) {
            return null;
        }
        // Returns null both for a missing key and for a null or empty map.
        return headers.get(headerKey);
    }

    /**
     * 判断 Header 中是否存在指定的 key
     */
    public static boolean isExist(Map<String, List<String>> headers, String headerKey) {
        if (headers == null || headers.isEmpty()) {
            // A null map is reported as not containing the key, never as an error.
            return Boolean.FALSE;
        }
        return headers.containsKey(headerKey);
    }
}
