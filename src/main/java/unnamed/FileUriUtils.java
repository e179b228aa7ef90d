/*
 * Helpers that turn a File into a URI another app can open, and that set intent data and grant
 * flags to suit the platform level. On Android N (API 24) and later, a FileProvider content URI is
 * used, along with a read grant and optionally a write grant. Below N, a plain file URI is used
 * and no grant flags are added.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUriUtils {
    private FileUriUtils() {
    }

    public static Uri getFileUri(Context context, File file) {
        // The authority is the package name plus a fixed suffix. It must match a FileProvider
        // declared in the manifest, or getUriForFile throws IllegalArgumentException.
        String authority = context.getPackageName() + DiagnosticsApi.decode(new byte[]{}, new byte[]{});
        Uri fileUri = FileProvider.getUriForFile(context, authority, file);
        return fileUri;
    }

    public static Uri getUriCompat(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getFileUri(context, file);
        } else {
            return Uri.fromFile(file);
        }
    }

    public static File createFileIfAbsent(String fileDir, String file) {
        // The path is joined with the platform separator, and an existing file is returned
        // untouched. A failure creating the parents or the file only prints the stack trace, and
        // the File is returned whether or not it now exists.
        File f = new File(fileDir + File.separator + file);
        if (!f.exists()) {
            try {
                File parentFile = f.getParentFile();
                if (parentFile != null && !parentFile.exists()) {
                    parentFile.mkdirs();
                }
                f.createNewFile();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        return f;
    }

    public static void setDataAndTypeCompat(Intent intent, String type, Uri databaseUri, boolean isDatabase) {
        // Grants are added only on N and later, and the write grant only when isDatabase is true.
        // Below N, the URI is set with no flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (isDatabase) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
        intent.setDataAndType(databaseUri, type);
    }

    public static void addUriPermissionFlags(Intent intent, boolean isDownload) {
        // Same flag rule as setDataAndTypeCompat, but the intent data is left untouched. The write
        // grant is added only when isDownload is true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (isDownload) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
    }

    public static void setFileDataAndType(Context context, Intent intent, String type, File file, boolean isDatabase) {
        // Chooses the URI itself like getUriCompat and adds the same flags as
        // setDataAndTypeCompat, all in one call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri databaseUri = getFileUri(context, file);
            intent.setDataAndType(databaseUri, type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (isDatabase) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
    }
}
