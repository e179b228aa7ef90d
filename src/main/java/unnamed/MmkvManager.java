package unnamed;

import com.tencent.mmkv.MMKV;

/** Opens the app's MMKV stores: {@link #init()} once at start, then one store per name (through MmkvProvider). */
public final class MmkvManager {
    private static final MmkvManager INSTANCE = new MmkvManager();

    private MmkvManager() {
    }

    public static MmkvManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        MMKV.initialize(AppContextHolder.getContext());
    }

    public MMKV getMmkv(String name) {
        return MmkvProvider.getMmkv(name);
    }

    public MMKV getMMKV(String name) {
        return getMmkv(name);
    }

    public MMKV mmkvWithId(String name) {
        return getMmkv(name);
    }

    public MMKV openMmkv(String name) {
        return getMmkv(name);
    }
}
