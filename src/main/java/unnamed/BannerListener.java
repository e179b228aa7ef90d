package unnamed;

/** Binds a native ad's image into a render view (AbstractBannerAd calls it from setNativeDate). */
public interface BannerListener {
    void setRatio2(float ratio);

    void onBindData(BaseNativeAd<?> nativeAd);
}
