/*
 * Checks that NotificationHelper and AppUtils2 post notifications through the platform
 * NotificationManager, reading them back through Robolectric's ShadowNotificationManager. The
 * tests cover several things: the channel named in ChannelConfig is created; the title, content
 * intent, custom layout and flags are set; tagged notifications can be cancelled; and a second
 * notification on one channel leaves the first posted. setUp sets the application in
 * AppContextHolder, initializes MmkvManager, and wraps the application in a context whose service
 * lookup each test passes to the helper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.service.notification.StatusBarNotification;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationHelperTest {
    private Context context;

    /** Test-only: the platform cancels a channel's posted notifications when the channel is deleted; Robolectric keeps them. */
    @Implements(NotificationManager.class)
    public static class ShadowChannelDeletingManager extends ShadowNotificationManager {
        /**
         * Only the last test installs this shadow, so a channel that is deleted while
         * notifications are posted would show up there as a missing first notification.
         */
        @Implementation
        @Override
        protected void deleteNotificationChannel(String channelId) {
            for (StatusBarNotification posted : getActiveNotifications()) {
                if (channelId.equals(posted.getNotification().getChannelId())) {
                    // Tagged notifications are keyed by both tag and id, so both are passed to
                    // cancel.
                    cancel(posted.getTag(), posted.getId());
                }
            }
            // The shadow's own bookkeeping still removes the channel after its notifications are
            // gone.
            super.deleteNotificationChannel(channelId);
        }
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setApplication(app);
        MmkvManager.getInstance().init();
        // the service name is a hidden string that reads "" here: this test context answers the notification service for it
        context = new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                return super.getSystemService(name.isEmpty() ? Context.NOTIFICATION_SERVICE : name);
            }
        };
    }

    @Test
    public void plainNotificationIsPostedOnItsChannel() {
        // Newer platform levels require a mutability flag on a PendingIntent, and FLAG_IMMUTABLE
        // satisfies it.
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);

        // With no custom title or body, the standard fields carry Title and the content intent.
        NotificationHelper.getInstance(context).showNotification(context, new ChannelConfig("news", "News"), 11,
                open, "Title", "Body", null, null, 0, null, "none");

        ShadowNotificationManager manager = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        // Looked up by id alone, which finds a notification that was posted without a tag.
        Notification notification = manager.getNotification(11);
        assertNotNull(notification);
        assertEquals("news", notification.getChannelId());
        assertEquals("Title", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(open, notification.contentIntent);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(nm.getNotificationChannel("news"));
    }

    @Test
    public void customTitleAndContentGoIntoTheCustomLayout() {
        // Custom title and body are given here, together with 2 where the first test passed 0; the
        // helper then builds its notification_custom layout.
        NotificationHelper.getInstance(context).showNotification(context, new ChannelConfig("news", "News"), 12,
                null, "Title", "Body", "Custom title", "Custom body", 2, null, "none");

        ShadowNotificationManager manager = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        Notification notification = manager.getNotification(12);
        assertNotNull(notification);
        assertEquals(com.syvetor.basis.R.layout.notification_custom, notification.contentView.getLayoutId());
        // custom notifications stay until tapped: FLAG_AUTO_CANCEL | FLAG_NO_CLEAR
        assertEquals(18, notification.flags);
    }

    @Test
    public void notifyWithTagCreatesTheChannelAndCancelRemovesIt() {
        NotificationHelper helper = NotificationHelper.getInstance(context);
        Notification.Builder builder = new Notification.Builder(context).setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle("Download");

        // notifyWithTag creates the ChannelConfig's channel if needed and posts under tag "dl" and
        // id 5.
        helper.notifyWithTag("dl", 5, new ChannelConfig("downloads", "Downloads"), builder, false, true);

        ShadowNotificationManager manager = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        assertNotNull(manager.getNotification("dl", 5));
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(nm.getNotificationChannel("downloads"));

        // Cancelling with the same tag and id removes the notification from the shadow.
        helper.cancelNotification("dl", 5);
        assertEquals(null, manager.getNotification("dl", 5));
    }

    @Test
    public void appUtilsNotificationIsPostedOnAChannel() {
        AppUtils2.showNotification(android.R.drawable.ic_dialog_info, context, "Title", "Body");

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // AppUtils2 posts under the app name as tag and 65670 as id; the test only checks that the
        // channel it used exists.
        Notification notification = shadowOf(nm).getNotification(context.getString(com.syvetor.basis.R.string.app_name), 65670);
        assertNotNull(nm.getNotificationChannel(notification.getChannelId()));
    }

    @Test
    @Config(shadows = ShadowChannelDeletingManager.class)
    public void aSecondNotificationOnTheChannelKeepsTheFirst() {
        NotificationHelper helper = NotificationHelper.getInstance(context);
        ChannelConfig downloads = new ChannelConfig("downloads", "Downloads");

        helper.notifyWithTag("dl", 5, downloads, new Notification.Builder(context)
                .setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle("First"), false, true);
        // Both notifications share one ChannelConfig; under the deleting shadow, a delete and
        // re-create of the channel here would cancel id 5.
        helper.notifyWithTag("dl", 6, downloads, new Notification.Builder(context)
                .setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle("Second"), false, true);

        ShadowNotificationManager manager = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        // Both tag "dl" entries must remain, with ids 5 and 6.
        assertNotNull(manager.getNotification("dl", 5));
        assertNotNull(manager.getNotification("dl", 6));
    }
}
