/*
 * Wraps android.util.Log behind a global on/off switch and a per-tag filter, so nothing is logged
 * until setEnabled(true) is called. Each logging method first asks isLoggable, which checks the
 * static enabled flag and then the LogTagFilter singleton. It then normalises the tag through
 * buildTag before writing, and a null message returns with no output. Long verbose, info and debug
 * messages are split into 4000-character pieces. The error and info variants that take a boolean
 * can also append a tag-and-message line to a file in the package directory through FileUtils2.
 * Each method also times its own body and prints the elapsed milliseconds to standard output only
 * when they pass a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

public class LogUtils {

    /**
     * buildTag returns tags that already start with this prefix unchanged, and gives other
     * non-empty tags a decoded prefix.
     */
    private static final String TAG_PREFIX = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final int MAX_LOG_LENGTH = 4000;
    /**
     * The chunking loops keep going while their counter is at most this value, so they write up to
     * MAX_CHUNK_INDEX + 1 = 5 full pieces before the remainder.
     */
    public static final int MAX_CHUNK_INDEX = 4;
    /**
     * Starts false, so every logging call is silent until setEnabled(true). isLoggable reads this
     * before it consults the tag filter.
     */
    private static boolean enabled = false;

    /**
     * Only flips the global switch. The per-tag filter in LogTagFilter is not touched, so tags it
     * matches stay suppressed after enabling.
     */
    public static void setEnabled(boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        enabled = z;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        // The elapsed time is printed only when it passes this fixed threshold. Whether the
        // message is logged does not depend on this check, and the same pattern recurs in every
        // method below.
        if (currentTimeMillis2 > 1712718274779L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Logs at verbose level and splits messages longer than 4000 characters into pieces. The first
     * check uses the raw tag, and the tag is built only after that check passes.
     */
    public static void verbose(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        if (isLoggable(str)) {
            String buildTag = buildTag(str);
            // A null message ends the call with no Log output, even though the tag has already
            // been built.
            if (str2 == null) {
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1712718274779L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    return;
                }
                return;
            }
            // Logcat truncates long lines, so long messages are emitted in pieces
            if (str2.length() > 4000) {
                // Example: a 9,500-character message gets 4000 written and leaves 5,500, then gets
                // 4000 more written and leaves 1,500. The final Log.v writes those 1,500, for
                // three calls in all.
                int i = 0;
                // The cap stops the loop after five pieces. A 25,000-character message gives five
                // 4000-character calls, then the final call writes the remaining 5,000 in one
                // piece.
                while (str2.length() > 4000 && i <= MAX_CHUNK_INDEX) {
                    Log.v(buildTag, str2.substring(0, 4000));
                    str2 = str2.substring(4000);
                    i++;
                }
            }
            Log.v(buildTag, str2);
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1712718274779L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Logs at error level without chunking. When z is true, the same message is also sent to the
     * file writer.
     */
    public static void errorWithFile(String str, String str2, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        if (isLoggable(str)) {
            String buildTag = buildTag(str);
            if (str2 == null) {
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1712718274779L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    return;
                }
                return;
            }
            Log.e(buildTag, str2);
            if (z) {
                // The file line is a decoded prefix, the built tag, a decoded separator, the
                // message and CRLF. It is passed to FileUtils2 to write asynchronously into the
                // package directory, so this call does not wait for the write to finish.
                FileUtils2.writeTextAsync(StorageConfig.StoragePaths.packageDir, StringDecoder.decode(new byte[] {}, new byte[] {}) + buildTag + StringDecoder.decode(new byte[] {}, new byte[] {}) + str2 + "\r\n");
            }
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1712718274779L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Writes five info lines under one tag, with str2 only in the middle line after a decoded
     * prefix. Each line goes through info, so each one is filtered on its own and none of them
     * goes to file.
     */
    public static void infoBlock(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        info(str, StringDecoder.decode(new byte[] {}, new byte[] {}));
        info(str, StringDecoder.decode(new byte[] {}, new byte[] {}));
        info(str, StringDecoder.decode(new byte[] {}, new byte[] {}) + str2);
        info(str, StringDecoder.decode(new byte[] {}, new byte[] {}));
        info(str, StringDecoder.decode(new byte[] {}, new byte[] {}));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718274779L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Passes the throwable to Log.d, so its stack trace follows the message. There is no chunking,
     * and a null message drops the throwable too.
     */
    public static void debugWithThrowable(String str, String str2, Throwable th) {
        long currentTimeMillis = System.currentTimeMillis();
        if (isLoggable(str)) {
            String buildTag = buildTag(str);
            if (str2 == null) {
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1712718274779L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    return;
                }
                return;
            }
            Log.d(buildTag, str2, th);
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1712718274779L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Works like debugChunked, but its loop bound is 8 rather than MAX_CHUNK_INDEX, which allows
     * up to nine 4000-character pieces before the remainder.
     */
    public static void debugLong(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        if (isLoggable(str)) {
            String buildTag = buildTag(str);
            if (str2 == null) {
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1712718274779L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    return;
                }
                return;
            }
            if (str2.length() > 4000) {
                int i = 0;
                // Example: a 40,000-character message gives nine pieces for i from 0 to 8, which
                // use up 36,000 characters. The final Log.d then writes the last 4,000.
                while (str2.length() > 4000 && i <= 8) {
                    Log.d(buildTag, str2.substring(0, 4000));
                    str2 = str2.substring(4000);
                    i++;
                }
            }
            Log.d(buildTag, str2);
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1712718274779L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Maps the caller's tag to the one passed to Log. This gives three outcomes: a default for an
     * empty tag, the tag unchanged if it has the prefix, or the tag with a prefix added.
     */
    private static String buildTag(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        // TextUtils.isEmpty is true for both null and "", so a null tag gets the decoded default
        // instead of failing on startsWith.
        if (TextUtils.isEmpty(str)) {
            String defaultTag = StringDecoder.decode(new byte[] {}, new byte[] {});
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712718274779L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return defaultTag;
        } else if (str.startsWith(TAG_PREFIX)) {
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1712718274779L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return str;
        } else {
            String str2 = StringDecoder.decode(new byte[] {}, new byte[] {}) + str;
            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis4 > 1712718274779L) {
                System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return str2;
        }
    }

    /**
     * Logs a single Log.w line with no chunking and no file output. warnBlock calls it once for
     * each of its lines.
     */
    public static void warn(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        if (isLoggable(str)) {
            String buildTag = buildTag(str);
            if (str2 == null) {
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1712718274779L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    return;
                }
                return;
            }
            Log.w(buildTag, str2);
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1712718274779L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Reports only the global switch. A true result does not mean a given tag will log, because
     * isLoggable also applies the tag filter.
     */
    public static boolean isEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = enabled;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718274779L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return z;
    }

    /**
     * Gets the raw caller tag, not the result of buildTag, so filter entries are matched against
     * what callers pass in.
     */
    private static boolean isLoggable(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!enabled) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712718274779L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return false;
        }
        // Tags matched by the filter are suppressed
        boolean loggable = !LogTagFilter.getInstance().matchesTag(str);
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1712718274779L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return loggable;
    }

    /**
     * Delegates with z set to false, so the message goes only to Log and never to the file.
     */
    public static void info(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        infoWithFile(str, str2, false);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718274779L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Chunks like verbose but at info level. When z is true it also queues a file line with the
     * same layout as errorWithFile.
     */
    public static void infoWithFile(String str, String str2, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        if (isLoggable(str)) {
            String buildTag = buildTag(str);
            if (str2 == null) {
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1712718274779L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    return;
                }
                return;
            }
            if (str2.length() > 4000) {
                int i = 0;
                while (str2.length() > 4000 && i <= MAX_CHUNK_INDEX) {
                    Log.i(buildTag, str2.substring(0, 4000));
                    str2 = str2.substring(4000);
                    i++;
                }
            }
            Log.i(buildTag, str2);
            // After the loop, str2 holds only the final remainder. For a 9,500-character message,
            // the file line therefore gets the last 1,500 characters, not the full text.
            if (z) {
                FileUtils2.writeTextAsync(StorageConfig.StoragePaths.packageDir, StringDecoder.decode(new byte[] {}, new byte[] {}) + buildTag + StringDecoder.decode(new byte[] {}, new byte[] {}) + str2 + "\r\n");
            }
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1712718274779L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Logs at debug level using the same five-piece cap as verbose. Messages of 4000 characters or
     * fewer go out in one Log.d call.
     */
    public static void debugChunked(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        if (isLoggable(str)) {
            String buildTag = buildTag(str);
            if (str2 == null) {
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1712718274779L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    return;
                }
                return;
            }
            if (str2.length() > 4000) {
                int i = 0;
                while (str2.length() > 4000 && i <= MAX_CHUNK_INDEX) {
                    Log.d(buildTag, str2.substring(0, 4000));
                    str2 = str2.substring(4000);
                    i++;
                }
            }
            Log.d(buildTag, str2);
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1712718274779L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Builds a LogFileWriter for the given tag, which may be null. Unlike the logging methods, it
     * does not check the enabled switch or the tag filter.
     */
    public static LogFileWriter forTag(@Nullable String str) {
        long currentTimeMillis = System.currentTimeMillis();
        LogFileWriter logFileWriter = new LogFileWriter(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718274779L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return logFileWriter;
    }

    /**
     * Delegates with z set to false, so the error goes to Log only and no file line is queued.
     */
    public static void error(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        errorWithFile(str, str2, false);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718274779L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Mirrors infoBlock at warn level: five lines, with str2 only in the middle line, each checked
     * through warn on its own.
     */
    public static void warnBlock(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        warn(str, StringDecoder.decode(new byte[] {}, new byte[] {}));
        warn(str, StringDecoder.decode(new byte[] {}, new byte[] {}));
        warn(str, StringDecoder.decode(new byte[] {}, new byte[] {}) + str2);
        warn(str, StringDecoder.decode(new byte[] {}, new byte[] {}));
        warn(str, StringDecoder.decode(new byte[] {}, new byte[] {}));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718274779L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * th must not be null, because getMessage is called on it with no check.
     */
    public static void errorWithException(String str, Throwable th) {
        long currentTimeMillis = System.currentTimeMillis();
        // The switch and filter are checked here and then again inside error, so a throwable with
        // a message is filtered twice.
        if (isLoggable(str)) {
            String message = th.getMessage();
            if (message == null) {
                // With no message, the stack trace goes to standard error through printStackTrace.
                // This skips the tag, Log and the file.
                th.printStackTrace();
            } else {
                error(str, message);
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718274779L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
