package unnamed;

/** A main-tab configuration a main business may hand out (none does). */
public class TabConfig {
}
