/*
 * Drives LFS.main through its command-line flags under Robolectric, with the activity manager
 * shadowed so force-stop calls are recorded rather than reaching a device.
 */
package com.teltenor.nbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import android.app.ActivityManagerNative;
import android.app.IActivityManager;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LFSTest.ShadowActivityManagerNative.class)
public class LFSTest {

    /**
     * Each force-stopped package name is appended here, followed by its user id; it is static so
     * the shadow's anonymous manager can write to it.
     */
    static String stopped = "";

    @Implements(ActivityManagerNative.class)
    public static class ShadowActivityManagerNative {
        @Implementation
        protected static IActivityManager getDefault() {
            return new IActivityManager.Default() {
                public void forceStopPackage(String pkg, int userId) {
                    stopped += pkg + userId;
                }
            };
        }
    }

    @Test
    public void forceStopsEachPackage() {
        LFS.main(new String[] {"-fs", "a", "b"});
        // Two packages, each stopped for user 0, concatenate in call order to "a0b0".
        assertEquals("a0b0", stopped);
    }

    @Test
    public void installsApkThroughPm() throws Exception {
        File apk = File.createTempFile("game", ".apk");
        LFS.main(new String[] {"-install", apk.getPath()});
        // Passes when a file named like the temporary APK appears under /tmp/pm-apps.
        assertTrue(new File("/tmp/pm-apps", apk.getName()).exists());
    }

}
