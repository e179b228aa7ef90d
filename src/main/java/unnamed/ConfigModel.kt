package unnamed

/**
 * 配置模型类
 *
 * 该类用于表示应用程序的配置信息，包括配置项的标题、简短描述、详细描述、是否启用以及相关链接等。
 */
class ConfigModel {

    // 配置项的标题
    var title = ""

    // 配置项的简短概述，可选
    var summary: String? = ""

    // 配置项的详细描述，可选
    var description: String? = ""

    // 是否启用该配置项
    var enabled = true

    // 与该配置项相关的链接，可选
    var link: String? = ""

    // 附加信息，可选
    var extra: String? = ""

    // 配置项的级别
    var level = 1
}
