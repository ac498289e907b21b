// Stand-in for FML's FMLLog: formatted log lines on the standard error.
package cpw.mods.fml.common;

import java.util.logging.Level;

public class FMLLog {
    public static void log(Level level, String format, Object... args) {
        System.err.println("[" + level.getName() + "] " + String.format(format, args));
    }

    public static void log(Level level, Throwable error, String format, Object... args) {
        log(level, format, args);
        error.printStackTrace();
    }
}
