/*
 * Cart entry controller that answers getOrderId and getDepartmentId with the ids given at
 * construction, leaving all other behaviour to DefaultCartEntryController.
 */
package eu.galdarex.bgrouplibrary.tools;

import android.content.Context;

import com.calvitro.mobile.lib.http.listener.OnRequestListener;

public class OrderEditCartEntryController extends DefaultCartEntryController
{
    private String orderId;
    private String departmentId;

    public OrderEditCartEntryController(String orderId, String departmentId, Context context, OnRequestListener listener)
    {
        super(context, listener);
        this.orderId = orderId;
        this.departmentId = departmentId;
    }

    /**
     * Stays fixed to the order given at construction for the controller's whole life.
     */
    @Override
    protected String getOrderId()
    {
        return orderId;
    }

    @Override
    public String getDepartmentId()
    {
        return departmentId;
    }
}
