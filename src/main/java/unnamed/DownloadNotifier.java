/*
 * Shows a download's progress as a system notification. createListener gives each download a
 * NotificationProgressListener. Its constructor builds a Notification.Builder, registers a channel
 * on API 26 and later, and posts the notification at once under a random id. Later callbacks reuse
 * that builder and id: onStart re-posts it, onProgress posts a new progress bar only when the
 * whole percent grows, and onComplete or onError cancel it. onComplete also hands the current top
 * activity to the dispatcher's queue, and every post is also passed to
 * PushAutoTrackHelper.onNotify.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.UUID;

/**
 * <pre>
 *     desc   : 下载进度通知
 * </pre>
 */
public class DownloadNotifier extends BaseNotifier {
    public static final String configKey = StringDecoderRandom.decode(new byte[]{}, new byte[]{});
    public static final String configValue = StringDecoderRandom.decode(new byte[]{}, new byte[]{});

    /**
     * Builds a new ChannelConfig from the two constants above on every call.
     */
    public static ChannelConfig createConfig() {
        return new ChannelConfig(configKey, configValue);
    }

    @Override
    public DownloadProgressListener createListener(CacheKey key, Activity activity) {
        // Each call makes a new listener, and its constructor posts a fresh notification straight
        // away, so one listener belongs to one download.
        return new NotificationProgressListener(activity);
    }

    public class NotificationProgressListener implements DownloadProgressListener {
        /**
         * Highest whole percent already shown; it starts at 0, so onProgress posts nothing until
         * the percent passes 0.
         */
        public int lastProgress;
        public int notificationId;
        public NotificationManager notificationManager;
        public Notification.Builder builder;

        /**
         * All notification state is set up here, so onStart, onProgress and the cancel calls only
         * ever touch this builder, manager and id.
         */
        public NotificationProgressListener(Activity activity) {
            notificationManager = (NotificationManager)
                    activity.getSystemService(StringDecoderRandom.decode(new byte[]{}, new byte[]{}));
            int icon = DeviceInfo2.isRiskyEnvironment() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;

            builder = new Notification.Builder(activity)
                    .setDefaults(8)
                    //通知栏标题
                    .setContentTitle(AppUtils2.getAppName(activity, activity.getPackageName()))
                    //通知栏显示内容
                    .setContentText(StringDecoderRandom.decode(new byte[]{}, new byte[]{}))
                    //通知栏图标
                    .setSmallIcon(icon)
                    .setWhen(System.currentTimeMillis())
                    .setShowWhen(true)
                    .setVibrate(new long[]{0})
                    .setLights(0, 0, 0)
                    .setSound(null)
                    .setAutoCancel(false);

            // Notification channels exist from API 26; this one is created with high importance
            // but with its sound and vibration cleared, so progress updates stay silent.
            if (Build.VERSION.SDK_INT >= 26) {
                String channelId = StringDecoderRandom.decode(new byte[]{}, new byte[]{});
                String channelName = StringDecoderRandom.decode(new byte[]{}, new byte[]{});
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
                notificationChannel.setSound(null, null);
                notificationChannel.setVibrationPattern(new long[0]);
                notificationManager.createNotificationChannel(notificationChannel);
                builder.setChannelId(StringDecoderRandom.decode(new byte[]{}, new byte[]{}));
            }

            Notification notification = builder.build();
            // Assigning flags replaces whatever flags the builder set; at risk level 5 the
            // notification is also marked ongoing.
            if (DeviceInfo2.getRiskLevel() == 5) {
                notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
            } else {
                notification.flags = Notification.FLAG_AUTO_CANCEL;
            }

            // A random id per listener keeps parallel downloads in separate notifications, and
            // later notify or cancel calls reach only this one.
            notificationId = Math.abs(UUID.randomUUID().hashCode());
            notificationManager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
        }

        @Override
        public void onProgress(long downloadedSize, long totalSize) {
            // Whole percent, truncated toward zero: 512 of 2048 bytes gives 0.25 * 100 = 25.
            int w = (int) ((downloadedSize * 1f / totalSize) * 100f);
            // Only a higher percent is posted, so repeated or smaller values cost no notify call.
            if (lastProgress < w) {
                lastProgress = w;
                //更新通知栏进度
                builder.setProgress(100, w, false);
                Notification notification = builder.build();
                notificationManager.notify(notificationId, notification);
                PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
            }
        }

        @Override
        public void onComplete(File file) {
            // The progress notification is removed before the top activity from ActivityUtils is
            // queued on the dispatcher.
            notificationManager.cancel(notificationId);
            dispatcher.getQueue().enqueue(ActivityUtils.getTopActivity());
        }

        @Override
        public void onStart() {
            // It uses the same id as the constructor's post, so it replaces that notification
            // rather than adding a second one.
            Notification notification = builder.build();
            notificationManager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
        }

        @Override
        public void onError(Throwable e) {
            notificationManager.cancel(notificationId);
        }
    }
}
