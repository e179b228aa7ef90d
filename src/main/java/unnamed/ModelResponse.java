/*
 * Result wrapper whose success depends only on non-null data, so success(null) reports failure
 * just as failure() does.
 */
package unnamed;

/**
 * 一次模型请求的结果：成功时带数据，失败时为空。
 */
public final class ModelResponse<T> {
    private final T data;

    private ModelResponse(T data) {
        this.data = data;
    }

    public static <T> ModelResponse<T> success(T data) {
        return new ModelResponse<>(data);
    }

    public static <T> ModelResponse<T> failure() {
        return new ModelResponse<>(null);
    }

    public boolean isSuccess() {
        return data != null;
    }

    public T getData() {
        return data;
    }
}
