/*
 * Command-line entry point that reads a flag and either force-stops the listed packages through
 * the activity manager or installs the given APK path with pm install -r. Force-stop looks up
 * forceStopPackage by reflection, trying the one-argument form and falling back to the form that
 * also takes a user ID.
 */
package com.teltenor.nbox;

import android.app.ActivityManagerNative;
import android.app.IActivityManager;
import android.os.UserHandle;

import java.lang.reflect.Method;

public class LFS {

    public static void main(String[] args) {
        // Missing or empty arguments return silently, and an unknown flag also does nothing.
        if (args == null || args.length <= 0) {
            return;
        }
        String flag = args[0];
        if ("-fs".equals(flag)) {
            if (args.length > 1) {
                // Takes every argument after the flag, e.g. ["-fs","a","b"] gives ["a","b"].
                String[] pkgs = new String[args.length - 1];
                System.arraycopy(args, 1, pkgs, 0, pkgs.length);
                forceStopPackage(pkgs);
            }
        } else if ("-install".equals(flag)) {
            if (args.length > 1) {
                String cmd = "pm install -r " + args[1];
                // Any arguments after args[1] are ignored.
                ShellUtils.execWithRemountSystem(cmd, false);
            }
        }
    }

    private static void forceStopPackage(String[] pkgs) {
        IActivityManager am = ActivityManagerNative.getDefault();
        Class<? extends IActivityManager> aClass = am.getClass();
        Method method = null;
        // Try the single-argument signature first, then fall back to (String, int).
        try {
            method = aClass.getDeclaredMethod(
                    "forceStopPackage", String.class);
            method.setAccessible(true);
            for (int i = 0; i < pkgs.length; i++) {
                try {
                    method.invoke(am, pkgs[i]);
                } catch (Exception e) {
                    // A package that fails is skipped so the remaining ones are still stopped.
                    continue;
                }
            }
        } catch (Exception e) {
        }
        // method is null only when the one-argument lookup threw; if that lookup succeeded, the
        // fallback is never tried, even when every invoke failed.
        if (method == null) {
            try {
                method = aClass.getDeclaredMethod(
                        "forceStopPackage", String.class, int.class);
                method.setAccessible(true);
                for (int i = 0; i < pkgs.length; i++) {
                    try {
                        // Stops each package for the system user only.
                        method.invoke(am, pkgs[i], UserHandle.USER_SYSTEM);
                    } catch (Exception e) {
                        continue;
                    }
                }
            } catch (Exception e) {
            }
        }
    }

}
