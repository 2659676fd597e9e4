/*
 * A coroutine body that reports success to a callback and opens a file through
 * CmDocumentExporter.openWithChooser, using the exporter's context, flag, file and label. When the
 * context is a LifecycleOwner, both steps run only if its lifecycle is at least STARTED; otherwise
 * nothing happens. Any other context is served straight away. Exceptions from these steps are
 * printed and swallowed. create and invoke copy the captured values into a new instance and run it
 * with Unit.
 */
package app.documents;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import app.callbacks4.ResultCallback;
import app.ui.util.BaseDecoder;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import coroutines.SuspendState;

import kotlin.jvm.functions.Function2;

import java.io.File;

import lambdas.SuspendBlock;

import scope.LaunchScope;

public final class StartDownloadCoroutine extends SuspendBlock implements Function2 {

    public final CmDocumentExporter host;
    public final ResultCallback callback;
    public final Boolean flag;
    public final File file;
    public final String label;

    public StartDownloadCoroutine(CmDocumentExporter host,
                                  ResultCallback callback,
                                  Boolean flag,
                                  File file,
                                  String label,
                                  Continuation continuation) {
        super(2, continuation);
        this.host = host;
        this.callback = callback;
        this.flag = flag;
        this.file = file;
        this.label = label;
    }

    @Override
    public Object invokeSuspend(Object object) {
        CmDocumentExporter host = this.host;
        SuspendState coroutineSingletons = SuspendState.COROUTINE_SUSPENDED;
        BaseDecoder.throwIfFailure(object);
        try {
            Context mContext = host.context;
            boolean z = mContext instanceof LifecycleOwner;

            File file = this.file;
            ResultCallback callback = this.callback;
            Context context = host.context;
            String label = this.label;
            Boolean flag = this.flag;

            // A lifecycle-aware context is only served while it is at least started
            if (z) {
                LifecycleOwner owner = (LifecycleOwner) mContext;
                // The cast expects the owner's lifecycle to be a LifecycleRegistry; any other
                // Lifecycle type throws ClassCastException, which the catch below absorbs.
                LifecycleRegistry lifecycle = (LifecycleRegistry) owner.getLifecycle();
                Lifecycle.State currentState = lifecycle.getCurrentState();
                // Lifecycle states compare in declaration order, so STARTED and RESUMED pass,
                // while CREATED, INITIALIZED and DESTROYED do not.
                if (currentState.compareTo(Lifecycle.State.STARTED) >= 0) {
                    // The callback is told true before the chooser opens, so it reports success
                    // even if openWithChooser then throws.
                    callback.invoke(Boolean.TRUE);
                    CmDocumentExporter.openWithChooser(host, context, flag, file, label);
                }
            } else {
                callback.invoke(Boolean.TRUE);
                CmDocumentExporter.openWithChooser(host, context, flag, file, label);
            }
        } catch (Exception e) {
            // A failure here is only printed; the callback is not told false.
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        return new StartDownloadCoroutine(
                this.host,
                this.callback,
                this.flag,
                this.file,
                this.label,
                continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Object create = create((LaunchScope) obj, (Continuation) obj2);
        Unit notify = Unit.INSTANCE;
        ((StartDownloadCoroutine) create).invokeSuspend(notify);
        return notify;
    }
}
