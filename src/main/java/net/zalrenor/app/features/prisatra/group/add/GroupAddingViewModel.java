package net.zalrenor.app.features.prisatra.group.add;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.data.repositories.DataRepository;
import app.navigation.Navigator;

import kotlin.jvm.internal.Intrinsics;

import net.zalrenor.app.data.models.Group;

import r.q.e0;

public final class GroupAddingViewModel extends ViewModel {

    public final DataRepository dataRepository;
    public final Navigator navigator;
    /**
     * Written only through this class; observers read it as the read-only group view.
     */
    public e0<Group> mutableGroup;

    public final LiveData<Group> group;

    public GroupAddingViewModel(DataRepository dataRepository, Navigator navigator) {
        super();
        Intrinsics.checkNotNullParameter(dataRepository, "dataRepository");
        Intrinsics.checkNotNullParameter(navigator, "navigator");

        this.dataRepository = dataRepository;
        this.navigator = navigator;

        mutableGroup = new e0<Group>();
        final LiveData groupData = this.mutableGroup;
        group = groupData;
    }
}
