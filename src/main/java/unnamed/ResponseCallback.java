/*
 * Generic single-method callback that receives one value of type T.
 */
package unnamed;

/**
 * 接收一个值的回调。
 */
public interface ResponseCallback<T> {
    void accept(T value);
}
