package net.zalrenor.app.features.prisatra.main

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PowerManager
import android.speech.tts.TextToSpeech
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.group.list.GroupAdapter
import app.prisatra.main.coroutines.AdLoadedListener
import app.prisatra.main.coroutines.DismissDialogAction
import app.prisatra.main.coroutines.GenerateDataCoroutine
import app.prisatra.main.coroutines.GroupListener
import app.prisatra.main.coroutines.GroupsLoadedCoroutine
import app.prisatra.main.coroutines.InstallTtsDataAction
import app.prisatra.main.coroutines.LimitDiscountUpdater
import app.prisatra.main.coroutines.MainActivityBase
import app.prisatra.main.coroutines.NativeAdFailedListener
import app.prisatra.main.coroutines.RunModelActionClickListener
import app.prisatra.main.coroutines.SignInCompleteListener
import app.prisatra.main.coroutines.ToggleGroupCoroutine
import app.schedule.databinding.ScheduleListBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.auth.FirebaseAuth
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import net.zalrenor.app.data.models.Group
import net.zalrenor.app.features.common.settings.SettingsActivity
import net.zalrenor.app.features.common.troubleshoot.TroubleshootActivity
import net.zalrenor.app.features.prisatra.schedule.list.ScheduleListActivity
import net.zalrenor.prisatra.R
import unnamed.BatteryOptimizationDialogAction
import unnamed.MainDialogClickListener

/**
 * The main screen: the list of reminder groups. A tap on a group opens its schedules, a long press
 * edits it, its switch turns it on or off; the add button opens the group screen for a new group.
 */
class MainActivity : MainActivityBase(), GroupListener {

    lateinit var textToSpeech: TextToSpeech
    lateinit var firebaseAuth: FirebaseAuth

    lateinit var views: ScheduleListBinding
    var adapter: GroupAdapter? = null
    @JvmField var exitDialog: AlertDialog? = null
    /**
     * The loaded native ad, if any. onDestroy releases it.
     */
    @JvmField var nativeAdLoader: NativeAd? = null
    val viewModel: MainViewModel by viewModels()

    // The first group count tells whether this is a first run (no groups yet).
    private var groupCountSeen = false
    /**
     * Set once the missing voice data dialog has been offered, so it shows at most once per
     * activity instead of on every resume.
     */
    private var ttsChecked = false

    companion object {
        @JvmStatic
        fun getViews(activity: MainActivity): ScheduleListBinding = activity.views
    }

    override fun initBinding() {
        views = ScheduleListBinding.inflate(layoutInflater)
        setContentView(views.root)
    }

    override fun initViews() {
        views.listRecyclerView.layoutManager = LinearLayoutManager(this)
        adapter = GroupAdapter(this, dataRepository)
        views.listRecyclerView.adapter = adapter
        // null opens the group screen for a new group.
        views.addFab.setOnClickListener { navigator.openGroupAdding(null) }
        views.filterButton.setOnClickListener { showMenu(it) }
        // With no groups left, a tap on the empty view seeds the default groups again.
        views.emptyContainer.setOnClickListener(RunModelActionClickListener(this))
        // The limit and discount labels open the about screen with true; the menu opens it with
        // false.
        views.tvLimit.setOnClickListener { navigator.openAbout(true) }
        views.tvDiscount.setOnClickListener { navigator.openAbout(true) }
        // Today's date is set once here. The time is refreshed in onResume.
        views.timeDateText.text = DateFormat.getDateInstance(DateFormat.FULL).format(Date())

        // The listener is bound to this activity, so it is dropped when the activity stops.
        firebaseAuth.signInAnonymously().addOnCompleteListener(this, SignInCompleteListener(this))
        // Free users only. A failed load goes to NativeAdFailedListener and shows nothing.
        if (isFreeUser) {
            AdLoader.Builder(this, getString(R.string.native_at_home_ad_id))
                .forNativeAd(AdLoadedListener(this))
                .withAdListener(NativeAdFailedListener())
                .build()
                .loadAd(AdRequest.Builder().build())
        }
    }

    override fun initListeners() {
        viewModel.groups.observe(this) { groups ->
            lifecycleScope.launch { GroupsLoadedCoroutine(this@MainActivity, groups)() }
        }
        viewModel.groupCount.observe(this) { count ->
            views.emptyContainer.visibility = if (count > 0) View.GONE else View.VISIBLE
            // Only the first count seen can start seeding. A later drop to zero leaves the list
            // empty until the empty view is tapped.
            if (!groupCountSeen && count == 0) {
                // First run: the default groups and schedules are seeded and their alarms made.
                viewModel.viewModelScope.launch {
                    GenerateDataCoroutine(viewModel)()
                    viewModel.isLoading.value = true
                }
            }
            groupCountSeen = true
        }
        viewModel.loadingState.observe(this) { anyActive ->
            views.subtitleText.setText(if (anyActive) R.string.running else R.string.paused)
        }
    }

