package net.zalrenor.app.features.prisatra.schedule.list;

import android.content.Context;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.data.repositories.DataRepository;
import app.prisatra.schedule.list.coroutines.SchedulesPagingCoroutine;

import kotlin.jvm.internal.Intrinsics;

import net.zalrenor.app.data.models.Group;
import net.zalrenor.app.data.models.Schedule;

import r.i.b.e;
import r.q.e0;
import r.v.x0;

import v.a.h2.c;

public final class ScheduleListViewModel extends ViewModel {

    public final LiveData<Integer> hasAnyReminder;
    public final Context appContext;
    public final DataRepository dataRepository;
    /**
     * Single source of the group id; the three views below each switch to new data whenever it
     * changes.
     */
    public e0<Integer> mutableGroupId;

    public final LiveData<c<x0<Schedule>>> schedules;

    public final LiveData<Group> group;

    public ScheduleListViewModel(DataRepository dataRepository, Context appContext) {
        super();
        Intrinsics.checkNotNullParameter(dataRepository, "dataRepository");
        Intrinsics.checkNotNullParameter(appContext, "appContext");

        this.dataRepository = dataRepository;
        this.appContext = appContext;
        e0 groupIdData = new e0();
        mutableGroupId = groupIdData;
        final Function hasAnyReminderMapper = new Function() {
            @Override
            public Object apply(Object input) {
                Integer it = (Integer) input;
                DataRepository dataRepository = ScheduleListViewModel.this.dataRepository;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                int groupId = it;
                // Mapped from the id with switchMap, so changing the group drops the old query's
                // source.
                return dataRepository.database.scheduleDao().hasAnyReminder(groupId);
            }
        };
        LiveData liveData = e.Y(mutableGroupId, hasAnyReminderMapper);
        Intrinsics.checkNotNullExpressionValue(liveData, "Transformations.switchMa…tory.hasAnyReminder(it) }");
        hasAnyReminder = liveData;

        liveData = e.Y(this.mutableGroupId, new Function() {
            @Override
            public Object apply(Object input) {
                Integer it = (Integer) input;
                // Each new group id starts a fresh paging coroutine for that group's schedules.
                return e.E(null, 0L, new SchedulesPagingCoroutine(this, it, null), 3);
            }
        });
        Intrinsics.checkNotNullExpressionValue(liveData, "Transformations.switchMa…     emit(data)\n    }\n  }");
        schedules = liveData;
        final Function groupMapper = new Function() {
            @Override
            public Object apply(Object input) {
                Integer it = (Integer) input;
                DataRepository dataRepository = ScheduleListViewModel.this.dataRepository;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                int groupId = it;
                return dataRepository.database.groupDao().loadGroupAsLiveData(groupId);
            }
        };
        liveData = e.Y(this.mutableGroupId, groupMapper);
        Intrinsics.checkNotNullExpressionValue(liveData, "Transformations.switchMa…adGroupAsLiveData(it)\n  }");
        group = liveData;
    }
}
