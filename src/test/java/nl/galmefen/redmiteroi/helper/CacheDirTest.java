/*
 * Checks that CacheDir.dir makes a named folder directly under the app's external cache directory
 * and returns that folder.
 */
package nl.galmefen.redmiteroi.helper;

import org.junit.Test;

import java.io.File;

import nl.galmefen.redmiteroi.AppTest;
import nl.galmefen.redmiteroi.app.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CacheDirTest extends AppTest {

    @Test
    public void dirMakesTheFolderUnderTheCacheDir() {
        File dir = new CacheDir(App.get()).dir("pdf");

        assertTrue(dir.isDirectory());
        // File equality compares paths, so this pins the exact location.
        assertEquals(new File(App.get().getExternalCacheDir(), "pdf"), dir);
    }
}
