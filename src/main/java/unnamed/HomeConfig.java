package unnamed;

/** A home-page configuration a main business may hand out (none does). */
public class HomeConfig {
}
