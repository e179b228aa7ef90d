/*
 * Loads the picture as a bitmap through Glide and writes it into the given RemoteViews at imgId
 * when it arrives. The task then posts the prepared notification under id. A failed load posts the
 * notification unchanged, so both outcomes end in show.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * Shows a custom notification once its picture has loaded: the picture goes into the
 * notification's image view; without it the notification is shown as it is.
 */
public class DelayedNotifyTask implements Runnable {
    private final NotificationHelper helper;
    private final Context context;
    private final String imgUrl;
    private final NotificationManager nm;
    private final int id;
    private final Notification notification;
    private final RemoteViews remoteViews;
    private final int imgId;

    public DelayedNotifyTask(NotificationHelper helper, Context context, String imgUrl, NotificationManager nm, int id,
                             Notification notification, RemoteViews remoteViews, int imgId) {
        this.helper = helper;
        this.context = context;
        this.imgUrl = imgUrl;
        this.nm = nm;
        this.id = id;
        this.notification = notification;
        this.remoteViews = remoteViews;
        this.imgId = imgId;
    }

    @Override
    public void run() {
        // The application context ties the request to the application's lifecycle instead of an
        // activity's.
        Glide.with(context.getApplicationContext()).asBitmap().load(imgUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                remoteViews.setImageViewBitmap(imgId, resource);
                show();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                show();
            }

            // No action on clear; the remote views keep whatever bitmap was set.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private void show() {
        // Without a NotificationManager nothing is posted or tracked. Otherwise the post is also
        // reported to the Sensors Analytics push tracker.
        if (nm != null) {
            nm.notify(id, notification);
            PushAutoTrackHelper.onNotify(nm, id, notification);
        }
    }
}