    override fun hasAdBanner(): Boolean {
        // Needs all three: a free user, banner ads on for the app, and the home banner flag, which
        // defaults to off.
        return isFreeUser && isAdsBannerEnabled && preferenceHelper.get("ads_banner_home", false)
    }

    override val adUnitId: String
        get() = getString(R.string.banner_at_home_ad_id)

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume, so the clock is current when the user comes back.
        views.timeText.text = DateFormat.getTimeInstance(DateFormat.SHORT).format(Date())
        // The free-use limit and the sale discount are shown to a free user only.
        if (!dataRepository.isUnlimited()) {
            // getTimeLimit() is in epoch millis, shown here as a medium date.
            val limit = DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(dataRepository.getTimeLimit()))
            // Already on the main thread, so the update runs at once.
            runOnUiThread(LimitDiscountUpdater(this, getString(R.string.free_until, limit)))
        }
        // Only missing voice data for the default locale offers the download. Other results, such
        // as an unsupported language, show nothing.
        if (!ttsChecked && textToSpeech.isLanguageAvailable(Locale.getDefault()) == TextToSpeech.LANG_MISSING_DATA) {
            ttsChecked = true
            val dialog = MaterialDialog(this)
            dialog.message(R.string.tts_data_missing)
            @Suppress("UNCHECKED_CAST")
            dialog.positiveButton(R.string.download, click = InstallTtsDataAction(dialog, this) as (MaterialDialog) -> Unit)
            @Suppress("UNCHECKED_CAST")
            dialog.negativeButton(R.string.skip, click = DismissDialogAction(dialog) as (MaterialDialog) -> Unit)
            dialog.show()
        }
    }

    override fun onBackPressed() {
        // super is not called, so back alone never leaves the screen; the dialog's buttons decide.
        val view = layoutInflater.inflate(R.layout.dialog_exit, null)
        view.findViewById<View>(R.id.btnCancel).setOnClickListener(MainDialogClickListener(0, this))
        view.findViewById<View>(R.id.btnExit).setOnClickListener(MainDialogClickListener(1, this))
        exitDialog = AlertDialog.Builder(this).setView(view).show()
    }

    override fun onDestroy() {
        // Released before super.onDestroy(). Null when no native ad has loaded.
        nativeAdLoader?.destroy()
        super.onDestroy()
    }

    private fun showMenu(anchor: View) {
        val popup = PopupMenu(this, anchor)
        popup.inflate(R.menu.menu_main)
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menuSettings -> startActivity(Intent(this, SettingsActivity::class.java))
                R.id.menuTroubleshoot -> startActivity(Intent(this, TroubleshootActivity::class.java))
                else -> navigator.openAbout(false)
            }
            true
        }
        popup.show()
    }

    /** A tap on a group's row opens its schedule list. */
    override fun onGroupClicked(group: Group) {
        val intent = Intent(this, ScheduleListActivity::class.java)
        intent.putExtra(Group.GROUP_ID, group.id)
        startActivity(intent)
    }

    /** A long press opens the group screen to edit the group. */
    override fun onGroupLongClicked(group: Group) {
        navigator.openGroupAdding(group)
    }

    /** The row's switch turns the group off or on; its alarms follow. */
    override fun onGroupToggled(group: Group) {
        // Read before the coroutine changes group.activated, so it is the state after the toggle.
        val switchedOn = !group.activated
        viewModel.viewModelScope.launch { ToggleGroupCoroutine(viewModel, group)() }
        // The hint follows only switching a group on.
        if (switchedOn) showBatteryOptimizationHint()
    }

    /**
     * Reminders can be held back while the app is under battery optimisation: the hint offers the
     * troubleshoot screen or the system settings, as long as the user has not dismissed the
     * warning on the troubleshoot screen.
     */
    private fun showBatteryOptimizationHint() {
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        // isIgnoringBatteryOptimizations exists from API 23. "batteryRemind" defaults to true, so
        // the hint keeps showing until that is turned off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            !powerManager.isIgnoringBatteryOptimizations(packageName) &&
            preferenceHelper.prefs.getBoolean("batteryRemind", true)
        ) {
            val dialog = MaterialDialog(this)
            dialog.message(R.string.battery_optimization_hint)
            // 1 goes with the settings button, 0 with troubleshoot.
            dialog.positiveButton(R.string.settings, click = BatteryOptimizationDialogAction(1, dialog, this))
            dialog.negativeButton(R.string.troubleshoot, click = BatteryOptimizationDialogAction(0, dialog, this))
            dialog.show()
        }
    }
}
