/*
 * Supplies string keys, file names and storage directory paths, most of whose strings and path
 * segments come from StringDecoder.decode when their holder type is first initialized. The
 * top-level and nested interface constants are fixed once set, while StoragePaths keeps mutable
 * static paths chained from one root: baseDir hangs off externalRoot, and subDir, packageDir and
 * dataDir hang off baseDir. refreshPaths can re-point that chain from the shared external storage
 * root to the Documents directory that FileUtils2.getExternalDir returns, so code reading the
 * paths before that call sees the shared-storage root.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.AppUtils;

public interface StorageConfig {
  /**
   * These values are computed at run time rather than being compile-time constants, so callers
   * read them from this interface instead of having them inlined.
   */
  public static final String rootKey = StringDecoder.decode(new byte[] {}, new byte[] {});
  public static final String cacheKey = StringDecoder.decode(new byte[] {}, new byte[] {});
  public static final String packageKey = StringDecoder.decode(new byte[] {}, new byte[] {});
  public static final String dataKey = StringDecoder.decode(new byte[] {}, new byte[] {});
  /**
   * Joins every segment of the paths in StoragePaths.
   */
  public static final String pathSeparator = StringConstants8.fileSeparator;

  /**
   * Key constants grouped in their own nested interface; like all interface fields they are
   * implicitly public, static and final.
   */
  public interface KeyNames {
    public static final String keyRoot = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String keyBase = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String keyCache = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String keyLog = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String keyTemp = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String keyConfig = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String keyUser = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String keyToken = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String keyDevice = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String keyAccount = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String keyLocale = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String keySession = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String keyNetwork = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String keyUpdate = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String keyLaunch = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String keyTheme = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String keyRegion = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String keyFormat = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String keyStorage = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String keyMedia = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String keyPrivacy = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String keyVersion = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String keyTimeout = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String keySync = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String keyBackup = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String keyRetry = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String keyHost = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String keyPort = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String keyScheme = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String keyAgent = StringDecoder.decode(new byte[] {}, new byte[] {});
  }

  /**
   * File and directory name constants, decoded the same way as the keys when this nested interface
   * is first used.
   */
  public interface FileNames {
    public static final String fileName = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String dirName = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String tempName = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String logName = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String dbName = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String prefsName = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String imageName = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String audioName = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String videoName = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String docName = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String archiveName = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String exportName = StringDecoder.decode(new byte[] {}, new byte[] {});
  }

  /**
   * Nested in an interface, this class is implicitly static, so its fields belong to no instance
   * and are shared process-wide; they are not final so refreshPaths can overwrite them.
   */
  public class StoragePaths {
    /**
     * Static fields initialize top to bottom, so externalRoot is set before baseDir reads it, and
     * baseDir before the three directories below it.
     */
    public static String externalRoot = Environment.getExternalStorageDirectory().getPath();
    public static String baseDir = externalRoot + pathSeparator + StringDecoder.decode(new byte[] {}, new byte[] {});
    public static String subDir = baseDir + pathSeparator + StringDecoder.decode(new byte[] {}, new byte[] {});
    /**
     * Ends in the app's package name plus a decoded suffix, so each installed package gets its own
     * folder under baseDir.
     */
    public static String packageDir = baseDir + pathSeparator + AppUtils.getAppPackageName() + StringDecoder.decode(new byte[] {}, new byte[] {});
    public static String dataDir = baseDir + pathSeparator + StringDecoder.decode(new byte[] {}, new byte[] {});

    /**
     * TargetApi silences the lint check for the API 30 call isExternalStorageManager; the runtime
     * SDK_INT test below is what keeps that call off older devices.
     */
    @TargetApi(Build.VERSION_CODES.R)
    public static void refreshPaths(Context ctx) {
      final long _startNanos = System.currentTimeMillis();

      // All three conditions must hold to switch roots: the app targets API 30 (Android 11) or
      // later, the device runs it, and the app lacks all-files access; an app targeting 29 keeps
      // the shared root even on an Android 11 device.
      if (ctx.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.R) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
          if (!Environment.isExternalStorageManager()) {
            // Rebuilds the chain in the same order as the static initializers, because baseDir
            // reads the new externalRoot and the other three paths read the new baseDir.
            externalRoot = FileUtils2.getExternalDir(ctx, Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
            baseDir = externalRoot + pathSeparator + StringDecoder.decode(new byte[] {}, new byte[] {});
            subDir = baseDir + pathSeparator + StringDecoder.decode(new byte[] {}, new byte[] {});
            packageDir = baseDir + pathSeparator + AppUtils.getAppPackageName() + StringDecoder.decode(new byte[] {}, new byte[] {});
            dataDir = baseDir + pathSeparator + StringDecoder.decode(new byte[] {}, new byte[] {});
          }
        }
      }

      // Prints the elapsed milliseconds only when they exceed a fixed threshold.
      final long _endNanos = System.currentTimeMillis();
      final long _profileNanos8 = _endNanos - _startNanos;
      if (_profileNanos8 > 1712718274727L) {
        System.out.println(_profileNanos8 + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
    }
  }
}
