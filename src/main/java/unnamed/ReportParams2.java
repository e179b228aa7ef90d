/*
 * Holds one event type with a single key and value, serialized by fastjson under the field names
 * given.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 配置事件上报记录：事件类型与一组键值。
 */
public class ReportParams2 extends ModelBase {
    @JSONField(name = "eventType")
    public String eventType;
    @JSONField(name = "paramKey")
    public String paramKey;
    @JSONField(name = "paramValue")
    public String paramValue;
}
