/*
 * Does the work when a schedule's alarm goes off. onHandleWork takes the schedule id from the
 * queued intent and launches BellRingerIntentCoroutine in GlobalScope. The static helpers each act
 * on one schedule through the service's fields: showNotification launches a notification coroutine
 * when the schedule asks for one, playSound plays its sound, and speak reads its text with the
 * current time filled in. Apart from vibrationHelper, none of these fields is assigned in this
 * class, and reading one that is still null throws an uninitialized-property exception.
 */
package net.zalrenor.app.features.prisatra.services;

import android.content.Intent;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.text.SpannableString;
import android.text.style.TtsSpan;
import android.util.Log;

import app.prefs.PreferenceStore;
import app.data.repositories.DataRepository;
import app.reminder.notify.BellRingerIntentCoroutine;
import app.reminder.notify.BellRingerServiceBase;
import app.reminder.notify.ScheduleNotificationCoroutine;
import app.reminder.notify.SpeakOnlyListener;
import app.ads.NotificationHelper;
import app.ads.SoundPlayer;
import app.ads.VibrationHelper;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

import net.zalrenor.app.data.models.Schedule;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import kotlin.coroutines.EmptyCoroutineContext;

import net.zalrenor.app.utils.CalendarExtensions;

public final class BellRingerService extends BellRingerServiceBase {

  public static final int NO_ID;

  public DataRepository dataRepository;
  public VibrationHelper vibrationHelper;
  public SoundPlayer soundPlayer;
  public NotificationHelper notificator;
  public PreferenceStore preferenceHelper;
  public TextToSpeech textToSpeech;

  static {
    NO_ID = 0;
  }

  // Nothing injects the vibration helper; the service builds its own.
  {
    vibrationHelper = new VibrationHelper(this);
  }

  public final PreferenceStore getPreferenceHelper() {
    PreferenceStore helper = this.preferenceHelper;
    if (helper != null) {
      return helper;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("preferenceHelper");
      throw null;
    }
  }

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
    // A missing extra gives NO_ID, 0, which is passed on without a check here.
    Integer scheduleId = intent.getIntExtra("SCHEDULE_ID", NO_ID);
    Log.e("BellRingerService", "Bell Ringer::: on new intent -> " + scheduleId);
    // GlobalScope is not tied to the service, so onHandleWork returns as soon as the coroutine is
    // launched, and the coroutine keeps running after the queued job counts as done.
    BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new BellRingerIntentCoroutine(this, scheduleId).run(continuation));
  }

  public static final void showNotification(BellRingerService service, Schedule schedule) {
    // Schedules with notifications turned off are only logged.
    if (schedule.getShowNotification()) {
      BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ScheduleNotificationCoroutine(service, schedule).run(continuation));
    } else {
      Log.e("VR", "DON'T SHOW NOTIFICATION FOR THIS schedule -> " + schedule);
    }

  }

  public static final void playSound(final BellRingerService service, final Schedule schedule) {
    Log.e("VR", "playSound");
    SoundPlayer player = service.soundPlayer;
    if (player == null) {
      Intrinsics.throwUninitializedPropertyAccessException("soundPlayer");
      throw null;
    } else {
      // The stored sound path is parsed as a Uri string, and the play call is given the schedule's
      // repeat count.
      final Uri uri = Uri.parse(schedule.getSoundPath());
      Intrinsics.checkNotNullExpressionValue(uri, "Uri.parse(schedule.soundPath)");
      SoundPlayer.play(player, uri, false, schedule.getSoundRepeatTime(), null, 10);
    }
  }

  public static final void speak(final BellRingerService service, final Schedule schedule) {
    Log.e("VR", "speak");
    Calendar calendar = Calendar.getInstance();
    Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
    // Hour and minute are read once from the same Calendar, so the spoken text and the time span
    // describe the same moment.
    int currentHour = CalendarExtensions.getHourOfDay(calendar, service);
    int currentMinute = CalendarExtensions.getMinute(calendar);
    String spokenTime = CalendarExtensions.getSpokenTime(calendar, service);
    // A fresh utterance id on each call lets SpeakOnlyListener tell this utterance's callbacks
    // apart from others.
    final String id = UUID.randomUUID().toString();
    Intrinsics.checkNotNullExpressionValue(id, "UUID.randomUUID().toString()");
    TextToSpeech tts = service.textToSpeech;
    if (tts == null) {
      Intrinsics.throwUninitializedPropertyAccessException("tts");
      throw null;
    } else {
      tts.setLanguage(new Locale(schedule.getTtsLang()));
      tts = service.textToSpeech;
      Voice voice;
      if (tts == null) {
        Intrinsics.throwUninitializedPropertyAccessException("tts");
        throw null;
      } else {
        // Linear search for the first voice whose name equals the schedule's voice; when the
        // engine lists no voices or none match, the voice picked by setLanguage stays.
        Iterable voices = tts.getVoices();
        if (voices != null) {
          Iterator iterator = voices.iterator();

          Object match;
          while(true) {
            if (iterator.hasNext()) {
              Object candidate = iterator.next();
              Voice candidateVoice = (Voice)candidate;
              Intrinsics.checkNotNullExpressionValue(candidateVoice, "it");
              if (!Intrinsics.areEqual(candidateVoice.getName(), schedule.getTtsVoice())) {
                continue;
              }

              match = candidate;
              break;
            }

            match = null;
            break;
          }

          voice = (Voice)match;
        } else {
          voice = null;
        }

        if (voice != null) {
          Log.e("VR", "set voice to speech -> " + voice.getName() + " --- " + voice.getFeatures());
          TextToSpeech voiceTts = service.textToSpeech;
          if (voiceTts == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tts");
            throw null;
          }

          voiceTts.setVoice(voice);
        }

        SpannableString spannable;
        // Every %t is replaced by the spoken time, and a time span is put over its first
        // occurrence so the engine reads it as a time; %h and %m stay untouched in this branch.
        // For "It is %t" the span starts at index 6 and runs for the length of the spoken time.
        if (schedule.getTtsText().contains("%t")) {
          String buildVar = schedule.getTtsText().replace("%t", spokenTime);
          spannable = new SpannableString(buildVar);
          TtsSpan span = (new TtsSpan.TimeBuilder(currentHour, currentMinute)).build();
          Intrinsics.checkNotNullExpressionValue(span, "TtsSpan.TimeBuilder(curr…r, currentMinute).build()");
          int start = buildVar.indexOf(spokenTime);
          spannable.setSpan(span, start, start + spokenTime.length(), 33);
        } else {
          // Without %t, %h and %m become plain numbers with no padding: at 9:05, "%h:%m" reads
          // "9:5".
          String prevBuild = schedule.getTtsText().replace("%h", String.valueOf(currentHour)).replace("%m", String.valueOf(currentMinute));
          spannable = new SpannableString(prevBuild);
        }

        TextToSpeech speechTts = service.textToSpeech;
        if (speechTts == null) {
          Intrinsics.throwUninitializedPropertyAccessException("tts");
          throw null;
        } else {
          // The listener is set before speak, so the callbacks for this utterance id reach it.
          speechTts.setOnUtteranceProgressListener(new SpeakOnlyListener(service, id));
          speechTts = service.textToSpeech;
          if (speechTts == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tts");
            throw null;
          } else {
            speechTts.speak(spannable, 0, null, id);
          }
        }
      }
    }
  }
}
