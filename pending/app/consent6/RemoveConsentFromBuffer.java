/*
 * Drops every buffered entry whose key matches the given save data's key, then rewrites the
 * "consents_buffer" preference with the remaining entries as JSON. invoke creates a fresh instance
 * for the continuation and runs invokeSuspend directly; it has no suspension point and always
 * returns Unit. The preference is rewritten even when nothing matched.
 */
package app.consent6;

import functions.SuspendFunction2;

import app.async.AsyncLauncher;
import app.common.ResourceFormatter;
import app.consent7.ConsentStorage;
import app.ui.util.BaseDecoder;

import com.usercentrics.sdk.services.deviceStorage.models.ConsentsBuffer;
import com.usercentrics.sdk.services.deviceStorage.models.ConsentsBufferEntry;
import com.usercentrics.sdk.v2.consent.data.SaveConsentsData;

import coroutines.CoroutineSingletons;

import java.util.ArrayList;

import kotlinx.serialization.KSerializer;

import codec.JsonCodec;

import runtime.Unit2;

import continuation.Continuation2;

import suspend.SuspendLambda;

public final class RemoveConsentFromBuffer extends SuspendLambda implements SuspendFunction2 {
	public final ConsentService service;
	public final SaveConsentsData saveData;

	public RemoveConsentFromBuffer(ConsentService service, SaveConsentsData saveData, Continuation2 continuation) {
		super(2, continuation);
		this.service = service;
		this.saveData = saveData;
	}

	@Override
	public final Continuation2 create(Object value, Continuation2 continuation) {
		return new RemoveConsentFromBuffer(service, saveData, continuation);
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		RemoveConsentFromBuffer instance = (RemoveConsentFromBuffer) create((AsyncLauncher) p1, (Continuation2) p2);
		Unit2 result = Unit2.INSTANCE;
		instance.invokeSuspend(result);
		return result;
	}

	@Override
	public final Object invokeSuspend(Object coroutineSuspendedOrFirst) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		BaseDecoder.throwIfFailure(coroutineSuspendedOrFirst);
		ConsentService service = this.service;
		Iterable entries = (Iterable) ((ConsentStorage) service.storage).getConsentsBuffer().a;
		SaveConsentsData data = saveData;
		ArrayList filtered = new ArrayList();
		// One pass keeps only entries with a different key; with stored keys [5, 7, 5] and save
		// key 5 the result is [7], so duplicates go together.
		for (Object item : entries) {
			Object entry = item;
			ConsentsBufferEntry consentEntry = (ConsentsBufferEntry) entry;
			if (consentEntry.a != data.a.e) {
				filtered.add(item);
			}
		}
		// Written back unconditionally; an empty list is stored as an empty buffer, not removed.
		ConsentsBuffer buffer = new ConsentsBuffer(filtered);
		ConsentStorage consentStorage = (ConsentStorage) service.storage;
		ResourceFormatter.ensureInitialized();
		KSerializer serializer = ConsentsBuffer.Companion.serializer();
		String serialized = JsonCodec.INSTANCE.encode(serializer, buffer);
		consentStorage.getStore().putPref("consents_buffer", serialized);
		return Unit2.INSTANCE;
	}
}
