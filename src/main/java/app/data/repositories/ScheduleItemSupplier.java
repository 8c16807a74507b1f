package app.data.repositories;

import androidx.paging.PagingSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import net.zalrenor.app.data.models.Schedule;

// Lazily queries the entry with the given id from the repository's database.
public final class ScheduleItemSupplier extends Lambda<PagingSource<Integer, Schedule>> implements Function0<PagingSource<Integer, Schedule>> {
    public final int $id;
    public final DataRepository owner;

    public ScheduleItemSupplier(DataRepository dataRepository, int id) {
        super(0);
        this.owner = dataRepository;
        this.$id = id;
    }

    @Override
    public PagingSource<Integer, Schedule> invoke() {
        // The id is fixed at construction, so every call to invoke looks up the same entry.
        return this.owner.room.getScheduleDao().getSchedulesPaged(this.$id);
    }
}
