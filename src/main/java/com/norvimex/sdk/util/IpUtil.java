/*
 * Returns the first IPv4 address on an interface that is up and not loopback, in the order the
 * platform lists interfaces and addresses.
 */
package com.norvimex.sdk.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class IpUtil {
    /**
     * 获取当前设备的IPv4地址（非回环），没有时返回空串
     * @exception SocketException 读取网卡信息出错
     */
    public static String getCurrentIP() throws SocketException {
        for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                continue;
            }
            for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                // IPv6 addresses are skipped, so an interface with only IPv6 adds nothing and the
                // search moves on.
                if (address instanceof Inet4Address) {
                    return address.getHostAddress();
                }
            }
        }
        // Reached when no interface qualifies, including on a device with only loopback.
        return "";
    }
}
