/*
 * Handles two buttons on the schedule form, with the action chosen by mode. Mode 0 previews the
 * reminder by vibrating, playing its sound and speaking its text. Mode 1 checks that the reminder
 * text is not blank and then launches the save. Each activity field used here (schedule, views,
 * vibrationHelper, soundPlayer, tts) is checked on every read, and an unset one throws
 * UninitializedPropertyAccessException. In the preview, vibration starts first when a pattern is
 * set. When both sound and text are present, playSoundFirst decides whether the sound plays before
 * the speech or the speech is started first.
 */
package unnamed;

import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TtsSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelKt;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.ads.SoundPlayer;
import app.ads.VibrationHelper;
import net.zalrenor.app.data.models.Schedule;
import net.zalrenor.app.features.prisatra.schedule.add.DailyScheduleAddingActivity;
import net.zalrenor.app.features.prisatra.schedule.add.ScheduleAddingViewModel;
import app.features.prisatra.schedule.add.support.ShowInterstitialAdAction;
import app.features.prisatra.schedule.add.support.SaveScheduleCoroutine;
import app.features.prisatra.schedule.add.support.SpeakScheduleOnCompletionListener;
import app.features.prisatra.schedule.add.support.TtsUtteranceListener;
import app.schedule.databinding.ScheduleFormBinding;
import net.zalrenor.app.utils.CalendarExtensions;
import net.zalrenor.prisatra.R;

