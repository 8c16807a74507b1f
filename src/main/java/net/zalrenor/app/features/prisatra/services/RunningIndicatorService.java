/*
 * Keeps a foreground notification up while reminders run and records whether they run.
 * startIndicator and stopIndicator send a start or a stop action. Every start command first
 * rebuilds and re-posts the foreground notification, with text chosen from its action. A start
 * action then sets isRunning and the IS_RUNNING preference to true; a stop sets both to false and
 * removes the notification and the service. onCreate posts the notification before the first
 * command arrives.
 */
package net.zalrenor.app.features.prisatra.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import app.prefs.PreferenceStore;
import app.reminder.notify.RunningIndicatorServiceBase;
import app.ads.NotificationHelper;

import kotlin.jvm.internal.Intrinsics;

import net.zalrenor.app.features.common.splash.SplashActivity;
import net.zalrenor.prisatra.R;

/**
 * A foreground service to keep app running, ie, notification is visible
 */
public final class RunningIndicatorService extends RunningIndicatorServiceBase {
  public NotificationHelper notificator;
  public PreferenceStore preferenceHelper;
  /**
   * False on each new service object; it guards start, so repeated start actions write the
   * preference only once per run.
   */
  public boolean isRunning;

  public int onStartCommand(Intent intent, int flags, int startId) {
    if (intent != null) {
      // Runs for every action, stop included: a service started through startForegroundService
      // must call startForeground, and this does so even when the command is a stop.
      updateNotification(intent.getAction());
      String action = intent.getAction();
      if (action != null) {
        // Each hashCode branch is confirmed by equals, so a colliding string cannot take it;
        // unknown actions only update the notification.
        switch(action.hashCode()) {
          case -1218582129:
            if (action.equals("action_start_service") && !this.isRunning) {
              this.isRunning = true;
              PreferenceStore startPrefs = this.preferenceHelper;
              if (startPrefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferenceHelper");
                throw null;
              }

              startPrefs.put("IS_RUNNING", true);
            }
            break;
          case 1121945313:
            if (action.equals("action_stop_service")) {
              this.isRunning = false;
              PreferenceStore stopPrefs = this.preferenceHelper;
              if (stopPrefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferenceHelper");
                throw null;
              }

              stopPrefs.put("IS_RUNNING", false);

              this.stopForeground(true);
              this.stopSelf();
            }
        }
      }
    }

    return 1;
  }

  public final void updateNotification(String action) {
    Intent notificationIntent = new Intent((Context)this, SplashActivity.class)
        .setFlags(67108864 | 536870912);
    Intrinsics.checkNotNullExpressionValue(notificationIntent, "Intent(this, SplashActiv\u2026ACTIVITY_SINGLE_TOP\n    )");
    PendingIntent pendingIntent = PendingIntent.getActivity((Context)this, 0, notificationIntent, 134217728);
    // Start and show-running give running, show-pausing gives paused, stop gives stopping, and any
    // other or null action falls back to running.
    String notificationMessageString = action != null ? ((action.hashCode() == -1218582129 && action.equals("action_start_service")) ? getString(R.string.running) : ((action != null ? action.hashCode() : 0) == -1135637050 && action.equals("ACTION_SHOW_RUNNING") ? getString(R.string.running) : ((action != null ? action.hashCode() : 0) == 818353466 && action.equals("ACTION_SHOW_PAUSING") ? getString(R.string.paused) : ((action != null ? action.hashCode() : 0) == 1121945313 && action.equals("action_stop_service") ? getString(R.string.stopping) : getString(R.string.running))))) : getString(R.string.running);
    Intrinsics.checkNotNullExpressionValue(notificationMessageString, "when (action) {\n      AC…g(R.string.running)\n    }");

    NotificationHelper helper = this.notificator;
    if (helper == null) {
      Intrinsics.throwUninitializedPropertyAccessException("notificator");
      throw null;
    }
    Notification notification = NotificationHelper.buildNotification(helper, null, notificationMessageString, "App running indicator", pendingIntent, "NOTIFICATION_INDICATOR_CHANNEL_ID", 1);
    // Using the same notification id on each call replaces the shown notification instead of
    // adding another.
    startForeground(65, notification);
  }

  public static final void startIndicator(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intent startIntent = new Intent(context, RunningIndicatorService.class);
    startIntent.setAction("action_start_service");
    if (Build.VERSION.SDK_INT >= 26) {
      ContextCompat.startForegroundService(context, startIntent);
    } else {
      context.startService(startIntent);
    }
  }

  public static final void stopIndicator(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intent startIntent = new Intent(context, RunningIndicatorService.class);
    startIntent.setAction("action_stop_service");
    // From API 26 the stop action also goes through startForegroundService, the same way as start,
    // to reach the running service.
    if (Build.VERSION.SDK_INT >= 26) {
      ContextCompat.startForegroundService(context, startIntent);
    } else {
      context.startService(startIntent);
    }
  }

  public void onCreate() {
    super.onCreate();
    updateNotification("action_start_service");
  }

  /**
   * No binding is offered; callers reach the service only through start commands.
   */
  public IBinder onBind(Intent intent) {
    return null;
  }
}
