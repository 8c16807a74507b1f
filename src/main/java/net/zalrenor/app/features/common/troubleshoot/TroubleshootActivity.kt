/*
 * A help screen whose buttons send the user to system screens: the app's details settings,
 * Google's text-to-speech voice data installer, or the battery optimization settings. initViews
 * gives each button a ButtonClickHandler that holds an action code and the activity, and onClick
 * picks the screen to open from that code. onResume checks the power state and the "batteryRemind"
 * preference each time the screen returns to the foreground to decide whether to show a
 * dismissable battery warning. Dismissing the warning stores false under that key, so later
 * resumes keep it hidden.
 */
package net.zalrenor.app.features.common.troubleshoot

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.PowerManager
import android.provider.Settings
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.View
import net.zalrenor.app.databinding.ActivityFaqBinding
import app.troubleshoot.di.TroubleshootBaseActivity
import app.prefs.PreferenceStore
import net.zalrenor.prisatra.R

class TroubleshootActivity : TroubleshootBaseActivity() {

    /**
     * Set in initBinding; initViews and onResume read it, so reading it before initBinding runs
     * throws UninitializedPropertyAccessException.
     */
    lateinit var views: ActivityFaqBinding

    /** The screen's preference store, BaseAdActivity's preferenceHelper. */
    val prefs: PreferenceStore
        get() = preferenceHelper

    override fun initBinding() {
        views = ActivityFaqBinding.inflate(layoutInflater)
        setContentView(views.root)

    }

    override fun initListeners() {
    }

