package app.home;

import eu.galdarex.bgrouplibrary.data.order.OrderApprovalPreview;

/** The order approval tile's data (its binder reads it as ApprovalPreviewResult). */
public class ApprovalPreviewInfo {
    public final OrderApprovalPreview preview;

    public ApprovalPreviewInfo(OrderApprovalPreview preview) {
        this.preview = preview;
    }
}
