/*
 * Shows a form for creating or editing one reminder schedule. It asks the view model to load the
 * schedule named by the launching intent's ids, then observes the view model's schedule and
 * redraws every field on each emission. User input goes either to listener objects built with this
 * activity or, for the day, month and language pickers built here, straight to view model setters.
 * Text-to-speech setup fills the language and voice pickers from what the engine reports, and
 * speak fills the reminder text with the current time before queuing it. While the activity is
 * started, EventBus delivers next-reminder times that appear as a snackbar.
 */
package net.zalrenor.app.features.prisatra.schedule.add

import android.annotation.SuppressLint
import android.app.TimePickerDialog
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.text.Spannable
import android.text.SpannableString
import android.text.format.DateUtils
import android.text.style.TtsSpan
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.view.isGone
import androidx.lifecycle.ViewModelLazy
import com.afollestad.materialdialogs.MaterialDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import kotlin.math.max
import net.zalrenor.app.data.models.NextRemindTime
import net.zalrenor.app.data.models.Schedule
import app.schedule.databinding.ScheduleFormBinding
import app.ads.NotificationHelper
import app.ads.SoundPlayer
import app.ads.VibrationHelper
import app.features.prisatra.schedule.add.support.CloseDialogAction
import app.features.prisatra.schedule.add.support.NotificationToggleListener
import app.features.prisatra.schedule.add.support.OpenSettingsDialogClickListener
import app.features.prisatra.schedule.add.support.OpenTtsInstallAction
import app.features.prisatra.schedule.add.support.ReminderEditorActionListener
import app.features.prisatra.schedule.add.support.ReminderTextWatcher
import app.features.prisatra.schedule.add.support.RepeatClickListener
import app.features.prisatra.schedule.add.support.RepeatModeSelectedListener
import app.features.prisatra.schedule.add.support.ScheduleAddingHiltActivity
import app.features.prisatra.schedule.add.support.TtsTextWatcher
import app.features.prisatra.schedule.add.support.TtsToggleListener
import app.features.prisatra.schedule.add.support.VibrationClickListener
import app.features.prisatra.schedule.add.support.VoiceSelectedListener
import net.zalrenor.app.utils.getHourOfDay
import net.zalrenor.app.utils.getMinute
import net.zalrenor.app.utils.getSpokenTime
import net.zalrenor.prisatra.R
import org.angmarch.views.NiceSpinner
import org.angmarch.views.OnSpinnerItemSelectedListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CancelOrDeleteClickListener
import unnamed.RepeatDayClickListener
import unnamed.TestButtonClickListener

/** Schedule.isNonExistSchedule() read as a property, as the observer below reads it. */
private val Schedule.isNonExistSchedule: Boolean get() = isNonExistSchedule()

/**
 * Hosts the schedule form and implements g.a.a.m through its v callback. The lint suppression
 * covers text built by concatenation, as in showTime and the snackbar.
 */
@SuppressLint("SetTextI18n")
class DailyScheduleAddingActivity : ScheduleAddingHiltActivity(), g.a.a.m {

  // Must be ready before a schedule with TTS enabled is rendered, since setupTTS,
  // getAvailableTtsLocales and speak all query it.
  lateinit var tts: TextToSpeech
  lateinit var soundPlayer: SoundPlayer
  lateinit var notificationHelper: NotificationHelper
  lateinit var vibrationHelper: VibrationHelper
  // Assigned in initBinding; every rendering method reads it, so binding must happen before any of
  // them runs.
  lateinit var views: ScheduleFormBinding
  // Bound to the main looper so TTS progress callbacks, which may arrive on another thread, can
  // re-enable the test button on the UI thread.
  private val mainHandler: Handler = Handler(Looper.getMainLooper())
  // Set only by the schedule observer, so reading it (including through the companion accessors)
  // before the first emission throws UninitializedPropertyAccessException.
  lateinit var schedule: Schedule
  // Creates the view model on first access of viewModel, scoped to this activity's ViewModelStore
  // and built by its default factory.
  private val viewModelLazy = ViewModelLazy(
    ScheduleAddingViewModel::class,
    { viewModelStore },
    { defaultViewModelProviderFactory }
  )
  // Missing extras fall back to -1 for the group and 0 for the schedule, and both values are
  // passed through to loadSchedule unchanged.
  override fun initViews() {
    /** Extract values from intent */
    val groupId = intent.getIntExtra("GROUP_ID", -1)
    val scheduleId = intent.getIntExtra("SCHEDULE_ID", 0)

    /** load the schedule to show */
    viewModel.loadSchedule(scheduleId, groupId)

    views.tvSoundName.setOnClickListener(OpenSettingsDialogClickListener(this))
  }

