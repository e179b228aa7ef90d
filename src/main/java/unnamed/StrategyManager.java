/*
 * Supplies ad position sections with their strategy groups, taking them first from the catalog
 * held by PositionConfigCache and otherwise requesting them through the AdStrategyManager
 * listener. fetchStrategies and fetchStrategiesFromJson split the input into sections that have
 * cached groups and sections that do not. They hand the full list to the caller at once and only
 * then start loading the missing ones. Each load result goes to handleStrategy, which reads a
 * protocol buffer strategy file from a directory under FileUtils2.getExternalDir. It either
 * converts and saves that file as a snapshot or, when the file is absent or empty, asks the
 * listener to store it. One shared instance holds the Context and the listener, and setListener
 * must run before any load because the listener is used without a null check.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lazily created singleton; the private constructor means instances come only from getInstance.
 */
public class StrategyManager {
    /**
     * Name of the subdirectory under the external root that holds one strategy file per position;
     * getCacheFile joins it with a file name.
     */
    private static final String strategyDirName = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String subDirName = null;
    /**
     * Created on the first getInstance call with the application Context from AppSdkManager and
     * reused afterwards.
     */
    private static StrategyManager instance;
    private final Context context;
    /**
     * Set by setListener; loadMissingStrategies and handleStrategy call it without a null check,
     * so it must be set before either runs.
     */
    private AdStrategyManager listener;

    private StrategyManager(Context context) {
        this.context = context;
    }

