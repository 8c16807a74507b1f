/*
 * Watches text-to-speech progress for one utterance of a sound test. When that utterance finishes,
 * it detaches itself from the engine and plays the given schedule's sound, so speech always comes
 * before sound. On an error it re-enables the test button.
 */
package app.features.prisatra.schedule.add.support;

import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.widget.Button;

import net.zalrenor.app.data.models.Schedule;
import net.zalrenor.app.features.prisatra.schedule.add.DailyScheduleAddingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TtsUtteranceListener
    extends UtteranceProgressListener {
  public final DailyScheduleAddingActivity activity;
  public final String utteranceId;
  public final Schedule schedule;

  public TtsUtteranceListener(
      DailyScheduleAddingActivity activity, String utteranceId, Schedule schedule) {
    this.activity = activity;
    this.utteranceId = utteranceId;
    this.schedule = schedule;
  }

  @Override
  public void onStart(String utteranceId) {
  }

  @Override
  public void onDone(String utteranceId) {
    // Speech is done, we can play the sound now.
    if (Intrinsics.areEqual(utteranceId, this.utteranceId)) {
      // Only the utterance whose id was given at construction reaches this branch; ids of other
      // utterances are ignored.
      Log.e("VR", "speakThenSound: done speak");
      TextToSpeech textToSpeech = activity.tts;
      if (textToSpeech == null) {
        Intrinsics.throwUninitializedPropertyAccessException("tts");
        throw null;
      }
      // Clearing the listener keeps later utterances from calling playSound again. A null tts
      // throws an uninitialized-property exception instead of reaching this line.
      textToSpeech.setOnUtteranceProgressListener(null);
      activity.playSound(schedule);
    }
  }

  @Override
  public void onError(String utteranceId) {
    Button button = DailyScheduleAddingActivity.access$getViews$p(activity).btnTest;
    Intrinsics.checkNotNullExpressionValue(button, "views.btnTest");
    // Progress callbacks can arrive off the main thread, so the button change is posted to the UI
    // thread. No utterance id is checked here, so any error re-enables the button.
    activity.runOnUiThread(() -> button.setEnabled(true));
  }
}
