/*
 * Passes a schedule's alarm on to BellRingerService as queued background work that carries the
 * schedule id.
 */
package net.zalrenor.app.features.prisatra.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.JobIntentService;

import kotlin.jvm.internal.Intrinsics;

import net.zalrenor.app.features.prisatra.services.BellRingerService;

public final class ScheduleAlarmReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(intent, "intent");

    Log.e("VRAlarm", "ScheduleAlarmReceiver::onReceive " + intent.getIntExtra("SCHEDULE_ID", 0) + " <-");

    int scheduleId = intent.getIntExtra("SCHEDULE_ID", 0);
    // A missing extra reads as 0, which counts as no schedule, so nothing is queued.
    if (scheduleId == 0) return;
    Intent serviceIntent = new Intent(context, BellRingerService.class);
    serviceIntent.putExtra("SCHEDULE_ID", scheduleId);
    // JobIntentService needs one job id, here 92, for all work queued to the same service class.
    JobIntentService.enqueueWork(context, BellRingerService.class, 92, serviceIntent);
  }
}
