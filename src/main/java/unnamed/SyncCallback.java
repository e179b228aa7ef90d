/*
 * Reports whether a config sync succeeded, with a message.
 */
package unnamed;

/** 配置同步的结果（AccountManager.requestConfigSync） */
public interface SyncCallback {
    void onResult(boolean success, String message);
}
