package unnamed;

/** The EventBus event EventBusHelper.postEvent posts: one int code. */
public class AdEvent {
    public final int code;

    public AdEvent(int code) {
        this.code = code;
    }
}
