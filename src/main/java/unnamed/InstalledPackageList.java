/*
 * Keeps one shared list of package names, stored in preferences as a single delimited string, and
 * reports the first of them that is installed on the device. The constructor reloads the stored
 * list. updatePackages replaces the list and rewrites preferences only when the contents differ.
 * findInstalledPackage checks each name in order through AppUtils4.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

public class InstalledPackageList {

    /**
     * volatile, so the double-checked lock in getInstance publishes a fully built instance.
     */
    private volatile static InstalledPackageList instance = null;

    private PreferenceHelper prefs;

    /**
     * Null until a non-empty stored string or an update supplies a list. When loaded by the
     * constructor it is a fixed-size view over the split array.
     */
    private List<String> packages;

    public InstalledPackageList() {

        prefs = new PreferenceHelper(AppSdkManager.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        String allStored = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(allStored)) {
            
            packages = Arrays.asList(allStored.split(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

    }

    public static InstalledPackageList getInstance() {

        if (instance == null) {
            synchronized (InstalledPackageList.class) {
                // The second check inside the lock stops two threads that both saw null from
                // building two instances.
                if (instance == null) {
                    instance = new InstalledPackageList();
                }
            }
        }
        return instance;

    }

    // returns true if contents were modified
    public boolean updatePackages(List<String> newPackages) {
        
        // The lists match when they are the same size and every old name occurs in the new list,
        // in any order. Old [a, b] and new [b, a] match, so nothing is written and false is
        // returned. Null and empty lists both count as size 0 and match.
        boolean matched = false;
        int oldSize = 0;
        int newSize = 0;
        if (packages != null) {
            oldSize = packages.size();
        }

        if (newPackages != null) {
            newSize = newPackages.size();
        }

        if (oldSize == newSize) {
            matched = true;
            if (oldSize > 0) {
                for (String oldPackage : packages) {
                    boolean found = false;
                    for (String newPackage : newPackages) {
                        if (newPackage.equals(oldPackage)) {
                            found = true;
                            break;
                        }
                    }

                    if (!found) {
                        matched = false;
                        break;
                    }

                }
            }

        }

        // Stores the caller's list by reference, even when the contents match.
        packages = newPackages;
        if (!matched) {

            StringBuffer sb = new StringBuffer();
            if (newPackages != null) {
                
                for (String pack : newPackages) {
                    if (sb.length() > 0) {
                        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    sb.append(pack);
                }

            }

            // A null or empty list stores an empty string, which the constructor treats as no
            // list.
            prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), sb.toString());

        }

        return !matched;

    }

    public String findInstalledPackage() {
        
        // Returns the first installed name in list order, or null when the list is null or empty
        // or none of its names is installed.
        if (packages != null && packages.size() > 0) {
            for (String pack : packages) {
                
                if (AppUtils4.isAppInstalled(AppSdkManager.getApp(), pack)) {
                    
                    return pack;
                }

            }

        }

        
        return null;

    }

}
