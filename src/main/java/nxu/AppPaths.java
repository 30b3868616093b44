/*
 * Resolves the application's file locations once, when the class loads: the base directory comes
 * from NX_HOME if it names an existing directory, otherwise it stays empty, or becomes "c:" on
 * Windows. Every path except plistPath is then prefixed with it. ensureFiles copies bundled
 * defaults into place for missing files, and getAppName reads the name file.
 */
package nxu;

import java.io.File;

public class AppPaths
{
    public static String baseDir = "";
    public static String cfgPropertiesPath  = "/conf/cfg.properties";
    public static String log4jPropertiesPath = "/conf/log4j.properties";
    public static String logDir = "/log";
    /**
     * Built from the unprefixed logDir and prefixed separately below, so with base "/opt/nx" it
     * becomes "/opt/nx/log/nxupdate.log".
     */
    public static String logFilePath = logDir + "/nxupdate.log";
    public static String cfgDefaultPath  = "/conf/cfg.default";
    public static String log4jDefaultPath = "/conf/log4j.default";
    public static String appNamePath = "/conf/appname";
    public static String iconPath = "/nxd16.png";
    // Absolute system path, not placed under the base directory
    public static String plistPath = "/Library/LaunchDaemons/org.nxfilter.nxupdate.plist";
    public static String plistDefaultPath = "/conf/plist.default";
    public static String stopFilePath = "/stop.tmp";

    static
    {
        String env = System.getenv().get("NX_HOME");
        if (env != null && env.length()>0 && new File(env).isDirectory())
        {
            baseDir = env;
        }
        else if (Platform.OsInfo.isWindows())
        {
            // Without NX_HOME on Windows, for example, cfgPropertiesPath becomes
            // "c:/conf/cfg.properties".
            baseDir = "c:" + baseDir;
        }

        if (Platform.OsInfo.isWindows())
        {
            // Keeps a backslashed NX_HOME consistent with the '/'-separated suffixes.
            baseDir = baseDir.replace('\\', '/');
        }

        log4jPropertiesPath = baseDir + log4jPropertiesPath;

        cfgPropertiesPath  = baseDir + cfgPropertiesPath;

        logDir = baseDir + logDir;

        logFilePath = baseDir + logFilePath;

        cfgDefaultPath  = baseDir + cfgDefaultPath;

        log4jDefaultPath = baseDir + log4jDefaultPath;

        appNamePath = baseDir + appNamePath;

        iconPath = baseDir + iconPath;

        plistDefaultPath = baseDir + plistDefaultPath;

        stopFilePath = baseDir + stopFilePath;

    }

    public static void ensureFiles()
    {
        if (!new File(cfgPropertiesPath).exists())
        {
            Platform.FileOps.copyResource(cfgDefaultPath, cfgPropertiesPath);
        }

        if (!new File(log4jPropertiesPath).exists())
        {
            Platform.FileOps.copyResource(log4jDefaultPath, log4jPropertiesPath);
        }

        // Only macOS gets the launch daemon plist, and an existing file is never replaced.
        if (Platform.OsInfo.isMacOs() && !new File(plistPath).exists())
        {
            Platform.FileOps.copyResource(plistDefaultPath, plistPath);
        }
    }

    public static String getAppName()
    {
        // Strips all whitespace, including any inside the name.
        return Platform.FileOps.readResourceText(appNamePath).replaceAll("\\s+", "");
    }
}
