/*
 * Base callback over AdCallbackBase that gives empty bodies to the start, show, pause, resume and
 * error hooks. A concrete subclass therefore has to supply only onLoaded, onClick and onComplete.
 * The constructors just forward to AdCallbackBase, with or without an ad source id.
 */
package unnamed;

public abstract class AbstractAdCallback extends AdCallbackBase {

    public AbstractAdCallback() {
        super();
    }

    public AbstractAdCallback(int adSourceId) {
        super(adSourceId);
    }

    @Override
    public void onStart(AdContainer adContainer, int loseTimeMS, int eventSeqId) {

    }

    /**
     * Takes long timing and sequence arguments, whereas the overridden hooks take int ones.
     */
    public abstract void onLoaded(AdContainer adContainer, long loseTimeMS, long eventSeqId);

    @Override
    public void onShow(AdContainer adContainer, String from, boolean hotLaunchShow, int loseTimeMS, int eventSeqId) {

    }


    /**
     * Not an override; this long-argument variant does nothing unless a subclass overrides it.
     */
    public void onFailed(AdContainer adContainer, String errorCode, boolean isPriceLose, long adPrice, long eventSeqId) {

    }

    public abstract void onClick(AdContainer adContainer, long loseTimeMS, long eventSeqId);

    @Override
    public void onPause(AdContainer adContainer, int loseTimeMS, int eventSeqId) {

    }

    @Override
    public void onResume(AdContainer adContainer, int loseTimeMS, int eventSeqId) {

    }

    @Override
    public void onError(AdContainer adContainer, Throwable throwable, int stepId, int eventSeqId) {

    }

    /**
     * Also a no-op unless a subclass overrides it; unlike onError, it takes a long final argument.
     */
    public void onErrorDetailed(AdContainer adContainer, Throwable throwable, int stepId, long detail) {

    }

    public abstract void onComplete(AdContainer adContainer, long loseTimeMS, long eventSeqId);
}
