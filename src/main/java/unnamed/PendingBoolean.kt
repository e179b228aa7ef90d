/*
 * Holds an optional Boolean and passes it to a callback only when it is non-null.
 */
package unnamed

object PendingBoolean {
    var pendingValue: Boolean? = null

    fun whenPresent(action: (Boolean) -> Unit) {
        pendingValue?.let { action(it) }
    }
}
