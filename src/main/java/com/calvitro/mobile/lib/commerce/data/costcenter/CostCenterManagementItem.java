package com.calvitro.mobile.lib.commerce.data.costcenter;

/**
 * Shared view of cost centers, cost objects and purchase reasons, exposing only a display name.
 */
public interface CostCenterManagementItem {
	/**
	 * Returns the name of the item.
	 */
	String getName();
}
