/*
 * Wraps an ad source name in an AbstractToast whose display hook does nothing and whose two legacy
 * checks always return false, so getMessage returning the name is its only behavior.
 */
package unnamed;

import android.content.Context;

public class AdSourceConfig extends AbstractToast {

    private String sourceName;

    public AdSourceConfig(String adSourceName) {
        this.sourceName = adSourceName;
    }

    @Override
    public void showInternal(Context context, AdConfig3 config) {

    }

    @Override
    public boolean isLegacyEnabled(int flag) {
        return false;
    }

    @Override
    public boolean supportsLegacyDuration(int duration) {
        return false;
    }

    @Override
    public String getMessage() {
        return sourceName;
    }
}
