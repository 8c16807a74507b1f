/*
 * Feeds the schedule list screen from a single group id. The activity sets mutableGroupId, and
 * three switchMaps follow it: the live count of the group's schedules, a Flow of paged schedules,
 * and the group itself. Each new id makes each switchMap drop its previous source and subscribe to
 * the one built for that id. None of them does work until it is observed.
 */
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

import androidx.lifecycle.CoroutineLiveDataKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.PagingData;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.Flow;

public final class ScheduleListViewModel extends ViewModel {

    public final LiveData<Integer> hasAnyReminder;
    public final Context appContext;
    public final DataRepository dataRepository;
    public MutableLiveData<Integer> mutableGroupId;

    public final LiveData<Flow<PagingData<Schedule>>> schedules;

    public final LiveData<Group> group;

    /**
     * The group id, as the activity sets it.
     */
    public MutableLiveData<Integer> getGroupId() {
        return mutableGroupId;
    }

    public ScheduleListViewModel(DataRepository dataRepository, Context appContext) {
        super();
        Intrinsics.checkNotNullParameter(dataRepository, "dataRepository");
        Intrinsics.checkNotNullParameter(appContext, "appContext");

        this.dataRepository = dataRepository;
        this.appContext = appContext;
        // Starts without a value, so the three mapped LiveData emit nothing until the activity
        // sets an id.
        MutableLiveData groupIdData = new MutableLiveData();
        mutableGroupId = groupIdData;
        final Function hasAnyReminderMapper = new Function() {
            @Override
            public Object apply(Object input) {
                Integer it = (Integer) input;
                DataRepository dataRepository = ScheduleListViewModel.this.dataRepository;
                // A null id throws here, so only a real id may be set; the DAO's live count for
                // that id then becomes the source that hasAnyReminder mirrors.
                Intrinsics.checkNotNullExpressionValue(it, "it");
                int groupId = it;
                return dataRepository.room.getScheduleDao().getCountLive(groupId);
            }
        };
        LiveData liveData = Transformations.switchMap(mutableGroupId, hasAnyReminderMapper);
        Intrinsics.checkNotNullExpressionValue(liveData, "Transformations.switchMa…tory.hasAnyReminder(it) }");
        hasAnyReminder = liveData;

        liveData = Transformations.switchMap(this.mutableGroupId, new ScheduleListPagingProvider(this) {
            @Override
            public Object apply(Object input) {
                Integer it = (Integer) input;
                // Inside the anonymous provider, this is the provider, whose viewModel field
                // carries the view model into the paging coroutine. The liveData builder starts
                // the coroutine once it has an observer and keeps it for the default timeout after
                // the last one leaves. Each value it emits is a Flow, which the screen must still
                // collect to get pages.
                return CoroutineLiveDataKt.<Flow<PagingData<Schedule>>>liveData(EmptyCoroutineContext.INSTANCE, CoroutineLiveDataKt.DEFAULT_TIMEOUT, (scope, continuation) -> new SchedulesPagingCoroutine(this, it).invoke(scope, continuation));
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
                // Same null rule as the count: the id is checked, then the DAO's live group for
                // that id replaces the previous source.
                return dataRepository.room.getGroupDao().getGroupLive(groupId);
            }
        };
        liveData = Transformations.switchMap(this.mutableGroupId, groupMapper);
        Intrinsics.checkNotNullExpressionValue(liveData, "Transformations.switchMa…adGroupAsLiveData(it)\n  }");
        group = liveData;
    }

    /**
     * The switchMap function that turns a group id into its schedules' paging data; the paging
     * coroutine reaches the repository through the view model it holds.
     */
    public abstract static class ScheduleListPagingProvider implements Function {
        public final ScheduleListViewModel viewModel;

        public ScheduleListPagingProvider(ScheduleListViewModel viewModel) {
            this.viewModel = viewModel;
        }
    }
}
