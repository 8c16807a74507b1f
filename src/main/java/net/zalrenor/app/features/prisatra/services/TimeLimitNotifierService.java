/*
 * Queues and runs the notification for a time limit of a given type. startNotifier sends the type
 * as queued work, and onHandleWork hands it to TimeLimitNotificationCoroutine in GlobalScope,
 * which keeps running after the job is finished.
 */
package net.zalrenor.app.features.prisatra.services;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import app.data.repositories.DataRepository;
import app.reminder.notify.TimeLimitNotificationCoroutine;
import app.reminder.notify.TimeLimitNotifierServiceBase;
import app.ads.NotificationHelper;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import kotlin.coroutines.EmptyCoroutineContext;

public final class TimeLimitNotifierService extends TimeLimitNotifierServiceBase {

  public NotificationHelper notificationHelper;
  public DataRepository dataRepository;

  @Override
  public void onHandleWork(Intent intent) {
    Intrinsics.checkNotNullParameter(intent, "intent");
    // A missing extra reads as type 0.
    Integer type = intent.getIntExtra("extra_type", 0);
    BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new TimeLimitNotificationCoroutine(this, type).run(continuation));
  }

  public static final void startNotifier(Context context, int type) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intent startIntent = new Intent(context, TimeLimitNotifierService.class);
    startIntent.putExtra("extra_type", type);
    // All work for this service uses job id 94, since JobIntentService needs one id for each
    // service class.
    JobIntentService.enqueueWork(context, TimeLimitNotifierService.class, 94, startIntent);
  }
}
