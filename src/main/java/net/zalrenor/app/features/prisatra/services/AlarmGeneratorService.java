package net.zalrenor.app.features.prisatra.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.JobIntentService;

import app.ads.NotificationHelper;
import app.data.repositories.DataRepository;
import app.reminder.notify.AlarmGeneratorServiceBase;
import app.reminder.notify.CreateGroupAlarmsCoroutine;
import app.reminder.notify.CreateScheduleAlarmCoroutine;
import app.reminder.notify.GenerateTodayAlarmsCoroutine;
import app.reminder.notify.RemoveScheduleAlarmCoroutine;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import net.zalrenor.app.data.models.NextRemindTime;
import net.zalrenor.app.data.models.Schedule;
import net.zalrenor.app.features.prisatra.receivers.MainAlarmReceiver;
import net.zalrenor.app.features.prisatra.receivers.ScheduleAlarmReceiver;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets and cancels the exact alarms of the schedules. Each alarm reaches ScheduleAlarmReceiver
 * with the schedule id; the main alarm (request code 17) reaches MainAlarmReceiver at the start
 * of the next day to rebuild that day's alarms.
 */
public final class AlarmGeneratorService extends AlarmGeneratorServiceBase {

  public NotificationHelper notifier;
  public AlarmManager alarmManager;
  public DataRepository dataRepository;

  /**
   * Throws Kotlin's uninitialized-property error when dataRepository has not been set.
   */
  public final DataRepository getDataRepository() {
    DataRepository repository = this.dataRepository;
    if (repository != null) {
      return repository;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("dataRepository");
      throw null;
    }
  }

