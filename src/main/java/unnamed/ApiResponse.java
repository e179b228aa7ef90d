/*
 * Mutable record of one response or load attempt: a few dozen fields reached through plain getters
 * and setters, a set of integer level and code constants, and a handful of methods that derive
 * values from the stored fields. setLevelFromCode stores the raw code in sequence and picks a
 * level from fixed groups of codes. codeToString turns a code into text. computeSpan and
 * computeDelay subtract startTime from endTime or stamp. No setter validates its argument and
 * nothing is synchronized, so set startTime, endTime and stamp before calling the compute methods,
 * and coordinate any use of one instance across threads.
 */
package unnamed;

public class ApiResponse {

    /**
     * Equal to LEVEL_CRITICAL and LEVEL_SEVERE (4), which is the largest level setLevelFromCode
     * can assign; the smallest it assigns is LEVEL_LOW (1).
     */
    public static final int LEVEL_MAX = 4;
    private static final int LEVEL_MIN = 1;

    /**
     * codeToString maps this code to the StringDecoder result rather than to "-2"; passed to
     * setLevelFromCode it matches no listed code and, being below 1000, yields LEVEL_CRITICAL.
     */
    public static final int CODE_UNKNOWN = -2;

    /**
     * setLevelFromCode assigns LEVEL_LOW for codes 501, 502, 503, 504, 506 and 507, and LEVEL_MID
     * for 500, 505 and 509.
     */
    public static final int LEVEL_LOW = 1;
    public static final int LEVEL_MID = 2;

    /**
     * codeToString renders this code as "-1", the same text its generic branch would produce for
     * -1.
     */
    public static final int CODE_NONE = -1;
    /**
     * These private values are the fallback levels in setLevelFromCode; they equal the public
     * LEVEL_ELEVATED (3) and LEVEL_SEVERE (4), so callers comparing getLevel() against those
     * public names match them.
     */
    private static final int LEVEL_HIGH = 3;
    private static final int LEVEL_CRITICAL = 4;

    /**
     * Public aliases of the same int values: LEVEL_MODERATE == LEVEL_MID == 2, LEVEL_ELEVATED ==
     * 3, LEVEL_SEVERE == LEVEL_MAX == 4. Levels are plain ints, so any alias compares equal to its
     * twin.
     */
    public static final int LEVEL_ELEVATED = 3;
    public static final int LEVEL_MODERATE = 2;
    public static final int LEVEL_SEVERE = 4;
    private static final int LEVEL_GUARDED = 2;
    /**
     * No constructor assigns these fields, so until a setter runs, reference fields are null,
     * numeric ones 0 or 0.0, and booleans false.
     */
    private String label;
    private String summary;
    /**
     * Stored exactly as given; nothing checks range, sign or NaN.
     */
    private double ratio;
    private String detail;
    private String origin;
    /**
     * Boxed so it can hold three states; it stays null until setFlagged is called, and unboxing
     * that null in a caller throws NullPointerException.
     */
    private Boolean flagged;
    private int attempts;
    private String tag;
    private String header;
    private boolean enabled;
    private int retryLimit;
    private String text;
    private int bucket;
    /**
     * Written with the raw code by setLevelFromCode as well as by setSequence, so whichever runs
     * last wins.
     */
    private int sequence;
    /**
     * Holds whatever setLevel or setLevelFromCode last wrote; values outside the LEVEL constants
     * are kept unchanged.
     */
    private int level;
    /**
     * Null means no stamp; computeDelay tests for null before unboxing and returns -1 in that
     * case.
     */
    private Long stamp;
    private int index;
    private String name;
    /**
     * Shared base of computeSpan and computeDelay; changing it shifts both results by the same
     * amount.
     */
    private long startTime;
    private int offset;
    private String content;
    private int limit;
    private String path;
    private int priority;
    /**
     * Set independently of startTime and endTime, so it can differ from computeSpan().
     */
    private long duration;
    private double weight;
    private String reason;
    /**
     * Minuend in computeSpan; if it is earlier than startTime the span comes out negative.
     */
    private long endTime;
    private double score;
    private String description;
    private boolean success;
    private String url;
    private String source;
    /**
     * Kept apart from sequence and level; setLevelFromCode writes neither statusCode nor reads it.
     */
    private int statusCode;
    private String body;

