/*
 * Adds or edits a Group. initViews reads a GROUP_ID extra. A nonzero id switches to edit mode,
 * shows a delete button with a confirmation dialog, and asks the view model to load that group.
 * The observer in initListeners then fills the fields and stores the group. On save, a stored
 * group is edited in place; otherwise a new one is added, and the view model's callback shows an
 * interstitial ad if a manager exists or finishes the screen.
 */
package net.zalrenor.app.features.prisatra.group.add

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import app.ads.InterstitialAdManager
import app.groupadd.di.AdDismissHandler
import app.groupadd.di.GroupAddingBaseActivity
import app.groupadd.di.GroupSaveObserver
import net.zalrenor.app.data.models.Group
import net.zalrenor.app.databinding.ActivityGroupAddingBinding
import net.zalrenor.prisatra.R

class GroupAddingActivity : GroupAddingBaseActivity() {

    lateinit var views: ActivityGroupAddingBinding

    companion object {
        const val DEFAULT_GROUP_ID = 0
    }

    private var group: Group? = null
    private val viewModel: GroupAddingViewModel by viewModels()

    override fun initViews() {
        // 0 is the default and means add mode; any other id, for example 5, loads group 5 for
        // editing.
        val groupId = intent.getIntExtra("GROUP_ID", DEFAULT_GROUP_ID)
        if (groupId != DEFAULT_GROUP_ID) {
            views.tvTitle.setText(getString(R.string.group_edit))
            views.btnDelete.visibility = View.VISIBLE
            views.btnDelete.setOnClickListener {
                val dialog = AlertDialog.Builder(this).setView(R.layout.dialog_delete).show().apply {
                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
                dialog.findViewById<View>(R.id.btnDelete).setOnClickListener {
                    dialog.dismiss()

                    // Delete a group
                    viewModel.deleteGroup(groupId)
                }
                dialog.findViewById<View>(R.id.btnCancel).setOnClickListener {
                    dialog.dismiss()
                }
            }

            // Get a current group
            viewModel.onGroupIdAvailable(groupId)
        }

        views.btnBack.setOnClickListener {
            finish()
        }

        views.btnSave.setOnClickListener {
            val name = views.edtName.text.toString().trim()
            val des = views.edtDes.text.toString().trim()

            // group is set only by the observer, so tapping save in edit mode before the group has
            // loaded takes the add branch and creates a new group.
            if (group != null) {
                // Edit
                group?.name = name
                group?.des = des
                viewModel.editGroup(group!!)
            } else {
                // Add
                viewModel.addNewGroup(Group(name = name, des = des)) {
                    // If InterstitialAdManager.get() returns null, the screen closes at once
                    // instead of showing an ad.
                    if (InterstitialAdManager.get() != null) {
                        InterstitialAdManager.get()?.showAd(this@GroupAddingActivity, AdDismissHandler(GroupSaveObserver(this@GroupAddingActivity).AdAction()))
                    } else {
                        finish()
                    }
                }
            }
        }
    }

    override fun hasAdBanner(): Boolean {
        // The preference defaults to false, so the banner stays hidden unless that key is set,
        // even for free users.
        return isFreeUser() && isAdsBannerEnabled() && preferenceHelper.getBoolean("ads_banner_group_adding", false)
    }

    override fun initBinding() {
        val layoutInflater = this.layoutInflater
        views =
            ActivityGroupAddingBinding.inflate(
                layoutInflater
            )

        setContentView(views.root)
    }

    override fun initListeners() {
        viewModel.group.observe(this) {
            Log.e("VR", "onScheduleLoaded => $it")
            // Storing the loaded group is what lets the save button choose editing over adding.
            group = it
            views.edtName.setText(it.name)
            views.edtDes.setText(group?.des)
        }
    }

    override val adUnitId get() = getString(R.string.banner_at_group_adding_ad_id)
}
