/*
 * Lists the schedules of one group, chosen by the GROUP_ID intent extra, in a RecyclerView backed
 * by ScheduleAdapter. initBinding inflates the layout, initViews gives the group id to the view
 * model and wires the buttons, and initListeners observes the group, the schedules and the
 * reminder count. While started, the activity is registered on the default EventBus, so
 * NextRemindTime events show a snackbar.
 */
package net.zalrenor.app.features.prisatra.schedule.list

import android.text.format.DateUtils
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.observe
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.schedule.databinding.ScheduleOverviewBinding
import app.prisatra.schedule.list.coroutines.GroupClickListener
import app.prisatra.schedule.list.coroutines.ScheduleListHiltActivity
import app.prisatra.schedule.list.coroutines.ScheduleListInteractor
import features.prisatra.schedule.list.adapter.ScheduleAdapter
import app.prisatra.schedule.list.coroutines.schedulesLoadedCoroutine
import app.prisatra.schedule.list.coroutines.toggleScheduleCoroutine
import kotlinx.coroutines.launch
import net.zalrenor.app.data.models.Group
import net.zalrenor.app.data.models.NextRemindTime
import net.zalrenor.app.data.models.Schedule
import net.zalrenor.prisatra.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ScheduleListActivity : ScheduleListHiltActivity(),
    ScheduleListInteractor {

    companion object {
        const val NO_GROUP_ID = 0
    }

    private lateinit var binding: ScheduleOverviewBinding
    lateinit var adapter: ScheduleAdapter
    private val viewModel: ScheduleListViewModel by viewModels()

    override fun initViews() {
        // A missing extra yields NO_GROUP_ID (0), and the create button passes this same id to
        // openScheduleEditor.
        val groupId = intent.getIntExtra("GROUP_ID", NO_GROUP_ID)
        // give the group id to viewModel
        viewModel.groupId.value = groupId
        binding.backButton.setOnClickListener { finish() }
        binding.listView.layoutManager = LinearLayoutManager(this)
        adapter = ScheduleAdapter(this, dataRepository)
        binding.listView.adapter = adapter
        // click create button
        binding.addFab.setOnClickListener { navigator.openScheduleEditor(groupId, null) }
    }

    val hasAdBanner: Boolean
        get() {
            var show =
                preferenceHelper.prefs.getBoolean("ads_banner_schedule_listing", false)
            // The banner shows only when the stored preference (default false), free-user status
            // and the ads-banner flag are all true.
            show = isFreeUser && isAdsBannerEnabled && show
            return show
        }

    override fun initBinding() {
        binding = ScheduleOverviewBinding.bind(
            layoutInflater.inflate(
                R.layout.activity_schedule_list,
                null, false
            )
        )
        setContentView(binding.root)
    }

    override fun initListeners() {
        // A null group closes the screen. Otherwise the title shows the group name, and the menu
        // button gets a listener bound to that group.
        viewModel.group.observe(this) { group: Group? ->
            if (group != null) {
                binding.countText.text = group.name
                binding.menuButton.setOnClickListener(GroupClickListener(this, group))
            } else {
                finish()
            }
        }
        viewModel.schedules.observe(this) { schedulesNullable ->
            lifecycleScope.launch {
                // Every emission, null included, is handed on inside lifecycleScope, so the work
                // is cancelled when the activity is destroyed.
                schedulesLoadedCoroutine(this@ScheduleListActivity, schedulesNullable)
            }
        }
        viewModel.hasAnyReminder.observe(this) { it ->
            binding.emptyText.visibility = if(it > 0) View.GONE else View.VISIBLE
        }
    }

    override fun hasAdBanner(): Boolean = hasAdBanner

    override val adUnitId: String
        get() = getString(R.string.banner_at_schedule_listing_ad_id)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNextRemindTime(event: NextRemindTime) {
        // The target is now plus the event's duration. For example, 90000 ms formats as "In 1
        // minute".
        val now = System.currentTimeMillis()
        val text = getString(
            R.string.will_remind_you,
            DateUtils.getRelativeTimeSpanString(
                now + event.duration,
                System.currentTimeMillis(),
                DateUtils.SECOND_IN_MILLIS
            )
        )
        this.showSnackbar(text)
    }

    public override fun onStart() {
        super.onStart()
        // This pairs with unregister in onStop, so events arrive only while the activity is
        // started.
        EventBus.getDefault().register(this)
    }

    public override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onScheduleClicked(schedule: Schedule) {
        navigator.openScheduleEditor(schedule.groupId, schedule)
    }

    override fun onScheduleToggled(schedule: Schedule) {
        // viewModelScope outlives configuration changes, so a toggle keeps running until the view
        // model is cleared.
        viewModel.viewModelScope.launch {
            toggleScheduleCoroutine(viewModel, schedule)
        }
    }
}
