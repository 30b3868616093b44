/*
 * Checks the paths AppPaths builds from NX_HOME, its fallbacks when that directory is absent, its
 * copying of default files, and its app-name cleanup. Static values that depend on the OS are read
 * from a copy of the class loaded afresh under a swapped os.name.
 */
package nxu;

import static org.junit.Assert.*;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;

public class AppPathsTest
{
    static final String HOME = System.getenv("NX_HOME");

    static
    {
        // before AppPaths first loads
        new File(HOME, "conf").mkdirs();
    }

    /**
     * A loader with a null parent sees only bootstrap classes, so nxu.AppPaths is defined anew
     * from target/classes and its statics are computed under osName; setProperty returns the old
     * value, which is then restored.
     */
    static Object fresh(String osName, String field) throws Exception
    {
        String os = System.setProperty("os.name", osName);
        URL[] classes = {new File("target/classes").toURI().toURL()};
        Object value = new URLClassLoader(classes, null).loadClass("nxu.AppPaths").getField(field).get(null);
        System.setProperty("os.name", os);
        return value;
    }

    @Test
    public void pathsStandUnderNxHomeOnce()
    {
        assertEquals(HOME + "/conf/cfg.properties", AppPaths.cfgPropertiesPath);
        assertEquals(HOME + "/log/nxupdate.log", AppPaths.logFilePath);
    }

    @Test
    public void windowsUsesSlashesElseFallsBackToC() throws Exception
    {
        assertEquals(HOME.replace('\\', '/') + "/stop.tmp", fresh("Windows 10", "stopFilePath"));
        // With NX_HOME moved aside, the reloaded class must fall back to c: on Windows and to an
        // empty prefix on Linux.
        File away = new File(HOME + "-away");
        assertTrue(new File(HOME).renameTo(away));
        assertEquals("c:/conf/cfg.properties", fresh("Windows 10", "cfgPropertiesPath"));
        assertEquals("/Library/LaunchDaemons/org.nxfilter.nxupdate.plist", fresh("Windows 10", "plistPath"));
        assertEquals("/log/nxupdate.log", fresh("Linux", "logFilePath"));
        away.renameTo(new File(HOME));
    }

    @Test
    public void ensureFilesCopiesOnlyMissingTargets() throws Exception
    {
        Files.writeString(Path.of(AppPaths.cfgDefaultPath), "a=1");
        Files.writeString(Path.of(AppPaths.plistDefaultPath), "<plist/>");
        Files.deleteIfExists(Path.of(AppPaths.cfgPropertiesPath));
        Files.writeString(Path.of(AppPaths.log4jPropertiesPath), "kept");
        // Points plistPath into the test directory; it stays absent until os.name says Mac.
        AppPaths.plistPath = HOME + "/conf/test.plist";
        Files.deleteIfExists(Path.of(AppPaths.plistPath));
        AppPaths.ensureFiles();
        assertEquals("a=1", Files.readString(Path.of(AppPaths.cfgPropertiesPath)));
        assertEquals("kept", Files.readString(Path.of(AppPaths.log4jPropertiesPath)));
        assertFalse(new File(AppPaths.plistPath).exists());
        String os = System.setProperty("os.name", "Mac OS X");
        AppPaths.ensureFiles();
        System.setProperty("os.name", os);
        assertEquals("<plist/>", Files.readString(Path.of(AppPaths.plistPath)));
    }

    @Test
    public void appNameLosesAllWhitespace() throws Exception
    {
        Files.writeString(Path.of(AppPaths.appNamePath), "nx update\n");
        // "nx update\n" becomes "nxupdate": both the inner space and the newline are dropped.
        assertEquals("nxupdate", AppPaths.getAppName());
    }
}