    override fun initViews() {
        /* Binds all the buttons in these instructions */
        val closeButton = views.btnBack
        // Each handler keeps its own action code, so one listener class serves every button on the
        // screen.
        closeButton.setOnClickListener(
            ButtonClickHandler(ButtonClickHandler.CLOSE_SETTING, this)
        )
        val installTtsDataButton = views.btnTTS
        installTtsDataButton.setOnClickListener(
            ButtonClickHandler(ButtonClickHandler.FORWARD_TO_OFFICIAL_GOOGLE_TTS, this)
        )
        // The two calendar buttons and the two sound buttons all reach the same onClick branch, so
        // all four open this app's details settings page.
        val addCalendarButton = views.btnSetting1
        addCalendarButton.setOnClickListener(
            ButtonClickHandler(ButtonClickHandler.ENABLE_READ_AND_WRITE_CALENDAR, this)
        )
        val removeCalendarButton = views.btnSetting2
        removeCalendarButton.setOnClickListener(
            ButtonClickHandler(ButtonClickHandler.DENY_READ_AND_WRITE_CALENDAR, this)
        )
        val upSoundButton = views.btnSetting3

        upSoundButton.setOnClickListener(
            ButtonClickHandler(ButtonClickHandler.UP_SOUND_VOLUME, this)
        )
        val downSoundButton = views.btnSetting4
        downSoundButton.setOnClickListener(
            ButtonClickHandler(ButtonClickHandler.DOWN_SOUND_VOLUME, this)
        )

        /* Exemption from battery optimization is only needed for version M and up */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The button stays in its default visibility below API 23 and only becomes visible and
            // clickable on API 23 and up.
            val exemptionFromBatteryOptimizationButton = views.btnBatterySetting
            exemptionFromBatteryOptimizationButton.visibility = View.VISIBLE
            exemptionFromBatteryOptimizationButton.setOnClickListener(
                ButtonClickHandler(
                    ButtonClickHandler.EXEMPTION_FROM_BATTERY_OPTIMIZATION,
                    this
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()

        // The default is true, so the warning can show until the user dismisses it once.
        val remindToDisableBattery = prefs.db.getBoolean("batteryRemind", true)
        val mPowerSaveMode: Boolean

        // check power saver
        val pm = this.getSystemService(Context.POWER_SERVICE) as PowerManager

        // On API 21 this is the system power saver state; on API 23 and up it is true while the
        // app is not exempt from battery optimization; on any other level, such as 22, it is
        // always true, so the warning shows whenever the reminder is on.
        mPowerSaveMode = if(SDK_INT == 21) { // Android 5.0 (LOLLIPOP) has specific api to know if it is in power save mode
            pm.isPowerSaveMode
        } else if (SDK_INT >= 23) { //Android 6.0 (MARSHMALLOW) can set custom application to whitelist a specific app to power save mode

            !pm.isIgnoringBatteryOptimizations(packageName)
        } else { // other versions
            true
        }

        // in power saver mode and user wants to be reminded?
        if (mPowerSaveMode && remindToDisableBattery) {
            // show the hint
            views.btnBatteryWarning.visibility = View.VISIBLE

            // Hides the hint and stores false, so this and later onResume calls skip the warning.
            views.btnBatteryWarning.setOnClickListener {

                views.btnBatteryWarning.visibility = View.GONE
                prefs.put("batteryRemind", false)
            }
        } else {
            // Also hides a warning left over from an earlier resume once the conditions no longer
            // hold.
            views.btnBatteryWarning.visibility = View.GONE
        }
    }

    override fun hasAdBanner(): Boolean {
        // The banner needs all three flags; this key defaults to false, so the banner stays off
        // unless the preference is set.
        val troubleshootBanner = prefs.db.getBoolean("ads_banner_troubleshoot", false)
        return isFreeUser && isAdsBannerEnabled && troubleshootBanner
    }

    override val adUnitId: String get() {

        return getString(R.string.banner_at_troubleshoot_ad_id)

    }

    /**
     * mActivity is typed Any and cast to TroubleshootActivity in each branch, so a handler built
     * with another object throws ClassCastException when clicked.
     */
    class ButtonClickHandler(// Handle to this troubleshoot activity.
        val action: Int, val mActivity: Any
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            when (action) {
                CLOSE_SETTING -> (mActivity as TroubleshootActivity).finish()
                ENABLE_READ_AND_WRITE_CALENDAR, DENY_READ_AND_WRITE_CALENDAR,
                UP_SOUND_VOLUME, DOWN_SOUND_VOLUME ->
                    openAppSettings(mActivity as TroubleshootActivity)
                FORWARD_TO_OFFICIAL_GOOGLE_TTS -> {
                    val activity = mActivity as TroubleshootActivity
                    val installIntent = Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA)
                    // The flag makes the installer start in its own task.
                    installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                    // Limits the intent to that package; if no activity there handles it,
                    // startActivity throws ActivityNotFoundException, which is caught and only
                    // logged.
                    installIntent.setPackage(GOOGLE_TEXT_TO_SPEECH_ENGINE_PACKAGE_NAME)
                    try {
                        Log.v("VR", "Installing voice data: " + installIntent.toUri(0))
                        activity.startActivity(installIntent)
                    } catch (ex: ActivityNotFoundException) {

                        Log.e(
                            "VR", "Failed to install TTS data, no activity found for "
                                    + installIntent + ")"
                        )
                    }

                }
                EXEMPTION_FROM_BATTERY_OPTIMIZATION -> {
                    val intent = Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
                    val activity = mActivity as TroubleshootActivity

                    try {
                        // If no activity handles the intent, the exception is caught and logged,
                        // and the tap changes nothing on screen.
                        activity.startActivity(intent)
                    } catch (ex: ActivityNotFoundException) {
                        Log.e("MindfulnessChime", "Cannot open battery setting screen!")
                    }

                }
                else -> throw NullPointerException()
            }
        }

        companion object {

            private val GOOGLE_TEXT_TO_SPEECH_ENGINE_PACKAGE_NAME = "com.google.android.tts"

            /**
             * The codes 0 to 6 are distinct and each matches one onClick branch; any other value
             * reaches the else branch and throws.
             */
            val CLOSE_SETTING = 0
            val FORWARD_TO_OFFICIAL_GOOGLE_TTS = 1
            val ENABLE_READ_AND_WRITE_CALENDAR = 2
            val DENY_READ_AND_WRITE_CALENDAR = 3
            val UP_SOUND_VOLUME = 4
            val DOWN_SOUND_VOLUME = 5
            val EXEMPTION_FROM_BATTERY_OPTIMIZATION = 6
        }

    }

    companion object {
        val REQUEST_CODE = 0

        /**
         * Builds a "package:" URI from the activity's own package name, so the system opens this
         * app's details page.
         */
        fun openAppSettings(activity: TroubleshootActivity) {
            val i = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", activity.packageName, null)
            i.data = uri
            activity.startActivity(i)
        }
    }
}
