package app.data.repositories;

import u.p.c.l;

// Lazily queries the entry with the given id from the repository's database.
public final class ScheduleItemSupplier extends l implements u.p.b.a {
    public final int $id;
    public final DataRepository owner;

    public ScheduleItemSupplier(DataRepository dataRepository, int id) {
        super(0);
        this.owner = dataRepository;
        this.$id = id;
    }

    @Override
    public Object b() {
        // The id is fixed at construction, so every call to b looks up the same entry.
        return this.owner.room.scheduleItemDao().getById(this.$id);
    }
}
