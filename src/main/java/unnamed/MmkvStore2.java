/*
 * Opens MMKV stores whose IDs carry a prefix derived from the current process name, so the same
 * name can map to separate stores in different processes. openStore computes the prefix on first
 * use and caches it in a static field for later calls.
 */
package unnamed;

import com.blankj.utilcode.util.ProcessUtils;
import com.tencent.mmkv.MMKV;

public class MmkvStore2 {

    //由当前进程名得到的存储 ID 前缀，首次使用后缓存
    private static String processPrefix;

    public static MMKV openStore(String name) {

        initProcessPrefix();

        return  MMKV.mmkvWithID(processPrefix + name);
    }


    private static void initProcessPrefix() {
        if (processPrefix != null) {
            return;
        }
        String processName = ProcessUtils.getCurrentProcessName();
        // Processes whose name lacks the decoded marker get an empty prefix, so their store ID
        // equals the plain name.
        if (!processName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            processPrefix = "";
            return;
        }

        processPrefix = processName.replaceAll(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}))
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
