/*
 * Looks up the wlan0 network interface and returns its hardware address as upper-case,
 * colon-separated hex; in every other case it returns UNKNOWN_MAC.
 */
package com.vallevan.gyyk.utils;

import android.content.Context;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device's Wi-Fi MAC address, which the SMS-code requests carry.
 */
public class MacUtils {

    private static final String UNKNOWN_MAC = "02:00:00:00:00:00";

    public static String getMobileMAC(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) continue;
                byte[] mac = nif.getHardwareAddress();
                // No hardware address on wlan0 breaks out of the loop, so UNKNOWN_MAC is returned.
                if (mac == null) break;
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) sb.append(':');
                    // %02X pads each byte to two hex digits, e.g. 0x0A becomes "0A", and a
                    // negative byte such as -1 prints as "FF".
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            // Any exception while listing interfaces is logged, and the method falls through to
            // UNKNOWN_MAC.
            e.printStackTrace();
        }
        return UNKNOWN_MAC;
    }
}
