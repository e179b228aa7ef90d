/*
 * Data holder; the three public lists stay null until assigned.
 */
package unnamed;

import java.util.List;

/**
 * 风控配置的三组包名：可用的、有效的、可选的（ConfigLoader 按安装情况取用）。
 */
public class ConfigModel2 {
    public List<String> availableKeys;
    public List<String> validKeys;
    public List<String> selectionKeys;
}
