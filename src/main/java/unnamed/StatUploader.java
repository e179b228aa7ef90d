/*
 * Turns a batch of Stat records into one JSON payload and hands it to the sink given to the
 * constructor. The payload builder also receives the uptime captured at construction, so every
 * upload from one instance carries the same reference point.
 */
package unnamed;

import android.os.SystemClock;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

public final class StatUploader {

    private final AppConfig3 sink;
    /**
     * Measured with elapsedRealtime, which counts deep sleep; set once and reused for every
     * upload.
     */
    private final long startTime;

    public StatUploader(AppConfig3 sink) {
        this.sink = sink;
        //开机到现在的时间
        startTime = SystemClock.elapsedRealtime();
    }

    public void upload(List<Stat> stats) {
        long beginTime = System.currentTimeMillis();
        // A null or empty batch returns before any payload is built, so the sink is not called
        // with nothing to send.
        if (null == stats || stats.isEmpty()) {
            long duration = System.currentTimeMillis() - beginTime;
            if (duration > 1712718275531L) {
                System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        JSONObject object = StatUtils.buildUploadPayload(stats, startTime);
        // A null payload from StatUtils also skips sending, and nothing tells the caller that the
        // batch was dropped.
        if (null == object) {
            long duration = System.currentTimeMillis() - beginTime;
            if (duration > 1712718275531L) {
                System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        sink.send(object);
        long duration = System.currentTimeMillis() - beginTime;
        if (duration > 1712718275531L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

}
