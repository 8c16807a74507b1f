package net.zalrenor.app.features.prisatra.services;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import app.data.repositories.DataRepository;
import app.reminder.notify.TimeLimitNotificationCoroutine;
import app.reminder.notify.TimeLimitNotifierServiceBase;
import app.ads.NotificationHelper;

import kotlin.jvm.internal.Intrinsics;

import v.a.z0;

public final class TimeLimitNotifierService extends TimeLimitNotifierServiceBase {

  public NotificationHelper notificationHelper;
  public DataRepository dataRepository;

  @Override
  public void onHandleWork(Intent intent) {
    Intrinsics.checkNotNullParameter(intent, "intent");
    // Zero when the extra is missing.
    Integer type = intent.getIntExtra("extra_type", 0);
    d.d.b.d.a.u0(z0.h_2, null, null, new TimeLimitNotificationCoroutine(this, type, null), 3, null);
  }

  public static final void startNotifier(Context context, int type) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intent startIntent = new Intent(context, TimeLimitNotifierService.class);
    startIntent.putExtra("extra_type", type);
    // Job id 94 must stay the same for every enqueue of this service.
    JobIntentService.enqueueWork(context, TimeLimitNotifierService.class, 94, startIntent);
  }
}
