/*
 * Coordinates loading of ad auto-strategy data from a remote API client in three forms: a strategy
 * response, a JSON payload and a strategy file. Parsed sections go into the shared StrategyManager
 * cache. Only the fetchStrategy path moves loadState from idle to loaded or failed. Callers who
 * register through addLoadListener while the state is idle are queued and later released together
 * through flushPendingCallbacks. A single shared instance comes from InstanceHolder, and the queue
 * is guarded by synchronizing on the list itself.
 */
package unnamed;

import com.android.volley.Response;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdStrategyManager {

    /**
     * Load states: IDLE until the first fetchStrategy result arrives, then LOADED on success or
     * FAILED on error.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADED = 1;
    public static final int STATE_FAILED = 2;
    public static final boolean ENABLED_FLAG = false;

    private static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Built in a field initializer, so AppSdkManager.getApp() must already return the app when the
     * shared instance is first created.
     */
    private final AutoStrategyLoader apiClient = new AutoStrategyLoader(AppSdkManager.getApp());
    /**
     * Callbacks waiting for the first load result; every read and write happens inside
     * synchronized blocks on this list.
     */
    private final List<ResultCallback5<Boolean>> pendingCallbacks = new ArrayList<>();
    private final StrategyManager strategyCache = StrategyManager.getInstance();
    /**
     * Goes IDLE to LOADED or IDLE to FAILED, and FAILED can later become LOADED on a later
     * success; onProtoError never overwrites LOADED, because it only changes the state from IDLE.
     */
    private int loadState = STATE_IDLE;
    private final DownloadCache strategyLoader;

    /**
     * Registers this object as the cache's listener before wrapping the same cache in the
     * DownloadCache used by the load and store methods.
     */
    public AdStrategyManager() {
        strategyCache.setListener(this);
        strategyLoader = new DownloadCache(strategyCache);
    }

    /**
     * Saves each directly parsed section into the cache, then asks the cache for the pending
     * sections. Only after that returns does it give the listener the catalog, whose pending list
     * then holds both groups. For example, 2 parsed sections plus 3 fetched ones arrive as 5.
     */
    private void onStrategyFileLoaded(Response.Listener listener, AdAutoStrategyFileProto.AdAutoStrategyFileResponse response) {
        long timestamp = System.currentTimeMillis();
        Catalog parsed = AdAutoStrategyParser.parse(response);

        //先注册
        final ArrayList<Catalog.Section> sections = new ArrayList<>();
        final List<Catalog.Section> parsedSections = parsed.getSections();
        sections.addAll(parsedSections);

        for (Catalog.Section infoItem : parsedSections) {
            strategyCache.saveStrategyItem(infoItem);
        }

        // The listener is only called from inside this callback, so if the cache never calls back,
        // the caller is never notified; a null listener is allowed and skipped.
        strategyCache.fetchStrategies(parsed.getPendingSections(), trackings -> {
            long time = System.currentTimeMillis();
            sections.addAll(trackings);
            parsed.setPendingSections(sections);
            if (listener != null)
                listener.onResponse(parsed);
            long consume = System.currentTimeMillis() - time;
            if (consume > 1712718275059L) {
                System.out.println(consume + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        });
        long consume = System.currentTimeMillis() - timestamp;
        if (consume > 1712718275059L) {
            System.out.println(consume + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Runs under the queue lock so no callback can be added or removed while the queue is drained.
     * Each queued callback is posted to the main thread with the same ready value, and the list is
     * then cleared so each callback fires once.
     */
    private void flushPendingCallbacks(boolean ready) {
        long timestamp = System.currentTimeMillis();
        synchronized (pendingCallbacks) {
            if (pendingCallbacks.size() > 0)
                LogUtils.warn(null, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            for (final ResultCallback5<Boolean> callback : pendingCallbacks) {
                // Each lambda captures its own loop variable, so clearing the list afterwards does
                // not affect the posted calls.
                ThreadDispatcher.postToMain(() -> {
                    long time = System.currentTimeMillis();
                    callback.accept(ready);
                    long consume = System.currentTimeMillis() - time;
                    if (consume > 1712718275059L) {
                        System.out.println(consume + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                });
            }
            pendingCallbacks.clear();
        }
        long consume = System.currentTimeMillis() - timestamp;
        if (consume > 1712718275059L) {
            System.out.println(consume + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * The result's pending list is set to allResult before anything is added, so sections added
     * later, including those added in the async callback, show up in the catalog the listener
     * receives. Sections from the first array come first, and the fetched strategies are appended
     * after them.
     */
    private void handleJsonResponse(Response.Listener listener, JSONObject jsonObject) {
        long timestamp = System.currentTimeMillis();

        final Catalog result = new Catalog();
        final ArrayList<Catalog.Section> allResult = new ArrayList<>();
        result.setPendingSections(allResult);

        JSONArray sectionInfoArray = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // fastjson maps each element of the array to a Catalog.Section.
        List<Catalog.Section> remoteInfoSections = JSON.parseArray(sectionInfoArray.toString(), Catalog.Section.class);
        //先统计
        allResult.addAll(remoteInfoSections);

        //再分别缓存
        JSONArray strategyArray = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        strategyCache.fetchStrategiesFromJson(strategyArray, trackings -> {
            long time = System.currentTimeMillis();
            allResult.addAll(trackings);
            if (listener != null)
                listener.onResponse(result);
            long consume = System.currentTimeMillis() - time;
            if (consume > 1712718275059L) {
                System.out.println(consume + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        });
        long consume = System.currentTimeMillis() - timestamp;
        if (consume > 1712718275059L) {
            System.out.println(consume + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Static accessor that the anonymous callback in loadStrategyAndCache uses to reach this
     * instance's cache.
     */
    public static StrategyManager getStrategyCache(AdStrategyManager tyApiCache) {
        long timestamp = System.currentTimeMillis();
        StrategyManager trackingCache =
                tyApiCache.strategyCache;
        long consume = System.currentTimeMillis() - timestamp;
        if (consume > 1712718275059L) {
            System.out.println(consume + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return trackingCache;
    }

    /**
     * The state is set to LOADED before the listener and the queue are notified. A callback added
     * from inside onSuccess is therefore answered at once with true instead of being queued.
     */
    private void onProtoSuccess(BidCallback listener, AdAutoStrategyProto.AdAutoStrategyResponse response) {
        long timestamp = System.currentTimeMillis();
        loadState = STATE_LOADED;
        listener.onSuccess(AdAutoStrategyParser.convertResponse(response));
        flushPendingCallbacks(true);
        long consume = System.currentTimeMillis() - timestamp;
        if (consume > 1712718275059L) {
            System.out.println(consume + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Delegates to the holder class, so the instance is created on first use.
     */
    public static AdStrategyManager getInstance() {
        long timestamp = System.currentTimeMillis();
        AdStrategyManager tyApiCache =
                InstanceHolder.getInstance();
        long consume = System.currentTimeMillis() - timestamp;
        if (consume > 1712718275059L) {
            System.out.println(consume + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return tyApiCache;
    }

    /**
     * Hands only the error's message text to the callback. The state changes to FAILED only from
     * IDLE, so an earlier success is kept, and queued callbacks are still released with false.
     */
    private void onProtoError(BidCallback callback, VolleyError error) {
        long timestamp = System.currentTimeMillis();
        callback.onError(error.getMessage());
        if (loadState == STATE_IDLE)
            loadState = STATE_FAILED;
        flushPendingCallbacks(false);
        long consume = System.currentTimeMillis() - timestamp;
        if (consume > 1712718275059L) {
            System.out.println(consume + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Downloads through DownloadCache. On success, the cache's handleStrategy is given the key and
     * url rather than the downloaded text, and download errors are dropped without any report.
     */
    public void loadStrategyAndCache(final String key, final String url) {
        long timestamp = System.currentTimeMillis();
        strategyLoader.get(key, url, new BidCallback<String>() {
            public void handleResult(String json) {
                long timestamp = System.currentTimeMillis();
                getStrategyCache(AdStrategyManager.this).handleStrategy(key, url);
                long consume = System.currentTimeMillis() - timestamp;
                if (consume > 1712718275058L) {
                    System.out.println(consume + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onError(String msg) {
                long timestamp = System.currentTimeMillis();
                long consume = System.currentTimeMillis() - timestamp;
                if (consume > 1712718275058L) {
                    System.out.println(consume + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onSuccess(String result) {
                long timestamp = System.currentTimeMillis();
                // onSuccess routes through handleResult, so the cache update happens on every
                // successful download.
                handleResult(result);
                long consume = System.currentTimeMillis() - timestamp;
                if (consume > 1712718275058L) {
                    System.out.println(consume + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        long consume = System.currentTimeMillis() - timestamp;
        if (consume > 1712718275059L) {
            System.out.println(consume + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * While no result has arrived, the callback is queued and later runs on the main thread. Once
     * a result exists, it runs at once on the caller's thread, outside the lock, with true only
     * for LOADED.
     */
    public void addLoadListener(ResultCallback5<Boolean> callback) {
        long timestamp = System.currentTimeMillis();
        synchronized (pendingCallbacks) {
            if (loadState == STATE_IDLE) {
                LogUtils.warn(null, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                pendingCallbacks.add(callback);
                long consume = System.currentTimeMillis() - timestamp;
                if (consume > 1712718275059L) {
                    System.out.println(consume + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
        }
        callback.accept(loadState == STATE_LOADED);
        long consume = System.currentTimeMillis() - timestamp;
        if (consume > 1712718275059L) {
            System.out.println(consume + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Sole entry point that changes loadState and releases queued load callbacks; the JSON and
     * file fetches below leave both untouched.
     */
    public void fetchStrategy(final BidCallback<Catalog> listener) {
        long timestamp = System.currentTimeMillis();
        apiClient.requestAutoStrategy(response -> onProtoSuccess(listener, response),
                error -> onProtoError(listener, error));
        long consume = System.currentTimeMillis() - timestamp;
        if (consume > 1712718275059L) {
            System.out.println(consume + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Errors go straight to the given errorListener; successful responses are turned into a
     * Catalog by handleJsonResponse.
     */
    public void fetchStrategyJson(Response.Listener<Catalog> listener,
                                    Response.ErrorListener errorListener) {
        long timestamp = System.currentTimeMillis();
        apiClient.requestStrategyJson(response -> handleJsonResponse(listener, response), errorListener);
        long consume = System.currentTimeMillis() - timestamp;
        if (consume > 1712718275059L) {
            System.out.println(consume + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Successful file responses go through onStrategyFileLoaded, which saves sections to the cache
     * before notifying the listener.
     */
    public void fetchStrategyProto(Response.Listener<Catalog> listener,
                                   Response.ErrorListener errorListener) {
        long timestamp = System.currentTimeMillis();
        apiClient.requestAutoStrategyFile(response -> onStrategyFileLoaded(listener, response), errorListener);
        long consume = System.currentTimeMillis() - timestamp;
        if (consume > 1712718275059L) {
            System.out.println(consume + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Hands the download to DownloadCache's throttled fetch with no callback, so the caller gets
     * no result or error.
     */
    public void storeStrategy(final String key, final String url) {
        long timestamp = System.currentTimeMillis();
        strategyLoader.fetchThrottled(key, url);
        long consume = System.currentTimeMillis() - timestamp;
        if (consume > 1712718275059L) {
            System.out.println(consume + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * True for both LOADED and FAILED, so it shows that an attempt has finished, not that it
     * worked.
     */
    public boolean isLoaded() {
        long timestamp = System.currentTimeMillis();
        boolean result =
                loadState != STATE_IDLE;
        long consume = System.currentTimeMillis() - timestamp;
        if (consume > 1712718275059L) {
            System.out.println(consume + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * Only affects callbacks still queued; once flushPendingCallbacks has posted them to the main
     * thread, they can no longer be withdrawn.
     */
    public void removeLoadListener(ResultCallback5<Boolean> callback) {
        long timestamp = System.currentTimeMillis();
        synchronized (pendingCallbacks) {
            pendingCallbacks.remove(callback);
        }
        long consume = System.currentTimeMillis() - timestamp;
        if (consume > 1712718275059L) {
            System.out.println(consume + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Same download as loadStrategyAndCache, but the caller's callback gets the result directly
     * and the cache's handleStrategy is not called.
     */
    public void loadStrategy(final String key, final String url, final BidCallback<String> callback) {
        long timestamp = System.currentTimeMillis();
        strategyLoader.get(key, url, callback);
        long consume = System.currentTimeMillis() - timestamp;
        if (consume > 1712718275059L) {
            System.out.println(consume + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Holder idiom: INSTANCE is built when this class is first initialized, and the JVM runs that
     * initialization once, so concurrent first calls share one manager.
     */
    public static final class InstanceHolder {
        private InstanceHolder() {
        }

        private static final AdStrategyManager INSTANCE = new AdStrategyManager();

        public static AdStrategyManager getInstance() {
            long timestamp = System.currentTimeMillis();
            AdStrategyManager tyApiCache =
                    INSTANCE;
            long consume = System.currentTimeMillis() - timestamp;
            if (consume > 1712718275058L) {
                System.out.println(consume + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return tyApiCache;
        }
    }
}
