/*
 * Abstract ad-position base built on the loader chain. The constructor passes the context and
 * config up to the superclass, takes a decoded position id and registers it with PositionRegistry.
 * It then creates an AdLoadManager, and later config changes are forwarded to that manager. Each
 * method times its own body.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * @description: 广告位对外接口抽象
 */
public abstract class AbstractPositionAd extends AdLoaderChain2 {

    /**
     * Not set by the constructor, so it stays null until setPositionConfig runs.
     */
    public PositionConfigBean positionConfig;

    public final String tag = StringDecoder.decode(new byte[]{}, new byte[]{}) + StringConstants4.encodedConstant05;

    public ItemState context2;

    public AbstractPositionAd(ItemState context, PositionConfigBean positionConfig) {
        super(context, positionConfig);
        String positionId = this.adPositionId = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.context2 = context;
        PositionRegistry.register(positionId);
        // isCacheEnabled() is called while this object is still being constructed, so a subclass
        // override runs before that subclass's field initialisers.
        this.loadController = new AdLoadManager(this, positionConfig, context, isCacheEnabled());
    }

    @Override
    public String getLogTag() {
        long start=System.currentTimeMillis();
        String tag1 = tag;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1712718275190L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tag1;
    }

    public void setPositionConfig(PositionConfigBean positionConfig) {
        long start=System.currentTimeMillis();
        // Updates both the field and the load controller so the two stay on the same config.
        this.positionConfig = positionConfig;
        loadController.setPositionConfig(positionConfig);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1712718275190L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean hasLoaders() {
        long start=System.currentTimeMillis();
        // Reads only the field, so before setPositionConfig is called this returns true.
        PositionConfigBean config = this.positionConfig;
        boolean flag = config == null || config.isEmpty();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1712718275190L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return flag;
    }

    public void setTimeout(long timeout) {
        long start=System.currentTimeMillis();
        // The timeout is handed to the inherited strategy object through setTimestamp.
        strategy.setTimestamp(timeout);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1712718275190L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void close() {
        long start=System.currentTimeMillis();
        super.close();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1712718275190L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
