/*
 * Runs as a Kotlin coroutine body that moves buffered session entries out of the storage held by a
 * SessionManager. It reads the stored buffer, writes an empty list back in its place, then hands
 * each entry to the manager's restore. create binds a fresh copy of the body to a continuation.
 * invoke builds that copy and runs its body at once. invokeSuspend does all the work in one pass
 * and returns Unit without ever suspending.
 */
package app.storage;

import kotlin.jvm.functions.Function2;

import app.async.AsyncLauncher;

import app.ui.util.BaseDecoder;

import kotlin.collections.EmptyList;

import app.consent7.ConsentStorage;

import com.usercentrics.sdk.services.deviceStorage.models.StorageSessionEntry;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class StorageSessionSync extends SuspendLambda implements Function2 {
    /**
     * Shared with every copy made by create, so all copies read and restore through the same
     * manager and storage.
     */
    public final SessionManager sessionManager;

    public StorageSessionSync(SessionManager sessionManager, Continuation continuation) {
        super(2, continuation);
        this.sessionManager = sessionManager;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new StorageSessionSync(this.sessionManager, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to AsyncLauncher only to match the Function2 shape; create
        // ignores it.
        StorageSessionSync storageSessionSync = (StorageSessionSync) create((AsyncLauncher) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body's return value is discarded, and invoke always returns Unit.
        storageSessionSync.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        BaseDecoder.throwIfFailure(obj);
        // The manager's storage must be a ConsentStorage, or this cast throws ClassCastException
        // before anything is read or cleared.
        ConsentStorage consentStorage = (ConsentStorage) this.sessionManager.storage;
        List sessionBuffer = consentStorage.getSessionBuffer();
        // Clear the stored buffer before replaying its entries
        consentStorage.saveSessionBuffer(EmptyList.INSTANCE);
        // Entries are replayed in list order. An empty buffer restores nothing, but the empty list
        // is still saved.
        for (StorageSessionEntry storageSessionEntry : (List<StorageSessionEntry>) sessionBuffer) {
            // restore receives the entry's b first and its a second, so keep that order when
            // changing either side.
            this.sessionManager.restore(storageSessionEntry.b, storageSessionEntry.a);
        }
        return Unit.INSTANCE;
    }
}
