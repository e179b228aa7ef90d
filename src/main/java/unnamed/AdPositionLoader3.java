/*
 * A position-level loader on top of AdLoaderChain2 that may first wait for ad strategy
 * configuration before the chain's usual stop check runs. shouldStop calls startLoadFlow. While
 * the position is not ended, has priority 1 and paused2 is false, the flow either runs its result
 * handler at once or registers a delayed listener with AdStrategyManager. The handler reports to
 * the ad slot whether ConfigResolver finds a match and passes a zero-valued platform map to
 * applyBidResults. It then sets paused2, so the flow cannot start again and later stop checks go
 * to the superclass.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.HashMap;
import java.util.Map;

public abstract class AdPositionLoader3 extends AdLoaderChain2 {

    /**
     * Set by shouldStop each time startLoadFlow returns true, which is the waiting path.
     * checkEmptyLoaders forwards it to the ad slot, so it is null there until that branch runs,
     * unless it is assigned from outside.
     */
    public ConfigResolver.MatchResult cachedResult;

    public final String positionId;

    public final PositionConfigBean config;

    public AdPositionLoader3(ItemState slotState, PositionConfigBean config) {
        super(slotState, config);
        // adType is read after super(...) returns, so the tag includes whatever the superclass
        // constructor assigned to it.
        positionId = ilI1.iIiil1(new byte[]{}, new byte[]{}) + adType;
        adPositionId = ilI1.iIiil1(new byte[]{}, new byte[]{});
        this.config = config;

        PositionRegistry.register(adPositionId);

        // The load controller receives this object, so it is created last, after config and
        // adPositionId are assigned and the position is registered.
        this.loadController = new TimedPlatformLoader(this, config, slotState, this.isCacheEnabled());
    }

    /**
     * Maps every configured ad platform to 0.0. Duplicate platform names collapse to one key:
     * items A, B, A give {A=0.0, B=0.0}. A null config or a null ad-config list yields an empty
     * map rather than null.
     */
    private Map<String, Double> buildPlatformMap() {
        long startTime = System.currentTimeMillis();
        Map<String, Double> map = new HashMap<>();
        if (this.config == null || this.config.getAdConfig() == null) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1712718275190L) {
                System.out.println(elapsedTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
            }

            return map;
        }
        for (PositionConfigBean.PositionConfigItem item : this.config.getAdConfig()) {
            map.put(item.getAdPlatform(), 0.00D);
        }
        long elapsedTime2 = System.currentTimeMillis() - startTime;
        if (elapsedTime2 > 1712718275190L) {
            System.out.println(elapsedTime2 + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }

        return map;
    }


    /**
     * Sends the success flag for placementId to the ad slot. Does nothing when getAdSlot() returns
     * null.
     */
    private void reportLoadResult(boolean success) {
        long startTime = System.currentTimeMillis();
        if (getAdSlot() != null) {
            getAdSlot().setPositionEnabled(this.placementId, success);
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712718275190L) {
            System.out.println(elapsedTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Used on the deferred path: it runs the real callback and then calls this class's getActivity
     * override, after the strategy manager responds or the delay passes.
     */
    private void runCallbackAndRefresh(ResultCallback5<Boolean> callback, Boolean result) {
        long startTime = System.currentTimeMillis();
        callback.accept(result);
        getActivity();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712718275190L) {
            System.out.println(elapsedTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * The Boolean argument is not used. The flag sent to the slot comes only from
     * ConfigResolver.hasMatch with slotIndex, extraKey and getMaxLoads().
     */
    private void handleRequestResult(Boolean ignored) {
        long startTime = System.currentTimeMillis();
        reportLoadResult(ConfigResolver.hasMatch(this.slotIndex, this.extraKey, this.getMaxLoads()));
        applyBidResults(buildPlatformMap(), this);
        // Makes the guard in startLoadFlow false from now on, so later shouldStop calls fall
        // through to super.shouldStop.
        this.paused2 = true;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712718275190L) {
            System.out.println(elapsedTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public String getLogTag() {
        long startTime = System.currentTimeMillis();
        String tag = this.positionId;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712718275190L) {
            System.out.println(elapsedTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }

        return tag;
    }


    /**
     * A true result from startLoadFlow means a listener was registered and the flow is waiting. In
     * that case a zero-valued MatchResult keyed by extraKey is stored and true is returned. When
     * the handler ran synchronously, or the guard failed, the superclass decides.
     */
    @Override
    public boolean shouldStop() {
        long startTime = System.currentTimeMillis();
        if (startLoadFlow()) {
            this.cachedResult = ConfigResolver.MatchResult.create(this.extraKey, 0.0D, 0.0D,
                    ilI1.iIiil1(new byte[]{}, new byte[]{}));


            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1712718275190L) {
                System.out.println(elapsedTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
            }


            return true;
        }

        boolean result = super.shouldStop();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712718275190L) {
            System.out.println(elapsedTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    @Override
    public void checkEmptyLoaders() {
        long startTime = System.currentTimeMillis();
        if (getAdSlot() != null) {
            getAdSlot().fillSlotConfig(this.placementId, this.cachedResult);
        }

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712718275190L) {
            System.out.println(elapsedTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Returns true when results is null or empty, or when all of its values are null. It returns
     * false at the first non-null MatchResult. Examples: {} gives true with no log; {a=null} gives
     * true and logs a warning; {a=null, b=r} gives false. The warning is logged only when entries
     * exist but all are null.
     */
    @Override
    public boolean hasLoaders() {
        long startTime = System.currentTimeMillis();

        if (this.results == null || this.results.size() == 0) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1712718275190L) {
                System.out.println(elapsedTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
            }

            return true;
        }
        boolean hasMatch = false;
        for (ConfigResolver.MatchResult matchResult : this.results.values()) {
            if (matchResult != null) {
                hasMatch = true;
                break;
            }
        }
        boolean allEmpty = !hasMatch;

        if (allEmpty) {
            LogUtils.warn(this.logTag, ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712718275190L) {
            System.out.println(elapsedTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }

        return allEmpty;
    }


    /**
     * Has three outcomes. If the guard fails, it returns false and does nothing. If a config cache
     * exists or the strategy manager is already loaded, the handler runs synchronously and it
     * returns false. Otherwise it registers a delayed listener and returns true.
     */
    public boolean startLoadFlow() {
        long startTime = System.currentTimeMillis();

        if (!isEnded() && this.priority == 1 && !this.paused2) {
            LogUtils.debugChunked(this.logTag, this.sourceName + ilI1.iIiil1(new byte[]{}, new byte[]{}));

            ResultCallback5<Boolean> callback = finished -> handleRequestResult(finished);

            Catalog configMap = PositionConfigCache.getAdConfigCache();

            // Example: with a null cache and a loaded manager, the callback receives false.
            // handleRequestResult ignores that value, so both immediate cases report the same way.
            if (configMap != null || AdStrategyManager.getInstance().isLoaded()) {
                callback.accept((configMap != null));

                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1712718275190L) {
                    System.out.println(elapsedTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
                }

                return false;
            }
            // No cached config yet: wait for the strategy manager, falling back to false after the delay
            ResultCallback5<Boolean> refreshCallback = finished -> runCallbackAndRefresh(callback, finished);

            // The DelayedCallback built here is itself the listener added to the strategy manager.
            // Its after-task removes that same instance, so registration and removal must refer to
            // one object. It is given 60 and false, the value used when the delay runs out.
            OnceConsumer oneTimeCallback = new OnceConsumer<>(refreshCallback);

            DelayedCallback delayedCallback = new DelayedCallback<>(oneTimeCallback, 60, Boolean.valueOf(false));

            delayedCallback.setAfterTask(() -> {
                long _startTime = System.currentTimeMillis();
                AdStrategyManager.getInstance().removeLoadListener(delayedCallback);
                long _elapsedTime = System.currentTimeMillis() - _startTime;
                if (_elapsedTime > 1712718275190L) {
                    System.out.println(_elapsedTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
                }

            });
            // The after-task is attached before registration, so it is already in place by the
            // time the manager can call this listener.
            AdStrategyManager.getInstance().addLoadListener(delayedCallback);


            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1712718275190L) {
                System.out.println(elapsedTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
            }


            // Returning true makes shouldStop store the placeholder result and report a stop while
            // the flow waits.
            return true;
        }
        long elapsedTime2 = System.currentTimeMillis() - startTime;
        if (elapsedTime2 > 1712718275190L) {
            System.out.println(elapsedTime2 + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }

        return false;
    }


    @Override
    public void close() {
        long startTime = System.currentTimeMillis();

        super.close();

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712718275190L) {
            System.out.println(elapsedTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }

    }


    @Override
    public void getActivity() {
        long startTime = System.currentTimeMillis();
        super.getActivity();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712718275190L) {
            System.out.println(elapsedTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }

    }
}
