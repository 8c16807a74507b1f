/*
 * Holds the schedule being added or edited in mutableSchedule, which loadSchedule fills through a
 * coroutine on the view model scope. Each setter changes fields of the current Schedule object in
 * place, then posts that same object again so observers redraw. A setter called before any
 * schedule is loaded changes nothing and posts null.
 */
package net.zalrenor.app.features.prisatra.schedule.add;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.prefs.PreferenceStore;
import app.data.repositories.DataRepository;
import app.navigation.Navigator;
import app.features.prisatra.schedule.add.support.ScheduleIdAvailableCoroutine;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import net.zalrenor.app.data.models.Schedule;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ScheduleAddingViewModel extends ViewModel {

    public final Context appContext;
    public final DataRepository dataRepository;
    public final PreferenceStore preferenceHelper;
    public final Navigator navigator;
    public MutableLiveData<Schedule> mutableSchedule;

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

        // schedule is the same object as mutableSchedule, handed to the screen read-only.
        mutableSchedule = new MutableLiveData<Schedule>();
        final LiveData scheduleData = this.mutableSchedule;
        schedule = scheduleData;
    }
    public final void setSound(String name, String uriString) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(uriString, "uriString");
        Log.e("xxx", "setScheduleSound");

        // The fields change on the live object, so anyone reading getValue sees the new name and
        // path at once; the post only prompts observers, and several posts made before the main
        // thread handles them arrive as one.
        Schedule current = mutableSchedule.getValue();
        if (current != null) {
            current.setSoundName(name);
        }

        current = mutableSchedule.getValue();
        if (current != null) {
            current.setSoundPath(uriString);
        }

        mutableSchedule.postValue(mutableSchedule.getValue());
    }
    public final void setDayOfMonth(int dayOfMonth) {
        Log.e("xxx", "setScheduleDayOfMonth");

        // No range check is made here; the day number is stored as given.
        Schedule current = mutableSchedule.getValue();
        if (current != null) {
            current.setDayOfMonth(dayOfMonth);
        }

        mutableSchedule.postValue(mutableSchedule.getValue());
    }

    /**
     * Loads the stored schedule with this id, or starts a new one in the group when there is none.
     */
    public final void loadSchedule(int scheduleId, int groupId) {
        // The ids and this view model go to ScheduleIdAvailableCoroutine, which runs on the view
        // model scope and is cancelled if the view model is cleared first.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ScheduleIdAvailableCoroutine(this, scheduleId, groupId));
    }

    public final void setMonthOfYear(int monthOfYear) {
        Schedule current = mutableSchedule.getValue();
        if (current != null) {
            current.setMonthOfYear(monthOfYear);
        }
        mutableSchedule.postValue(mutableSchedule.getValue());
    }

    /**
     * Stores the language as the schedule's speech language and as the settings' one that new
     * schedules start with; re-posts so the voices of that language are listed.
     */
    public final void setTTSLang(String lang) {
        Intrinsics.checkNotNullParameter(lang, "lang");
        // The preference is written before the schedule check, so it is saved even when no
        // schedule is loaded yet.
        preferenceHelper.put("KEY_TTS_LANGUAGE", lang);
        Schedule current = mutableSchedule.getValue();
        if (current != null) {
            current.setTtsLang(lang);
        }
        mutableSchedule.postValue(mutableSchedule.getValue());
    }
}
