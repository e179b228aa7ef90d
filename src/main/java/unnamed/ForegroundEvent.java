package unnamed;

/** EventBus event: the app came to the foreground (1) or went to the background (2). */
public class ForegroundEvent {
    public final int state;

    public ForegroundEvent(int state) {
        this.state = state;
    }
}
