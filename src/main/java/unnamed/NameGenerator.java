package unnamed;

/** Names the cache file of an address. */
public interface NameGenerator {
    String generate(String url);
}
