/*
 * Static flags; videosEnabled decides MainActivity's tab layout and fragments.
 */
package com.selretra.config;

public class AppFlags {
    public static boolean videosEnabled = false;
    public static boolean offersEnabled = true;
}
