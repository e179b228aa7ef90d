/*
 * Keeps a last-in-first-out stack of ad entries in one process-wide instance, so the most recently
 * pushed ad sits at the head. push admits an entry only when its target ad has one of four
 * full-screen source types, or when it has no usable target but carries info. pop and remove drop
 * entries, and reportCurrentShown sends a tracking event for whichever entry is on top. The report
 * reads only the head, so it reflects whichever push, pop or remove came last.
 */
package unnamed;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType;

import java.util.LinkedList;

public class AdStackManager {

    private static final String TAG =  StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * LinkedList push, peek and pop all work at the head, so the newest entry is read first.
     */
    private final LinkedList<ItemRef> adStack = new LinkedList<>();

    /**
     * Returns null for an empty stack, so callers only need a null test.
     */
    private ItemRef peekCurrent(){
        if (adStack.isEmpty()){
            return null;
        }
        return adStack.peek();
    }

    private void logCurrent(){
        ItemRef ref = peekCurrent();
        if (ref == null){
            return;
        }
        if (ref.hasTarget() && ref.target != null){
            if (DebugConfig.isDebug()){
                String s1 = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                String s = s1 + adStack.toString();
                String s2 = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                String s3 = s2 + ref;
            }
            return;
        }
        if (ref.hasInfo() && ref.info != null){
            if (DebugConfig.isDebug()){
                String s1 = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                String s = s1 + adStack.toString();
                String s2 = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                String s3 = s2 + ref;
            }
            return;
        }
    }

    /**
     * Returns the single instance built when InstanceHolder is first initialized.
     */
    public static AdStackManager getInstance(){
        return InstanceHolder.getInstance();
    }

    public void pop() {
        if (adStack.isEmpty()){
            return;
        }
        adStack.pop();
        logCurrent();
    }

    /**
     * When target is set and non-null, only reward video, full video, interaction and splash ads
     * are pushed, and any other type is dropped without looking at info. If hasTarget is true but
     * target is null, the info branch decides.
     */
    public void push(ItemRef adObj) {
        if (adObj.hasTarget()){
            AdInfo4 adInfo = adObj.target;
            if (adInfo != null){
                // 激励视频、插全屏、插屏、开屏
                AInfoAdSourceType sourceType = adInfo.getSourceType();
                if (sourceType == AInfoAdSourceType.REWARD_VIDEO || sourceType == AInfoAdSourceType.FULL_VIDEO
                        || sourceType == AInfoAdSourceType.INTERACTION || sourceType == AInfoAdSourceType.SPLASH
                ){
                    adStack.push(adObj);
                    logCurrent();
                }
                return;
            }
        }
        if (adObj.hasInfo() && adObj.info != null){
            adStack.push(adObj);
            logCurrent();
        }
    }

    /**
     * Does nothing when reporting is disabled in the component config or the stack is empty. A
     * target entry sends a typed event with id, type and label; otherwise an info entry sends its
     * name with the label.
     */
    public void reportCurrentShown() {
        if (!ComponentManager.Companion.getInstance().getConfig().isReportEnabled()){
            return;
        }
        String TAG = StringDecoder.decode(new byte[]{},
                new byte[]{});

        ItemRef ref = peekCurrent();
        if (ref == null){
            return;
        }
        if (ref.hasTarget()){
            AdInfo4 adInfo = ref.target;
            if (adInfo != null){
                EventTracker.trackTypedEvent(adInfo.getAdId(),
                        adInfo.getAdType(), ref.label);
            }
            // This return means a null target never falls back to the info branch, unlike push.
            return;
        }
        if (ref.hasInfo()){
            ItemRef.Info info = ref.info;
            if (info != null){
                EventTracker.trackSimpleEvent(info.name, ref.label);
            }
        }

    }

    /**
     * Removes the first entry equal to adObj, except when one entry or none remains. remove
     * therefore never empties the stack; only pop can.
     */
    public void remove(ItemRef adObj) {
        if (adStack.isEmpty()){
            return;
        }
        if (adStack.size() == 1){
            // 只剩最后一个了
            return;
        }
        adStack.remove(adObj);
        logCurrent();
    }

    private AdStackManager(){
    }
    /**
     * JVM class initialization creates INSTANCE once, the first time getInstance reaches this
     * holder.
     */
    public static class InstanceHolder {
        private final static AdStackManager INSTANCE = new AdStackManager();

        private InstanceHolder(){
        }

        public static AdStackManager getInstance(){
            return INSTANCE;
        }
    }
}
