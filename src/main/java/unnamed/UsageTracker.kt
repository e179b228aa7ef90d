/*
 * Keeps a daily usage count, a total usage count and a boolean flag in an MMKV instance opened by
 * storeId. recordUsage loads the JSON-serialized UsageStats and falls back to a new object when
 * nothing usable is stored. It then increments the counts and saves the result back as JSON with
 * fastjson. Each method reopens the instance by ID and does nothing, or returns false or null,
 * when it is unavailable.
 */
package unnamed

import android.text.TextUtils
import android.text.format.DateUtils
import com.alibaba.fastjson.JSON
import com.tencent.mmkv.MMKV

/**
 * 使用情况跟踪类
 *
 * 该类负责管理和存储应用使用情况的统计信息，
 * 并记录用户的使用频率和总使用次数。
 */
object UsageTracker {

    // 存储统计信息的 MMKV ID
    private val storeId = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    // 统计信息存储的键
    private val statsKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    // 标记是否设置的键
    private val flagKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    /**
     * 记录使用情况
     *
     * 更新日使用次数和总使用次数，并保存到存储中。
     */
    fun recordUsage() {
        // 加载当前的统计信息，如果不存在则创建一个新的
        val stats = loadStats() ?: UsageStats()

        val dayUsage = stats.dailyCount
        val totalUsage = stats.totalCount

        // 检查是否是今天的使用记录
        val isToday = DateUtils.isToday(stats.lastUsed)

        // 更新日使用次数和总使用次数
        stats.dailyCount = if (isToday) dayUsage + 1 else 1
        stats.totalCount = totalUsage + 1
        stats.lastUsed = System.currentTimeMillis()

        // 保存更新后的统计信息
        saveStats(stats)
    }

    /**
     * 判断是否设置了标志位
     *
     * @return 如果设置了标志位则返回 true，否则返回 false
     */
    fun isFlagSet(): Boolean {
        val m = MMKV.mmkvWithID(storeId) ?: return false
        val b = m.decodeBool(flagKey, false)
        return b
    }

    /**
     * 设置标志位
     *
     * @param flag 要设置的标志位的值
     */
    fun setFlag(flag: Boolean) {
        MMKV.mmkvWithID(storeId)?.encode(flagKey, flag)
    }

    /**
     * 加载使用情况统计信息
     *
     * @return 使用情况的统计信息对象，如果没有数据则返回 null
     */
    fun loadStats(): UsageStats? {
        val m = MMKV.mmkvWithID(storeId) ?: return null
        try {
            val json = m.decodeString(statsKey, "")

            // 检查 JSON 字符串是否为空
            if (TextUtils.isEmpty(json)) {
                return null
            }
            // Any parse failure is caught below and returned as null, so recordUsage starts again
            // from a new UsageStats and overwrites the stored totals.
            return JSON.parseObject(json, UsageStats::class.java)
        } catch (_: Exception) {
            // 捕获异常并返回 null
        }
        return null
    }

    /**
     * 保存使用情况统计信息
     *
     * @param stats 要保存的使用情况的统计信息对象
     */
    private fun saveStats(stats: UsageStats) {
        val m = MMKV.mmkvWithID(storeId) ?: return
        m.encode(statsKey, JSON.toJSONString(stats))
    }
}
