/*
 * Holds the settings of one popup or reward ad request through plain getters and setters, with no
 * check on any value. The tip accessors share the positionId field with the position id accessors.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** The request of a popup or reward ad component: where it shows, for which position, and who listens. */
public class AdRequest2 {
    private Context context;
    private ViewGroup container;
    private ViewGroup bannerContainer;
    /**
     * Backs both getPositionId and getTip, so setTip and setPositionId overwrite each other: after
     * setPositionId("a") and then setTip("b"), both getters return b.
     */
    private String positionId;
    private String unitId;
    private boolean showOnLoad;
    private String placement;
    /**
     * Stays null until setListener is called, and nothing here checks it before a caller uses it.
     */
    private AdListener5 listener;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getTip() {
        return positionId;
    }

    public void setTip(String tip) {
        this.positionId = tip;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public boolean isShowOnLoad() {
        return showOnLoad;
    }

    public void setShowOnLoad(boolean showOnLoad) {
        this.showOnLoad = showOnLoad;
    }

    public String getPlacement() {
        return placement;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public AdListener5 getListener() {
        return listener;
    }

    public void setListener(AdListener5 listener) {
        this.listener = listener;
    }
}
