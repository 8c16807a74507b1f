/*
 * Handles the keyboard action for the reminder text field. On Done, it checks that the text is not
 * blank, removes focus from the field and hides the soft keyboard.
 */
package app.features.prisatra.schedule.add.support

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import net.zalrenor.app.features.prisatra.schedule.add.DailyScheduleAddingActivity
import net.zalrenor.prisatra.R

class ReminderEditorActionListener(val activity: DailyScheduleAddingActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // If the text is null or empty, the input layout shows the blank-field error. Any text
            // clears an earlier error.
            activity.views.tilReminderText.error =
                if (activity.views.edtRemindText.text.isNullOrEmpty()) activity.getString(R.string.cannot_be_left_blank) else null
            activity.views.edtRemindText.clearFocus()
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                activity.views.edtRemindText.windowToken,
                0
            )
        }
        // The listener returns true for every action, not only Done, so the editor treats each
        // action as handled.
        return true
    }
}
