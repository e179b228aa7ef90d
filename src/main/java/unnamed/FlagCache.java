/*
 * Queries a flag asynchronously through a callback and resets it for a Context.
 */
package unnamed;

import android.content.Context;

/**
 * 开关标记的查询与重置（ModuleInitializer 通过 FlagChecker 实现）。
 */
public interface FlagCache {
    void checkFlag(ResultCallback6<Boolean> callback);

    void reset(Context context);
}
