package unnamed;

import android.content.Context;

/** One link of a chain of handlers for a push / deep-link JSON (PermissionChecker2 builds the chain). */
public interface ContextHandler {
    ContextHandler getNextHandler();

    void setNextHandler(ContextHandler nextHandler);

    boolean handle(Context context, String s);
}
