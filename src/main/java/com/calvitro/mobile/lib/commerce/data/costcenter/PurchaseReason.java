/*
 * A purchase reason identified by id, with a display name.
 */
package com.calvitro.mobile.lib.commerce.data.costcenter;

import java.io.Serializable;

public class PurchaseReason implements CostCenterManagementItem, Serializable  {

	private String id;
	private String name;

	public PurchaseReason() {
	}

	public PurchaseReason(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	@Override
	public String getName() {
		return name;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public boolean equals(Object obj) {
		// Equality uses only the id, so two reasons with null ids are equal and the name is
		// ignored.
		if (obj instanceof PurchaseReason) {
			return (id == null && ((PurchaseReason) obj).getId() == null) || (id != null && id.equals(((PurchaseReason) obj)
					.getId()));
		}
		return false;
	}

	@Override
	public int hashCode() {
		int result = id != null ? id.hashCode() : 0;
		return result;
	}
}
