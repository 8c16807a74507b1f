/*
 * Registers the app's notification channels once, at construction, and then builds and posts
 * notifications for them. The constructor adds a high-importance reminder channel and a
 * low-importance running-indicator channel, both silent and without badges. buildNotification
 * turns an optional title, text, sub text and tap intent into an auto-cancelling Notification on a
 * given channel. showNotification then posts it under an id. A static variant lets callers drop
 * optional arguments by bit mask.
 */
package app.ads;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

import net.zalrenor.prisatra.R;

import androidx.core.app.NotificationCompat;

public final class NotificationHelper {
    public final Context context;
    public final NotificationManager notificationManager;

    public NotificationHelper(Context context, NotificationManager notificationManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(notificationManager, "notificationManager");
        this.context = context;
        this.notificationManager = notificationManager;

        // Channels exist only from API 26, so on older versions nothing is registered. There
        // NotificationCompat ignores the channel id given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "Notification";

            NotificationChannel reminderNotificationChannel = new NotificationChannel(CHANNEL_ID, "Reminder notification channel",
                    NotificationManager.IMPORTANCE_HIGH);

            reminderNotificationChannel.setShowBadge(false);
            // A null sound and null audio attributes make posts on this channel silent despite the
            // high importance.
            reminderNotificationChannel.setSound(null, null);

            // Register the notification channel with system
            notificationManager.createNotificationChannel(reminderNotificationChannel);

            CHANNEL_ID = "App running indicator";
            NotificationChannel runningIndicatorChannel = new NotificationChannel(CHANNEL_ID, "App running indicator channel",
                    NotificationManager.IMPORTANCE_LOW);
            runningIndicatorChannel.setShowBadge(false);
            runningIndicatorChannel.setSound(null, null);
            notificationManager.createNotificationChannel(runningIndicatorChannel);
        }
    }

    /**
     * Only channelId is required. Each other null argument is left unset, except the title, which
     * falls back to the app name.
     */
    public final Notification buildNotification(String title, String text, String channelId, PendingIntent pendingIntent, String subText) {
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, channelId);
        builder.setSmallIcon(R.mipmap.ic_launcher);

        // Fall back to the app name when no title is given
        if (title == null)
            title = context.getString(R.string.app_name);
        builder.setContentTitle(title);

        if (text != null)
            builder.setContentText(text);

        builder.setChannelId(channelId);
        if (subText != null)
            builder.setSubText(subText);

        // Auto-cancel removes the notification once the user taps it.
        builder.setAutoCancel(true);

        if (pendingIntent != null)
            builder.setContentIntent(pendingIntent);

        Notification notification = builder.build();
        Intrinsics.checkNotNullExpressionValue(notification, "builder.build()");
        return notification;
    }

    /** The four-argument form, without a sub text. */
    public final Notification buildNotification(String title, String text, String channelId, PendingIntent pendingIntent) {
        return buildNotification(title, text, channelId, pendingIntent, null);
    }

    // Each set bit of mask replaces the matching optional argument with null
    public static Notification buildNotification(NotificationHelper notificationHelper, String title, String text, String channelId, PendingIntent pendingIntent, String subText, int mask) {
        // Bit 1 clears the title, 2 the text, 8 the intent and 16 the sub text; channelId is never
        // masked. For example, mask 17 gives the app-name title and no sub text, and mask 0 passes
        // every argument through.
        return notificationHelper.buildNotification(
                (mask & 1) != 0 ? null : title,
                (mask & 2) != 0 ? null : text,
                channelId,
                (mask & 8) != 0 ? null : pendingIntent,
                (mask & 16) != 0 ? null : subText);
    }

    /**
     * Posting again with the same id replaces the earlier notification.
     */
    public final void showNotification(int notificationId, Notification notification) {
        Intrinsics.checkNotNullParameter(notification, "notification");
        this.notificationManager.notify(notificationId, notification);
    }
}