  override fun hasAdBanner(): Boolean {
    // The banner shows only when all three hold; the per-screen preference defaults to false, so
    // it stays off until that key is set.
    return isFreeUser && isAdsBannerEnabled && preferenceHelper.get("ads_banner_schedule_adding", false)
  }

  override fun initBinding() {
    /* Binds the activity_schedule_adding.xml file
     * with this activity. */
    views = ScheduleFormBinding.inflate(layoutInflater)
    setContentView(views.root)
  }

  // These two watchers are added here, outside the observer; everything inside the observer is
  // re-applied on every emission.
  override fun initListeners() {
    // Text watchers are added once, as a new one would pile up on each emission.
    views.edtRemindText.addTextChangedListener(ReminderTextWatcher(this))
    views.edtTtsText.addTextChangedListener(TtsTextWatcher(this))

    /* add an observer on the changing state of the [schedule] */
    viewModel.schedule.observe(this) {
      // Update our schedule info
      this.schedule = it

      // Handle some views should be gone when adding new a schedule
      views.btnDelete.isGone = schedule.isNonExistSchedule
      views.tvTitle.text =
        getString(if (schedule.isNonExistSchedule) R.string.new_reminder else R.string.edit_reminder)

      /** btnBack and btnDelete click handlers */
      views.btnBack.setOnClickListener { finish() }
      // The integer passed here selects the listener's behaviour; the delete button is hidden for
      // a schedule that does not exist yet.
      views.btnDelete.setOnClickListener(CancelOrDeleteClickListener(1, this))

      /** reminderTextInput fill text and register ActionCallback events */
      views.edtRemindText.setText(schedule.reminderText)
      // set* listeners just replace the previous one on each emission.
      views.edtRemindText.setOnEditorActionListener(ReminderEditorActionListener(this))

      /** cbNotification initialize and register ToggleListener */
      views.cbNotification.isChecked = schedule.showNotification
      // The checked state is set before this listener is attached, so restoring the saved value
      // cannot fire it.
      views.cbNotification.setOnCheckedChangeListener(NotificationToggleListener(this))

      /** spRepeat lists the repeat modes, a negative mode selects the first row */
      val items = resources.getStringArray(R.array.repeat_mode).toList()
      views.spRepeat.attachDataSource(items)
      // A negative mode shows the first row, but it matches no branch of the when below, so the
      // picker layouts keep whatever state they had.
      val repeatMode = if (schedule.repeatMode < 0) DEFAULT_SPINNER_INDEX else schedule.repeatMode
      views.spRepeat.setSelectedIndex(repeatMode)
      views.spRepeat.setOnSpinnerItemSelectedListener(RepeatModeSelectedListener(this))

      /** show the day and month pickers matching the repeat mode */
      when (schedule.repeatMode) {
        // Modes 0, 4 and 5 hide all three pickers; only 1, 2 and 3 show any, and a mode outside 0
        // to 5 changes nothing.
        0 -> {
          toggleDayOfWeekLayout(false)
          toggleDayOfMonthLayout(schedule, false)
          toggleMonthOfYearLayout(schedule, false)
        }
        /** weekly */
        1 -> {
          toggleDayOfWeekLayout(true)
          toggleDayOfMonthLayout(schedule, false)
          toggleMonthOfYearLayout(schedule, false)
        }
        /** monthly */
        2 -> {
          toggleDayOfWeekLayout(false)
          toggleDayOfMonthLayout(schedule, true)
          toggleMonthOfYearLayout(schedule, false)
        }
        /** yearly */
        3 -> {
          toggleDayOfWeekLayout(false)
          toggleDayOfMonthLayout(schedule, true)
          toggleMonthOfYearLayout(schedule, true)
        }
        /** once */
        4 -> {
          toggleDayOfWeekLayout(false)
          toggleDayOfMonthLayout(schedule, false)
          toggleMonthOfYearLayout(schedule, false)
        }
        5 -> {
          toggleDayOfWeekLayout(false)
          toggleDayOfMonthLayout(schedule, false)
          toggleMonthOfYearLayout(schedule, false)
        }
      }

      /** rendering schedule hour and minute */
      showTime(schedule.hour, schedule.minute)
      // Only mode 4 shows a calendar date; the other modes hide the date row.
      if (schedule.repeatMode == 4) {
        views.tvDate.visibility = View.VISIBLE
        val cal = Calendar.getInstance()
        // Uses Calendar.set(year, month, day, hour, minute), so monthOfYear is zero-based,
        // matching the month grid's 0 to 11 tags, while the seconds keep the current clock's
        // value.
        cal[schedule.year, schedule.monthOfYear, schedule.dayOfMonth, schedule.hour] =
          schedule.minute

        // The pattern gives an abbreviated weekday, a two-digit day, an abbreviated month and a
        // four-digit year, formatted in the default locale.
        views.tvDate.text = SimpleDateFormat("E, dd MMM yyyy")
          .format(
            cal.timeInMillis
          )
      } else views.tvDate.visibility = View.GONE
      views.tvTime.setOnClickListener {
        // Index 0 is used for the time view; the weekday views below pass 1 to 7, Monday through
        // Sunday in order.
        RepeatDayClickListener(0, this).onClick(it)
      }
      /** rendering schedule days of week */
      views.tvMon.setBackgroundResource(if (schedule.repeatMon) R.drawable.day_bg_selected else R.drawable.day_bg)
      views.tvMon.setTextColor(if (schedule.repeatMon) Color.WHITE else Color.DKGRAY)
      views.tvMon.setOnClickListener(RepeatDayClickListener(1, this))
      views.tvTue.setBackgroundResource(if (schedule.repeatTue) R.drawable.day_bg_selected else R.drawable.day_bg)
      views.tvTue.setTextColor(if (schedule.repeatTue) Color.WHITE else Color.DKGRAY)
      views.tvTue.setOnClickListener(RepeatDayClickListener(2, this))
      views.tvWed.setBackgroundResource(if (schedule.repeatWed) R.drawable.day_bg_selected else R.drawable.day_bg)
      views.tvWed.setTextColor(if (schedule.repeatWed) Color.WHITE else Color.DKGRAY)
      views.tvWed.setOnClickListener(RepeatDayClickListener(3, this))
      views.tvThu.setBackgroundResource(if (schedule.repeatThu) R.drawable.day_bg_selected else R.drawable.day_bg)
      views.tvThu.setTextColor(if (schedule.repeatThu) Color.WHITE else Color.DKGRAY)
      views.tvThu.setOnClickListener(RepeatDayClickListener(4, this))
      views.tvFri.setBackgroundResource(if (schedule.repeatFri) R.drawable.day_bg_selected else R.drawable.day_bg)
      views.tvFri.setTextColor(if (schedule.repeatFri) Color.WHITE else Color.DKGRAY)
      views.tvFri.setOnClickListener(RepeatDayClickListener(5, this))
      views.tvSat.setBackgroundResource(if (schedule.repeatSat) R.drawable.day_bg_selected else R.drawable.day_bg)
      views.tvSat.setTextColor(if (schedule.repeatSat) Color.WHITE else Color.DKGRAY)
      views.tvSat.setOnClickListener(RepeatDayClickListener(6, this))
      views.tvSun.setBackgroundResource(if (schedule.repeatSun) R.drawable.day_bg_selected else R.drawable.day_bg)
      views.tvSun.setTextColor(if (schedule.repeatSun) Color.WHITE else Color.DKGRAY)
      views.tvSun.setOnClickListener(RepeatDayClickListener(7, this))

      // rendering schedule sound
      views.tvSoundName.text =
        if (schedule.soundName.isNotEmpty()) schedule.soundName else getString(
          R.string.no_sound_selected
        )
      // rendering schedule sound repeat
      views.tvSoundRepeat.text =
        resources.getStringArray(R.array.repeats)[schedule.soundRepeat]
      views.tvSoundRepeat.setOnClickListener(RepeatClickListener(this))
      views.tvVibration.text =
        resources.getStringArray(R.array.vibration_mode)[schedule.vibrationPattern]
      views.tvVibration.setOnClickListener(VibrationClickListener(this))
      views.swTTS.isChecked = schedule.ttsEnabled
      views.laTTS.visibility = if (schedule.ttsEnabled) View.VISIBLE else View.GONE
      views.swTTS.setOnCheckedChangeListener(TtsToggleListener(this))
      // Language and voice pickers are built only while TTS is enabled; the log records how many
      // milliseconds setup took.
      if (schedule.ttsEnabled) {
        val startMillis = System.currentTimeMillis()
        setupTTS()
        Log.e("xxx", "setupTTS ${System.currentTimeMillis() - startMillis}ms")
      }

      views.btnTest.setOnClickListener {
        // The same listener class serves both buttons, with 0 for the test button and 1 for save.
        TestButtonClickListener(0, this).onClick(it)
      }

      views.btnSave.setOnClickListener {
        TestButtonClickListener(1, this).onClick(it)
      }
    }
  }

