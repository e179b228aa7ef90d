/*
 * Carries one video ad's start and end timestamps and its ecpm string, mapped by fastjson
 * annotations to JSON keys with the same names.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class AdVideoInfo {
    @JSONField(
            name = "startVideoTimes"
    )
    public long startVideoTimes;
    @JSONField(
            name = "endVideoTimes"
    )
    public long endVideoTimes;
    @JSONField(
            name = "ecpm"
    )
    public String ecpm;

    public AdVideoInfo() {
    }

    @Override
    public String toString() {
        // Builds the text from decoded label pieces placed between the three field values, closed
        // by a literal quote and brace.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + this.startVideoTimes + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.endVideoTimes + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.ecpm + "'}";
    }
}
