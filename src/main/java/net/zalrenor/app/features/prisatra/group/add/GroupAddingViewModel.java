/*
 * Backs the screen that creates, edits or deletes a group. Each public action wraps one suspend
 * function in a coroutine on this view model's scope. It passes the view model itself, whose
 * public fields hold the repository, the navigator and the group LiveData that the form observes.
 */
package net.zalrenor.app.features.prisatra.group.add;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModel;

import app.data.repositories.DataRepository;
import app.groupadd.di.AddNewGroupCoroutineKt;
import app.groupadd.di.DeleteGroupCoroutineKt;
import app.groupadd.di.OnGroupIdAvailableCoroutineKt;
import app.groupadd.di.UpdateGroupCoroutineKt;
import app.navigation.Navigator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import net.zalrenor.app.data.models.Group;

public final class GroupAddingViewModel extends ViewModel {

    public final DataRepository dataRepository;
    public final Navigator navigator;
    public MutableLiveData<Group> mutableGroup;

    public final LiveData<Group> group;

    public GroupAddingViewModel(DataRepository dataRepository, Navigator navigator) {
        super();
        Intrinsics.checkNotNullParameter(dataRepository, "dataRepository");
        Intrinsics.checkNotNullParameter(navigator, "navigator");

        this.dataRepository = dataRepository;
        this.navigator = navigator;

        // group is the same object as mutableGroup, captured at construction, so values posted to
        // mutableGroup reach group's observers; assigning a new object to mutableGroup later would
        // leave group pointing at the old one.
        mutableGroup = new MutableLiveData<Group>();
        final LiveData groupData = this.mutableGroup;
        group = groupData;
    }

    /** Loads the stored group into the form. */
    public final void onGroupIdAvailable(int groupId) {
        launch((scope, continuation) -> OnGroupIdAvailableCoroutineKt.onGroupIdAvailable(this, groupId, continuation));
    }

    /** Stores a new group, then runs onDone. */
    public final void addNewGroup(Group group, Function0<Unit> onDone) {
        launch((scope, continuation) -> AddNewGroupCoroutineKt.addNewGroup(this, group, onDone, continuation));
    }

    /** Stores the edited group and goes back. */
    public final void editGroup(Group group) {
        launch((scope, continuation) -> UpdateGroupCoroutineKt.updateGroup(this, group, continuation));
    }

    /** Removes the group's schedules and the group, and goes back. */
    public final void deleteGroup(int groupId) {
        launch((scope, continuation) -> DeleteGroupCoroutineKt.deleteGroup(this, groupId, continuation));
    }

    /** The screen's work runs in this view model's scope. */
    private void launch(Function2<CoroutineScope, Continuation<? super Unit>, Object> work) {
        // Coroutines on the view model scope are cancelled when the view model is cleared, so work
        // still running when the screen goes away is dropped; each call starts its own coroutine,
        // and nothing here orders two calls made close together.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, work);
    }
}
