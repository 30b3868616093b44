/*
 * Detects the host OS from a prefix of the os.name system property, and copies or reads files by
 * filesystem path, wrapping checked IOExceptions in UncheckedIOException. A missing os.name reads
 * as empty, so both OS checks return false.
 */
package nxu;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class Platform
{
    public static class OsInfo
    {
        public static boolean isWindows()
        {
            return System.getProperty("os.name", "").startsWith("Windows");
        }

        public static boolean isMacOs()
        {
            return System.getProperty("os.name", "").startsWith("Mac");
        }
    }

    public static class FileOps
    {
        /**
         * With no copy option, Files.copy fails on an existing target, and that surfaces here as
         * UncheckedIOException.
         */
        public static void copyResource(String from, String to)
        {
            try
            {
                Files.copy(Paths.get(from), Paths.get(to));
            }
            catch (IOException e)
            {
                throw new UncheckedIOException(e);
            }
        }

        public static String readResourceText(String path)
        {
            try
            {
                return Files.readString(Paths.get(path));
            }
            catch (IOException e)
            {
                throw new UncheckedIOException(e);
            }
        }
    }
}
