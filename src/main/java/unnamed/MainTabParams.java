package unnamed;

/** What the launcher activity hands the main business when it asks for the main fragment. */
public class MainTabParams {
    public String enabledValue;
    public String fallbackValue;
}
