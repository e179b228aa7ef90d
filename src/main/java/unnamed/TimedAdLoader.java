/*
 * Ad loader pool tied to a channel name that passes size, add, remove and setMaxSize straight to
 * AdLoaderPool2 and times each call. Limits, membership rules and return values all come from the
 * superclass; this class only adds the name.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class TimedAdLoader extends AdLoaderPool2 {

    /**
     * Fixed at construction and returned as is by getChannelName; a null given to the constructor
     * stays null.
     */
    private final String channelName;

    public TimedAdLoader(String channelName) {
        super();
        this.channelName = channelName;
    }

    @Override
    public int size() {
        long start = System.currentTimeMillis();
        int result = super.size();
        long consume = System.currentTimeMillis() - start;
        if (consume > 1712718275245L) {
            System.out.println(consume
                    + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void remove(AdLoader adLoader, boolean removeFailedLoader) {
        long start = System.currentTimeMillis();
        // removeFailedLoader is passed on unchanged; its meaning is set by the superclass.
        super.remove(adLoader, removeFailedLoader);
        long consume = System.currentTimeMillis() - start;
        if (consume > 1712718275245L) {
            System.out.println(consume
                    + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public String getChannelName() {
        long start = System.currentTimeMillis();
        String result = channelName;
        long consume = System.currentTimeMillis() - start;
        if (consume > 1712718275245L) {
            System.out.println(consume
                    + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean add(AdLoader adLoader) {
        long start = System.currentTimeMillis();
        // The superclass result is returned unchanged, so any rejection of the loader shows up
        // here as false.
        boolean result = super.add(adLoader);
        long consume = System.currentTimeMillis() - start;
        if (consume > 1712718275245L) {
            System.out.println(consume
                    + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void setMaxSize(int maxSize) {
        long start = System.currentTimeMillis();
        // This override neither checks nor clamps maxSize, so zero or negative values reach the
        // superclass unchanged.
        super.setMaxSize(maxSize);
        long consume = System.currentTimeMillis() - start;
        if (consume > 1712718275245L) {
            System.out.println(consume
                    + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }
}
