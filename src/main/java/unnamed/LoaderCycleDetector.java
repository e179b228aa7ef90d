/*
 * Detects whether a chain of AdLoader objects linked through getNext() loops back on itself, using
 * a slow pointer that moves one node per pass and a fast pointer that moves two. When the pointers
 * meet, it returns the link into the meeting node as a two-element array. When the chain ends, it
 * returns null.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class LoaderCycleDetector {

    /**
     * A null root, or a root with no successor, returns null at once. Any returned pair {a, b}
     * satisfies a.getNext() == b, where b is the node the pointers met on. Example A→B→C→B:
     * slow=A, nextSlow=B, fast=C; the first pass makes slow=B, fast.getNext() is B, so {C, B} is
     * returned.
     */
    public static AdLoader[] findLoaderCycle(AdLoader rootNode) {
        long startTime = System.currentTimeMillis();
        if (rootNode != null && rootNode.getNext() != null) {
            AdLoader slow = rootNode;
            AdLoader nextSlow = rootNode.getNext();
            AdLoader fast = rootNode.getNext().getNext();

            /*
             * 快慢指针算法检测环
             */
            while (true) {
                // previous keeps the node that slow leaves. Because nextSlow was taken from
                // slow.getNext(), previous.getNext() equals the new slow.
                AdLoader previous = slow;
                slow = nextSlow;
                // Hitting null within two steps of fast proves the chain ends, so there is no
                // cycle. A self-loop A→A never gets here, because fast.getNext() is A and {A, A}
                // is returned.
                if (fast == null || fast.getNext() == null) {
                    break;
                }
                if (fast.getNext() != slow && fast != slow) {
                    //移动指针
                    nextSlow = slow.getNext();
                    fast = fast.getNext().getNext();
                    continue;
                }
                // 快慢指针相遇，有环：返回指向相遇节点的前一个节点和相遇节点
                if (fast.getNext() == slow) { //快指针的下一个节点就是慢指针
                    AdLoader[] loaders = {fast, slow};
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712718275382L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return loaders;
                }
                // Reached only when fast == slow, so previous is the node linking into the meeting
                // point.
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
