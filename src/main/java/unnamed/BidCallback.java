package unnamed;

/** Result of a config request: the parsed value, or an error message. */
public interface BidCallback<T> {
    void onSuccess(T result);

    void onError(String message);
}
