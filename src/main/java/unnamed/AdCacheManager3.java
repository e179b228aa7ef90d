/*
 * Picks one cached ad loader entry per position from two loader caches. It runs each entry through
 * a chain of filters, then merges the entries that pass by eCPM. The constructor links
 * ExpiryFilter, MinPriceFilter and ValidityFilter, so the outermost filter runs the inner ones
 * before its own check. It also wraps the session-backed and tracker-backed sources in a composite
 * that queries them in that order. loadAd does a non-forced fetch and reports one position on the
 * main thread, while refresh does a forced fetch that also drops entries flagged expired and hands
 * the whole map to the CacheCallback.
 */
package unnamed;

import android.os.SystemClock;

import androidx.annotation.WorkerThread;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

public class AdCacheManager3 {

	private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

	/**
	 * Predicate applied to every cache entry a source walks; a false result makes the source skip
	 * that entry and try the next one in the same set.
	 */
	public interface AdFilter {
		boolean accept(AdLoaderEntry entry);
	}

	/**
	 * Chain link: each subclass evaluates next first and only runs its own check when next
	 * accepted, so the innermost filter decides first and a rejection there skips every outer
	 * check and its log line.
	 */
	public abstract static class BaseFilter implements AdFilter {

		/**
		 * Null marks the end of the chain; subclasses then treat the upstream result as true.
		 */
		public AdFilter next;

		public BaseFilter(AdFilter next) {
			this.next = next;
		}

		/**
		 * Returns the request-frequency part of the bulk position config, or null when no bulk
		 * config is loaded; callers fall back to defaults or rejection on null.
		 */
		public AdConfig4.AdReqFreqConfig getConfig() {
			long l = System.currentTimeMillis();
			AdConfig4.AdReqFreqConfig adReqFreqConfig = null;
			if (PositionConfigCache.loadBulkConfig() != null) {
				adReqFreqConfig = PositionConfigCache.loadBulkConfig().adReqFreqConfig;
			}
			long l1 = System.currentTimeMillis() - l;
			if (l1 > 1712718275050L) {
				System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return adReqFreqConfig;
		}
	}

	/**
	 * 位置过滤，使用广告位配置参数过滤不合格的广告位；
	 */
	public static final class MinPriceFilter extends BaseFilter {

		public MinPriceFilter(AdFilter next) {
			super(next);
		}

