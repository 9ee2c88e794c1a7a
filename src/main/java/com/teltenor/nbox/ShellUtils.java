/*
 * Runs one shell command with /system remounted read-write, then remounts it read-only, blocking
 * until the shell exits.
 */
package com.teltenor.nbox;

public class ShellUtils {

    public static void execWithRemountSystem(String cmd, boolean isRoot) {
        try {
            new ProcessBuilder(isRoot ? "su" : "sh", "-c", "mount -o remount,rw /system; "
                    + cmd + "; mount -o remount,ro /system").inheritIO().start().waitFor();
        } catch (Exception e) {
        }
    }

}
