package unnamed;

/** Ad listener with the layout-ready and result callbacks (AdCallbackStub; IAdListener elsewhere). */
public interface AdListener3 extends AdListener2 {
    default void onAdLayoutReady() {
    }

    default void onAdResult(Object data) {
    }
}
