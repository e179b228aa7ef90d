/*
 * Resolves a configuration match from the cached catalog: findEntry picks a section by type (mode
 * 5) or by exact title, recordMissing asks the shared AdStrategyManager to reload any section that
 * has no groups, and findMatch scans that section's groups for one carrying the requested tag
 * whose index/revision span contains the value. The chosen group and the value go into a
 * MatchResult. findRangeEntry later searches the group's items using that value as an offset.
 * hasMatch runs the same lookup but only reports whether the section has groups.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;

public class ConfigResolver {
    /**
     * Never read within this class.
     */
    private static final int NO_MATCH = -1;
    private static final String DEFAULT_TAG = StringCipher.decrypt(new byte[]{}, new byte[]{});
    /**
     * Filled lazily by getInstance and kept for every later call.
     */
    private static AdStrategyManager instance;

    /**
     * Accepts types 1 to 6 and 8 unchanged and turns every other value into -1, so 7 also becomes
     * -1; a rejected type then only matches a section whose number is -1.
     */
    private static int checkType(int type) {
        long currentTimeMillis = System.currentTimeMillis();
        int result = (type == 1 || type == 2 || type == 3 || type == 4 || type == 5 || type == 6 || type == 8) ? type : -1;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718275242L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The static synchronized method and the inner block lock the same class monitor, so
     * AdStrategyManager.getInstance is fetched at most once even under concurrent calls.
     */
    private static synchronized AdStrategyManager getInstance() {
        AdStrategyManager adStrategyManager;
        synchronized (ConfigResolver.class) {
            long currentTimeMillis = System.currentTimeMillis();
            if (instance == null) {
                instance = AdStrategyManager.getInstance();
            }
            adStrategyManager = instance;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712718275241L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
        }
        return adStrategyManager;
    }

    /**
     * Returns null when no section is found, when the section has no groups, or when no group's
     * span contains value. A tag that equals the decrypted string is looked up as DEFAULT_TAG, but
     * buildResult still receives the caller's tag.
     */
    public static MatchResult findMatch(int mode, @Nullable String title, int type, double value, String tag) {
        long currentTimeMillis = System.currentTimeMillis();
        Catalog.Section section = findEntry(mode, PositionConfigCache.getAdConfigCache(), title, type);
        if (section != null) {
            // A section with no groups triggers a reload here, but this call still sees the empty
            // section and returns null.
            recordMissing(section);
        }
        String lookupTag = tag;
        if (StringCipher.decrypt(new byte[]{}, new byte[]{}).equals(tag)) {
            lookupTag = DEFAULT_TAG;
        }
        MatchResult matchResult = null;
        if (hasEntries(section)) {
            Iterator<Catalog.Group> it = section.getGroups().iterator();
            boolean tagFound = false;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Catalog.Group next = it.next();
                if (next.getTags() != null && next.getTags().size() > 0 && next.getTags().contains(lookupTag)) {
                    // Set as soon as the tag is seen, even if the value is out of range. Example:
                    // group A has tag t and span 0 to 10, group B has the default tag and span 0
                    // to 100; with tag t and value 50, A sets this flag but fails the range, so B
                    // is never tried and the result is null.
                    tagFound = true;
                    if (inRange(value, next.getIndex(), next.getRevision())) {
                        // The first group in iteration order that has the tag and contains the
                        // value wins.
                        matchResult = buildResult(section.getTitle(), tag, next, value);
                        break;
                    }
                }
            }
            // Fall back to groups with the default tag only when no group carries the requested tag
            if (!tagFound) {
                Iterator<Catalog.Group> fallbackIterator = section.getGroups().iterator();
                while (true) {
                    if (!fallbackIterator.hasNext()) {
                        break;
                    }
                    Catalog.Group fallbackGroup = fallbackIterator.next();
                    if (fallbackGroup.getTags() != null && fallbackGroup.getTags().size() > 0 && fallbackGroup.getTags().contains(DEFAULT_TAG)
                            && inRange(value, fallbackGroup.getIndex(), fallbackGroup.getRevision())) {
                        // The first default-tag group that contains the value wins.
                        matchResult = buildResult(section.getTitle(), tag, fallbackGroup, value);
                        break;
                    }
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718275241L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return matchResult;
    }

    @NonNull
    public static MatchResult findMatchOrDefault(int mode, @Nullable String title, int type, double value, String tag) {
        long currentTimeMillis = System.currentTimeMillis();
        MatchResult findMatch = findMatch(mode, title, type, value, tag);
        if (findMatch == null) {
            findMatch = buildResult(title, tag, null, value);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718275241L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return findMatch;
    }

    /**
     * Acts only when the section's group list is null or empty; it logs a warning and asks the
     * manager to load and cache the strategy for the section's title and subtitle.
     */
    private static void recordMissing(Catalog.Section section) {
        long currentTimeMillis = System.currentTimeMillis();
        if (section != null && (section.getGroups() == null || section.getGroups().size() == 0)) {
            LogUtils.warn(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}) + section.getTitle() + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            getInstance().loadStrategyAndCache(section.getTitle(), section.getSubtitle());
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718275241L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True only for a non-null section with at least one group.
     */
    private static boolean hasEntries(Catalog.Section section) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean result = (section == null || section.getGroups() == null || section.getGroups().size() <= 0) ? false : true;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718275241L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The span is half-open, [min, max), and the order of the bounds does not matter: inRange(5,
     * 10, 0) is true, inRange(10, 0, 10) is false, and equal bounds never match.
     */
    private static boolean inRange(double value, double bound1, double bound2) {
        long currentTimeMillis = System.currentTimeMillis();
        double min = Math.min(bound1, bound2);
        double max = Math.max(bound1, bound2);
        boolean inside = false;
        if (value >= min) {
            if (value < max) {
                inside = true;
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718275242L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return inside;
    }

    @Nullable
    public static Catalog.Item findRangeEntry(double value, MatchResult matchResult) {
        long currentTimeMillis = System.currentTimeMillis();
        Catalog.Item item = null;
        if (matchResult != null && matchResult.entry != null && matchResult.entry.getItems() != null && value >= 0.0d) {
            double offset = matchResult.offset;
            Iterator<Catalog.Item> it = matchResult.entry.getItems().iterator();
            while (true) {
                if (it.hasNext()) {
                    Catalog.Item next = it.next();
                    if (inRange(value, next.getQuantity() + offset, next.getPosition() + offset)) {
                        item = next;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718275242L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return item;
    }

    @Nullable
    private static Catalog.Section findEntry(int mode, Catalog catalog, @Nullable String title, int type) {
        long currentTimeMillis = System.currentTimeMillis();
        int normalizedType = checkType(type);
        Catalog.Section section = null;
        if (mode == 5) {
            if (catalog != null && catalog.getPendingSections() != null && catalog.getPendingSections().size() > 0) {
                LogUtils.info(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}));
                Iterator<Catalog.Section> it = catalog.getPendingSections().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Catalog.Section next = it.next();
                    if (normalizedType == next.getNumber()) {
                        section = next;
                        break;
                    }
                }
            }
        } else if (!TextUtils.isEmpty(title) && catalog != null && catalog.getPendingSections() != null) {
            Iterator<Catalog.Section> titleIterator = catalog.getPendingSections().iterator();
            while (true) {
                if (!titleIterator.hasNext()) {
                    break;
                }
                Catalog.Section candidate = titleIterator.next();
                if (title.equals(candidate.getTitle())) {
                    section = candidate;
                    break;
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718275241L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return section;
    }

    /**
     * The value is stored as the offset that findRangeEntry adds to item bounds. A tag equal to
     * the first decrypted string is replaced by a second decrypted string in secondaryText.
     */
    private static MatchResult buildResult(String name, String tag, Catalog.Group group, double offset) {
        long currentTimeMillis = System.currentTimeMillis();
        MatchResult matchResult = new MatchResult();
        matchResult.name = name;
        matchResult.secondaryText = StringCipher.decrypt(new byte[]{}, new byte[]{}).equals(tag)
                ? StringCipher.decrypt(new byte[]{}, new byte[]{}) : tag;
        matchResult.entry = group;
        matchResult.offset = offset;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718275242L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return matchResult;
    }

    /**
     * Performs the same lookup and reload trigger as findMatch, but ignores tag and value and only
     * reports whether the section has groups.
     */
    public static boolean hasMatch(int mode, String title, int type) {
        long currentTimeMillis = System.currentTimeMillis();
        Catalog.Section section = findEntry(mode, PositionConfigCache.getAdConfigCache(), title, type);
        if (section != null) {
            recordMissing(section);
        }
        boolean hasEntries = hasEntries(section);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718275241L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return hasEntries;
    }

    /**
     * lower, upper, primaryText and tertiaryText are set only by create. The lookup path fills
     * name, secondaryText, entry and offset.
     */
    public static final class MatchResult {
        public double lower;
        public double upper;
        public double offset;
        public Catalog.Group entry;
        public String name;
        public String primaryText;
        public String secondaryText;
        public String tertiaryText;

/**
 * Copies one text into all three text fields and uses lower as the offset, leaving entry null.
 */
public static MatchResult create(String name, double lower, double upper, String text) {
    long currentTimeMillis = System.currentTimeMillis();
    MatchResult matchResult = new MatchResult();
    matchResult.name = name;
    matchResult.lower = lower;
    matchResult.upper = upper;
    matchResult.primaryText = text;
    matchResult.tertiaryText = text;
    matchResult.secondaryText = text;
    matchResult.offset = lower;
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 1712718275241L) {
        System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
    }
    return matchResult;
}

/**
 * A null entry prints its index, revision and itself as null instead of throwing.
 */
public String describe() {
    long currentTimeMillis = System.currentTimeMillis();
    String description = StringCipher.decrypt(new byte[]{}, new byte[]{}) + this.offset + StringCipher.decrypt(new byte[]{}, new byte[]{}) + (this.entry == null ? null : this.entry.getIndex()) + StringCipher.decrypt(new byte[]{}, new byte[]{}) + (this.entry == null ? null : this.entry.getRevision()) + StringCipher.decrypt(new byte[]{}, new byte[]{}) + this.entry;
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 1712718275241L) {
        System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
    }
    return description;
}
        }
}
