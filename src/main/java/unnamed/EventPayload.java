package unnamed;

/** A key and value posted on EventBus inside an EventMessage (AppSdkManager.postEvent). */
public class EventPayload {
    public final String key;
    public final String value;

    public EventPayload(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