  @Override
  public void onHandleWork(Intent intent) {
    Intrinsics.checkNotNullParameter(intent, "intent");
    // No action, as enqueue sends, or an unknown one falls through to rebuilding today's alarms.
    String action = intent.getStringExtra("extra_action");
    Log.e("VRAlarm", "AlarmGeneratorService::onHandleWork " + action);
    Function2<CoroutineScope, Continuation<? super Unit>, Object> work;
    if ("ACTION_GENERATE_ALARM_FOR_A_GROUP".equals(action)) {
      // A missing id reads as 0.
      int groupId = intent.getIntExtra("GROUP_ID", 0);
      work = (scope, continuation) -> new CreateGroupAlarmsCoroutine(this, groupId).run(continuation);
    } else if ("ACTION_GENERATE_ALARM_FOR_A_SCHEDULE".equals(action)) {
      int scheduleId = intent.getIntExtra(Schedule.SCHEDULE_ID, 0);
      work = (scope, continuation) -> new CreateScheduleAlarmCoroutine(this, scheduleId).run(continuation);
    } else if ("ACTION_REMOVE_ALARM_FOR_A_SCHEDULE".equals(action)) {
      int scheduleId = intent.getIntExtra(Schedule.SCHEDULE_ID, 0);
      work = (scope, continuation) -> new RemoveScheduleAlarmCoroutine(this, scheduleId).run(continuation);
    } else {
      work = (scope, continuation) -> new GenerateTodayAlarmsCoroutine(this).run(continuation);
    }
    // onHandleWork runs on the job's own worker thread, so the work is awaited and the job ends
    // with it.
    try {
      BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, work);
    } catch (InterruptedException e) {
      // Restores the interrupt flag so the worker thread still sees it.
      Thread.currentThread().interrupt();
    }
  }

  /**
   * Sets the exact alarm of a schedule at its next time still ahead (today's time when it rings
   * later today) and tells the visible screen when that is. With no time ahead it sets none and
   * cancels an earlier one; the day's rebuild sets it on its day.
   */
  public static final void createAlarm(AlarmGeneratorService service, Schedule schedule) {
    Intrinsics.checkNotNullParameter(service, "service");
    Intrinsics.checkNotNullParameter(schedule, "schedule");
    // A schedule still due today counts from today's time, otherwise from its next remind day. At
    // 08:00 for a 09:30 schedule that is 5400000 ms.
    long duration = schedule.isTodayAlarmAndNotPassed(null)
        ? schedule.getScheduleTimeForToday() - System.currentTimeMillis() : schedule.getDurationTillNextRemind();
    Log.e("VRAlarm", "createAlarm " + schedule.getId() + " in " + duration + " ms");
    // Zero or negative means no time ahead. An earlier alarm is cancelled instead of one being set
    // for a moment already passed.
    if (duration <= 0) {
      removeAlarm(service, schedule);
      return;
    }
    // Same request code and intent as removeAlarm, so setting again with FLAG_UPDATE_CURRENT
    // replaces the schedule's earlier alarm.
    setExactAlarm(service.alarmManager, System.currentTimeMillis() + duration,
        PendingIntent.getBroadcast(service, schedule.getAlarmRequestCode(), scheduleIntent(service, schedule.getId()),
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    // Posted only when an alarm was set. The duration is in millis from now.
    EventBus.getDefault().post(new NextRemindTime(duration));
  }

  /** Cancels exactly the alarm createAlarm set for this schedule, if there is one. */
  public final void removeAlarm(Schedule schedule) {
    removeAlarm(this, schedule);
  }

  /** The same, from any context: the editor cancels the alarm before it deletes the schedule. */
  public static final void removeAlarm(Context context, Schedule schedule) {
    Intrinsics.checkNotNullParameter(schedule, "schedule");
    // FLAG_NO_CREATE gives null when no matching alarm exists, so nothing is made just to be
    // cancelled.
    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, schedule.getAlarmRequestCode(),
        scheduleIntent(context, schedule.getId()), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
    if (pendingIntent != null) {
      ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent);
      // Also cancels the pending intent itself, so a later FLAG_NO_CREATE lookup finds nothing.
      pendingIntent.cancel();
    }
  }

  private static Intent scheduleIntent(Context context, int scheduleId) {
    // Extras do not count when pending intents are matched, so the request code is what tells
    // schedules apart.
    Intent intent = new Intent(context, ScheduleAlarmReceiver.class);
    intent.putExtra(Schedule.SCHEDULE_ID, scheduleId);
    return intent;
  }

  private static void setExactAlarm(AlarmManager alarmManager, long triggerAtMillis, PendingIntent pendingIntent) {
    // From API 23 the alarm also fires while the device is idle in Doze.
    if (Build.VERSION.SDK_INT >= 23) {
      alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
    } else {
      alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
    }
  }

  /** Queues the work that sets today's alarms of the active schedules still ahead. */
  public static final void enqueue(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    // With no extra_action, the work runs the default branch: today's alarms.
    enqueueWork(context, new Intent(context, AlarmGeneratorService.class));
  }

  private static void enqueueWork(Context context, Intent intent) {
    // Job id 88 is the one id of this service, as AlarmGenerationCoroutine uses too.
    JobIntentService.enqueueWork(context, AlarmGeneratorService.class, 88, intent);
  }

  /** Sets the main alarm and today's alarms. */
  public static final void generateAllAlarms(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    // Sets the main alarm first, keeping one already set, then queues today's alarms.
    generateAlarms(context, false);
    enqueue(context);
  }

  /**
   * Sets the main alarm for the start of the next day. Once set it is kept, unless replace asks
   * for it anew (MainAlarmReceiver, whose alarm has just fired).
   */
  public static final void generateAlarms(Context context, boolean replace) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intent intent = new Intent(context, MainAlarmReceiver.class);
    // The same request code and flags MainAlarmReceiver looks the alarm up with.
    if (!replace && PendingIntent.getBroadcast(context, 17, intent, PendingIntent.FLAG_NO_CREATE) != null) return;
    // Midnight at the start of tomorrow, local time. At 15:20 on one day this gives 00:00:00.000
    // of the next day.
    Calendar nextDayStart = Calendar.getInstance();
    nextDayStart.set(Calendar.HOUR_OF_DAY, 0);
    nextDayStart.set(Calendar.MINUTE, 0);
    nextDayStart.set(Calendar.SECOND, 0);
    nextDayStart.set(Calendar.MILLISECOND, 0);
    nextDayStart.add(Calendar.DATE, 1);
    setExactAlarm((AlarmManager) context.getSystemService(Context.ALARM_SERVICE), nextDayStart.getTimeInMillis(),
        PendingIntent.getBroadcast(context, 17, intent, PendingIntent.FLAG_UPDATE_CURRENT));
  }

  /** Queues the work that sets the alarm of one schedule at its next remind time. */
  public static final void scheduleAlarm(Context context, int scheduleId) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intent intent = new Intent(context, AlarmGeneratorService.class);
    intent.putExtra("extra_action", "ACTION_GENERATE_ALARM_FOR_A_SCHEDULE");
    intent.putExtra(Schedule.SCHEDULE_ID, scheduleId);
    enqueueWork(context, intent);
  }

  /** Queues the work that cancels the alarm of one schedule. */
  public static final void cancelAlarm(Context context, int scheduleId) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intent intent = new Intent(context, AlarmGeneratorService.class);
    intent.putExtra("extra_action", "ACTION_REMOVE_ALARM_FOR_A_SCHEDULE");
    intent.putExtra(Schedule.SCHEDULE_ID, scheduleId);
    enqueueWork(context, intent);
  }

  /**
   * Same as scheduleAlarm.
   */
  public static final void startAlarm(Context context, int scheduleId) {
    scheduleAlarm(context, scheduleId);
  }

  /**
   * Same as cancelAlarm.
   */
  public static final void stopAlarm(Context context, int scheduleId) {
    cancelAlarm(context, scheduleId);
  }
}
