/*
 * A coroutine body that reports a failed document download. It tells the download request's
 * callback false, then shows a network error dialog on the exporter's context. The dialog carries
 * a localized failure message and a DialogAction built from the request and the exporter. create
 * copies the captured request and exporter into a new instance for a fresh continuation. invoke
 * runs that copy's body at once with Unit.
 */
package app.documents;

import actions.DialogAction;

import android.content.Context;

import app.callbacks4.ResultCallback;
import app.common2.CommonUtils;
import app.ui.util.BaseDecoder;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import coroutines.SuspendState;

import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

import kotlin.jvm.functions.Function2;

import lambdas.SuspendBlock;

import scope.LaunchScope;

import tasks.DownloadRequest;

public final class DownloadFailureCoroutine extends SuspendBlock implements Function2 {

    public final DownloadRequest task;
    public final CmDocumentExporter owner;

    public DownloadFailureCoroutine(DownloadRequest task, CmDocumentExporter owner, Continuation continuation) {
        super(2, continuation);
        this.task = task;
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object object) {
        SuspendState coroutineSingletons = SuspendState.COROUTINE_SUSPENDED;
        BaseDecoder.throwIfFailure(object);

        DownloadRequest task = this.task;
        ((ResultCallback) task.callback).invoke(Boolean.FALSE);

        CmDocumentExporter owner = this.owner;
        Context context = owner.context;
        CommonUtils.showNetworkError(context, null,
                LocalizationManager.localize("chemical_detail_workplace_instruction_card_download_fail_message").toString(),
                new DialogAction(8, task, owner));

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DownloadFailureCoroutine(this.task, this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance is made on each call, so every launch runs with its own continuation
        // while sharing the same request and exporter.
        Object create = create((LaunchScope) obj, (Continuation) obj2);
        Unit unit2 = Unit.INSTANCE;
        ((DownloadFailureCoroutine) create).invokeSuspend(unit2);
        return unit2;
    }
}
