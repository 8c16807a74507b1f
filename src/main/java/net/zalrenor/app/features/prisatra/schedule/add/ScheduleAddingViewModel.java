package net.zalrenor.app.features.prisatra.schedule.add;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.prefs.PreferenceStore;
import app.data.repositories.DataRepository;
import app.navigation.Navigator;

import kotlin.jvm.internal.Intrinsics;

import net.zalrenor.app.data.models.Schedule;

import r.q.e0;

public final class ScheduleAddingViewModel extends ViewModel {

    public final Context appContext;
    public final DataRepository dataRepository;
    public final PreferenceStore preferenceHelper;
    public final Navigator navigator;
    public e0<Schedule> mutableSchedule;

    public final LiveData<Schedule> schedule;

    public ScheduleAddingViewModel(DataRepository dataRepository, PreferenceStore preferenceHelper, Navigator navigator, Context appContext) {
        super();
        Intrinsics.checkNotNullParameter(dataRepository, "dataRepository");
        Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        Intrinsics.checkNotNullParameter(appContext, "appContext");

        this.dataRepository = dataRepository;
        this.preferenceHelper = preferenceHelper;
        this.navigator = navigator;
        this.appContext = appContext;

        mutableSchedule = new e0<Schedule>();
        final LiveData scheduleData = this.mutableSchedule;
        schedule = scheduleData;
    }
    public final void setSound(String name, String uriString) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(uriString, "uriString");
        Log.e("xxx", "setScheduleSound");

        // Changes the held schedule in place; with no schedule set both changes are skipped.
        Schedule current = mutableSchedule.d();
        if (current != null) {
            current.setSoundName(name);
        }

        current = mutableSchedule.d();
        if (current != null) {
            current.setSoundPath(uriString);
        }

        // Posts the same instance again so observers are told about the in-place change; a null
        // value is posted when nothing was set.
        mutableSchedule.l(mutableSchedule.d());
    }
    public final void setDayOfMonth(int dayOfMonth) {
        Log.e("xxx", "setScheduleDayOfMonth");

        Schedule current = mutableSchedule.d();
        if (current != null) {
            current.setDayOfMonth(dayOfMonth);
        }

        // Re-posts so observers see the new day; a null is posted if no schedule was held.
        mutableSchedule.l(mutableSchedule.d());
    }
}
