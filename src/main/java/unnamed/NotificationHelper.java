/*
 * Builds and posts Android notifications for push messages, either on the standard builder or on a
 * custom RemoteViews layout that can show one side image. A single shared instance holds the
 * NotificationManager and the decoded sound and placeholder keys used by every call.
 * showNotification resolves the sound, fills placeholders in the custom texts and picks a path.
 * Both paths start from createBuilder and call bindChannel before posting. notifyWithBuilder and
 * notifyWithTag post builders made by callers, ensuring the channel first. Posted notifications
 * are passed to PushAutoTrackHelper.onNotify.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.syvetor.basis.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.LinkedList;

public class NotificationHelper {
    /**
     * Volatile so that double-checked locking in getInstance publishes a fully constructed helper
     * to other threads.
     */
    private static volatile NotificationHelper instance;
    private final NotificationManager notificationManager;
    private final String iphoneSoundKey;
    private final String goldSoundKey;
    private final String namePlaceholder;
    private final String emptyPlaceholder;
    /**
     * The three showType values this class tests: 1 puts the image on the right, 2 puts it on the
     * left, and 3 drops the large icon on the standard path.
     */
    private final int levelOne = 1;
    private final int levelTwo = 2;
    private final int levelThree = 3;

    /**
     * The keys are decoded once here and then compared against the arguments of every call.
     */
    private NotificationHelper(Context context) {
        iphoneSoundKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        goldSoundKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        namePlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
        emptyPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});

        notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Only the context of the first call builds the helper; contexts passed on later calls are
     * ignored.
     */
    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * sound must be non-null, because getSoundUri calls equals on it. The custom texts are used
     * only when both are non-empty; otherwise title and content are shown as given.
     */
    public void showNotification(Context context, ChannelConfig channelConfig, int id,
                                 PendingIntent pendingIntent, String title, String content, String customTitle,
                                 String customContent, int showType, String imgUrl, String sound) {
        String newTitle = title;
        String newContent = content;

        Uri soundUri = getSoundUri(context, sound);

        if (!TextUtils.isEmpty(customTitle) && !TextUtils.isEmpty(customContent)) {
            String replaceName = StringDecoder.decode(new byte[]{}, new byte[]{});
            String userName = UserConfig.getInstance().getStoredNullableString();
            if (!TextUtils.isEmpty(userName)) {
                replaceName = userName;
            }

            final String replaceEmpty = StringDecoder.decode(new byte[]{}, new byte[]{});

            // Each placeholder is replaced everywhere it occurs. The name placeholder becomes the
            // stored user name, or the decoded default name when none is stored. The empty
            // placeholder becomes replaceEmpty.
            if (customTitle.contains(namePlaceholder)) {
                newTitle = customTitle.replace(namePlaceholder, replaceName);
            } else {
                newTitle = customTitle;
            }
            if (newTitle.contains(emptyPlaceholder)) {
                newTitle = newTitle.replace(emptyPlaceholder, replaceEmpty);
            }

            if (customContent.contains(namePlaceholder)) {
                newContent = customContent.replace(namePlaceholder, replaceName);
            } else {
                newContent = customContent;
            }
            if (newContent.contains(emptyPlaceholder)) {
                newContent = newContent.replace(emptyPlaceholder, replaceEmpty);
            }

            // Only showType 1 or 2 with both custom texts present takes the custom layout. Any
            // other combination, such as showType 3 with custom texts, falls through to the
            // standard builder using the substituted texts.
            if (showType == levelOne || showType == levelTwo) {
                showCustomNotification(context, channelConfig, id, pendingIntent, newTitle, newContent, showType, imgUrl, soundUri);
                return;
            }
        }

        Notification.Builder builder = createBuilder(context, pendingIntent, soundUri);
        builder.setContentTitle(Html.fromHtml(newTitle));
        builder.setContentText(Html.fromHtml(newContent));

        // For example, showType 0, 1 or 2 on this path gets the app bitmap as its large icon,
        // while 3 shows only the small icon.
        if (showType != levelThree) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.business_app_icon);
            builder.setLargeIcon(bitmap);
        }

        NotificationManager nm = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        bindChannel(channelConfig, soundUri, builder, nm);

        Notification notification = builder.build();
        // By the platform flag values, 16 is FLAG_AUTO_CANCEL and 18 adds FLAG_ONGOING_EVENT (2),
        // so at risk level 5 the notification is ongoing.
        if (DeviceInfo2.getRiskLevel() == 5) {
            notification.flags = 18;
        } else {
            notification.flags = 16;
        }
        nm.notify(id, notification);

        PushAutoTrackHelper.onNotify(nm, id, notification);
    }

    /**
     * Renders title and text into the notification_custom layout and chooses which image slot is
     * visible. It then posts the notification now, or hands it to DelayedNotifyTask when an image
     * is to be shown.
     */
    private void showCustomNotification(Context context, ChannelConfig channelConfig, int id,
                                        PendingIntent pendingIntent, String title, String text,
                                        int showType, String imgUrl, Uri soundUri) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_custom);
        remoteViews.setTextViewText(R.id.tv_title, Html.fromHtml(title));
        remoteViews.setTextViewText(R.id.tv_content, Html.fromHtml(text));

        int imgId = 0;
        // imgId stays 0 in the default case, and that zero later skips the delayed image task.
        switch (showType) {
            case 2:
                remoteViews.setViewVisibility(R.id.iv_left, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.iv_right, View.GONE);
                imgId = R.id.iv_left;
                break;
            case 1:
                remoteViews.setViewVisibility(R.id.iv_right, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.iv_left, View.GONE);
                imgId = R.id.iv_right;
                break;
            default:
                remoteViews.setViewVisibility(R.id.iv_left, View.GONE);
                remoteViews.setViewVisibility(R.id.iv_right, View.GONE);
                break;
        }

        // Reading the system text color inflates a platform layout and may throw; on failure the
        // layout's own colors are kept.
        try {
            if (isDarkBackground(context)) {
                remoteViews.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.custom_notification_title_color));
                remoteViews.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.custom_notification_content_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Notification.Builder builder = createBuilder(context, pendingIntent, soundUri);

        builder.setContent(remoteViews);
        NotificationManager nm = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        bindChannel(channelConfig, soundUri, builder, nm);
        Notification notification = builder.build();
        // The custom path always sets the ongoing and auto-cancel flags, whatever the risk level.
        notification.flags = 18;

        // With a visible image slot and a URL, the notification is not posted here.
        // DelayedNotifyTask receives everything it needs to post later on the main thread.
        if (imgId != 0 && !TextUtils.isEmpty(imgUrl)) {
            ThreadDispatcher.postToMain(new DelayedNotifyTask(this, context, imgUrl, nm, id, notification, remoteViews, imgId));
        } else if (nm != null) {
            nm.notify(id, notification);
            PushAutoTrackHelper.onNotify(nm, id, notification);
        }
    }

    // The system's default notification text is light when it differs clearly from black
    private boolean isDarkBackground(Context context) {
        return !isSimilarColor(Color.BLACK, getDefaultTextColor(context));
    }

    /**
     * Builds an empty notification and inflates the platform content layout it would use. The text
     * color is then read from that layout's standard title view.
     */
    private int getDefaultTextColor(Context context) {
        Notification.Builder builder = new Notification.Builder(context);
        Notification notification = builder.build();
        int layoutId;
        RemoteViews remoteViews;
        // From Android N, the content view is no longer kept on the built notification, so the
        // builder is asked to create it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            remoteViews = builder.createContentView();
            layoutId = remoteViews.getLayoutId();
        } else {
            remoteViews = notification.contentView;
            layoutId = remoteViews.getLayoutId();
        }

        ViewGroup layoutView = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
        TextView title = layoutView.findViewById(android.R.id.title);
        if (title != null) {
            return title.getCurrentTextColor();
        } else {
            // Reached when the layout has no android.R.id.title view.
            return findTextColor(layoutView);
        }
    }

    // Euclidean distance of the opaque RGB components
    private boolean isSimilarColor(int int1, int int2) {
        // Alpha is forced to opaque so that only RGB is compared; the color 0 therefore counts as
        // black.
        int r1 = Color.red(int1 | 0xFF000000);
        int g1 = Color.green(int1 | 0xFF000000);
        int b1 = Color.blue(int1 | 0xFF000000);

        int r2 = Color.red(int2 | 0xFF000000);
        int g2 = Color.green(int2 | 0xFF000000);
        int b2 = Color.blue(int2 | 0xFF000000);

        double distance = Math.sqrt(Math.pow(r1 - r2, 2) + Math.pow(g1 - g2, 2) + Math.pow(b1 - b2, 2));
        // Worked examples: black against white gives about 441.7, which is not similar. Black
        // against 0xFF606060 gives 96 × √3 ≈ 166.3, which is similar. Black against 0xFF808080
        // gives about 221.7, which is not similar.
        return distance < 180;
    }

    // Breadth-first search for the last non-white TextView color
    private int findTextColor(ViewGroup group) {
        // Stays 0 when no qualifying TextView exists. isSimilarColor treats 0 as black, so
        // isDarkBackground then returns false.
        int color = 0;
        LinkedList<ViewGroup> queue = new LinkedList<>();
        queue.add(group);

        while (queue.size() > 0) {
            ViewGroup viewGroup = queue.getFirst();
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                    queue.add((ViewGroup) viewGroup.getChildAt(i));
                } else if (viewGroup.getChildAt(i) instanceof TextView && ((TextView) viewGroup.getChildAt(i)).getCurrentTextColor() != -1) {
                    color = ((TextView) viewGroup.getChildAt(i)).getCurrentTextColor();
                }
            }
            // The head is removed only after its children are queued, so the loop ends once every
            // nested group has been visited.
            queue.remove(viewGroup);
        }
        return color;
    }

    /**
     * Maps the two known sound keys to android.resource URIs for the bundled raw files. Any other
     * value returns null, which leaves the builder without a sound and skips setChannelSound.
     */
    private Uri getSoundUri(Context context, String sound) {
        if (sound.equals(iphoneSoundKey)) {
            return Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_iphone);
        }
        if (sound.equals(goldSoundKey)) {
            return Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_gold);
        }
        return null;
    }

    private Notification.Builder createBuilder(Context context, PendingIntent pendingIntent, Uri soundUri) {
        // The icon drawable depends on DeviceInfo2.isRiskyEnvironment().
        int icon = DeviceInfo2.isRiskyEnvironment() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;

        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(icon)
                .setSound(soundUri)
                .setPriority(Notification.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        // Private visibility hides the content on a secure lock screen; the API does not exist
        // before Lollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        return builder;
    }

    /**
     * Same as notifyWithTag with no tag.
     */
    public void notifyWithBuilder(int id, ChannelConfig channelConfig,
                                  Notification.Builder builder, boolean isVibrate, boolean isSilent) {
        notifyWithTag(null, id, channelConfig, builder, isVibrate, isSilent);
    }

    public void cancelNotification(String tag, int id) {
        if (notificationManager != null) {
            notificationManager.cancel(tag, id);
        }
    }

    public void cancelAll() {
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    /**
     * Runs only on Android O and later. Both branches rebuild the channel at high importance and
     * register it under the config's id. isVibrate is not read.
     */
    public void ensureChannel(ChannelConfig config, boolean isVibrate, boolean isSilent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            String channelId = config.channelId;
            String channelName = config.channelName;
            NotificationChannel mChannel = notificationManager.getNotificationChannel(channelId);

            if (mChannel == null) {
                mChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                configureChannel(isSilent, mChannel);
                notificationManager.createNotificationChannel(mChannel);
            } else {
                mChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                configureChannel(isSilent, mChannel);
                notificationManager.createNotificationChannel(mChannel);
            }
        }
    }

    /**
     * Silent channels get no sound, lights or vibration. Non-silent channels use the system
     * default notification sound with lights and vibration enabled.
     */
    private void configureChannel(boolean isSilent, NotificationChannel channel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (isSilent) {
                channel.setSound(null, null);
                channel.setVibrationPattern(new long[0]);
            } else {
                channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                channel.setVibrationPattern(new long[0]);
            }
            channel.enableLights(!isSilent);
            channel.enableVibration(!isSilent);
        }
    }

    /**
     * Creates the channel as non-silent.
     */
    public void createDefaultChannel(ChannelConfig channelConfig) {
        ensureChannel(channelConfig, true, false);
    }

    /**
     * On O and later, the channel must exist and be set on the builder before build(); otherwise a
     * notification posted with no channel id is not shown.
     */
    public void notifyWithTag(String tag, int id, ChannelConfig channelConfig,
                              Notification.Builder builder, boolean isVibrate, boolean isSilent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ensureChannel(channelConfig, isVibrate, isSilent);
            builder.setChannelId(channelConfig.channelId);
        }

        NotificationManager nm = notificationManager;
        Notification notification = builder.build();
        nm.notify(tag, id, notification);

        PushAutoTrackHelper.onNotify(nm, tag, id, notification);
    }

    /**
     * Leaves the channel's default sound when no URI was resolved.
     */
    private void setChannelSound(Uri soundUri, NotificationChannel channel) {
        if (soundUri == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel.setSound(
                    soundUri,
                    new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .build()
            );
        }
    }

    /**
     * Registers a fresh high-importance channel with the resolved sound on every post. The
     * platform keeps the original sound and importance of a channel id that already exists, so a
     * new sound applies only to new ids.
     */
    private void bindChannel(ChannelConfig channelConfig, Uri soundUri,
                             Notification.Builder builder, NotificationManager nm) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = channelConfig.channelId;
            String channelName = channelConfig.channelName;
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            setChannelSound(soundUri, mChannel);
            nm.createNotificationChannel(mChannel);
            builder.setChannelId(channelConfig.channelId);
        }
    }
}
