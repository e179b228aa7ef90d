/*
 * Produces hashed request IDs and random nine-digit numbers.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Random;
import java.util.UUID;

/**
 * 请求 ID 与随机数生成工具
 */
public final class IdUtils {

    /**
     * 由设备标识、UUID 与时间戳生成请求 ID 的哈希
     * */
    public static String generateRequestId() {
        // If reading the Android ID fails, this default is kept, and the UUID and the two clocks
        // still vary the hashed input.
        String androidId = "";
        try {
            androidId = DeviceInfo.getAndroidId(ModuleRegistry.getModule(AdSdkApi.class).getApplication());
        } catch (Exception ignore) {
        }
        return HashUtil.hashString(androidId + UUID.randomUUID().toString() + System.currentTimeMillis() + SystemClock.elapsedRealtimeNanos());
    }

    public static int nextRandomNumber() {
        // Each call seeds a new generator from nanoTime. An offset of 0 gives 100000000, so every
        // result has nine digits.
        Random random = new Random(System.nanoTime());
        // 生成 [100000000, 999999998] 区间的随机数
        return random.nextInt(899999999) + 100000000;
    }

}
