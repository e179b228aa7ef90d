/*
 * Looks up values by string key, either as an AdChannel or as an int.
 */
package unnamed;

public interface KeyValueResolver {
    AdChannel resolveValue(String key);

    int resolveInt(String key);
}
