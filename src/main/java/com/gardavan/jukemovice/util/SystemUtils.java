/*
 * Tells whether the maker reported by Build is Xiaomi, ignoring letter case.
 */
package com.gardavan.jukemovice.util;

import android.os.Build;

/**
 * 系统工具类
 */
public class SystemUtils {

    public static boolean isMIUI() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
