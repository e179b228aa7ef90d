package unnamed;

import com.blankj.utilcode.util.SPUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The quiz's shared clips (the looping interval clip and the correct, wrong and timeout clips), given by the page as
 * examGroupInfo.commonUrls; kept so that the next start has them before the page sends them again.
 */
public class AnswerSoundConfig {
    public static final String KEY_INTERVAL = "intervalVideoUrl";
    public static final String KEY_CORRECT = "correctVideoUrl";
    public static final String KEY_WRONG = "wrongVideoUrl";
    public static final String KEY_TIMEOUT = "timeoutVideoUrl";
    private static final String PREF_KEY = "answer_common_urls";
    private static final String[] KEYS = {KEY_INTERVAL, KEY_CORRECT, KEY_WRONG, KEY_TIMEOUT};

    private static final AnswerSoundConfig INSTANCE = new AnswerSoundConfig();

    private final Map<String, String> commonUrls = new HashMap<>();
    private String intervalVideoUrl = "";
    private String correctSound = "";
    private String wrongSound = "";
    private String timeoutSound = "";

    public static AnswerSoundConfig getInstance() {
        return INSTANCE;
    }

    public synchronized void setCommonUrls(Map<String, String> urls) {
        commonUrls.clear();
        commonUrls.putAll(urls);
        SPUtils.getInstance().put(PREF_KEY, new JSONObject(commonUrls).toString());
    }

    /** Reads the kept clips when the page has not sent any yet. */
    public synchronized void loadConfig() {
        if (!commonUrls.isEmpty()) {
            return;
        }
        try {
            JSONObject json = new JSONObject(SPUtils.getInstance().getString(PREF_KEY, "{}"));
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                commonUrls.put(key, json.optString(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void applyConfig() {
        intervalVideoUrl = url(KEY_INTERVAL);
        correctSound = url(KEY_CORRECT);
        wrongSound = url(KEY_WRONG);
        timeoutSound = url(KEY_TIMEOUT);
    }

    /** Fetches the clips ahead of the quiz. */
    public synchronized void prepare() {
        for (int i = 0; i < KEYS.length; i++) {
            String url = url(KEYS[i]);
            if (!url.isEmpty()) {
                WebResourceCache.getInstance().download(url, -1 - i);
            }
        }
    }

    private String url(String key) {
        String url = commonUrls.get(key);
        return url == null ? "" : url;
    }

    public String getIntervalVideoUrl() {
        return intervalVideoUrl;
    }

    public String correctSound() {
        return correctSound;
    }

    public String wrongSound() {
        return wrongSound;
    }

    public String timeoutSound() {
        return timeoutSound;
    }
}
