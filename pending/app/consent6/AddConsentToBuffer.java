/*
 * Adds one consent-save record to the consents buffer kept in device storage, then writes the
 * whole buffer back as JSON under the "consents_buffer" preference. invoke builds a fresh instance
 * bound to the given continuation and runs invokeSuspend on it at once. invokeSuspend has no
 * suspension point and always returns Unit. Nothing is written when an equal entry is already
 * buffered.
 */
package app.consent6;

import functions.SuspendFunction2;

import app.async.AsyncLauncher;
import app.collections2.CollectionUtils;
import app.common.ResourceFormatter;
import app.consent7.ConsentStorage;
import app.ui.util.BaseDecoder;

import com.usercentrics.sdk.services.deviceStorage.models.ConsentsBuffer;
import com.usercentrics.sdk.services.deviceStorage.models.ConsentsBufferEntry;
import com.usercentrics.sdk.v2.consent.data.SaveConsentsData;

import coroutines.CoroutineSingletons;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlinx.serialization.KSerializer;

import codec.JsonCodec;

import runtime.Unit2;

import continuation.Continuation2;

import suspend.SuspendLambda;

public final class AddConsentToBuffer extends SuspendLambda implements SuspendFunction2 {
	public final ConsentService service;
	public final SaveConsentsData saveData;

	public AddConsentToBuffer(ConsentService service, SaveConsentsData saveData, Continuation2 continuation) {
		super(2, continuation);
		this.service = service;
		this.saveData = saveData;
	}

	@Override
	public final Continuation2 create(Object value, Continuation2 continuation) {
		return new AddConsentToBuffer(service, saveData, continuation);
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		// The instance's invokeSuspend result is dropped; invoke returns Unit whatever happens.
		AddConsentToBuffer instance = (AddConsentToBuffer) create((AsyncLauncher) p1, (Continuation2) p2);
		Unit2 result = Unit2.INSTANCE;
		instance.invokeSuspend(result);
		return result;
	}

	@Override
	public final Object invokeSuspend(Object coroutineSuspendedOrFirst) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		BaseDecoder.throwIfFailure(coroutineSuspendedOrFirst);
		ConsentService service = this.service;
		ConsentsBuffer buffer = ((ConsentStorage) service.storage).getConsentsBuffer();
		SaveConsentsData data = saveData;
		// The entry pairs the save data's key (data.a.e) with the full save data, so the same data
		// can be sent later.
		ConsentsBufferEntry entry = new ConsentsBufferEntry(data.a.e, data);
		List entries = buffer.a;
		// ConsentsBufferEntry equality decides what counts as a duplicate; on a match the stored
		// buffer is left untouched.
		if (!entries.contains(entry)) {
			// Builds a mutable list from the current entries so the new one can be appended at the
			// end.
			ArrayList list = CollectionUtils.toArrayList((Collection) entries);
			list.add(entry);
			ConsentsBuffer newBuffer = new ConsentsBuffer(list);
			ConsentStorage consentStorage = (ConsentStorage) service.storage;
			ResourceFormatter.ensureInitialized();
			KSerializer serializer = ConsentsBuffer.Companion.serializer();
			// The full list is re-encoded on each add, so the preference always holds the complete
			// buffer, not a delta.
			String serialized = JsonCodec.INSTANCE.encode(serializer, newBuffer);
			consentStorage.getStore().putPref("consents_buffer", serialized);
		}
		return Unit2.INSTANCE;
	}
}