public final class TestButtonClickListener implements View.OnClickListener {
    /**
     * Holds the DailyScheduleAddingActivity as a plain Object, cast at the start of each mode.
     */
    public final Object activity;
    public final int mode;

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        Object matchedVoice;
        String timeText;
        SpannableString ttsSpeakText;
        int i = this.mode;
        // hasText starts true and hasSound starts 0, and each changes only through its own check
        // below. hasSound is an int used as a flag, where 0 means no sound path.
        boolean hasText = true;
        int hasSound = 0;
        if (i != 0) {
            if (i == 1) {
                DailyScheduleAddingActivity dailyScheduleAddingActivity = (DailyScheduleAddingActivity) this.activity;
                ScheduleFormBinding scheduleFormBinding = dailyScheduleAddingActivity.views;
                if (scheduleFormBinding != null) {
                    AppCompatEditText edtRemindText = scheduleFormBinding.edtRemindText;
                    Intrinsics.checkNotNullExpressionValue(edtRemindText, "views.edtRemindText");
                    // The text is trimmed before the length test, so a field holding only spaces
                    // counts as blank. For example, three spaces trim to an empty string of length
                    // 0.
                    if (StringsKt.trim((CharSequence) String.valueOf(edtRemindText.getText())).toString().length() == 0) {
                        hasText = false;
                    }
                    if (!hasText) {
                        ScheduleFormBinding scheduleFormBinding2 = dailyScheduleAddingActivity.views;
                        if (scheduleFormBinding2 != null) {
                            TextInputLayout textInputLayout = scheduleFormBinding2.tilReminderText;
                            Intrinsics.checkNotNullExpressionValue(textInputLayout, "views.tilReminderText");
                            // For blank text, the error appears on the text input layout and focus
                            // moves to the field; nothing is saved.
                            textInputLayout.setError(dailyScheduleAddingActivity.getString(R.string.cannot_be_left_blank));
                            ScheduleFormBinding scheduleFormBinding3 = dailyScheduleAddingActivity.views;
                            if (scheduleFormBinding3 != null) {
                                scheduleFormBinding3.edtRemindText.requestFocus();
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("views");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("views");
                            throw null;
                        }
                    } else {
                        // With text present, the save runs as a coroutine in the view model's
                        // scope, so it lives and is cancelled with the view model.
                        ScheduleAddingViewModel viewModel = dailyScheduleAddingActivity.getViewModel();
                        ShowInterstitialAdAction showInterstitialAdAction = new ShowInterstitialAdAction(dailyScheduleAddingActivity);
                        Objects.requireNonNull(viewModel);
                        Intrinsics.checkNotNullParameter(showInterstitialAdAction, "callback");
                        // The launch uses the default start and does not wait for the save, so the
                        // click handler returns at once. SaveScheduleCoroutine receives the view
                        // model and the ShowInterstitialAdAction callback.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveScheduleCoroutine(viewModel, showInterstitialAdAction));
                        return;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("views");
                    throw null;
                }
            } else {
                // Modes other than 0 and 1 throw a NullPointerException.
                throw null;
            }
        } else {
            DailyScheduleAddingActivity dailyScheduleAddingActivity2 = (DailyScheduleAddingActivity) this.activity;
            Schedule schedule = dailyScheduleAddingActivity2.schedule;
            if (schedule != null) {
                // A sound counts as present when soundPath is non-empty. The schedule field is
                // re-read and re-checked at each step rather than cached in a local.
                if (schedule.getSoundPath().length() > 0) {
                    hasSound = 1;
                }
                Schedule schedule2 = dailyScheduleAddingActivity2.schedule;
                if (schedule2 != null) {
                    // Unlike the blank check in mode 1, ttsText is not trimmed here, so text made
                    // only of whitespace still counts as present.
                    if (schedule2.getTtsText().length() <= 0) {
                        hasText = false;
                    }
                    Schedule schedule3 = dailyScheduleAddingActivity2.schedule;
                    if (schedule3 != null) {
                        // A pattern of 0 means no vibration. Any other value vibrates before the
                        // sound and speech branches, with soundRepeatTime passed along. With a
                        // pattern but no sound and no text, the preview only vibrates and returns
                        // without disabling the button.
                        if (schedule3.getVibrationPattern() != 0) {
                            VibrationHelper vibrationHelper = dailyScheduleAddingActivity2.vibrationHelper;
                            if (vibrationHelper != null) {
                                Schedule schedule4 = dailyScheduleAddingActivity2.schedule;
                                if (schedule4 != null) {
                                    int vibrationPattern = schedule4.getVibrationPattern();
                                    Schedule schedule5 = dailyScheduleAddingActivity2.schedule;
                                    if (schedule5 != null) {
                                        vibrationHelper.vibrate(vibrationPattern, schedule5.getSoundRepeatTime());
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("schedule");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("schedule");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("vibrationHelper");
                                throw null;
                            }
                        }
                        // When both sound and text are present, the test button is disabled before
                        // anything plays, and playSoundFirst then picks the order.
                        if (hasSound != 0 && hasText) {
                            ScheduleFormBinding scheduleFormBinding4 = dailyScheduleAddingActivity2.views;
                            if (scheduleFormBinding4 != null) {
                                Button button = scheduleFormBinding4.btnTest;
                                Intrinsics.checkNotNullExpressionValue(button, "views.btnTest");
                                button.setEnabled(false);
                                Schedule schedule6 = dailyScheduleAddingActivity2.schedule;
                                if (schedule6 != null) {
                                    if (schedule6.getPlaySoundFirst()) {
                                        Schedule schedule7 = dailyScheduleAddingActivity2.schedule;
                                        if (schedule7 != null) {
                                            Log.e("VR", "sound then speak");
                                            SoundPlayer soundPlayer = dailyScheduleAddingActivity2.soundPlayer;
                                            if (soundPlayer != null) {
                                                // The sound path is parsed as a Uri. The repeat
                                                // count and a SpeakScheduleOnCompletionListener
                                                // built from the activity and this schedule go to
                                                // the player.
                                                Uri parse = Uri.parse(schedule7.getSoundPath());
                                                Intrinsics.checkNotNullExpressionValue(parse, "Uri.parse(schedule.soundPath)");
                                                SoundPlayer.play(soundPlayer, parse, false, schedule7.getSoundRepeatTime(), new SpeakScheduleOnCompletionListener(dailyScheduleAddingActivity2, schedule7), 2);
                                                return;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("soundPlayer");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("schedule");
                                        throw null;
                                    }
                                    Schedule schedule8 = dailyScheduleAddingActivity2.schedule;
                                    if (schedule8 != null) {
                                        Log.e("VR", "speak then sound");
                                        // The calendar is read once, so the hour, minute and
                                        // spoken string all describe the same moment.
                                        Calendar calendar = Calendar.getInstance();
                                        Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
                                        int currentHour = CalendarExtensions.getHourOfDay(calendar, dailyScheduleAddingActivity2);
                                        int currentMinute = CalendarExtensions.getMinute(calendar);
                                        String currentTime = CalendarExtensions.getSpokenTime(calendar, dailyScheduleAddingActivity2);
                                        // A fresh random id ties this speak() call to the
                                        // utterance listener attached below.
                                        String utteranceId = UUID.randomUUID().toString();
                                        Intrinsics.checkNotNullExpressionValue(utteranceId, "UUID.randomUUID().toString()");
                                        TextToSpeech textToSpeech = dailyScheduleAddingActivity2.tts;
                                        if (textToSpeech != null) {
                                            // The language comes from ttsLang turned into a
                                            // Locale; for example, "en" gives new Locale("en").
                                            textToSpeech.setLanguage(new Locale(schedule8.getTtsLang()));
                                            TextToSpeech textToSpeech2 = dailyScheduleAddingActivity2.tts;
                                            if (textToSpeech2 != null) {
                                                // getVoices() can return null. In that case voice
                                                // matching is skipped, and speech uses whatever
                                                // voice the engine holds after setLanguage.
                                                Set<Voice> voices = textToSpeech2.getVoices();
                                                if (voices != null) {
                                                    // Linear search for the first voice whose name
                                                    // equals ttsVoice. If none matches, matchedVoice
                                                    // ends as null and setVoice is not called.
                                                    Iterator<Voice> it2 = voices.iterator();
                                                    while (true) {
                                                        if (!it2.hasNext()) {
                                                            matchedVoice = null;
                                                            break;
                                                        }
                                                        matchedVoice = it2.next();
                                                        Voice it3 = (Voice) matchedVoice;
                                                        Intrinsics.checkNotNullExpressionValue(it3, "it");
                                                        if (Intrinsics.areEqual(it3.getName(), schedule8.getTtsVoice())) {
                                                            break;
                                                        }
                                                    }
                                                    Voice voice = (Voice) matchedVoice;
                                                    if (voice != null) {
                                                        Log.e("VR", "set voice to speech -> " + voice.getName() + " --- " + voice.getFeatures());
                                                        TextToSpeech textToSpeech3 = dailyScheduleAddingActivity2.tts;
                                                        if (textToSpeech3 != null) {
                                                            textToSpeech3.setVoice(voice);
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("tts");
                                                            throw null;
                                                        }
                                                    }
                                                }
                                                String ttsText = schedule8.getTtsText();
                                                String str = "%t";
                                                // When the text holds "%t", every occurrence is
                                                // replaced by the spoken time. A time-type TtsSpan
                                                // built from the numeric hour and minute is then
                                                // attached to the inserted string, so the engine can
                                                // read it as a time. For example, 9:05 gives
                                                // TimeBuilder(9, 5).
                                                if (StringsKt.contains(ttsText, str, false)) {
                                                    timeText = StringsKt.replace(ttsText, "%t", currentTime, false);
                                                    ttsSpeakText = new SpannableString(timeText);
                                                    TtsSpan build = new TtsSpan.TimeBuilder(currentHour, currentMinute).build();
                                                    Intrinsics.checkNotNullExpressionValue(build, "TtsSpan.TimeBuilder(curr\u2026r, currentMinute).build()");
                                                    // The span covers the first occurrence of the time
                                                    // string. If the text already held the same string
                                                    // before "%t", the span lands on that earlier copy.
                                                    ttsSpeakText.setSpan(build, StringsKt.indexOf(timeText, currentTime, 0, false), StringsKt.indexOf(timeText, currentTime, 0, false) + currentTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                } else {
                                                    // Without "%t", "%h" and "%m" are replaced by plain
                                                    // numbers and no span is added. For example, at 9:05
                                                    // the text "%h:%m" becomes "9:5", because
                                                    // String.valueOf does not zero-pad.
                                                    String p = StringsKt.replace(StringsKt.replace(ttsText, "%h", String.valueOf(currentHour), false), "%m", String.valueOf(currentMinute), false);
                                                    timeText = p;
                                                    ttsSpeakText = new SpannableString(timeText);
                                                }
                                                TextToSpeech textToSpeech4 = dailyScheduleAddingActivity2.tts;
                                                if (textToSpeech4 != null) {
                                                    // The listener is attached before speak(), so it is
                                                    // already in place when this utterance starts. It
                                                    // receives the activity, the utterance id and the
                                                    // schedule.
                                                    textToSpeech4.setOnUtteranceProgressListener(new TtsUtteranceListener(dailyScheduleAddingActivity2, utteranceId, schedule8));
                                                    TextToSpeech textToSpeech5 = dailyScheduleAddingActivity2.tts;
                                                    if (textToSpeech5 != null) {
                                                        // Queue mode 0 is TextToSpeech.QUEUE_FLUSH, which
                                                        // drops anything still queued before this utterance.
                                                        textToSpeech5.speak(ttsSpeakText, 0, null, utteranceId);
                                                        return;
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("tts");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("tts");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("tts");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("tts");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("schedule");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("schedule");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("views");
                                throw null;
                            }
                        } else {
                            // Here at most one of sound and text is present. Each present part
                            // disables the button and starts on its own. With neither, only the
                            // vibration above, if any, has happened.
                            if (hasSound != 0) {
                                ScheduleFormBinding scheduleFormBinding5 = dailyScheduleAddingActivity2.views;
                                if (scheduleFormBinding5 != null) {
                                    Button button2 = scheduleFormBinding5.btnTest;
                                    Intrinsics.checkNotNullExpressionValue(button2, "views.btnTest");
                                    button2.setEnabled(false);
                                    Schedule schedule9 = dailyScheduleAddingActivity2.schedule;
                                    if (schedule9 != null) {
                                        // playSound is the activity's own method, handed the
                                        // current schedule.
                                        dailyScheduleAddingActivity2.playSound(schedule9);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("schedule");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("views");
                                    throw null;
                                }
                            }
                            if (hasText) {
                                ScheduleFormBinding scheduleFormBinding6 = dailyScheduleAddingActivity2.views;
                                if (scheduleFormBinding6 != null) {
                                    Button button3 = scheduleFormBinding6.btnTest;
                                    Intrinsics.checkNotNullExpressionValue(button3, "views.btnTest");
                                    button3.setEnabled(false);
                                    Schedule schedule10 = dailyScheduleAddingActivity2.schedule;
                                    if (schedule10 != null) {
                                        // speak is likewise the activity's method. This path
                                        // returns right after starting it.
                                        dailyScheduleAddingActivity2.speak(schedule10);
                                        return;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("schedule");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("views");
                                    throw null;
                                }
                            } else {
                                return;
                            }
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("schedule");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("schedule");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("schedule");
                throw null;
            }
        }
    }

    /**
     * Takes the mode first, then the DailyScheduleAddingActivity as a plain Object.
     */
    public TestButtonClickListener(int i, Object obj) {
        this.mode = i;
        this.activity = obj;
    }
}
