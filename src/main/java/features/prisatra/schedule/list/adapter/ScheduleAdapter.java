/*
 * Pages Schedule items into list rows. ScheduleDiffCallback decides identity and change for paging
 * updates; onCreateViewHolder inflates one row layout, and onBindViewHolder fills it. Binding
 * checks that every needed view exists, attaches click listeners that report to the interactor,
 * then writes status, reminder type, a sound summary, time, text and a repeat description. Because
 * rows are recycled, binding resets the views it may have changed before setting them per item.
 */
package features.prisatra.schedule.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.data.repositories.DataRepository;
import app.prisatra.schedule.list.coroutines.ScheduleListInteractor;
import net.zalrenor.app.data.models.Schedule;
import net.zalrenor.prisatra.R;

import androidx.paging.PagingDataAdapter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import unnamed.ScheduleActionClickListener;

public final class ScheduleAdapter
    extends PagingDataAdapter<Schedule, RecyclerView.ViewHolder> {
  public final ScheduleListInteractor interactor;

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    // Every holder comes from onCreateViewHolder, so the cast always holds.
    ScheduleViewHolder holder = (ScheduleViewHolder) viewHolder;

    Intrinsics.checkNotNullParameter(holder, "holder");

    // getItem returns null for a placeholder that paging has not loaded yet; such a row is left
    // unbound.
    Schedule item = getItem(i);
    if (item != null) {
      ScheduleListInteractor interactor = this.interactor;
      Intrinsics.checkNotNullParameter(item, "item");
      Intrinsics.checkNotNullParameter(interactor, "interactor");
      View containerView = holder.itemView;

      AppCompatImageView ivReminderType = (AppCompatImageView) containerView.findViewById(R.id.ivReminderType);
      SwitchCompat swStatus = (SwitchCompat) containerView.findViewById(R.id.swStatus);
      TextView tvFri = (TextView) containerView.findViewById(R.id.tvFri);
      TextView tvMon = (TextView) containerView.findViewById(R.id.tvMon);
      TextView tvReminderText = (AppCompatTextView) containerView.findViewById(R.id.tvReminderText);
      TextView tvSat = (TextView) containerView.findViewById(R.id.tvSat);
      TextView tvSoundValue = (AppCompatTextView) containerView.findViewById(R.id.tvSoundValue);
      TextView tvSun = (TextView) containerView.findViewById(R.id.tvSun);
      TextView tvThu = (TextView) containerView.findViewById(R.id.tvThu);
      TextView tvTime = (TextView) containerView.findViewById(R.id.tvTime);
      TextView tvTue = (TextView) containerView.findViewById(R.id.tvTue);
      TextView tvWed = (TextView) containerView.findViewById(R.id.tvWed);
      TextView tvWhen = (TextView) containerView.findViewById(R.id.tvWhen);

      // The first missing view is reported by its resource name
      int missingId = 0;
      // The chain stops at the first null, so only one id is reported. If tvMon and tvWhen are
      // both missing, tvMon is named.
      if (ivReminderType == null) {
        missingId = R.id.ivReminderType;
      } else if (swStatus == null) {
        missingId = R.id.swStatus;
      } else if (tvFri == null) {
        missingId = R.id.tvFri;
      } else if (tvMon == null) {
        missingId = R.id.tvMon;
      } else if (tvReminderText == null) {
        missingId = R.id.tvReminderText;
      } else if (tvSat == null) {
        missingId = R.id.tvSat;
      } else if (tvSoundValue == null) {
        missingId = R.id.tvSoundValue;
      } else if (tvSun == null) {
        missingId = R.id.tvSun;
      } else if (tvThu == null) {
        missingId = R.id.tvThu;
      } else if (tvTime == null) {
        missingId = R.id.tvTime;
      } else if (tvTue == null) {
        missingId = R.id.tvTue;
      } else if (tvWed == null) {
        missingId = R.id.tvWed;
      } else if (tvWhen == null) {
        missingId = R.id.tvWhen;
      }
      if (missingId != 0) {
        // getResourceName returns the full name in the form package:id/entry, which makes the
        // message name the exact view.
        String resourceName = containerView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }

      // The cast needs the row layout's root to be a LinearLayout; the click listener on it covers
      // the whole row.
      LinearLayout root = (LinearLayout) containerView;
      Context context = root.getContext();

      // ---------------------- listener ----------------------
      final Schedule finalItem = item;
      // The row and the switch get listeners built from the same interactor and item. They differ
      // only by the first argument, 0 or 1, which selects the action. New listeners replace those
      // of the row's previous item.
      root.setOnClickListener(new ScheduleActionClickListener(0, interactor, finalItem));
      swStatus.setOnClickListener(new ScheduleActionClickListener(1, interactor, finalItem));

      // ---------------------- data ----------------------
      // Active switch
      swStatus.setChecked(item.isActive());

      // Reminder type
      ivReminderType.setImageResource(
          item.getReminderMode() == 0
          ? R.drawable.ic_outline_notifications
          : R.drawable.ic_outline_alarm
      );

      // Combine: sound path, tts, vibration
      List<String> soundDetail = new ArrayList<>();
      // Empty sound path and TTS text count as off. A pattern of 0 counts as no vibration.
      if (item.getSoundPath().length() > 0) {
        soundDetail.add(context.getString(R.string.sound));
      }
      if (item.getTtsText().length() > 0) {
        soundDetail.add(context.getString(R.string.tts));
      }
      if (item.getVibrationPattern() != 0) {
        soundDetail.add(context.getString(R.string.vibrate));
      }

      // With no features the line is removed (GONE), not just blanked, so the row shrinks.
      if (!soundDetail.isEmpty()) {
        tvSoundValue.setVisibility(View.VISIBLE);
        // The entries are joined with " - " and no limit (-1), so two entries a and b give "a -
        // b", and three entries give "a - b - c".
        tvSoundValue.setText(CollectionsKt.joinToString(soundDetail, " - ", "", "", -1, "...", null));
      } else {
        tvSoundValue.setVisibility(View.GONE);
      }

      // Time
      String testTime = String.format(
          "%02d:%02d",
          item.getHour(), item.getMinute()
      );
      // %02d pads to two digits, so hour 7 and minute 5 show as 07:05.
      tvTime.setText(testTime);

      // Reminder text
      if (item.getReminderText() != null) {
        tvReminderText.setText(item.getReminderText());
      } else {
        // A null text clears the text that a recycled row showed.
        tvReminderText.setText(null);
      }

      // Days of week
      tvMon.setVisibility(View.GONE);
      // All seven day labels are hidden first so that a recycled row keeps none from its previous
      // item; only repeat mode 1 shows them again.
      tvTue.setVisibility(View.GONE);
      tvWed.setVisibility(View.GONE);
      tvThu.setVisibility(View.GONE);
      tvFri.setVisibility(View.GONE);
      tvSat.setVisibility(View.GONE);
      tvSun.setVisibility(View.GONE);

      // Only year, month, day, hour and minute are set; seconds keep their current value, which
      // the date-only format below ignores.
      Calendar alarmDate = Calendar.getInstance();
      alarmDate.set(item.getYear(), item.getMonthOfYear(), item.getDayOfMonth(), item.getHour(), item.getMinute());
      // Modes: 0 daily, 1 on chosen weekdays, 2 monthly on a day, 3 yearly, 4 once on a date, 5 on
      // the last day of the month. Any other value matches no case and leaves tvWhen as it was.
      switch (item.getRepeatMode()) {
        case 0:
          tvWhen.setVisibility(View.VISIBLE);
          tvWhen.setText("Repeat daily");
          break;
        case 1:
          // The weekday labels take the place of tvWhen, and each label shows only when its repeat
          // flag is true.
          tvWhen.setVisibility(View.GONE);

          tvMon.setVisibility(item.getRepeatMon() ? View.VISIBLE : View.GONE);
          tvTue.setVisibility(item.getRepeatTue() ? View.VISIBLE : View.GONE);
          tvWed.setVisibility(item.getRepeatWed() ? View.VISIBLE : View.GONE);
          tvThu.setVisibility(item.getRepeatThu() ? View.VISIBLE : View.GONE);
          tvFri.setVisibility(item.getRepeatFri() ? View.VISIBLE : View.GONE);
          tvSat.setVisibility(item.getRepeatSat() ? View.VISIBLE : View.GONE);
          tvSun.setVisibility(item.getRepeatSun() ? View.VISIBLE : View.GONE);
          break;
        case 2:
          tvWhen.setVisibility(View.VISIBLE);
          // English ordinal: 1st, 2nd, 3rd, 11th to 13th, 21st...
          int day = item.getDayOfMonth();
          // Day 11 gives 11/10 == 1, so "th". Day 22 gives 22%10 == 2, so index 1, "nd". Day 30
          // gives 30%10 == 0, so "th". Day 3 gives "rd". Every day from 10 to 19 takes "th"
          // through the /10 test.
          String suffix = day / 10 == 1 || day % 10 > 3 || day % 10 == 0 ? "th" : new String[] {"st", "nd", "rd"}[day % 10 - 1];
          tvWhen.setText("Repeat monthly on " + day + suffix);
          break;
        case 3:
          tvWhen.setVisibility(View.VISIBLE);
          // Months are zero-based as in Calendar, so the +1 shows day 25 of month index 11 as
          // 25/12.
          tvWhen.setText("Repeat yearly on " + item.getDayOfMonth() + "/" + (item.getMonthOfYear() + 1));
          break;
        case 5:
          tvWhen.setVisibility(View.VISIBLE);
          tvWhen.setText("Repeat monthly on last day of the month");
          break;
        case 4:
          tvWhen.setVisibility(View.VISIBLE);
          // The pattern gives the short weekday name, a two-digit day, the short month name and a
          // four-digit year, formatted in the default locale.
          tvWhen.setText("On " + new SimpleDateFormat("E, dd MMM yyyy").format(alarmDate.getTime()));
          break;
      }
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

    View inflate;

    Intrinsics.checkNotNullParameter(viewGroup, "parent");

    // Passing the parent with attachToRoot false gives the row the parent's layout parameters
    // without adding it; the view type is not used, so every row has this layout.
    inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.viewholder_daily_schedule, viewGroup, false);
    Intrinsics.checkNotNull(inflate);
    return new ScheduleViewHolder(inflate);
  }

  /**
   * The interactor is kept for the listeners attached in onBindViewHolder. Both arguments must be
   * non-null, or construction fails.
   */
  public ScheduleAdapter(ScheduleListInteractor interactor, DataRepository dataRepository) {
    super(new ScheduleDiffCallback());
    Intrinsics.checkNotNullParameter(interactor, "interactor");
    Intrinsics.checkNotNullParameter(dataRepository, "dataRepository");
    this.interactor = interactor;
  }
}
