/*
 * Error report record whose message, tag, key and raw data fastjson writes under the names in
 * their @JSONField annotations.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 错误上报记录：出错的说明、标签、键和原始数据。
 */
public class ErrorInfo2 extends ModelBase {
    @JSONField(name = "message")
    public String message;
    @JSONField(name = "tag")
    public String tag;
    @JSONField(name = "key")
    public String key;
    @JSONField(name = "data")
    public String data;
}
