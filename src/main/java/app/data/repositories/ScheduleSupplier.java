package app.data.repositories;

import androidx.paging.PagingSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import net.zalrenor.app.data.models.Group;

// Lazily queries the schedule data from the repository's database.
public final class ScheduleSupplier extends Lambda<PagingSource<Integer, Group>> implements Function0<PagingSource<Integer, Group>> {
    public final DataRepository owner;

    public ScheduleSupplier(DataRepository dataRepository) {
        super(0);
        this.owner = dataRepository;
    }

    @Override
    public PagingSource<Integer, Group> invoke() {
        // Runs the query on each invoke, not when the supplier is built, so each call reads
        // the database afresh.
        return this.owner.room.getGroupDao().getGroupsPaged();
    }
}
