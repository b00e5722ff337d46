/*
 * Checks that Robolectric starts the application named in the manifest as MyAppApplication, and
 * that the first log line under tag MISDK reads Init success.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyAppApplicationTest {
    @Test
    public void theAppFromTheManifestStartsTheGameCenterSdk() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyAppApplication);
        assertEquals("Init success", ShadowLog.getLogsForTag("MISDK").get(0).msg);
    }
}
