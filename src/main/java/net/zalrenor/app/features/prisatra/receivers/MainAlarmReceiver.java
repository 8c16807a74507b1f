/*
 * Runs when the main alarm fires: drops the alarm's pending intent, rebuilds the alarms and queues
 * the generator service.
 */
package net.zalrenor.app.features.prisatra.receivers;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import net.zalrenor.app.features.prisatra.services.AlarmGeneratorService;

/**
 * Cancels the main alarm broadcast if it is still pending and hands over to
 * {@link AlarmGeneratorService}.
 */
public final class MainAlarmReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(intent, "intent");

    Log.e("VRAlarm", "MainAlarmReceiver::onReceive");

    Intent broadcastIntent = new Intent(context, MainAlarmReceiver.class);
    // The lookup finds the existing pending intent only if request code 17 and this component
    // intent match the ones it was created with; FLAG_NO_CREATE returns null rather than making a
    // new one.
    PendingIntent caller = PendingIntent.getBroadcast(context, 17, broadcastIntent, PendingIntent.FLAG_NO_CREATE);
    boolean alarmUp = caller != null;
    Log.e("alarm", "pending intent still exist -> " + alarmUp);

    if ((caller != null)) caller.cancel();

    AlarmGeneratorService.generateAlarms(context, true);
    AlarmGeneratorService.enqueue(context);
  }
}
