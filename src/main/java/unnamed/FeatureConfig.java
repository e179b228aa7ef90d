/*
 * Build feature switches: neither class can be instantiated, and Fields declares no fields.
 */
package unnamed;

/**
 * 构建特性开关：Fields 声明了哪些开关字段，上报前按字段是否存在判断。
 */
public final class FeatureConfig {
    private FeatureConfig() {
    }

    public static final class Fields {
        private Fields() {
        }
    }
}
