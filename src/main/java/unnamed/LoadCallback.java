/*
 * Carries an AccountManager and an AdStatus so that the host's boolean result goes back to
 * AccountManager.applyRemoteResultFrom together with both.
 */
package unnamed;

/** 宿主处理完基础状态后，交回 AccountManager 保存并分发 */
public class LoadCallback implements AsyncCallbacks.BoolCallback {
    private final AccountManager manager;
    private final AdStatus status;

    public LoadCallback(AccountManager manager, AdStatus status) {
        this.manager = manager;
        this.status = status;
    }

    @Override
    public void onResult(boolean value) {
        AccountManager.applyRemoteResultFrom(manager, status, value);
    }
}
