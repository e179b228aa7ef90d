package unnamed;

/** Receives one value (OnceConsumer and DelayedCallback wrap it). */
public interface ResultCallback5<T> {
    void accept(T value);
}
