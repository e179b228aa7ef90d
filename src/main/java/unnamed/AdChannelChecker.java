/*
 * Decides whether ad features apply to the running build's channel, using two sources.
 * isExcludedChannel tests the static settingFilter value against a fixed in-method list.
 * isSpecialMode prefers a remote app-config switch and falls back to the application's channel
 * read through ChannelManager. getExcludedChannels hands callers a separate list of channel names;
 * the other two methods do not read it.
 */
package unnamed;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 广告渠道检查器
 */
public class AdChannelChecker {

    /**
     * 当前渠道在列表中时返回 false，否则返回 true
     */
    public static boolean isExcludedChannel() {
        String currentChannel = SettingsConstants.settingFilter;

        for (String excluded : Arrays.asList(new String[]{})) {
            // The comparison is case-sensitive and calls equals on the current channel, so
            // settingFilter must be non-null whenever the list has entries.
            if (currentChannel.equals(excluded)) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + currentChannel + StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }
        }

        StringDecoder.decode(new byte[]{}, new byte[]{});
        String traceMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + currentChannel + StringDecoder.decode(new byte[]{}, new byte[]{});

        return true;
    }

    /**
     * 检查是否开启特殊模式
     */
    public static boolean isSpecialMode() {
        // A non-null config value decides the result outright, even false, and the channel is then
        // never read.
        Boolean config = ComponentManager.Companion.getInstance().getAppConfig().getChannelSwitch();
        if (config != null) {
            return config;
        }

        // Each check below calls equals on the decoded constant, so a null channel fails every
        // check and the method returns false.
        String currentChannel = ChannelManager.getChannel(AppUtils3.getApplication());

        // 支持的渠道列表
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel)) return true;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel)) return true;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel)) return true;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel)) return true;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel)) return true;

        return false;
    }

    /**
     * 获取排除的渠道列表
     */
    public static List<String> getExcludedChannels() {
        // A fresh ArrayList is built on each call with four entries, so callers may modify it
        // without affecting later calls.
        List<String> channels = new ArrayList<>();

        channels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        channels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        channels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        channels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));

        return channels;
    }
}
