/*
 * Lombok's @Data generates the getters, setters, equals, hashCode and toString for these fields;
 * only exhausted is volatile.
 */
package unnamed;

@lombok.Data
public class RetryParams {
    private long deadline;
    private long startTime;
    private int timeoutMs;
    private int maxRetries;
    private String tag;
    private AdPositionConfig listener;
    private volatile boolean exhausted;
    private boolean verbose;
    private boolean enabled;
    private int backoffMultiplier;
    private int attemptCount;
}
