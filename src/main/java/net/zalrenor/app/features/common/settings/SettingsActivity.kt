/*
 * Builds the settings screen and ties each control to a stored preference: the speech language
 * spinner, the speech text field, the volume seek bar and the sound channel row. initBinding sets
 * the lateinit binding, and initViews reads it, so initBinding has to run first. initViews shows
 * the stored values, and each listener writes changes back through preferenceHelper. Moving the
 * volume bar also plays a preview sound through soundPlayer, and onStop stops it. Both click
 * targets share ClickHandler, which picks its action from an integer type.
 */
package net.zalrenor.app.features.common.settings

import android.content.ContentResolver
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.SeekBar
import android.widget.TextView
import app.ads.SoundPlayer
import app.core.common.databinding.ActivitySettingsBinding
import app.settings.di.ChannelTextUpdater
import app.settings.di.SettingsBaseActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import net.zalrenor.prisatra.R
import org.angmarch.views.NiceSpinner
import java.util.Comparator
import java.util.Locale
import javax.inject.Inject
import kotlin.math.max

class SettingsActivity : SettingsBaseActivity() {

    @Inject
    lateinit var soundPlayer: SoundPlayer

    private lateinit var views: ActivitySettingsBinding

    override val adUnitId get() = getString(net.zalrenor.prisatra.R.string.banner_at_settings_ad_id)

    override fun hasAdBanner(): Boolean {
        // The banner shows only for a free user with ads banners enabled and the stored flag on,
        // and that flag defaults to false.
        val pref = preferenceHelper.get("ads_banner_settings", false)
        return isFreeUser && isAdsBannerEnabled && pref
    }

    override fun initBinding() {
        views = ActivitySettingsBinding.bind(layoutInflater.inflate(net.zalrenor.prisatra.R.layout.activity_settings, null, false))
        setContentView(views.root)
    }

    override fun initViews() {
        views.btnBack.setOnClickListener(ClickHandler(0, this))
        val channels = resources.getStringArray(net.zalrenor.prisatra.R.array.sound_channels)
        // This index into sound_channels comes from soundPlayer, and a value outside the array's
        // range would throw.
        val x = soundPlayer.getChannel()
        views.tvChannel.setText(channels[x])

        // Keeps the first Locale for each language code and sorts them by display name, so spinner
        // row i always matches languages[i].
        val languages = Locale.getAvailableLocales()
            .distinctBy { it.language }
            .sortedWith(LocaleComparator())

        val sp = mutableListOf<String>()
        sp += languages.map {
            it.displayLanguage
        }.toMutableList()

        views.spLanguages.attachDataSource(sp)

        val robotToUseLanguage = "KEY_TTS_LANGUAGE"
        val defaultRobotLanguage: String = preferenceHelper.get(robotToUseLanguage, "en")
        val selectedIndex = languages.indexOfFirst { it.language == defaultRobotLanguage }

        // indexOfFirst returns -1 when the stored code is missing, so max falls back to the first
        // row.
        views.spLanguages.setSelectedIndex(max(DEFAULT_INDEX, selectedIndex))
        views.spLanguages.setOnSpinnerItemSelectedListener {
                _: NiceSpinner?,_: View?,
                index: Int,_: Long ->
            preferenceHelper.put(robotToUseLanguage, languages[index].language)
        }

        val robotTextKey = "KEY_TTS_TEXT"
        val defaultRobotText =
            preferenceHelper.get(robotTextKey, getString(net.zalrenor.prisatra.R.string.tts_default_text2))
        views.edtTimeText.setText(defaultRobotText)
        // Saves the trimmed text only on the Done action or an Enter key-down. Returning false
        // lets the default editor handling still run.
        views.edtTimeText.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                preferenceHelper.put(robotTextKey, views.edtTimeText.text.toString().trim())
            }
            return@OnEditorActionListener false
        })

        val volumeKey = "key_volume"
        val volumeValue: Int = preferenceHelper.get(volumeKey, 100)
        views.sbVolume.progress = volumeValue
        // For example, a stored 70 gives the explain text with "30%", and only exactly 100 uses
        // the other string.
        views.tvVolumeExplain.text = when (volumeValue) {
            100 -> getString(net.zalrenor.prisatra.R.string.setting_volume_explain1)
            else -> getString(net.zalrenor.prisatra.R.string.setting_volume_explain).format("${100 - volumeValue}%")
        }

        views.sbVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(p0: SeekBar?) {}
            override fun onStopTrackingTouch(p0: SeekBar?) {}

            override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {
                // Stores the raw progress, then overwrites it with 10 when it is below 10. A
                // progress of 4 therefore stores 10, and the label reads "90%".
                preferenceHelper.put(volumeKey, p1)
                // The stored volume never goes below 10
                if (p1 < 10)
                    preferenceHelper.put(volumeKey, 10)

                // The 100 check uses the raw progress, but the other branch formats the stored
                // value, which may already be clamped to 10.
                views.tvVolumeExplain.text = when (p1) {
                    100 -> getString(net.zalrenor.prisatra.R.string.setting_volume_explain1)
                    else -> {
                        val volume = preferenceHelper.get(volumeKey, 100)
                        getString(net.zalrenor.prisatra.R.string.setting_volume_explain).format("${100 - volume}%")
                    }
                }
                // Stops any running preview first, so repeated progress events don't stack sounds.
                // The sound URI is built from the package name and the raw resource id.
                soundPlayer.stop()
                val resourceId = R.raw.voice_low_balance
                soundPlayer.play(Uri.parse(
                    ContentResolver.SCHEME_ANDROID_RESOURCE +
                        "://" + packageName + "/" + resourceId), true)
            }

        })

        views.laSoundChannel.setOnClickListener(ClickHandler(1, this))
    }

    override fun initListeners() {}

    override fun onStop() {
        super.onStop()
        // Stops any volume preview still playing when the screen leaves the foreground.
        soundPlayer.stop()
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * The screen's views, for ChannelTextUpdater.
         */
        @JvmStatic
        fun getViews(activity: SettingsActivity): ActivitySettingsBinding = activity.views
    }

    class LocaleComparator<T : Locale> : Comparator<T> {
        /**
         * Uses natural String order on display names, so the comparison is case-sensitive and
         * follows the default locale's naming.
         */
        override fun compare(a: T, b: T): Int = compareValues(a.displayLanguage, b.displayLanguage)
    }

    // Type 0 closes the screen, type 1 opens the sound channel picker
    private class ClickHandler(
        private val type: Int, private val target: Any
    ): View.OnClickListener {

        /**
         * Casts target to SettingsActivity, so any other target throws ClassCastException. Type 1
         * lists sound_channels with ChannelTextUpdater handling the selection.
         */
        override fun onClick(v: View?) {
            when (type) {
                0 -> {
                    (target as SettingsActivity).finish()
                }

                1 -> {
                    val settingsActivity = target as SettingsActivity
                    MaterialDialog(settingsActivity).show {
                        title(net.zalrenor.prisatra.R.string.channel_select)
                        listItems(
                            net.zalrenor.prisatra.R.array.sound_channels,
                            selection = ChannelTextUpdater(settingsActivity)
                        )
                    }
                }

                else -> throw NullPointerException()
            }
        }

    }

}
