/*
 * A cost object identified by id, with a display name and a default flag.
 */
package com.calvitro.mobile.lib.commerce.data.costcenter;

import java.io.Serializable;

public class CostObject implements CostCenterManagementItem, Serializable {

	private String id;
	private String name;
	private boolean defaultCO;

	public CostObject() {
	}

	public CostObject(String id) {
		this.id = id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean isDefaultCO() {
		return defaultCO;
	}

	@Override
	public boolean equals(Object obj) {
		// Equality uses only the id, so two objects with null ids are equal, and the name and
		// default flag are ignored.
		if (obj instanceof CostObject) {
			return (id == null && ((CostObject) obj).getId() == null) || (id != null && id.equals(((CostObject) obj).getId()));
		}
		return false;
	}

	/**
	 * Hashes only the id, which matches equals.
	 */
	@Override
	public int hashCode() {
		int result = id != null ? id.hashCode() : 0;
		return result;
	}
}
