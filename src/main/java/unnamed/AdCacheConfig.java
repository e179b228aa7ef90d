package unnamed;

/** The cache config AdConfigManager3.requestCacheConfig parses from the server's answer and keeps in MMKV (no field is read). */
public class AdCacheConfig {
}
