package app.data.repositories;

import u.p.c.l;

// Lazily queries the schedule data from the repository's database.
public final class ScheduleSupplier extends l implements u.p.b.a {
    public final DataRepository owner;

    public ScheduleSupplier(DataRepository dataRepository) {
        super(0);
        this.owner = dataRepository;
    }

    @Override
    public Object b() {
        // Runs the query only when b is called, not when the supplier is built, so each call reads
        // the database afresh.
        return this.owner.room.scheduleDao().getAll();
    }
}
