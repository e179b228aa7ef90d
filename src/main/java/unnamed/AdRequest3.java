package unnamed;

/** The launch request that the app hands to the ad SDK (AppBootstrap -> AdLoaderManager.getAdLoader). */
public class AdRequest3 {
    public String productId;
    public String userChannel;
    public String extraConfig;
    public FeatureFlags featureFlags;
    public Class<?> mainActivityClass;
}
