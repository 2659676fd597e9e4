/*
 * Wraps the list of purchase reasons, which starts empty.
 */
package com.calvitro.mobile.lib.commerce.data.costcenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PurchaseReasons implements Serializable  {

	List<PurchaseReason> purchaseReasons = new ArrayList<PurchaseReason>();

	public List<PurchaseReason> getPurchaseReasons() {
		return purchaseReasons;
	}
}
