package unnamed;

import java.util.Map;

/** The channel and extra values written into an APK's signing block (ApkParser reads them). */
public class ApkInfo {
    private final String channel;
    private final Map<String, String> extraInfo;

    public ApkInfo(String channel, Map<String, String> extraInfo) {
        this.channel = channel;
        this.extraInfo = extraInfo;
    }

    public String getChannel() {
        return channel;
    }

    public Map<String, String> getExtraInfo() {
        return extraInfo;
    }
}