  /** setupTTS under the name the Java listeners call. */
  fun setupTts() = setupTTS()

  // Fills the language spinner from engine-supported locales, one entry per language sorted by
  // display name, and selects the schedule's language. It rebuilds the voice list only when that
  // language has changed since the last call, and rebinds the spoken-text field every time.
  fun setupTTS() {
    val langs = ArrayList<String>()
    val distinctBy = getAvailableTtsLocales().distinctBy { it.language }
    val comparator = DisplayLanguageComparator<Locale>()
    val langLocale = distinctBy.sortedWith(comparator)
    langs.addAll(langLocale.map { it.displayLanguage })
    views.spLanguages.attachDataSource(langs)
    val i = langLocale.indexOfFirst {
      val lang = it.language
      val schLang = schedule.ttsLang
      // Language codes are compared ignoring case; a locale with a null language would match only
      // a null ttsLang.
      lang?.let { schLang?.equals(it, true) == true } ?: (schLang == null)
    }

    // select default language
    if (langs.isNotEmpty()) {
      // No match gives i = -1, and max turns that into the first row.
      views.spLanguages.setSelectedIndex(max(DEFAULT_SPINNER_INDEX, i))
    }

    views.spLanguages.setOnSpinnerItemSelectedListener(object :
      OnSpinnerItemSelectedListener {
      override fun onItemSelected(parent: NiceSpinner?, view: View?, i: Int, id: Long) {
        // Indexes the sorted locale list captured above, so spinner rows and codes keep the same
        // order.
        viewModel.setTTSLang(langLocale[i].language)
      }
    })

    // setup voices
    var ttsLang = schedule.ttsLang
    // Each emission with TTS enabled calls setupTTS again; this check keeps the voice list and the
    // missing-voice dialog from being rebuilt for an unchanged language.
    if (ttsLang != lastTtsLang) {
      lastTtsLang = ttsLang
      val allVoices = tts.voices?.filterNotNull() ?: emptyList()
      val voices = allVoices
        .filter {
          // Keeps only voices for the language that need no network and lack the not-installed
          // feature flag.
          it.locale.language.equals(ttsLang, true) &&
                  !it.isNetworkConnectionRequired &&
                  !it.features.contains("notInstalled")
        }
      val voiceNames = voices.map { it.name }
      val langName = getAvailableTtsLocales().distinctBy { it.language }.firstOrNull { it.language == ttsLang }?.displayLanguage
      // lastTtsLang already holds the code, so ttsLang can now become the display name used in the
      // dialog text; it stays the code if no locale matches.
      ttsLang = langName ?: ttsLang
      // With one voice there is nothing to choose, so the picker is hidden and disabled; it needs
      // two or more voices.
      views.laVoices.visibility = if (voiceNames.isEmpty() || voiceNames.size == 1) View.GONE else View.VISIBLE
      views.spVoices.isEnabled = voiceNames.isNotEmpty() && voiceNames.size != 1
      // With no usable voice, a dialog offers to download voice data or skip.
      if (voiceNames.isEmpty()) {
        val ttsDialog = MaterialDialog(this).apply {
          message(
            text = getString(
              R.string.tts_voice_unavailable,
              ttsLang
            )
          )
          // Both actions are cast to the click function type the dialog's button builders take.
          positiveButton(R.string.download, click = OpenTtsInstallAction(this, this@DailyScheduleAddingActivity, ttsLang) as (MaterialDialog) -> Unit)
          negativeButton(R.string.skip, click = CloseDialogAction(this) as (MaterialDialog) -> Unit)
        }

        ttsDialog.show()
      } else {
        // select default voice
        views.spVoices.attachDataSource(voiceNames)
        val voiceIndex = voiceNames.indexOfFirst { it == schedule.ttsVoice }
        // If the saved voice is not in the list, index -1 leaves the spinner's selection as it is.
        if (voiceIndex >= 0 ) views.spVoices.setSelectedIndex(voiceIndex)

        views.spVoices.setOnSpinnerItemSelectedListener(VoiceSelectedListener(this, voiceNames, allVoices))
      }
    }

    // setup ttsText
    views.edtTtsText.setText(schedule.ttsText)
    views.edtTtsText.setOnEditorActionListener { _, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_DONE) {
        views.edtTtsText.clearFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(views.edtTtsText.windowToken, 0)
      }
      // Returning true consumes every editor action, not only Done, which is the only one that
      // clears focus and hides the keyboard.
      true
    }
  }

  override fun v(ringtones: List<g.a.a.l>) {
    // An empty list or an empty h on the first entry leads to the localized no-sound label with an
    // empty second argument; otherwise the first entry's i and h text are passed on.
    if (ringtones.isNotEmpty() && ringtones[0].h.toString().isNotEmpty()) {
      viewModel.setSound(ringtones[0].i, ringtones[0].h.toString())
    } else {
      viewModel.setSound(getString(R.string.no_sound_selected), "")
    }
  }

  override val adUnitId: String get() {
    return getString(R.string.banner_at_schedule_adding_ad_id)
  }

  val viewModel by viewModelLazy

  // Rebuilt on each call by asking the engine about every locale the JVM knows; a locale is kept
  // only at LANG_COUNTRY_AVAILABLE, which requires both its language and its country to be
  // supported.
  fun getAvailableTtsLocales(): ArrayList<Locale> {
    val locales = ArrayList<Locale>()
    if (locales.isEmpty()) {
      for (locale in Locale.getAvailableLocales()) {
        if (tts.isLanguageAvailable(locale) == TextToSpeech.LANG_COUNTRY_AVAILABLE)
          locales.add(locale)
      }
    }
    return locales
  }

  // Holds the language code for which voices were last built, so setupTTS can skip rebuilding for
  // an unchanged language.
  private var lastTtsLang: String? = ""

  fun playSound(schedule: Schedule) {
    Log.e("VR", "playSound")
    // The completion callback re-enables the test button once playback ends.
    soundPlayer.play(Uri.parse(schedule.soundPath), false, schedule.soundRepeatTime) {
      views.btnTest.isEnabled = true
    }
  }

  fun showTime(hour: Int, minutes: Int) {
    // Each part is zero-padded, so hour 7 and minute 5 render as "07 : 05".
    views.tvTime.text = "${String.format("%02d", hour)} : ${String.format("%02d", minutes)}"
  }

  /**
   * speak the speech
   */
  fun speak(schedule: Schedule) {
    // Speaks the current wall-clock time, not the schedule's time, in the schedule's language and,
    // if the engine has it, its named voice.
    Log.e("VR", "speak")

    val calendar = Calendar.getInstance()
    val hour = calendar.getHourOfDay(this)
    val minute = calendar.getMinute()
    val speechMessage = calendar.getSpokenTime(this)
    // A fresh random id tags this utterance so onDone can tell it apart from others.
    val messageType = UUID.randomUUID().toString()

    tts.language = Locale(schedule.ttsLang)
    val voice = tts.voices?.firstOrNull { it.name == schedule.ttsVoice }
    voice?.let {
      Log.e("VR", "set voice to speech -> ${voice.name} --- ${voice.features}")
      tts.voice = it
    }

    // With %t, the spoken time replaces it and a TtsSpan time marks the first occurrence of that
    // text so the engine reads it as a time. Otherwise %h and %m become plain numbers without
    // padding, so "It is %h:%m" at 9:05 becomes "It is 9:5".
    val processedTtsText: Spannable = if (schedule.ttsText.contains("%t")) {
      SpannableString(schedule.ttsText.replace("%t", speechMessage)).apply {
        val timeSpan = TtsSpan.TimeBuilder(hour, minute).build()
        setSpan(timeSpan, indexOf(speechMessage), indexOf(speechMessage) + speechMessage.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      }
    } else {
      SpannableString(schedule.ttsText.replace("%h", "$hour").replace("%m", "$minute"))
    }

    // Replaces any earlier listener; onDone removes it again only for this utterance's id.
    tts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
      override fun onDone(utteranceId: String?) {
        Log.e("VR", "speakOnly: done")
        if (utteranceId == messageType) {
          mainHandler.post {
            views.btnTest.isEnabled = true
          }
          tts.setOnUtteranceProgressListener(null)
        }
      }

      // Re-enables the button for an error on any utterance id and leaves the listener in place.
      override fun onError(utteranceId: String?) {
        mainHandler.post {
          views.btnTest.isEnabled = true
        }
      }

      override fun onStart(utteranceId: String?) {
        // Utterance has started
      }
    })

    // QUEUE_FLUSH drops whatever the engine is already speaking or has queued before this text.
    tts.speak(processedTtsText, TextToSpeech.QUEUE_FLUSH, null, messageType)
  }

  fun toggleDayOfMonthLayout(schedule: Schedule, visibility: Boolean) {

    Log.e("xxx", "toggleDayOfMonthLayout => ${schedule.monthOfYear}")

    // Cleared on every call so re-rendering never stacks duplicate day views.
    views.laDayOfMonths.removeAllViews()
    if (!visibility) {
      views.laDayOfMonths.visibility = View.GONE
      return
    }

    views.laDayOfMonths.visibility = View.VISIBLE

    val item = listOf(31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)
    // Only yearly mode (3) limits days by the chosen month, taking February as 29; other modes
    // allow 31. monthOfYear must be 0 to 11 or the lookup throws.
    val maxDay = when (schedule.repeatMode) {
      3 -> { // Year Mode
        item[schedule.monthOfYear]
      }
      else -> {
        31
      }
    }
    // For example, monthOfYear 1 with day 31 in yearly mode calls setDayOfMonth(29).
    if (schedule.dayOfMonth > maxDay) viewModel.setDayOfMonth(maxDay)
    for (i in 1..maxDay) {
      val view = layoutInflater.inflate(R.layout.view_day, views.laDayOfMonths, false)
      // Each view is tagged with its day number from 1 to maxDay.
      view.tag = i
      (view as TextView).text = String.format("%02d", i)
      view.setOnClickListener {
        viewModel.setDayOfMonth(i)
      }
      view.setBackgroundResource(if (i == schedule.dayOfMonth) R.drawable.day_bg_selected else R.drawable.day_bg)
      views.laDayOfMonths.addView(view)
    }
  }

  fun toggleDayOfWeekLayout(visibility: Boolean) {
    views.laDayOfWeek.visibility = if (visibility) View.VISIBLE else View.GONE
  }

  fun toggleMonthOfYearLayout(schedule: Schedule, visibility: Boolean) {
    // Cleared on every call, like the day-of-month grid, so redraws do not duplicate the month
    // views.
    views.laMonthOfYear.removeAllViews()
    if (!visibility) {
      views.laMonthOfYear.visibility = View.GONE
      views.vYearDivider.visibility = View.GONE
      return
    }

    views.laMonthOfYear.visibility = View.VISIBLE
    views.vYearDivider.visibility = View.VISIBLE


    for (i in 0..11) {
      val view = layoutInflater.inflate(R.layout.view_day, views.laMonthOfYear, false)
      // Tags and view model values are zero-based months while labels are one-based, so i = 0
      // shows "01".
      view.tag = i
      (view as TextView).text = String.format("%02d", i + 1)
      view.setOnClickListener {
        viewModel.setMonthOfYear(i)
      }
      view.setBackgroundResource(if (i == schedule.monthOfYear) R.drawable.day_bg_selected else R.drawable.day_bg)
      views.laMonthOfYear.addView(view)
    }

  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onNextRemindTime(scheduleNextRemindTime: NextRemindTime) {
    // The event's duration is added to now, and the relative text is given at minute resolution.
    showSnackbar("Will remind you after ${DateUtils.getRelativeTimeSpanString(System.currentTimeMillis()+ scheduleNextRemindTime.duration, System.currentTimeMillis(), 60000).toString()}")
  }

  override fun onStart() {
    super.onStart()
    // Registered here and unregistered in onStop, so next-reminder events reach this screen only
    // while it is started.
    EventBus.getDefault().register(this)
  }

  override fun onStop() {
    super.onStop()
    // Stops any test sound as well as ending the event subscription.
    soundPlayer.stop()
    EventBus.getDefault().unregister(this)
  }

  companion object {
    /**
     * Row selected when a schedule value gives no valid spinner index.
     */
    const val DEFAULT_SPINNER_INDEX = 0

    /** The schedule on screen, as the Java listeners read it. */
    @JvmStatic
    fun getSchedule(activity: DailyScheduleAddingActivity): Schedule = activity.schedule

    /** The views and the schedule under the accessor names the Java listeners call. */
    @JvmStatic
    fun `access$getViews$p`(activity: DailyScheduleAddingActivity): ScheduleFormBinding = activity.views

    @JvmStatic
    fun `access$getSchedule$p`(activity: DailyScheduleAddingActivity): Schedule = activity.schedule
  }

  private class DisplayLanguageComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
      // Compares display names with String.compareTo, so the order is by character code and
      // case-sensitive, not locale-aware collation; any non-Locale argument throws
      // ClassCastException.
      return (o1 as Locale).displayLanguage.compareTo((o2 as Locale).displayLanguage)
    }
  }

}
