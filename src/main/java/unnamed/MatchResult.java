/*
 * Holds one JSON match record: fastjson maps the keys isMatch, owner and testName onto these
 * public fields, and toString joins them into one line.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class MatchResult {

    @JSONField(name = "isMatch")
    public int matchState;
    @JSONField(name = "owner")
    public String owner;
    @JSONField(name = "testName")
    public String testName;

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + matchState + StringDecoder.decode(new byte[]{}, new byte[]{}) + owner + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + testName + '\'' + '}';
    }
}
