package unnamed;

/** Receives the result of a successful request (InnerBuyManager, FlagChecker). */
public interface ResultCallback6<T> {
    void onSuccess(T result);
}
