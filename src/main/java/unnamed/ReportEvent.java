package unnamed;

/** EventBus event of Storage.reportEvent: the report is being sent (1), was sent (2) or failed (3). */
public class ReportEvent {
    public final int state;

    public ReportEvent(int state) {
        this.state = state;
    }
}
