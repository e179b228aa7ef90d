package unnamed;

public abstract class NamedTask {

    public final String name;

    public Runnable runnable = null;

    public final String getName() {
        return name;
    }

    public NamedTask(String name) {
        this.name = name;
    }

    // The ordering flag is not honoured; setting it only writes a log entry.
    public NamedTask(String name, boolean inOrder) {
        this.name = name;
        if (inOrder) {
            AdLog.logFormat(this, "do not handle ORDER any more, %s", name);
        }
    }

}
