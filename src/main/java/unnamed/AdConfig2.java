package unnamed;

/** One ad source as its Initializer registers it (AdPlatformManager.putConfig). */
public class AdConfig2 {
    /** The source's name, also its key in AdPlatformManager. */
    public String sourceName;
    /** The AbstractToast subclass that initialises the source's SDK. */
    public Class<?> platformClass;
    /** The AdLoaderFactory3 that makes the source's loaders. */
    public Class<?> adapterClass;
    /** The source's version code (AdVersion.getTargetCode is the lowest accepted). */
    public int sourceId;
    public String description;
}