    /**
     * Starts one load per missing section and schedules a task that waits for them, without
     * blocking the caller. Sections that already carry groups are counted off at once and get no
     * request. For each other section the listener's loadStrategy receives the section title as
     * the position id, together with its subtitle, and each answer counts the latch down once.
     */
    private void loadMissingStrategies(List<Catalog.Section> allSections, List<Catalog.Section> missingSections) {
        long iiStartTime = System.currentTimeMillis();
        // An empty list returns before any latch or waiting task is created.
        if (missingSections.size() == 0) {
            long iiElapsed = System.currentTimeMillis() - iiStartTime;
            if (iiElapsed > 1712718275057L) {
                System.out.println(iiElapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // One count per missing section; every path through the loop and the callbacks counts down
        // exactly once, so a count of zero means every request was answered. Example: three
        // missing sections, one of which already holds groups, leave a count of two after the
        // loop.
        CountDownLatch latch = new CountDownLatch(missingSections.size());
        long batchStartTime = System.currentTimeMillis();
        for (Catalog.Section missingSection : missingSections) {
            String subtitle = missingSection.getSubtitle();
            String positionId = missingSection.getTitle();
            // A missing section can still hold groups given by the caller, because fetchStrategies
            // only sets groups when the cache has them; such a section is not requested.
            if (missingSection.getGroups() != null && missingSection.getGroups().size() > 0) {
                latch.countDown();
                continue;
            }
            listener.loadStrategy(positionId, subtitle, new BidCallback() {
                // Counts down before handleStrategy runs, so the waiting task may report
                // completion while the last strategy is still being converted and saved. The title
                // serves as the strategy file name and the subtitle as the cache key.
                public void onStrategyLoaded(String result) {
                    long iiStartTime = System.currentTimeMillis();
                    latch.countDown();
                    StrategyManager.this.handleStrategy(positionId, subtitle);
                    long iiElapsed = System.currentTimeMillis() - iiStartTime;
                    if (iiElapsed > 1712718275056L) {
                        System.out.println(iiElapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }

                @Override
                public void onError(String msg) {
                    long iiStartTime = System.currentTimeMillis();
                    // A failed load still counts down, so errors do not make the waiting task sit
                    // out its full timeout; nothing is saved or stored for that section.
                    latch.countDown();
                    long iiElapsed = System.currentTimeMillis() - iiStartTime;
                    if (iiElapsed > 1712718275056L) {
                        System.out.println(iiElapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }

                @Override
                public void onSuccess(Object object) {
                    long iiStartTime = System.currentTimeMillis();
                    // Routes success through onStrategyLoaded; a result that is not a String makes
                    // the cast throw ClassCastException.
                    onStrategyLoaded((String) object);
                    long iiElapsed = System.currentTimeMillis() - iiStartTime;
                    if (iiElapsed > 1712718275056L) {
                        System.out.println(iiElapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }
            });
        }
        // Waits up to 30 seconds for all pending requests, then logs the outcome
        ThreadDispatcher.executeTask(() -> {
            long iiStartTime2 = System.currentTimeMillis();
            // An interrupt during the wait is swallowed, and nothing is logged for the batch.
            try {
                // await returns true when the count reached zero in time and false on timeout,
                // which picks one of the two messages. The log also carries the remaining count
                // and the time since batchStartTime, which was taken before any request was sent.
                String msg = latch.await(30L, TimeUnit.SECONDS)
                        ? StringDecoder.decode(new byte[]{},
                        new byte[]{})
                        : StringDecoder.decode(new byte[]{},
                        new byte[]{});
                long totalTime = System.currentTimeMillis() - batchStartTime;
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}) + msg + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + latch.getCount()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + totalTime
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (InterruptedException ignored) {
            }
            long iiElapsed = System.currentTimeMillis() - iiStartTime2;
            if (iiElapsed > 1712718275057L) {
                System.out.println(iiElapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long iiElapsed = System.currentTimeMillis() - iiStartTime;
        if (iiElapsed > 1712718275057L) {
            System.out.println(iiElapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the groups of the first section titled adPosId, searching the catalog's sections
     * before its pending sections, or null when the catalog is null or no title matches. A match
     * with null or empty groups is returned as it is, so a pending section with the same title is
     * then never examined. adPosId must not be null, since equals is called on it.
     */
    private ArrayList<Catalog.Group> findStrategyItems(Catalog afterConfig, String adPosId) {
        long iiStartTime = System.currentTimeMillis();
        if (afterConfig == null) {
            long iiElapsed = System.currentTimeMillis() - iiStartTime;
            if (iiElapsed > 1712718275057L) {
                System.out.println(iiElapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (afterConfig.getSections() != null && afterConfig.getSections().size() > 0) {
            for (Catalog.Section adConfigObject : afterConfig.getSections()) {
                if (adPosId.equals(adConfigObject.getTitle())) {
                    ArrayList<Catalog.Group> groups = adConfigObject.getGroups();
                    long iiElapsed = System.currentTimeMillis() - iiStartTime;
                    if (iiElapsed > 1712718275057L) {
                        System.out.println(iiElapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return groups;
                }
            }
        }
        if (afterConfig.getPendingSections() != null && afterConfig.getPendingSections().size() > 0) {
            for (Catalog.Section adConfigObject : afterConfig.getPendingSections()) {
                if (adPosId.equals(adConfigObject.getTitle())) {
                    ArrayList<Catalog.Group> groups = adConfigObject.getGroups();
                    long iiElapsed = System.currentTimeMillis() - iiStartTime;
                    if (iiElapsed > 1712718275057L) {
                        System.out.println(iiElapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return groups;
                }
            }
        }
        long iiElapsed = System.currentTimeMillis() - iiStartTime;
        if (iiElapsed > 1712718275057L) {
            System.out.println(iiElapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Creates the instance on first use; later calls return the same object.
     */
    public static StrategyManager getInstance() {
        long iiStartTime = System.currentTimeMillis();
        if (instance == null) {
            instance = new StrategyManager(AppSdkManager.getApp());
        }
        StrategyManager strategyManager = instance;
        long iiElapsed = System.currentTimeMillis() - iiStartTime;
        if (iiElapsed > 1712718275056L) {
            System.out.println(iiElapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return strategyManager;
    }

    /**
     * Returns the parsed strategy when the cache file for fileName exists and is readable, and
     * null otherwise; parse and I/O errors from parseStrategyFile propagate to the caller.
     */
    @Nullable
    public AdAutoStrategyProto.AdAutoStrategy loadStrategy(
            String fileName) throws Exception {
        long iiStartTime = System.currentTimeMillis();
        File file = getCacheFile(fileName);
        if (file.exists() && file.canRead()) {
            AdAutoStrategyProto.AdAutoStrategy adAutoStrategy = parseStrategyFile(file);
            long iiElapsed = System.currentTimeMillis() - iiStartTime;
            if (iiElapsed > 1712718275056L) {
                System.out.println(iiElapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adAutoStrategy;
        }
        long iiElapsed = System.currentTimeMillis() - iiStartTime;
        if (iiElapsed > 1712718275056L) {
            System.out.println(iiElapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Resolves fileName inside the strategy subdirectory, creating the directories when they are
     * missing. It returns the File whether or not the file exists, so callers check exists and
     * canRead themselves.
     */
    public File getCacheFile(String fileName) {
        long iiStartTime = System.currentTimeMillis();
        File root = FileUtils2.getExternalDir(context, subDirName);
        File childDirectory = new File(root, strategyDirName);
        if (!childDirectory.exists()) {
            childDirectory.mkdirs();
        }
        File file = new File(childDirectory, fileName);
        long iiElapsed = System.currentTimeMillis() - iiStartTime;
        if (iiElapsed > 1712718275056L) {
            System.out.println(iiElapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return file;
    }

    public void setListener(AdStrategyManager listener) {
        long iiStartTime = System.currentTimeMillis();
        this.listener = listener;
        long iiElapsed = System.currentTimeMillis() - iiStartTime;
        if (iiElapsed > 1712718275056L) {
            System.out.println(iiElapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Turns the cached strategy file named strategyFileName into a section snapshot; a load
     * exception is printed and then treated like a missing file.
     */
    public void handleStrategy(String strategyFileName, String cacheKey) {
        long iiStartTime = System.currentTimeMillis();
        AdAutoStrategyProto.AdAutoStrategy adAutoStrategy = null;
        try {
            adAutoStrategy = loadStrategy(strategyFileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null strategy or one with no tables sends the pair to the listener's storeStrategy
        // instead. For example, a missing file makes loadStrategy return null, and the call lands
        // here.
        if (adAutoStrategy == null || adAutoStrategy.getAdAutoStrategyTablesList() == null || adAutoStrategy.getAdAutoStrategyTablesList().size() <= 0) {
            LogUtils.warn(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + strategyFileName);
            listener.storeStrategy(strategyFileName, cacheKey);
        } else {
            // The converted section gets cacheKey as its subtitle before it is saved, so the
            // snapshot keeps the key the request was made with.
            Catalog.Section localConfig = AdAutoStrategyParser.convertStrategy(adAutoStrategy);
            localConfig.setSubtitle(cacheKey);
            PositionConfigCache.saveAdConfigSnapshot(localConfig);
        }
        long iiElapsed = System.currentTimeMillis() - iiStartTime;
        if (iiElapsed > 1712718275057L) {
            System.out.println(iiElapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the whole file as one AdAutoStrategy message. Try-with-resources closes the stream
     * even when parseFrom throws, and the exception still reaches the caller.
     */
    @Nullable
    public AdAutoStrategyProto.AdAutoStrategy parseStrategyFile(File file) throws Exception {
        long iiStartTime = System.currentTimeMillis();
        AdAutoStrategyProto.AdAutoStrategy adAutoStrategy;
        try (FileInputStream inputStream = new FileInputStream(file)) {
            adAutoStrategy = AdAutoStrategyProto.AdAutoStrategy.parseFrom(inputStream);
        }
        long iiElapsed = System.currentTimeMillis() - iiStartTime;
        if (iiElapsed > 1712718275056L) {
            System.out.println(iiElapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adAutoStrategy;
    }

    /**
     * Returns true only when the file existed and delete succeeded; a null file, a missing file or
     * a delete that throws all give false.
     */
    public boolean deleteFile(File file) {
        long iiStartTime = System.currentTimeMillis();
        deletion:
        {
            if (file != null && file.exists()) {
                boolean deleted;
                try {
                    deleted = file.delete();
                } catch (Exception e) {
                    LogUtils.warn(null,
                            StringDecoder.decode(new byte[]{},
                            new byte[]{}) + file.getAbsoluteFile());
                    // Leaves the labeled block for the common false return after logging the path.
                    break deletion;
                }
                long iiElapsed = System.currentTimeMillis() - iiStartTime;
                if (iiElapsed > 1712718275056L) {
                    System.out.println(iiElapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return deleted;
            }
        }
        long iiElapsed = System.currentTimeMillis() - iiStartTime;
        if (iiElapsed > 1712718275056L) {
            System.out.println(iiElapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Same existence and readability check as loadStrategy, but returns the File itself, or null
     * when it is absent or unreadable; the call still creates the strategy directory through
     * getCacheFile.
     */
    public File getExistingFile(String adPosId) {
        long iiStartTime = System.currentTimeMillis();
        File localFile = getCacheFile(adPosId);
        if (localFile.exists() && localFile.canRead()) {
            long iiElapsed = System.currentTimeMillis() - iiStartTime;
            if (iiElapsed > 1712718275056L) {
                System.out.println(iiElapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return localFile;
        }
        long iiElapsed = System.currentTimeMillis() - iiStartTime;
        if (iiElapsed > 1712718275056L) {
            System.out.println(iiElapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Attaches cached groups to each section, reports all sections to the callback at once, then
     * starts loads for those without cached groups. Example: section A with cached groups and
     * section B with none give allSections [A, B], with A's groups set, and missingSections [B].
     * The caller's section objects are changed in place by setGroups.
     */
    @WorkerThread
    public void fetchStrategies(ArrayList<Catalog.Section> sections, AdCallback<List<Catalog.Section>> listener) {
        long iiStartTime = System.currentTimeMillis();
        // Null or empty input reports an empty list and starts no loads.
        if (sections == null || sections.size() == 0) {
            if (listener != null) {
                listener.onResult(new ArrayList<>());
            }
            long iiElapsed = System.currentTimeMillis() - iiStartTime;
            if (iiElapsed > 1712718275057L) {
                System.out.println(iiElapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        List<Catalog.Section> missingSections = new ArrayList<>();
        List<Catalog.Section> allSections = new ArrayList<>();
        // The catalog is read once and used for every section in this call.
        Catalog afterConfig = PositionConfigCache.getAdConfigCache();
        for (int i = 0; i < sections.size(); i++) {
            Catalog.Section section = sections.get(i);
            ArrayList<Catalog.Group> selectedGroups = findStrategyItems(afterConfig, section.getTitle());
            if (selectedGroups != null && selectedGroups.size() > 0) {
                section.setGroups(selectedGroups);
                allSections.add(section);
            } else {
                // Null means no section with this title was found, and an empty list means one was
                // found without groups; the two cases go to separate log calls but are otherwise
                // handled alike.
                if (selectedGroups == null) {
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{},
                            new byte[]{}) + section.getTitle()
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                } else {
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{},
                            new byte[]{}) + section.getTitle()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                missingSections.add(section);
                allSections.add(section);
            }
        }
        // The callback runs before the missing strategies load, so those sections reach it without
        // cached groups; their results arrive later through handleStrategy.
        if (listener != null) {
            listener.onResult(allSections);
        }
        if (missingSections.size() > 0) {
            loadMissingStrategies(allSections, missingSections);
        }
        long iiElapsed = System.currentTimeMillis() - iiStartTime;
        if (iiElapsed > 1712718275057L) {
            System.out.println(iiElapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands the section straight to PositionConfigCache.syncAdConfig with no checks of its own.
     */
    public void saveStrategyItem(Catalog.Section section) {
        long iiStartTime = System.currentTimeMillis();
        PositionConfigCache.syncAdConfig(section);
        long iiElapsed = System.currentTimeMillis() - iiStartTime;
        if (iiElapsed > 1712718275057L) {
            System.out.println(iiElapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same flow as fetchStrategies, but the sections are built from the JSON array. No
     * caller-owned objects are changed, and the callback receives new Section objects in array
     * order.
     */
    @WorkerThread
    public void fetchStrategiesFromJson(JSONArray jSONArray, final AdCallback<List<Catalog.Section>> listener) {
        long iiStartTime = System.currentTimeMillis();
        if (jSONArray == null || jSONArray.length() == 0) {
            if (listener != null) {
                listener.onResult(new ArrayList<>());
            }
            long iiElapsed = System.currentTimeMillis() - iiStartTime;
            if (iiElapsed > 1712718275056L) {
                System.out.println(iiElapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        List<Catalog.Section> missingSections = new ArrayList<>();
        List<Catalog.Section> allSections = new ArrayList<>();
        Catalog afterConfig = PositionConfigCache.getAdConfigCache();
        for (int i = 0; i < jSONArray.length(); i++) {
            // Every element must be a JSON object: optJSONObject gives null for anything else, and
            // toString on that null throws NullPointerException.
            JSONObject adSpace = jSONArray.optJSONObject(i);
            // fastjson maps the element's fields onto a new Catalog.Section, and the title it
            // reads is the key for the cache lookup below.
            Catalog.Section section = JSON.parseObject(adSpace.toString(), Catalog.Section.class);
            ArrayList<Catalog.Group> selectedGroups = findStrategyItems(afterConfig, section.getTitle());
            if (selectedGroups != null && selectedGroups.size() > 0) {
                section.setGroups(selectedGroups);
                allSections.add(section);
            } else {
                if (selectedGroups == null) {
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{},
                            new byte[]{}) + section.getTitle()
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                } else {
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{},
                            new byte[]{}) + section.getTitle()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                missingSections.add(section);
                allSections.add(section);
            }
        }
        if (listener != null) {
            listener.onResult(allSections);
        }
        if (missingSections.size() > 0) {
            loadMissingStrategies(allSections, missingSections);
        }
        long iiElapsed = System.currentTimeMillis() - iiStartTime;
        if (iiElapsed > 1712718275056L) {
            System.out.println(iiElapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
