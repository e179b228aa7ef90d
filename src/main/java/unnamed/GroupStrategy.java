package unnamed;

/** How a loader group (AdLoadController2) goes on: bidding, filling, whether it may load, the retry task, timeouts, and the best-loader check. */
public interface GroupStrategy {
    void enableBidding();

    void startFilling();

    boolean checkCanLoad();

    Runnable createFinishTask();

    void notifyCompleted();

    void checkLoaderAvailable();
}