    /**
     * As in every timed accessor here, the only change to the object is the single assignment; the
     * two clock reads and the conditional print touch no field.
     */
    public void setFlagged(Boolean flagged) {
        long start = System.currentTimeMillis();
        this.flagged = flagged;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setBody(String body) {
        long start = System.currentTimeMillis();
        this.body = body;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the stored duration, not endTime - startTime; use computeSpan for the derived value.
     */
    public long getDuration() {
        long start = System.currentTimeMillis();
        long value = duration;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    public void setSource(String source) {
        long start = System.currentTimeMillis();
        this.source = source;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns null until setUrl is called.
     */
    public String getUrl() {
        long start = System.currentTimeMillis();
        String value = url;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    /**
     * Returns 0 before any level is set, which is below LEVEL_LOW, so a caller can tell "never
     * set" apart from every assigned level.
     */
    public int getLevel() {
        long start = System.currentTimeMillis();
        int value = level;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    /**
     * Any int is accepted, negative ones included; no bounds are checked against offset or limit.
     */
    public void setIndex(int index) {
        long start = System.currentTimeMillis();
        this.index = index;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * False until setEnabled(true) is called, because the field is a primitive boolean.
     */
    public boolean isEnabled() {
        long start = System.currentTimeMillis();
        boolean value = enabled;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    public void setDescription(String description) {
        long start = System.currentTimeMillis();
        this.description = description;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Classifies a numeric code into a level by checking the listed codes first and only then the
     * 1000 threshold, so a listed code never reaches the fallback.
     */
    public void setLevelFromCode(int code) {
        long start = System.currentTimeMillis();
        // Runs before any branch, so the raw code is always kept: after setLevelFromCode(503),
        // getSequence() returns 503 and getLevel() returns 1.
        setSequence(code);
        // Codes 501 to 504, 506 and 507, tested in three pairs, all lead to LEVEL_LOW; their order
        // does not matter because each test is an exact match.
        if (code == 503 || code == 501) {
            setLevel(ApiResponse.LEVEL_LOW);
        } else if (code == 502 || code == 504) {
            setLevel(ApiResponse.LEVEL_LOW);
        } else if (code == 507 || code == 506) {
            setLevel(ApiResponse.LEVEL_LOW);
        } else if (code == 500 || code == 509) {
            setLevel(ApiResponse.LEVEL_MID);
        } else if (code == 505) {
            setLevel(ApiResponse.LEVEL_MID);
        } else {
            // Any unlisted code falls through: 1000 and above gives 3, so 1000 and 1200 both map
            // to 3, while 404, 508, 0 and -1 all map to 4, the highest level.
            if (code >= 1000) setLevel(ApiResponse.LEVEL_HIGH);
            else setLevel(ApiResponse.LEVEL_CRITICAL);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns null until setOrigin is called.
     */
    public String getOrigin() {
        long start = System.currentTimeMillis();
        String value = origin;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    /**
     * Returns null until setName is called.
     */
    public String getName() {
        long start = System.currentTimeMillis();
        String value = name;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    public String getTag() {
        long start = System.currentTimeMillis();
        String value = tag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    public void setScore(double score) {
        long start = System.currentTimeMillis();
        this.score = score;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setEndTime(long endTime) {
        long start = System.currentTimeMillis();
        this.endTime = endTime;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns 0 until setBucket is called.
     */
    public int getBucket() {
        long start = System.currentTimeMillis();
        int value = bucket;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    /**
     * Returns null until setReason is called.
     */
    public String getReason() {
        long start = System.currentTimeMillis();
        String value = reason;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    /**
     * Returns 0.0 until setRatio is called.
     */
    public double getRatio() {
        long start = System.currentTimeMillis();
        double value = ratio;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    public int getIndex() {
        long start = System.currentTimeMillis();
        int value = index;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    public void setUrl(String url) {
        long start = System.currentTimeMillis();
        this.url = url;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Unaffected by setLevelFromCode; to keep it in step with sequence, call setStatusCode with
     * the same code.
     */
    public int getStatusCode() {
        long start = System.currentTimeMillis();
        int value = statusCode;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    public String getHeader() {
        long start = System.currentTimeMillis();
        String value = header;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    /**
     * Turns a code into text; it reads no field, so its result depends only on the argument.
     */
    public String codeToString(int code) {
        long start = System.currentTimeMillis();
        // The CODE_UNKNOWN (-2) case returns the StringDecoder result instead of digits.
        if (code == CODE_UNKNOWN) {
            String value = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return value;
        } else if (code == CODE_NONE) {
            String value = String.valueOf(-1);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return value;
        } else {
            // Any other code becomes its decimal text, for example 503 becomes "503" and -7
            // becomes "-7"; no level lookup happens.
            String value = String.valueOf(code);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return value;
        }
    }

    public void setText(String text) {
        long start = System.currentTimeMillis();
        this.text = text;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Stored without comparison to attempts; nothing here stops attempts from exceeding it.
     */
    public void setRetryLimit(int retryLimit) {
        long start = System.currentTimeMillis();
        this.retryLimit = retryLimit;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setTag(String tag) {
        long start = System.currentTimeMillis();
        this.tag = tag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns null until setSource is called.
     */
    public String getSource() {
        long start = System.currentTimeMillis();
        String value = source;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    public String getText() {
        long start = System.currentTimeMillis();
        String value = text;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    public String getContent() {
        long start = System.currentTimeMillis();
        String value = content;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    /**
     * Primitive flag, false by default; it is set independently of statusCode and level.
     */
    public void setSuccess(boolean success) {
        long start = System.currentTimeMillis();
        this.success = success;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Any int is accepted; this does not update sequence or level, unlike setLevelFromCode.
     */
    public void setStatusCode(int statusCode) {
        long start = System.currentTimeMillis();
        this.statusCode = statusCode;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * May return null; unboxing it to long without a check throws NullPointerException.
     */
    public Long getStamp() {
        long start = System.currentTimeMillis();
        Long value = stamp;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    public void setName(String name) {
        long start = System.currentTimeMillis();
        this.name = name;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns 0.0 until setWeight is called.
     */
    public double getWeight() {
        long start = System.currentTimeMillis();
        double value = weight;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    public void setDetail(String detail) {
        long start = System.currentTimeMillis();
        this.detail = detail;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns 0 until setRetryLimit is called.
     */
    public int getRetryLimit() {
        long start = System.currentTimeMillis();
        int value = retryLimit;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    public String getPath() {
        long start = System.currentTimeMillis();
        String value = path;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    /**
     * After setLevelFromCode this holds the code that was passed in, not a counter.
     */
    public int getSequence() {
        long start = System.currentTimeMillis();
        int value = sequence;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    public String getDetail() {
        long start = System.currentTimeMillis();
        String value = detail;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    /**
     * Moves the base of both computeSpan and computeDelay.
     */
    public void setStartTime(long startTime) {
        long start = System.currentTimeMillis();
        this.startTime = startTime;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns 0 until setStartTime is called, which makes computeSpan return endTime unchanged.
     */
    public long getStartTime() {
        long start = System.currentTimeMillis();
        long value = startTime;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    public void setOffset(int offset) {
        long start = System.currentTimeMillis();
        this.offset = offset;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * A later setLevelFromCode call overwrites this value with its code argument.
     */
    public void setSequence(int sequence) {
        long start = System.currentTimeMillis();
        this.sequence = sequence;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setPath(String path) {
        long start = System.currentTimeMillis();
        this.path = path;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setReason(String reason) {
        long start = System.currentTimeMillis();
        this.reason = reason;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns 0 until setLimit is called.
     */
    public int getLimit() {
        long start = System.currentTimeMillis();
        int value = limit;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    public String getLabel() {
        long start = System.currentTimeMillis();
        String value = label;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    /**
     * Derives the interval from the two stored times rather than from duration, so it reflects the
     * latest setStartTime and setEndTime calls.
     */
    public long computeSpan() {
        long start = System.currentTimeMillis();
        // Plain long subtraction: startTime 1000 and endTime 1750 give 750; an endTime earlier
        // than startTime gives a negative span, and extreme values wrap around silently.
        long value = endTime - startTime;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    /**
     * Returns 0 until setAttempts is called.
     */
    public int getAttempts() {
        long start = System.currentTimeMillis();
        int value = attempts;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    /**
     * Does not touch startTime or endTime, so computeSpan is unaffected.
     */
    public void setDuration(long duration) {
        long start = System.currentTimeMillis();
        this.duration = duration;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setSummary(String summary) {
        long start = System.currentTimeMillis();
        this.summary = summary;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * No range check: setLevel(7) is stored and returned by getLevel as 7.
     */
    public void setLevel(int level) {
        long start = System.currentTimeMillis();
        this.level = level;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setBucket(int bucket) {
        long start = System.currentTimeMillis();
        this.bucket = bucket;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setOrigin(String origin) {
        long start = System.currentTimeMillis();
        this.origin = origin;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getDescription() {
        long start = System.currentTimeMillis();
        String value = description;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    public String getBody() {
        long start = System.currentTimeMillis();
        String value = body;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    /**
     * Passing null makes computeDelay return -1.
     */
    public void setStamp(Long stamp) {
        long start = System.currentTimeMillis();
        this.stamp = stamp;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns 0 until setOffset is called.
     */
    public int getOffset() {
        long start = System.currentTimeMillis();
        int value = offset;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    public void setLabel(String label) {
        long start = System.currentTimeMillis();
        this.label = label;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns 0 until setEndTime is called.
     */
    public long getEndTime() {
        long start = System.currentTimeMillis();
        long value = endTime;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    /**
     * False until setSuccess(true) is called.
     */
    public boolean isSuccess() {
        long start = System.currentTimeMillis();
        boolean value = success;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    public void setRatio(double ratio) {
        long start = System.currentTimeMillis();
        this.ratio = ratio;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Stored without range check; negative values are kept as given.
     */
    public void setPriority(int priority) {
        long start = System.currentTimeMillis();
        this.priority = priority;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public int getPriority() {
        long start = System.currentTimeMillis();
        int value = priority;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    /**
     * Stored without range or NaN check.
     */
    public void setWeight(double weight) {
        long start = System.currentTimeMillis();
        this.weight = weight;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setLimit(int limit) {
        long start = System.currentTimeMillis();
        this.limit = limit;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Measures the stamp relative to startTime, and returns -1 when no stamp is set.
     */
    public long computeDelay() {
        long start = System.currentTimeMillis();
        // The null check must come first, because subtracting a null Long would unbox it and throw
        // NullPointerException.
        if (stamp != null) {
            // With stamp 2500 and startTime 2000 the result is 500; a stamp earlier than startTime
            // gives a negative delay.
            long value = stamp - startTime;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return value;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The sentinel -1 is also a valid difference when stamp is exactly startTime - 1, so a -1
        // result alone does not prove that stamp was null.
        return -1;
    }

    public void setHeader(String header) {
        long start = System.currentTimeMillis();
        this.header = header;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * May return null, because the field is boxed and starts unset.
     */
    public Boolean getFlagged() {
        long start = System.currentTimeMillis();
        Boolean value = flagged;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    /**
     * Returns 0.0 until setScore is called.
     */
    public double getScore() {
        long start = System.currentTimeMillis();
        double value = score;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    /**
     * Returns null until setSummary is called.
     */
    public String getSummary() {
        long start = System.currentTimeMillis();
        String value = summary;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    /**
     * Stored as given; nothing here increments it or compares it to retryLimit.
     */
    public void setAttempts(int attempts) {
        long start = System.currentTimeMillis();
        this.attempts = attempts;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setContent(String content) {
        long start = System.currentTimeMillis();
        this.content = content;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Plain assignment of the primitive flag read back by isEnabled.
     */
    public void setEnabled(boolean enabled) {
        long start = System.currentTimeMillis();
        this.enabled = enabled;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275251L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Load-tracking values AdPositionLoader2 keeps in this record beside the reported ones.
    private final long createTime = android.os.SystemClock.uptimeMillis();
    /**
     * Boxed, so it stays null until setInitTime is called.
     */
    private Long initTime;
    /**
     * Only a getter appears among these members, so this key stays null unless it is assigned
     * through other means.
     */
    private String cacheKey;
    private int lastPriority;
    private int autoStrategyType;

    /**
     * Returns the SystemClock.uptimeMillis reading taken when the object was constructed. That
     * clock differs from System.currentTimeMillis, so compare this value only with other uptime
     * readings.
     */
    public long getCreateTime() {
        return createTime;
    }

    /**
     * May return null when setInitTime has not been called or was given null.
     */
    public Long getInitTime() {
        return initTime;
    }

    /**
     * Accepts null, which puts the value back into its unset state.
     */
    public void setInitTime(Long initTime) {
        this.initTime = initTime;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    /**
     * Stored as given, with no range check.
     */
    public void setLastPriority(int lastPriority) {
        this.lastPriority = lastPriority;
    }

    /**
     * Stored as given; no value is rejected.
     */
    public void setAutoStrategyType(int autoStrategyType) {
        this.autoStrategyType = autoStrategyType;
    }
}
