/*
 * An action resumed after a check: completed with a handled flag, or aborted.
 */
package unnamed;

/** 隐私/可用性检查之后要继续的操作 */
public interface PendingAction {
    void complete(boolean handled);

    void abort();
}
