/*
 * Lazy singleton holding three check items, one per ItemType, all starting unchecked.
 * markItemChecked and isItemChecked set and query items by type. showStandardDialog acts only when
 * AppSdkManager reports debug mode. Its first call records a start time. A later call more than 20
 * seconds after that reads a stored flag, shows CheckStandardDialog with describeItems' text if
 * any item is unchecked, and stores the flag. Static methods call getInstance and then read the
 * static instance, and nothing but creation is synchronized.
 */
package unnamed;

import android.app.Activity;
import android.os.SystemClock;

import com.talratra.guang.standard.CheckStandardDialog;

import java.util.ArrayList;
import java.util.List;

public class StandardManager {
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile StandardManager instance;

    /**
     * -1 means no check has happened yet. The first showStandardDialog call replaces it with
     * SystemClock.elapsedRealtime().
     */
    private long lastCheckTime = -1;
    /**
     * Once true, showStandardDialog returns early for the rest of the process. It can also be set
     * to true from the stored preference.
     */
    private boolean dialogShown = false;

    /**
     * Kept in insertion order, which describeItems follows when building its text.
     */
    private List<StandardItem> items = new ArrayList<>();

    /**
     * The outer null test avoids locking once the instance exists. The inner test, under the lock,
     * stops two racing threads from each creating one.
     */
    public static StandardManager getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (StandardManager.class) {
                if (instance == null) {
                    instance = new StandardManager();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712718275382L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return instance;
    }

    /**
     * Ids 1 to 3 pair with types 0 to 2, each with a decoded title and content, all unchecked.
     */
    private StandardManager() {
        //必备的规则列表
        items.add(new StandardItem(1, ItemType.TYPE_ZERO, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        items.add(new StandardItem(2, ItemType.TYPE_ONE, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        items.add(new StandardItem(3, ItemType.TYPE_TWO, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), false));
    }

    /**
     * Lookup keys for items. Each value appears in exactly one item, so a type search finds at
     * most one match.
     */
    public interface ItemType {
        int TYPE_ZERO = 0;
        int TYPE_ONE = 1;
        int TYPE_TWO = 2;
    }

    /**
     * Non-static inner class, so each item is tied to a StandardManager, here the singleton that
     * builds it.
     */
    public class StandardItem {
        private int itemId;
        private int itemType;
        private String title;
        private String content;
        private boolean checked;

        public StandardItem(int id, int itemType, String title, String content, boolean checked) {
            this.itemId = id;
            this.itemType = itemType;
            this.title = title;
            this.content = content;
            this.checked = checked;
        }

        public static boolean isChecked(StandardItem standardItem) {
            long startTime = System.currentTimeMillis();
            boolean check = standardItem.checked;
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1712718275381L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return check;
        }

        public static int getType(StandardItem standardItem) {
            long startTime = System.currentTimeMillis();
            int type = standardItem.itemType;
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1712718275381L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return type;
        }

        /**
         * Only moves checked from false to true. Nothing here sets it back.
         */
        public void markChecked() {
            long startTime = System.currentTimeMillis();
            this.checked = true;
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1712718275381L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public String toString() {
            long startTime = System.currentTimeMillis();
            StringBuffer builder = new StringBuffer();
            builder.append(itemId);
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(title);
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(checked ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!checked) {
                builder.append("\n ");
                builder.append(content);
            }
            String result = builder.toString();
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1712718275381L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
    }

    /**
     * Joins the items with a newline between each pair and none at the end. The index only skips
     * the separator before the first item, so three items give two separators.
     */
    public static String describeItems() {
        long startTime = System.currentTimeMillis();
        getInstance();
        StringBuffer builder = new StringBuffer();
        int index = 0;

        for (StandardManager.StandardItem standardItem : instance.items) {
            if (index != 0) {
                builder.append("\n");
            }
            index++;
            builder.append(standardItem.toString());
        }
        String result = builder.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712718275382L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * The first call only records the time. A later call must come more than 20000 ms afterwards.
     * For example, with a first call at 5000 ms, a call at 20000 does nothing and a call at 25001
     * proceeds.
     */
    public static void showStandardDialog(Activity activity) {
        long startTime = System.currentTimeMillis();

        if (!AppSdkManager.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1712718275382L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        getInstance();

        if (instance.dialogShown) {
            //请勿重复弹出
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1712718275382L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (instance.lastCheckTime <= 0) {
            //当前是首次检查
            instance.lastCheckTime = SystemClock.elapsedRealtime();
        } else {
            if (SystemClock.elapsedRealtime() - instance.lastCheckTime > 20 * 1000) {
                //再次检查
                PreferenceHelper preferenceHelper = new PreferenceHelper(activity.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A stored true means an earlier run already got this far. dialogShown takes that
                // value, so all further calls return early.
                instance.dialogShown = preferenceHelper.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!instance.dialogShown) {
                    // Set before the dialog is built, and the preference is written whether or not
                    // a dialog was needed, so this branch runs at most once per install.
                    instance.dialogShown = true;
                    //再次检查
                    if (!instance.allChecked()) {
                        //有任意一项未选中
                        new CheckStandardDialog(activity).show(describeItems());
                    }
                    preferenceHelper.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712718275382L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the checked state of the item with this type. A type with no item returns true, so
     * an unknown value such as 5 counts as checked.
     */
    public static boolean isItemChecked(int type) {
        long startTime = System.currentTimeMillis();
        getInstance();
        for (StandardItem standardItem : instance.items) {
            if (StandardItem.getType(standardItem) == type) {
                boolean isChecked = StandardItem.isChecked(standardItem);
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1712718275382L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return isChecked;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712718275382L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * Marks the item with this type. An unknown type changes nothing.
     */
    public static void markItemChecked(int type) {
        long startTime = System.currentTimeMillis();
        getInstance();
        for (StandardItem standardItem : instance.items) {
            if (StandardItem.getType(standardItem) == type) {
                standardItem.markChecked();
                break;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712718275382L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Reads the static instance rather than this, which is the same object under the singleton.
     * Stops at the first unchecked item, and an empty list would count as all checked.
     */
    public boolean allChecked() {
        long startTime = System.currentTimeMillis();
        for (StandardItem standardItem : instance.items) {
            if (!StandardItem.isChecked(standardItem)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1712718275382L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712718275382L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }
}
