package unnamed;

/** The handler object AdLoaderManager hands to the SDK config (AdConfig3.getHandler); no first-commit class calls a member of it. */
public class AdLoaderHandler {
}
