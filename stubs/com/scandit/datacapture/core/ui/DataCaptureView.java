package com.scandit.datacapture.core.ui;

import android.content.Context;
import android.widget.FrameLayout;

import com.scandit.datacapture.core.capture.DataCaptureContext;
import com.scandit.datacapture.core.common.geometry.MarginsWithUnit;
import com.scandit.datacapture.core.ui.gesture.ZoomGesture;

/**
 * Stand-in for the barcode scanner SDK (not served by any registry): the view that shows a capture context's frames (none here) and holds overlays the app adds.
 */
public class DataCaptureView extends FrameLayout {

    private final DataCaptureContext dataCaptureContext;
    private MarginsWithUnit scanAreaMargins;
    private ZoomGesture zoomGesture;

    protected DataCaptureView(Context context, DataCaptureContext dataCaptureContext) {
        super(context);
        this.dataCaptureContext = dataCaptureContext;
    }

    public static DataCaptureView newInstance(Context context, DataCaptureContext dataCaptureContext) {
        return new DataCaptureView(context, dataCaptureContext);
    }

    public void setZoomGesture(ZoomGesture zoomGesture) {
        this.zoomGesture = zoomGesture;
    }

    public MarginsWithUnit getScanAreaMargins() {
        return scanAreaMargins;
    }

    public void setScanAreaMargins(MarginsWithUnit scanAreaMargins) {
        this.scanAreaMargins = scanAreaMargins;
    }
}
