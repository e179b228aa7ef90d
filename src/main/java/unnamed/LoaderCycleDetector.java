package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class LoaderCycleDetector {

    public static AdLoader[] findLoaderCycle(AdLoader rootNode) {
        long startTime = System.currentTimeMillis();
        if (rootNode != null && rootNode.getNextLoader() != null) {
            AdLoader slow = rootNode;
            AdLoader nextSlow = rootNode.getNextLoader();
            AdLoader fast = rootNode.getNextLoader().getNextLoader();

            /*
             * 快慢指针算法检测环
             */
            while (true) {
                AdLoader previous = slow;
                slow = nextSlow;
                if (fast == null || fast.getNextLoader() == null) {
                    break;
                }
                if (fast.getNextLoader() != slow && fast != slow) {
                    //移动指针
                    nextSlow = slow.getNextLoader();
                    fast = fast.getNextLoader().getNextLoader();
                    continue;
                }
                // 快慢指针相遇，有环：返回指向相遇节点的前一个节点和相遇节点
                if (fast.getNextLoader() == slow) { //快指针的下一个节点就是慢指针
                    AdLoader[] loaders = {fast, slow};
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712718275382L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return loaders;
                }
                AdLoader[] loaders = {previous, slow};
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718275382L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return loaders;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275382L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null; //没有环
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275382L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
