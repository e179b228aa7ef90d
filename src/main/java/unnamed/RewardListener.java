/*
 * onCancel, onError and onResult all do nothing here, so an instance used as it is ignores every
 * outcome.
 */
package unnamed;

/**
 * 第三方授权结果的空实现，调用方只覆写关心的回调。
 */
public class RewardListener implements ResultCallback {
    @Override
    public void onCancel() {
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void onResult(AuthResult result) {
    }
}