		@Override
		public boolean accept(AdLoaderEntry entry) {
			long l = System.currentTimeMillis();
			// With next == null this is true, so a lone filter judges the entry by its own rule
			// only.
			boolean result = next == null || next.accept(entry);
			if (result) {
				AdLoader loader = entry.loader;
				int posId = loader.getPositionType();
				double price = loader.getEcpm();
				// A missing config yields a null list, which leaves handled false below and
				// rejects every entry.
				List<AdConfig4.PositionEcpm> priceList = getConfig() != null ? getConfig().highPriceUnShowRecycleFields : null;
				boolean handled = false;
				if (priceList != null) {
					for (AdConfig4.PositionEcpm ecpm : priceList) {
						// Only the first matching floor for the position counts; the break stops
						// later duplicates. Example: floor 5.0 for position 3 and an eCPM of 4.2
						// gives false, while 5.0 exactly passes because the test is >=.
						if (posId == ecpm.positionType) {
							handled = true;
							result = price >= ecpm.ecpm;
							LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(posId)
									.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getSourceName())
									.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(price)
									.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(ecpm.ecpm)
									.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
									.append(result ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
							break;
						}
					}
				}
				// A position with no configured floor is rejected outright rather than let
				// through.
				if (!handled) {
					result = false;
					LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + posId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}
			long l1 = System.currentTimeMillis() - l;
			if (l1 > 1712718275050L) {
				System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return result;
		}
	}

	/**
	 * 过期过滤，筛选缓存时间已达到过期时长的广告；
	 */
	public static final class ExpiryFilter extends BaseFilter {

		public ExpiryFilter(AdFilter next) {
			super(next);
		}

		/**
		 * Accepts only entries that have been held at least the configured number of minutes;
		 * entries still younger than that are rejected.
		 */
		@Override
		public boolean accept(AdLoaderEntry entry) {
			long l = System.currentTimeMillis();
			boolean result = next == null || next.accept(entry);
			if (result) {
				// Falls back to DEFAULT_EXPIRE_MINUTES (10) when no bulk config is loaded.
				int expire = getConfig() != null ? getConfig().highPriceCacheTime : AdCacheManager3.DEFAULT_EXPIRE_MINUTES;
				// Age in milliseconds on the elapsedRealtime clock, so getLoadTime must be taken
				// from that same clock for the difference to be meaningful.
				long diff = SystemClock.elapsedRealtime() - entry.getLoadTime();
				int posId = entry.loader.getPositionType();
				String adsource = entry.loader.getSourceName();
				// An entry flagged for refresh is rejected regardless of its age.
				if (entry.shouldRefresh()) {
					result = false;
					LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + posId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adsource + StringDecoder.decode(new byte[]{}, new byte[]{}) + diff / 1000 + StringDecoder.decode(new byte[]{}, new byte[]{}));
				} else {
					// The long cast makes the multiplication 64-bit. Example: 10 minutes gives
					// 600000 ms, so an entry loaded 660000 ms ago passes and one loaded 540000 ms
					// ago does not.
					result = diff >= expire * (long) AdCacheManager3.MILLIS_PER_MINUTE;
					LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(posId)
									.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adsource)
									.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(diff / 1000)
									.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(expire)
									.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
									.append(result ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
				}
			}
			long l1 = System.currentTimeMillis() - l;
			if (l1 > 1712718275051L) {
				System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return result;
		}
	}

	/**
	 * 有效性过滤；
	 */
	public static final class ValidityFilter extends BaseFilter {

		public ValidityFilter(AdFilter next) {
			super(next);
		}

		@Override
		public boolean accept(AdLoaderEntry entry) {
			long l = System.currentTimeMillis();
			// Because this is the outermost link built by the constructor, isValid is only queried
			// for entries that already passed the age and price checks.
			boolean result = next == null || next.accept(entry);
			if (result) {
				result = entry.loader.isValid();
				LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(entry.loader.getPositionType())
									.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(entry.loader.getSourceName())
									.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(!entry.loader.isValid())
									.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
									.append(result ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
			}
			long l1 = System.currentTimeMillis() - l;
			if (l1 > 1712718275051L) {
				System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return result;
		}
	}

	/**
	 * Produces at most one entry per position type; force switches on the expired-entry handling
	 * in the implementations and in the merge.
	 */
	public interface AdSource {
		HashMap<Integer, AdLoaderEntry> fetch(AdFilter filter, boolean force);
	}

	public static final class SecondaryAdSource implements AdSource {

		private SecondaryAdSource() {
		}

		@Override
		public HashMap<Integer, AdLoaderEntry> fetch(AdFilter filter, boolean force) {
			long l = System.currentTimeMillis();
			// Each element is a sorted set of entries; the walk below relies on that set's
			// iteration order to decide which entry wins.
			Collection<? extends SortedSet<AdLoaderEntry>> caches = LoaderCache2.getDefaultTracker().getLoaderSets();
			if (caches.size() == 0) {
				LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			HashMap<Integer, AdLoaderEntry> posCaches = new HashMap<>();
			// Within one set only the first entry the filter accepts is considered; the break at
			// the end of the if stops the walk there whether or not the entry was stored.
			for (SortedSet<AdLoaderEntry> lvls : caches) {
				for (AdLoaderEntry entry : lvls) {
					if (filter.accept(entry)) {
						AdLoader loader = entry.loader;
						int posId = loader.getPositionType();
						// Under force an entry already flagged expired overwrites whatever an
						// earlier set stored for this position, so the flag survives until
						// CompositeAdSource removes it.
						if (force && entry.isExpired()) {
							LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
							// 强制更新的前提下，缓存过期的将加入；
							posCaches.put(posId, entry);
							break;
						} else if (posCaches.get(posId) == null) {
							LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm());
							posCaches.put(posId, entry);
						}
						break;
					}
				}
			}
			// Logging only; the map returned is not altered here.
			if (posCaches.size() > 0) {
				for (Integer posId : posCaches.keySet()) {
					AdLoaderEntry entry = posCaches.get(posId);
					AdLoader loader = entry != null ? entry.loader : null;
					if (loader != null) {
						LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + posId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm());
					}
				}
			} else {
				LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			long l1 = System.currentTimeMillis() - l;
			if (l1 > 1712718275052L) {
				System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return posCaches;
		}
	}

	public static final class PrimaryAdSource implements AdSource {

		private PrimaryAdSource() {
		}

		/**
		 * Same walk as SecondaryAdSource.fetch, but over the session's loader sets instead of the
		 * tracker's.
		 */
		@Override
		public HashMap<Integer, AdLoaderEntry> fetch(AdFilter filter, boolean force) {
			long l = System.currentTimeMillis();
			// An empty collection is only logged; the method then returns an empty map.
			Collection<? extends SortedSet<AdLoaderEntry>> caches = LoaderCache2.getDefaultSession().getLoaderSets();
			if (caches.size() == 0) {
				LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			HashMap<Integer, AdLoaderEntry> posCaches = new HashMap<>();
			for (SortedSet<AdLoaderEntry> lvls : caches) {
				for (AdLoaderEntry entry : lvls) {
					if (filter.accept(entry)) {
						AdLoader loader = entry.loader;
						int posId = loader.getPositionType();
						if (force && entry.isExpired()) {
							LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
							// 强制更新的前提下，缓存过期的将加入；
							posCaches.put(posId, entry);
							break;
						} else if (posCaches.get(posId) == null) {
							LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm());
							posCaches.put(posId, entry);
						}
						break;
					}
				}
			}
			if (posCaches.size() > 0) {
				for (Integer posId : posCaches.keySet()) {
					AdLoaderEntry entry = posCaches.get(posId);
					AdLoader loader = entry != null ? entry.loader : null;
					if (loader != null) {
						LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + posId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm());
					}
				}
			} else {
				LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			long l1 = System.currentTimeMillis() - l;
			if (l1 > 1712718275051L) {
				System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return posCaches;
		}
	}

	public static final class CompositeAdSource implements AdSource {

		/**
		 * Fixed-size list in constructor order; sources are queried first to last, which matters
		 * for ties kept in the merge.
		 */
		private final List<AdSource> sources;

		private CompositeAdSource(AdSource... sources) {
			this.sources = Arrays.asList(sources);
		}

		@Override
		public HashMap<Integer, AdLoaderEntry> fetch(AdFilter filter, boolean force) {
			long l = System.currentTimeMillis();
			HashMap<Integer, AdLoaderEntry> posCaches = new HashMap<>();
			for (AdSource source : sources) {
				// Every source gets the same filter instance and force flag; a null result is
				// skipped rather than treated as an error.
				HashMap<Integer, AdLoaderEntry> positions = source.fetch(filter, force);
				if (positions == null) {
					continue;
				}
				for (Map.Entry<Integer, AdLoaderEntry> entry : positions.entrySet()) {
					mergeEntry(posCaches, entry.getKey(), entry.getValue(), force);
				}
			}
			// Removal happens only after every source is merged, so an expired flag set during a
			// tie in mergeEntry also drops the entry.
			if (force) {
				removeMarked(posCaches);
			}
			logCacheDump(posCaches);
			long l1 = System.currentTimeMillis() - l;
			if (l1 > 1712718275050L) {
				System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return posCaches;
		}

		/**
		 * Resolves a position supplied by more than one source. The higher eCPM wins outright.
		 * Example: a held 3.0 and an incoming 3.5 keep the 3.5 entry, while a held 3.5 against an
		 * incoming 3.0 is left alone.
		 */
		private void mergeEntry(HashMap<Integer, AdLoaderEntry> posCaches, Integer posId, AdLoaderEntry element, boolean force) {
			long l = System.currentTimeMillis();
			if (!posCaches.containsKey(posId)) {
				posCaches.put(posId, element);
			} else {
				AdLoaderEntry result = posCaches.get(posId);
				// A held null entry or loader counts as eCPM 0, so any positive incoming eCPM
				// replaces it.
				double maxEcpm = result != null && result.loader != null ? result.loader.getEcpm() : 0D;
				// Double.compare orders values totally, so NaN and signed zeros compare
				// consistently here.
				int maxEcpmFlag = Double.compare(element.loader.getEcpm(), maxEcpm);
				if (maxEcpmFlag > 0) {
					// 表示元素的ECPM更高,因此选择此元素作为affective value
					posCaches.put(posId, element);
				} else if (maxEcpmFlag == 0) {
					// 表示元素的ECPM相等,因此选择affective value作为affective value
					if (force) {
						// 强制更新，缓存中的广告相同ECPM以及其中一个过期则视作已经过期；
						if (result.isExpired() || element.isExpired()) {
							// Under force a tie keeps the held entry but flags it expired when
							// either side is expired, so removeMarked drops the position entirely
							// instead of keeping the fresher twin.
							result.setExpired(true);
						}
					} else {
						// 若此元素的load time更长(年轻),则选择此元素作为affective value
						if (result.getLoadTime() < element.getLoadTime()) {
							// Without force the later load time wins a tie; equal load times keep
							// the entry from the earlier source.
							posCaches.put(posId, element);
						}
					}
				}
			}
			long l1 = System.currentTimeMillis() - l;
			if (l1 > 1712718275050L) {
				System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}

		/**
		 * Collects keys first and removes afterwards, because removing from the HashMap while
		 * iterating its entry set would fail.
		 */
		private void removeMarked(HashMap<Integer, AdLoaderEntry> posCaches) {
			long l = System.currentTimeMillis();
			if (posCaches == null || posCaches.size() <= 0) {
				long l1 = System.currentTimeMillis() - l;
				if (l1 > 1712718275050L) {
					System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return;
			}
			List<Integer> expires = new ArrayList<>();
			for (Map.Entry<Integer, AdLoaderEntry> entry : posCaches.entrySet()) {
				if (entry.getValue().isExpired()) {
					expires.add(entry.getKey());
				}
			}
			if (expires.size() > 0) {
				for (Integer posId : expires) {
					AdLoaderEntry entry = posCaches.remove(posId);
					if (entry != null) {
						AdLoader loader = entry.loader;
						String vendor = loader.isBidding() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : !loader.isBidding() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
						LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + vendor + StringDecoder.decode(new byte[]{}, new byte[]{}) + posId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
				}
			}
			long l1 = System.currentTimeMillis() - l;
			if (l1 > 1712718275050L) {
				System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
	}

	/**
	 * Outermost link of the chain built in the constructor; shared by both fetch paths.
	 */
	private final AdFilter filter;
	private final AdSource source;

	/**
	 * Must run off the main thread because the fetch walks and filters every cache synchronously;
	 * the result is always delivered through the main thread.
	 */
	@WorkerThread
	public void loadAd(int posId, LoadCallback3 callback) {
		long l = System.currentTimeMillis();
		// Non-forced fetch: expired flags are ignored and nothing is removed from the caches or
		// the map.
		HashMap<Integer, AdLoaderEntry> caches = source.fetch(filter, false);
		AdLoaderEntry entry = caches.get(posId);
		// A position with no surviving entry still gets a callback, with null, so callers are
		// never left waiting.
		if (entry == null) {
			LogUtils.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + posId + StringDecoder.decode(new byte[]{}, new byte[]{}));
			ThreadDispatcher.postToMain(() -> {
				long l1 = System.currentTimeMillis();
                callback.onLoaded(null);
				long l2 = System.currentTimeMillis() - l1;
				if (l2 > 1712718275052L) {
					System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
            });
		} else {
			ThreadDispatcher.postToMain(() -> {
				long l1 = System.currentTimeMillis();
                // The lambda captures entry, so the remaining time is read when the main thread
                // runs the callback, not when the fetch finished.
                callback.onLoaded(new Measurement(entry.loader.getPositionType(), entry.loader.getEcpm(), entry.getRemainingTime()));
				long l2 = System.currentTimeMillis() - l1;
				if (l2 > 1712718275052L) {
					System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
            });
		}
		long l1 = System.currentTimeMillis() - l;
		if (l1 > 1712718275052L) {
			System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Forced fetch whose outcome goes to the CacheCallback passed at construction; nothing happens
	 * beyond the fetch when that callback is null.
	 */
	@WorkerThread
	public void refresh() {
		long l = System.currentTimeMillis();
		HashMap<Integer, AdLoaderEntry> caches = source.fetch(filter, true);
		if (callback != null) {
			// Replaces a null map with an empty one, so onCacheLoaded never receives null.
			if (caches == null) {
				caches = new HashMap<>();
			}
			callback.onCacheLoaded(caches);
		}
		long l1 = System.currentTimeMillis() - l;
		if (l1 > 1712718275052L) {
			System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

	}

	/**
	 * 使用DEBUG的方式打印数据情况；
	 */
	public static void logCacheDump(HashMap<Integer, AdLoaderEntry> caches) {
		long l = System.currentTimeMillis();
		printCacheEntries(caches);
		long l1 = System.currentTimeMillis() - l;
		if (l1 > 1712718275052L) {
			System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * The map must not be null, since size() is called without a check; an empty map gets a single
	 * log line.
	 */
	private static void printCacheEntries(HashMap<Integer, AdLoaderEntry> posCaches) {
		long l = System.currentTimeMillis();
		if (posCaches.size() > 0) {
			for (Integer posId : posCaches.keySet()) {
				AdLoaderEntry entry = posCaches.get(posId);
				AdLoader loader = entry != null ? entry.loader : null;
				if (loader != null) {
					String vendor = loader.isBidding() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : !loader.isBidding() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
					LogUtils.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + vendor + StringDecoder.decode(new byte[]{}, new byte[]{}) + posId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm());
				}
			}
		} else {
			LogUtils.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		long l1 = System.currentTimeMillis() - l;
		if (l1 > 1712718275052L) {
			System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * 默认广告缓存时长；
	 */
	public static final int DEFAULT_EXPIRE_MINUTES = 10;
	public static final int DEFAULT_TIMEOUT_MS = 1000;
	/**
	 * 时间单位
	 */
	public static final int MILLIS_PER_MINUTE = 60 * 1000;

	/**
	 * May be null, in which case refresh skips delivery.
	 */
	private final CacheCallback callback;

	/**
	 * Wiring order sets evaluation order: ExpiryFilter, innermost, decides first, then
	 * MinPriceFilter, then ValidityFilter. Swapping the assignments changes which checks run and
	 * which log lines appear for rejected entries.
	 */
	public AdCacheManager3(CacheCallback callback) {
		this.callback = callback;
		AdFilter filter = null;
		filter = new ExpiryFilter(filter);
		filter = new MinPriceFilter(filter);
		this.filter = new ValidityFilter(filter);
		AdSource primary = new PrimaryAdSource();
		AdSource second = new SecondaryAdSource();
		// The primary source is listed first so that, on equal eCPM and equal load time, its entry
		// is the one kept.
		this.source = new CompositeAdSource(primary, second);
	}
}
