/*
 * Holds two values that fastjson binds from the JSON keys recentTimes and beyondPercent, keeping
 * beyondPercent as text. toString joins both with decoded labels and ends with a quote and a
 * closing brace.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class RecentPercentInfo {

    @JSONField(name = "recentTimes")
    public int recentTimes;
    @JSONField(name = "beyondPercent")
    public String beyondPercent;

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + recentTimes +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + beyondPercent + '\'' +
                '}';
    }
}
