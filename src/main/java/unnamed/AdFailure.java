package unnamed;

/** Why an ad failed to load: a code (ComponentManager's getAdErrors().getFallbackCode() means "run the page's fallback") and a message. */
public class AdFailure {
    private final int code;
    private final String message;

    public AdFailure(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
