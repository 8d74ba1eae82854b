package com.didi.sdk.foundation.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.business.api.LogConfig;
import com.didi.sdk.logging.LoggerFactory;
import com.peltelin.driver.app.third.log.LogInitHelper;
import com.peltelin.driver.testing.Await;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SlaveLoggerTest {

    @Before
    @After
    public void resetLoggingKit() {
        LoggerFactory.init(null, null);
    }

    /** The app's log start hands its settings through the kit's logger to the registered logger service. */
    @Test
    public void theAppsLogStartSetsUpTheRegisteredLogger() {
        assertNull(LoggerFactory.getConfig());
        LogInitHelper.init(ApplicationProvider.getApplicationContext());
        assertNotNull(LoggerFactory.getConfig());
    }

    @Test
    public void clearExpiredDeletesOldFilesAndRollsOverLargeOnes() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        LogConfig config = new LogConfig.Builder().setApplication(app).setAccessKey("driver").build();
        File dir = config.getLogDir();
        dir.mkdirs();
        File old = new File(dir, "net.txt");
        old.createNewFile();
        old.setLastModified(System.currentTimeMillis() - config.getExpireTime() - 60_000L);
        File fresh = new File(dir, "login.txt");
        fresh.createNewFile();
        File big = new File(dir, "default_main.txt");
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
            f.setLength(10L * 1024 * 1024 + 1024);
        }
        File rolledBefore = new File(dir, "default_main.txt-1.txt");
        rolledBefore.createNewFile();

        SlaveLogger logger = new SlaveLogger();
        logger.initLoggerConfig(config);
        logger.clearExpired();

        assertFalse(old.exists());
        assertTrue(fresh.exists());
        assertFalse(big.exists());
        File rolled = new File(dir, "default_main.txt-1.txt");
        assertTrue(rolled.exists() && rolled.length() > 10L * 1024 * 1024);
    }

    /** A file log with a throwable keeps its message, the formatted error following it after an '@'. */
    @Test
    public void aFileLogKeepsItsMessageBeforeTheFormattedError() {
        Application app = ApplicationProvider.getApplicationContext();
        SlaveLogger logger = new SlaveLogger();
        logger.initLoggerConfig(new LogConfig.Builder().setApplication(app).setCrashHandler(t -> "boom").build());
        logger.errorMain("SlaveLoggerTest", "upload failed", new RuntimeException());
        Await.await(() -> !ShadowLog.getLogsForTag("SlaveLoggerTest").isEmpty());
        assertEquals("upload failed@boom", ShadowLog.getLogsForTag("SlaveLoggerTest").get(0).msg);
    }
}
