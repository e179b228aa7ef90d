/*
 * Lazily creates one Room StatDatabase for the running process and hands out it and its StatDao.
 * The constructor gets the application Context from ServiceManager, takes the process name (or the
 * package name when none is found), runs two regex replacements on it and appends it to a decoded
 * prefix to form the database file name. getDatabase creates the holder under double-checked
 * locking, and getStatDao goes through getDatabase. Each access method times itself and prints the
 * elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import android.content.Context;

import androidx.room.Room;

import com.talratra.guang.statistics.cache.repository.StatDatabase;

/**
 * 数据库管理器 - 负责管理数据库实例和 DAO 访问
 */
public class DatabaseHolder {

    /**
     * Volatile so that a thread passing the unlocked null check in getDatabase sees a fully built
     * holder.
     */
    private static volatile DatabaseHolder instance;

    private final StatDatabase database;

    private DatabaseHolder() {
        Context context = ServiceManager.getService(AppContextProvider.class).getContext();
        
        String processName = ProcessUtils.getProcessName(context);

        if (processName == null) {
            processName = context.getPackageName();
        }

        // The database file name is derived from the process name, so each process gets its own database
        String cleanProcessName = processName
                .replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

    
        String dbName = StringDecoder.decode(new byte[]{}, new byte[]{})
                + cleanProcessName;

        this.database = Room.databaseBuilder(context, StatDatabase.class, dbName)
                .build();
    }

    public static StatDatabase getDatabase() {
        long startTime = System.currentTimeMillis();
        // The outer check skips the lock once the holder exists; the inner check stops two threads
        // that both saw null from building two databases.
        if (instance == null) {
            synchronized (DatabaseHolder.class) {
                try {
                    if (instance == null) {
                        instance = new DatabaseHolder();
                    }
                } catch (Throwable e) {
                    // If the constructor throws, instance stays null, so the next call tries
                    // again; the error is rethrown after the optional timing print.
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712718275534L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        StatDatabase statDatabase = instance.database;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275534L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statDatabase;
    }

    public static StatDao getStatDao() {
        long startTime = System.currentTimeMillis();
        // On the first call this timing also covers building the holder inside getDatabase.
        StatDao statementDao = getDatabase().statDao();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275534L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statementDao;
    }
}
