/*
 * Sends every buffered consent save through the service, one at a time. It reads the stored buffer
 * once and sorts it with SortingComparator(15). It then calls saveConsents with each entry's save
 * data in that order. Entries are not removed here, and anything added during the loop is not part
 * of this pass. invoke runs a fresh instance at once, and the result is always Unit.
 */
package app.consent6;

import kotlin.jvm.functions.Function2;

import app.async.AsyncLauncher;
import app.collections2.CollectionUtils;
import app.consent7.ConsentStorage;
import app.lambdas.SortingComparator;
import app.ui.util.BaseDecoder;

import com.usercentrics.sdk.services.deviceStorage.models.ConsentsBufferEntry;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SendConsentsBuffer extends SuspendLambda implements Function2<Object, Object, Object> {
	public final ConsentService service;

	public SendConsentsBuffer(ConsentService service, Continuation continuation) {
		super(2, continuation);
		this.service = service;
	}

	@Override
	public final Continuation create(Object value, Continuation continuation) {
		return new SendConsentsBuffer(service, continuation);
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		SendConsentsBuffer instance = (SendConsentsBuffer) create((AsyncLauncher) p1, (Continuation) p2);
		Unit result = Unit.INSTANCE;
		instance.invokeSuspend(result);
		return result;
	}

	@Override
	public final Object invokeSuspend(Object coroutineSuspendedOrFirst) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		BaseDecoder.throwIfFailure(coroutineSuspendedOrFirst);
		ConsentService service = this.service;
		List entries = (List) ((ConsentStorage) service.storage).getConsentsBuffer().a;
		// Iterates a sorted list, not the stored one, so any change saveConsents makes to the
		// buffer does not disturb this loop.
		for (ConsentsBufferEntry entry : (List<ConsentsBufferEntry>) CollectionUtils.sortedWith((Iterable) entries, new SortingComparator(15))) {
			service.saveConsents(entry.b);
		}
		return Unit.INSTANCE;
	}
}
