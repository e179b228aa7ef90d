package unnamed;

/** The user's info config that AdConfigManager3 fetches and keeps in MMKV: user id and the time it was issued. */
public class AdConfig5 {
    public String userId;
    public long timestamp;
}
