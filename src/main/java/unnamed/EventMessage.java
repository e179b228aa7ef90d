package unnamed;

/** An EventBus message: its type and what it carries (AppSdkManager.postEvent posts type 0 with an EventPayload). */
public class EventMessage {
    public final int type;
    public final Object data;

    public EventMessage(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
