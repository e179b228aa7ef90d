/*
 * Keeps one process-wide string value, cached in memory and persisted in an MMKV store, and can
 * open a route through ARouter. getInstance hands out a single instance built by SingletonHolder.
 * Reads of cachedValue fall back to the store while the in-memory copy is empty. addListener fills
 * both from the component provider when neither has a value, then passes the result on. saveValue
 * ignores empty input, so it can replace a stored value but never clear it.
 */
package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.componentprovider.ComponentManager
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class RouteSettingsCache1 private constructor() {

    var route: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())


    val listeners = CopyOnWriteArrayList<(String) -> Unit>()
    /**
     * An empty field triggers a store read on every access until a non-empty value turns up. For
     * example, with nothing stored, each read returns "" and queries the store again.
     */
    var cachedValue: String = ""
        get() {
            if (field.isEmpty()) {
                field = MmkvManager.getInstance().getMmkv(cacheKey)
                    .decodeString(valueKey, "") ?: ""
            }
            return field
        }
        private set

    val initialized = AtomicBoolean(false)

    /**
     * The instance is created once, on first access to this holder.
     */
    object SingletonHolder {
        val INSTANCE = RouteSettingsCache1()
    }

    companion object {
        @JvmField
        val cacheKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val valueKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmStatic
        fun getInstance(): RouteSettingsCache1 {
            return SingletonHolder.INSTANCE
        }
    }

    // Loads the value from the provider if nothing is cached yet, then hands it to the listener.
    fun addListener(listener: (String) -> Unit) {
        // Reading cachedValue here already consults the store, so the provider is asked only when
        // both memory and store are empty.
        if (cachedValue.isNullOrEmpty()) {
            // If the provider yields null or empty, saveValue writes nothing and the listener
            // receives "".
            saveValue(readProviderValue())
        }
        listener(cachedValue)
    }

    private fun readProviderValue(): String {
        return ComponentManager.getInstance()
            .getProvider()
            .getValue() ?: ""
    }

    fun saveValue(value: String) {
        if (!value.isNullOrEmpty()) {
            cachedValue = value
            // Memory is updated first, then the store under valueKey in the MMKV instance chosen
            // by cacheKey.
            MmkvManager.getInstance().getMmkv(cacheKey)
                .encode(valueKey, value)
        }
    }

    fun removeListener(listener: (String) -> Unit) {
        listeners.remove(listener)
    }

    fun navigate() {
        // When route is empty nothing happens; otherwise route travels as the last string extra.
        if (!route.isNullOrEmpty()) {
            ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), " ")
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), route)
                .navigation()
        }
    }
}
