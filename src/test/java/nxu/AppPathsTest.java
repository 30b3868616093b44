package nxu;

import static org.junit.Assert.*;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import org.junit.Test;

public class AppPathsTest
{
    static final String HOME = System.getenv("NX_HOME");

    static
    {
        // NX_HOME must name a directory before AppPaths loads
        new File(HOME, "conf").mkdirs();
    }

    // A field as the static block of a freshly loaded AppPaths sets it under this os.name
    static Object fresh(String osName, String field) throws Exception
    {
        String os = System.setProperty("os.name", osName);
        try
        {
            URL classes = new File("target/classes").toURI().toURL();
            return new URLClassLoader(new URL[] {classes}, null).loadClass("nxu.AppPaths").getField(field).get(null);
        }
        finally
        {
            System.setProperty("os.name", os);
        }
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
        File home = new File(HOME);
        File away = new File(HOME + "-away");
        assertTrue(home.renameTo(away));
        try
        {
            assertEquals("c:/conf/cfg.properties", fresh("Windows 10", "cfgPropertiesPath"));
            assertEquals("/Library/LaunchDaemons/org.nxfilter.nxupdate.plist", fresh("Windows 10", "plistPath"));
            assertEquals("/log/nxupdate.log", fresh("Linux", "logFilePath"));
        }
        finally
        {
            away.renameTo(home);
        }
    }
}
