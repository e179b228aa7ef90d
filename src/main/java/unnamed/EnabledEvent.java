package unnamed;

/** Posted (sticky, on EventBus) when the stored enabled flag changes (UserConfig). */
public class EnabledEvent {
    public final boolean enabled;

    public EnabledEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
