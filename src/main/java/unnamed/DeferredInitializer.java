package unnamed;

/** The start's idle step (AppBootstrap.start runs it on the main thread after the first frame); no first-commit class defers work to it. */
public final class DeferredInitializer {
    private DeferredInitializer() {
    }

    public static void run() {
    }
}
