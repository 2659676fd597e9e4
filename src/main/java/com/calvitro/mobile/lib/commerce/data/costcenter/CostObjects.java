/*
 * Wraps the list of cost objects for a cost center and starts it empty so it is not null.
 */
package com.calvitro.mobile.lib.commerce.data.costcenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CostObjects implements Serializable {

	private List<CostObject> costObjects = new ArrayList<CostObject>();

	public List<CostObject> getCostObjects() {
		return costObjects;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		CostObjects that = (CostObjects) o;

		// Relies on List.equals, which is order-sensitive and compares the elements by id.
		return costObjects != null ? costObjects.equals(that.costObjects) : that.costObjects == null;

	}

	@Override
	public int hashCode() {
		return costObjects != null ? costObjects.hashCode() : 0;
	}
}
