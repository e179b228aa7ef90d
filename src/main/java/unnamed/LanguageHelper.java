package unnamed;

import android.content.res.Resources;

import java.util.Locale;

/** The language the app's resources are shown in, as a language tag (e.g. zh-CN). */
public final class LanguageHelper {
    private static final LanguageHelper INSTANCE = new LanguageHelper();

    private LanguageHelper() {
    }

    public static LanguageHelper getInstance() {
        return INSTANCE;
    }

    public String getLanguageType(Resources resources) {
        Locale locale = resources.getConfiguration().getLocales().get(0);
        return locale.toLanguageTag();
    }
}
