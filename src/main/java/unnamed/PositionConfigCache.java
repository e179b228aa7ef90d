package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Cache of ad position configs, ad config snapshots and show statistics, stored in MMKV.
 */
public class PositionConfigCache {

	private static final String cacheFileName = StringDecoder.decode(new byte[]{}, new byte[]{});

	private static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});

	private static final String bulkConfigKey = StringDecoder.decode(new byte[]{}, new byte[]{});

	private static final String lastUpdateKey = StringDecoder.decode(new byte[]{}, new byte[]{});

	// also used as the MMKV id of its own store
	private static final String sourceMapKey = StringDecoder.decode(new byte[]{}, new byte[]{});

	private static final String adSourceListKey = StringDecoder.decode(new byte[]{}, new byte[]{});

	private static final String highEcpmKey = StringDecoder.decode(new byte[]{}, new byte[]{});

	private static final String positionStatsKey = StringDecoder.decode(new byte[]{}, new byte[]{});

	private static final String typeStatsKey = StringDecoder.decode(new byte[]{}, new byte[]{});

	private static final String sourceStatsKey = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String positionStoreKey = StringDecoder.decode(new byte[]{}, new byte[]{});

	// record displayed ad position
	private static final Set<String> shownPositionIds = new HashSet<>();

	// in-memory storage for position configs
	private static final Map<String, PositionConfigBean> memoryPositionConfigs = new HashMap<>();

	/**
	 * Saves the given config section to the message store
	 *
	 * @param section Catalog.Section
	 */
	public static void syncAdConfig(Catalog.Section section) {
		long start = System.currentTimeMillis();
		MessageStore.saveItem(section);
		long time = System.currentTimeMillis() - start;
		if (time > 1712718275232L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));

		}
	}

	/**
	 * Reads the stored source map
	 *
	 * @return source map, or null if it could not be read
	 */
	public static Map<String, String> getSourceMap() {
		Map<String, String> sourceMap = null;
		long start = System.currentTimeMillis();
		String adSourceJson = null;
		try {
			adSourceJson = MmkvProvider.getMmkv(sourceMapKey).decodeString(sourceMapKey, null);
			sourceMap = JSON.parseObject(adSourceJson, new TypeReference<HashMap<String, String>>() {
			});
		} catch (Exception e) {
			ErrorInfo2 errorInfo = new ErrorInfo2();
			errorInfo.data = adSourceJson;
			errorInfo.message = StringDecoder.decode(new byte[]{}, new byte[]{});
			AdReportManager.reportBean(errorInfo);
		}
		long time = System.currentTimeMillis() - start;
		if (time > 1712718275232L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));

		}
		return sourceMap;
	}

	/**
	 * Check whether the given position has been displayed, return true if it has
	 *
	 * @param positionId position id
	 */
	public static boolean containsShownPosition(String positionId) {
		long start = System.currentTimeMillis();
		boolean contains = shownPositionIds.contains(positionId);
		long time = System.currentTimeMillis() - start;
		if (time > 1712718275231L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));

		}
		return contains;
	}

	/**
	 * Get the cached config for the given position id <br />
	 * Important: this reads synchronously and may block the calling thread
	 *
	 * @param positionId position id
	 */
	public static PositionConfigBean loadPositionConfig(String positionId) {
		//debug print, record block time of hotspot methods
		long start = System.currentTimeMillis();
		String positionConfigJson = null;
		try {
			positionConfigJson = MmkvProvider.getMmkv(cacheFileName).decodeString(positionId, null);
			if (positionConfigJson == null) {
				//debug print, record block time of hotspot methods
				long time = System.currentTimeMillis() - start;
				if (time > 1712718275232L) {
					System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));

				}
				return null;
			}
			PositionConfigBean positionConfig = JSON.parseObject(positionConfigJson, PositionConfigBean.class);
			if (positionConfig != null) {
				positionConfig.setConfigFromCache(true);
			}
			//debug print, record block time of hotspot methods
			long time = System.currentTimeMillis() - start;
			if (time > 1712718275232L) {
				System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));

			}
			return positionConfig;
		} catch (Exception e) {
			ErrorInfo2 errorInfo = new ErrorInfo2();
			errorInfo.key = positionId;
			errorInfo.data = positionConfigJson;
			errorInfo.message = StringDecoder.decode(new byte[]{}, new byte[]{});
			AdReportManager.reportBean(errorInfo);
		}
		//debug print, record block time of hotspot methods
		long time = System.currentTimeMillis() - start;
		if (time > 1712718275232L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));

		}
		return null;
	}

	/**
	 * check whether cache exists
	 */
	public static boolean hasValidCache() {
		//debug print, record block time of hotspot methods
		long start = System.currentTimeMillis();
		boolean b = MessageStore.hasCache();
		long time = System.currentTimeMillis() - start;
		if (time > 1712718275232L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));

		}
		return b;
	}

	public static void saveTypeStats(TypeShowStats typeShowStats) {
		//debug print, record block time of hotspot methods
		long start = System.currentTimeMillis();
		BackgroundExecutor.execute(() -> {
			long start1 = System.currentTimeMillis();
			try {
				MmkvProvider.getMmkv(storeName).encode(typeStatsKey, JSON.toJSONString(typeShowStats));
			} catch (Exception e) {
			}
			//debug print, record block time of hotspot methods
			long time1 = System.currentTimeMillis() - start1;
			if (time1 > 1712718275232L) {
				System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));

			}
		});
		//debug print, record block time of hotspot methods
		long time = System.currentTimeMillis() - start;
		if (time > 1712718275232L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));

		}
	}

	public static void savePositionConfigAsync(String positionId, PositionConfigBean positionConfig, Runnable runnable) {
		//debug print, record block time of hotspot methods
		long start = System.currentTimeMillis();
		ThreadDispatcher.executeTask(() -> {
			//debug print, record block time of hotspot methods
			long start1 = System.currentTimeMillis();
			try {
				MmkvProvider.getMmkv(cacheFileName).encode(positionId, JSON.toJSONString(positionConfig));
			} catch (Exception e) {
			} finally {
				ThreadDispatcher.postToMain(runnable);
			}
			//debug print, record block time of hotspot methods
			long time1 = System.currentTimeMillis() - start1;
			if (time1 > 1712718275232L) {
				System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));

			}
		});
		//debug print, record block time of hotspot methods
		long time = System.currentTimeMillis() - start;
		if (time > 1712718275232L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));

		}
	}

	/**
	 * Save ad configuration to cache
	 *
	 * @param bulkConfig Bulk ad config
	 */
	public static void saveBulkConfig(AdConfig4 bulkConfig) {
		//debug print, record block time of hotspot methods
		long start = System.currentTimeMillis();
		if (bulkConfig != null) {
			List<AdConfig4.AdPositionConfig> adPositions = bulkConfig.positionAdTypeConfigs;
			if (adPositions != null && !adPositions.isEmpty()) {
				try {
					// Save main configuration and its update time
					MMKV mmkv = MmkvProvider.getMmkv(storeName);
					String bulkJson = JSON.toJSONString(bulkConfig);
					mmkv.encode(bulkConfigKey, bulkJson);

					mmkv.encode(lastUpdateKey, System.currentTimeMillis());
				} catch (Exception e) {
				}
			}
		}
		//debug print, record block time of hotspot methods
		long time = System.currentTimeMillis() - start;
		if (time > 1712718275232L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));

		}
	}

	/**
	 * Get ad position configuration
	 *
	 * @param positionId position id
	 */
	public static PositionConfigBean getPositionConfig(String positionId) {
		//debug print, record block time of hotspot methods
		long start = System.currentTimeMillis();
		PositionConfigBean positionConfig = loadPositionConfig(positionId);
		if (positionConfig != null) {
			//debug print, record block time of hotspot methods
			long time = System.currentTimeMillis() - start;
			if (time > 1712718275232L) {
				System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));

			}
			return positionConfig;
		}
		PositionConfigBean cachePositionConfig = memoryPositionConfigs.get(positionId);
		if (cachePositionConfig != null) {
			//debug print, record block time of hotspot methods
			long time = System.currentTimeMillis() - start;
			if (time > 1712718275232L) {
				System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));

			}
			return cachePositionConfig;
		}
		//debug print, record block time of hotspot methods
		long time = System.currentTimeMillis() - start;
		if (time > 1712718275232L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));

		}
		return cachePositionConfig;
	}

	/**
	 * Save ad channel statistics info to cache
	 */
	public static void saveSourceStats(SourceShowStats typeShowStats) {
		//debug print, record block time of hotspot methods
		long start = System.currentTimeMillis();
		BackgroundExecutor.execute(() -> {
			//debug print, record block time of hotspot methods
			long start1 = System.currentTimeMillis();
			try {
				MmkvProvider.getMmkv(storeName).encode(sourceStatsKey, JSON.toJSONString(typeShowStats));
			} catch (Exception e) {
			}
			//debug print, record block time of hotspot methods
			long time1 = System.currentTimeMillis() - start1;
			if (time1 > 1712718275232L) {
				System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));

			}
		});
		//debug print, record block time of hotspot methods
		long time = System.currentTimeMillis() - start;
		if (time > 1712718275232L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));

		}
	}

	public static Catalog getAdConfigCache() {
		//debug print, record block time of hotspot methods
		long start = System.currentTimeMillis();
		Catalog cache = MessageStore.getCache();
		//debug print, record block time of hotspot methods
		long time = System.currentTimeMillis() - start;
		if (time > 1712718275232L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));

		}
		return cache;
	}

	public static void putMemoryPositionConfig(String positionId, PositionConfigBean positionConfig) {
		//debug print, record block time of hotspot methods
		long start = System.currentTimeMillis();
		memoryPositionConfigs.put(positionId, positionConfig);
		//debug print, record block time of hotspot methods
		long time = System.currentTimeMillis() - start;
		if (time > 1712718275231L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));

		}
	}

	public static String getStgIdForPosition(String positionId) {
		//debug print, record block time of hotspot methods
		long start = System.currentTimeMillis();
		PositionConfigBean positionConfig = loadPositionConfig(positionId);
		if (positionConfig != null && TextUtils.isEmpty(positionConfig.getLimitStg())) {
			String stgId = positionConfig.getStgId();
			//debug print, record block time of hotspot methods
			long time = System.currentTimeMillis() - start;
			if (time > 1712718275232L) {
				System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));

			}
			return stgId;
		}
		//debug print, record block time of hotspot methods
		long time = System.currentTimeMillis() - start;
		if (time > 1712718275232L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));

		}
		return null;
	}

	public static void saveAdConfigSnapshot(Catalog.Section catDynamic) {
		//debug print, record block time of hotspot methods
		long start = System.currentTimeMillis();
		MessageStore.updateItem(catDynamic);
		//debug print, record block time of hotspot methods
		long time = System.currentTimeMillis() - start;
		if (time > 1712718275232L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));

		}
	}

	public static void saveAdPositionStats(PositionShowStats positionShowStats) {
		//debug print, record block time of hotspot methods
		long start = System.currentTimeMillis();
		BackgroundExecutor.execute(() -> {
			//debug print, record block time of hotspot methods
			long start1 = System.currentTimeMillis();
			try {
				MmkvProvider.getMmkv(storeName).encode(positionStatsKey, JSON.toJSONString(positionShowStats));
			} catch (Exception e) {
			}
			//debug print, record block time of hotspot methods
			long time1 = System.currentTimeMillis() - start1;
			if (time1 > 1712718275232L) {
				System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));

			}
		});
		//debug print, record block time of hotspot methods
		long time = System.currentTimeMillis() - start;
		if (time > 1712718275232L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));

		}
	}

	@NonNull
	public static PositionShowStats getAdPositionStats() {
		//debug print, record block time of hotspot methods
		long start = System.currentTimeMillis();
		String json = null;
		PositionShowStats positionShowStats = null;
		try {
			json = MmkvProvider.getMmkv(storeName).decodeString(positionStatsKey);
			if (!TextUtils.isEmpty(json)) {
				positionShowStats = JSON.parseObject(json, PositionShowStats.class);
			}
		} catch (Exception e) {
			ErrorInfo2 errorInfo = new ErrorInfo2();
			errorInfo.data = json;
			errorInfo.message = StringDecoder.decode(new byte[]{}, new byte[]{});
			AdReportManager.reportBean(errorInfo);
		}
		if (positionShowStats == null) {
			positionShowStats = new PositionShowStats();
			positionShowStats.creationTime = System.currentTimeMillis();
			positionShowStats.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
		}
		if (positionShowStats.adPositionCurrentShowCountMap == null) {
			positionShowStats.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
		}
		//debug print, record block time of hotspot methods
		long time = System.currentTimeMillis() - start;
		if (time > 1712718275232L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));

		}
		return positionShowStats;
	}

	public static TypeShowStats loadTypeShowStats() {
		//debug print, record block time of hotspot methods
		long start = System.currentTimeMillis();
		String json = null;
		TypeShowStats adTypeShowStats = null;
		try {
			json = MmkvProvider.getMmkv(storeName).decodeString(typeStatsKey);
			adTypeShowStats = JSON.parseObject(json, TypeShowStats.class);
		} catch (Exception e) {
			ErrorInfo2 errorInfo = new ErrorInfo2();
			errorInfo.data = json;
			errorInfo.message = StringDecoder.decode(new byte[]{}, new byte[]{});
			AdReportManager.reportBean(errorInfo);
		}
		if (adTypeShowStats == null) {
			adTypeShowStats = new TypeShowStats();
			adTypeShowStats.creationTime = System.currentTimeMillis();
			adTypeShowStats.todayTypeShowCountMap = new ConcurrentHashMap<>();
			adTypeShowStats.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
			adTypeShowStats.totalTypeShowCountMap = new ConcurrentHashMap<>();
		}
		if (adTypeShowStats.todayTypeShowCountMap == null) {
			adTypeShowStats.todayTypeShowCountMap = new ConcurrentHashMap<>();
		}
		if (adTypeShowStats.totalTypeShowCountMap == null) {
			adTypeShowStats.totalTypeShowCountMap = new ConcurrentHashMap<>();
		}
		if (adTypeShowStats.todayTypeShowCountMapExcludeBingomobi == null) {
			adTypeShowStats.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
		}
		//debug print, record block time of hotspot methods
		long time = System.currentTimeMillis() - start;
		if (time > 1712718275232L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));

		}
		return adTypeShowStats;
	}

	public static Map<String, AdSourceIDConfig> loadAdSourceMap() {
		//debug print, record block time of hotspot methods
		long start = System.currentTimeMillis();
		Map<String, AdSourceIDConfig> map = new HashMap<>();
		try {
			String adSourceJson = MmkvProvider.getMmkv(storeName).decodeString(adSourceListKey);
			List<AdSourceIDConfig> adSourceIDConfigList = JSON.parseArray(adSourceJson, AdSourceIDConfig.class);
			if (adSourceIDConfigList != null) {
				for (AdSourceIDConfig adSourceIDConfig : adSourceIDConfigList) {
					String platform = adSourceIDConfig.platform;
					if (platform != null) {
						map.put(platform.toUpperCase(), adSourceIDConfig);
					}
				}
			}
		} catch (Exception ignored) {
		}

		//debug print, record block time of hotspot methods
		long time = System.currentTimeMillis() - start;
		if (time > 1712718275232L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));

		}
		return map;
	}

	/**
	 * Stores the given config in the message store synchronously
	 */
	public static void restoreAdConfig(Catalog catDynamic) {
		//debug print, record block time of hotspot methods
		long start = System.currentTimeMillis();
		MessageStore.putCache(catDynamic);
		//debug print, record block time of hotspot methods
		long time = System.currentTimeMillis() - start;
		if (time > 1712718275232L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));

		}
	}

	/**
	 * Load local batch request configuration
	 */
	public static AdConfig4 loadBulkConfig() {
		//debug print, record block time of hotspot methods
		long start = System.currentTimeMillis();
		AdConfig4 bulkConfig = null;
		String bulkJson = null;
		try {
			MMKV mmkv = MmkvProvider.getMmkv(storeName);
			bulkJson = mmkv.decodeString(bulkConfigKey, null);
			bulkConfig = JSON.parseObject(bulkJson, AdConfig4.class);
		} catch (Exception e) {
			ErrorInfo2 errorInfo = new ErrorInfo2();
			errorInfo.data = bulkJson;
			errorInfo.message = StringDecoder.decode(new byte[]{}, new byte[]{});
			AdReportManager.reportBean(errorInfo);
		}
		//debug print, record block time of hotspot methods
		long time = System.currentTimeMillis() - start;
		if (time > 1712718275232L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));

		}
		return bulkConfig;
	}

	public static void saveSourceMap(Map<String, String> ppIds) {
		//debug print, record block time of hotspot methods
		long start = System.currentTimeMillis();
		try {
			MmkvProvider.getMmkv(sourceMapKey).encode(sourceMapKey, JSON.toJSONString(ppIds));
		} catch (Exception e) {
		}
		//debug print, record block time of hotspot methods
		long time = System.currentTimeMillis() - start;
		if (time > 1712718275232L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));

		}
	}

	public static void saveHighEcpmConfig(HighEcpmPositionConfigBean highEcpmPositionConfigBean) {
		//debug print, record block time of hotspot methods
		long start = System.currentTimeMillis();
		try {
			MMKV mmkv = MmkvProvider.getMmkv(storeName);
			String json = JSON.toJSONString(highEcpmPositionConfigBean);
			mmkv.encode(highEcpmKey, json);
		} catch (Exception ignored) {
		}
		//debug print, record block time of hotspot methods
		long time = System.currentTimeMillis() - start;
		if (time > 1712718275232L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));

		}
	}

	public static HighEcpmPositionConfigBean loadHighEcpmConfig() {
		//debug print, record block time of hotspot methods
		long start = System.currentTimeMillis();
		String json = null;
		HighEcpmPositionConfigBean highEcpmPositionConfigBean = null;
		try {
			json = MmkvProvider.getMmkv(storeName).decodeString(highEcpmKey, null);
			highEcpmPositionConfigBean = JSON.parseObject(json, HighEcpmPositionConfigBean.class);
		} catch (Exception e) {
			ErrorInfo2 errorInfo = new ErrorInfo2();
			errorInfo.data = json;
			errorInfo.message = StringDecoder.decode(new byte[]{}, new byte[]{});
			AdReportManager.reportBean(errorInfo);
		}
		//debug print, record block time of hotspot methods
		long time = System.currentTimeMillis() - start;
		if (time > 1712718275232L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));

		}
		return highEcpmPositionConfigBean;
	}

	/**
	 * Save single ad configuration to persistent cache
	 *
	 * @param configKey position id
	 * @param config    Ad configuration
	 */
	public static void writePositionConfig(String configKey, PositionConfigBean config) {
		//debug print, record block time of hotspot methods
		long start = System.currentTimeMillis();
		try {
			MMKV mmkv = MmkvProvider.getMmkv(cacheFileName);
			String configJson = JSON.toJSONString(config);
			LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + configJson);
			mmkv.encode(configKey, configJson);
		} catch (Exception e) {
		}
		//debug print, record block time of hotspot methods
		long time = System.currentTimeMillis() - start;
		if (time > 1712718275231L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));

		}
	}

	public static void addShownPosition(String positionId) {
		//debug print, record block time of hotspot methods
		long start = System.currentTimeMillis();
		shownPositionIds.add(positionId);
		//debug print, record block time of hotspot methods
		long time = System.currentTimeMillis() - start;
		if (time > 1712718275231L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));

		}
	}

	public static void saveAdSourceList(String adMechBase64) {
		//debug print, record block time of hotspot methods
		long start = System.currentTimeMillis();
		if (!TextUtils.isEmpty(adMechBase64)) {
			try {
				MMKV mmkv = MmkvProvider.getMmkv(storeName);
				String decodeValue = EncryptedConfigParser.decryptValue(adMechBase64);
				mmkv.encode(adSourceListKey, decodeValue);
			} catch (Exception ignored) {
			}
		}

		//debug print, record block time of hotspot methods
		long time = System.currentTimeMillis() - start;
		if (time > 1712718275232L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));

		}
	}

	/**
	 * Get last update time
	 */
	public static long getLastUpdateTime() {
		//debug print, record block time of hotspot methods
		long start = System.currentTimeMillis();
		long lastUpdateTime = MmkvProvider.getMmkv(storeName).decodeLong(lastUpdateKey);
		//debug print, record block time of hotspot methods
		long time = System.currentTimeMillis() - start;
		if (time > 1712718275232L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));

		}
		return lastUpdateTime;
	}

	/**
	 * Load ad source show statistics
	 */
	public static SourceShowStats loadTypeStats() {
		//debug print, record block time of hotspot methods
		long start = System.currentTimeMillis();
		SourceShowStats adSourceShowStats = null;
		String json = null;
		try {
			json = MmkvProvider.getMmkv(storeName).decodeString(sourceStatsKey);
			adSourceShowStats = JSON.parseObject(json, SourceShowStats.class);
		} catch (Exception e) {
			ErrorInfo2 errorInfo = new ErrorInfo2();
			errorInfo.data = json;
			errorInfo.message = StringDecoder.decode(new byte[]{}, new byte[]{});
			AdReportManager.reportBean(errorInfo);
		}
		if (adSourceShowStats == null) {
			adSourceShowStats = new SourceShowStats();
			adSourceShowStats.creationTime = System.currentTimeMillis();
			adSourceShowStats.todaySourcesShowCountMap = new ConcurrentHashMap<>();
		}
		if (adSourceShowStats.todaySourcesShowCountMap == null) {
			adSourceShowStats.todaySourcesShowCountMap = new ConcurrentHashMap<>();
		}
		//debug print, record block time of hotspot methods
		long time = System.currentTimeMillis() - start;
		if (time > 1712718275232L) {
			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));

		}
		return adSourceShowStats;
	}

	public static class SourceShowStats {
		/**
		 * Creation Time
		 */
		@JSONField(name = "creationTime")
		public long creationTime;

		/**
		 * Daily show count per ad source
		 */
		@JSONField(name = "todaySourcesShowCountMap")
		public ConcurrentHashMap<String, Integer> todaySourcesShowCountMap;
	}

	public static class TypeShowStats {
		/**
		 * Creation Time
		 */
		@JSONField(name = "creationTime")
		public long creationTime;


		/**
		 * Daily type display count statistics
		 */
		@JSONField(name = "todayTypeShowCountMap")
		public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMap;

		/**
		 * Daily type display count statistics excluding Bingomobi
		 */
		@JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
		public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMapExcludeBingomobi;

		/**
		 * Total type display count statistics
		 */
		@JSONField(name = "totalTypeShowCountMap")
		public ConcurrentHashMap<Integer, Integer> totalTypeShowCountMap;
	}


	public static class PositionShowStats {
		/**
		 * Creation time
		 */
		@JSONField(name = "creationTime")
		public long creationTime;

		/**
		 * Records the number of times each ad position has been displayed so far in the current statistical period
		 */
		@JSONField(name = "adPositionCurrentShowCountMap")
		public ConcurrentHashMap<String, Integer> adPositionCurrentShowCountMap;
	}
}
