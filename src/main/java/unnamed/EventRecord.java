package unnamed;

/** An event a loader chain sends to its observers: a name, an amount (the floor price) and the sender. */
public class EventRecord {
    public final String name;
    public double amount;
    public Object properties;

    public EventRecord(String name) {
        this.name = name;
    }
}
