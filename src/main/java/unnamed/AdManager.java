package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/** Preset ad configs read from the bundled strategies (AdConfigManager): which positions may show and their configs. */
public interface AdManager {
    void init(Context context);

    void markShown(String position, int adPositionType);

    boolean shouldShow(String position);

    @NonNull
    PositionConfigHolder loadAd(String position, boolean isAbleTapTrigger);

    @NonNull
    PositionConfigHolder getAdResult(String position, int adPositionType);
}
