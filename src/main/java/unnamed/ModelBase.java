package unnamed;

/**
 * 上报记录的基类：子类用 @JSONField 标出要上报的字段（JsonFieldFilter 只留这些）。
 */
public class ModelBase {
}
