package unnamed;

import android.content.Context;

/** The ad module's user facts (CityAwareAdModule): version and priority limits, the user's city, consent. */
public interface AdModuleListener extends ApplicationAware {
    int getMinVersion(Context context);

    int getPriority(Context context);

    String getCurrentCity();

    void requestConsent(Context context, BidCallback<Boolean> callback);
}
