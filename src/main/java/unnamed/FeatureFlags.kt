/*
 * Holds thirteen on/off switches for separate log categories, each false until changed. The is…
 * getters read them, the set… setters write them one at a time, and enableCore switches four on in
 * one call. Because this is a data class, equals, hashCode, toString and copy cover all thirteen
 * flags, so two instances with the same switches compare equal.
 */
package unnamed

/**
 * The flags are private constructor vars, so positional arguments follow this order. Since they
 * stay mutable, hashCode changes after any setter call, which matters if an instance is used as a
 * map key or set element.
 */
data class FeatureFlags(
    private var userTagLog: Boolean = false,
    private var adStatUploadLog: Boolean = false,
    private var adStatistLog: Boolean = false,
    private var adShowCountLog: Boolean = false,
    private var adLoadLog: Boolean = false,
    private var highEcpmLog: Boolean = false,
    private var netRequestLog: Boolean = false,
    private var innerSensorsDataLog: Boolean = false,
    private var windControlLog: Boolean = false,
    private var behaviorLog: Boolean = false,
    private var adSourceLog: Boolean = false,
    private var pushLog: Boolean = false,
    private var adLoaderInterceptLog: Boolean = false,
) {
    /**
     * Each setter overwrites only its own flag, unconditionally, and leaves the other twelve
     * untouched.
     */
    fun setAdStatistLog(adStatistLog: Boolean) {
        this.adStatistLog = adStatistLog;
    }

    fun setHighEcpmLog(highEcpmLog: Boolean) {
        this.highEcpmLog = highEcpmLog;
    }

    fun setAdLoadLog(adLoadLog: Boolean) {
        this.adLoadLog = adLoadLog;
    }

    fun isAdStatUploadLog() : Boolean {
        return this.adStatUploadLog;
    }

    fun isNetRequestLog() : Boolean {
        return this.netRequestLog;
    }

    fun isWindControlLog() : Boolean {
        return this.windControlLog;
    }

    fun isBehaviorLog() : Boolean {
        return this.behaviorLog;
    }

    // Turns on the user tag, ad load, high-eCPM and network request logs together.
    fun enableCore() {
        // This only ever writes true. Flags already on stay on, the other nine keep their values,
        // and only the matching setters turn these four off again.
        this.userTagLog = true;
        this.adLoadLog = true;
        this.highEcpmLog = true;
        this.netRequestLog = true;
    }

    fun setAdSourceLog(adSourceLog: Boolean) {
        this.adSourceLog = adSourceLog;
    }

    fun setAdStatUploadLog(adStatUploadLog: Boolean) {
        this.adStatUploadLog = adStatUploadLog;
    }

    fun isUserTagLog() : Boolean {
        return this.userTagLog;
    }

    fun isHighEcpmLog() : Boolean {
        return this.highEcpmLog;
    }

    fun isPushLog() : Boolean {
        return this.pushLog;
    }

    fun isAdLoaderInterceptLog() : Boolean {
        return this.adLoaderInterceptLog;
    }

    fun isInnerSensorsDataLog() : Boolean {
        return this.innerSensorsDataLog;
    }

    fun isAdLoadLog() : Boolean {
        return this.adLoadLog;
    }

    fun setWindControlLog(windControlLog: Boolean) {
        this.windControlLog = windControlLog;
    }

    fun setUserTagLog(userTagLog: Boolean) {
        this.userTagLog = userTagLog;
    }

    fun setBehaviorLog(behaviorLog: Boolean) {
        this.behaviorLog = behaviorLog;
    }

    fun isAdStatistLog() : Boolean {
        return this.adStatistLog;
    }

    fun isAdShowCountLog() : Boolean {
        return this.adShowCountLog;
    }

    fun setInnerSensorsDataLog(innerSensorsDataLog: Boolean) {
        this.innerSensorsDataLog = innerSensorsDataLog;
    }

    fun setAdShowCountLog(adShowCountLog: Boolean) {
        this.adShowCountLog = adShowCountLog;
    }

    fun setAdLoaderInterceptLog(adLoaderInterceptLog: Boolean) {
        this.adLoaderInterceptLog = adLoaderInterceptLog;
    }

    fun setPushLog(pushLog: Boolean) {
        this.pushLog = pushLog;
    }

    fun setNetRequestLog(netRequestLog: Boolean) {
        this.netRequestLog = netRequestLog;
    }

    /**
     * This reads what setAdSourceLog last wrote, or false by default, because enableCore never
     * touches it.
     */
    fun isAdSourceLog() : Boolean {
        return this.adSourceLog;
    }
}
