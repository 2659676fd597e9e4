/*
 * Models a selectable cost center together with its chosen cost object and purchase reason, and
 * judges how complete or equal a selection is for a ksm level. Level 1 checks the code, level 2
 * adds the selected cost object and level 3 adds the purchase reason. The comparators order cost
 * centers by name, then by selected cost object name, then by purchase reason name, all
 * case-insensitively. The nested Deserializer builds instances from JSON and turns entries without
 * a code into null.
 */
package com.calvitro.mobile.lib.commerce.data.costcenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.calvitro.mobile.lib.commerce.data.user.Address;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;

public class CostCenter implements CostCenterManagementItem, Serializable {

	private boolean active;
	private String code;
	private String name;
	private Unit unit;
	/**
	 * There is no setter for this flag in the class, so its value comes from Gson's field mapping
	 * when the object is deserialized.
	 */
	private boolean defaultCC;
	private CostObjects costObjects = new CostObjects();
	/**
	 * The selected cost object and purchase reason start as empty objects with null ids rather
	 * than null, so a fresh instance already passes the non-null checks in
	 * isSelectionComplete(int).
	 */
	private CostObject costObjectSelected = new CostObject();
	private PurchaseReason purchaseReasonSelected = new PurchaseReason();
	private boolean isSelected = false;

	/**
	 * Both strings are lowercased with the default locale before StringUtils.compare, which puts
	 * null before any non-null value; for example "apple" vs "Banana" becomes "apple" vs "banana"
	 * and gives a negative result.
	 */
	private static int strCompare(String s1, String s2) {
		if (s1 != null) {
			s1 = s1.toLowerCase();
		}
		if (s2 != null) {
			s2 = s2.toLowerCase();
		}
		return StringUtils.compare(s1, s2);
	}

	public static final Comparator<CostCenter> COST_CENTER_COMPARATOR = new Comparator<CostCenter>() {
		@Override
		public int compare(CostCenter lhs, CostCenter rhs) {
			// Ties fall through level by level: two centers named "Print" with cost objects "a"
			// and "B" are ordered by "a" before "b", and only if those also match are the purchase
			// reason names compared.
			int rc = strCompare(lhs.getName(), rhs.getName());
			if (rc == 0) {
				rc = COST_OBJECT_COMPARATOR.compare(lhs.getCostObjectSelected(), rhs.getCostObjectSelected());
				if (rc == 0) {
					rc = PURCHASE_REASON_COMPARATOR.compare(lhs.getPurchaseReasonSelected(),
							rhs.getPurchaseReasonSelected());
				}
			}
			return rc;
		}
	};

	private static final Comparator<CostObject> COST_OBJECT_COMPARATOR = new Comparator<CostObject>() {
		@Override
		public int compare(CostObject lhs, CostObject rhs) {
			return strCompare(lhs.getName(), rhs.getName());
		}
	};

	private static final Comparator<PurchaseReason> PURCHASE_REASON_COMPARATOR = new Comparator<PurchaseReason>() {
		@Override
		public int compare(PurchaseReason lhs, PurchaseReason rhs) {
			return strCompare(lhs.getName(), rhs.getName());
		}
	};

	public static class Unit {
		private List<Address> addresses;

		public List<Address> getAddresses() {
			return addresses;
		}

		public void setAddresses(List<Address> addresses) {
			this.addresses = addresses;
		}
	}

	public CostCenter() {
	}

	public CostCenter(String code, String name) {
		this.code = code;
		this.name = name;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Unit getUnit() {
		return unit;
	}

	public void setUnit(Unit unit) {
		this.unit = unit;
	}

	public boolean isDefaultCC() {
		return defaultCC;
	}

	public void setCostObjects(CostObjects costObjects) {
		this.costObjects = costObjects;
	}

	public CostObjects getCostObjects() {
		return costObjects;
	}

	/**
	 * The result is the first cost object flagged as default, else the first in the list, else
	 * null; for example, with [X, Y(default)] the result is Y, and with [X, Y] and no flag it is
	 * X.
	 */
	public CostObject getDefaultCostObject() {
		if (costObjects == null) {
			return null;
		}
		List<CostObject> costObjectList = costObjects.getCostObjects();
		for (CostObject costObject : costObjectList) {
			if (costObject.isDefaultCO()) {
				return costObject;
			}
		}
		if (!costObjectList.isEmpty()) {
			return costObjectList.get(0);
		}
		return null;
	}

	public CostObject getCostObjectSelected() {
		return costObjectSelected;
	}

	public void setCostObjectSelected(CostObject costObjectSelected) {
		this.costObjectSelected = costObjectSelected;
	}

	public PurchaseReason getPurchaseReasonSelected() {
		return purchaseReasonSelected;
	}

	public void setPurchaseReasonSelected(PurchaseReason purchaseReasonSelected) {
		this.purchaseReasonSelected = purchaseReasonSelected;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	/**
	 * Checks if all the necessary data is selected for the given KSM level
	 */
	public boolean isSelectionComplete(int ksm) {
		boolean selectionComplete = true;
		// Each level adds its check to the lower ones: ksm 0 or less gives true, 1 needs a code, 2
		// also needs a selected cost object, and 3 or more also needs a purchase reason.
		if (ksm > 0) {
			selectionComplete = code != null;
		}
		if (ksm > 1) {
			selectionComplete = selectionComplete && costObjectSelected != null;
		}
		if (ksm > 2) {
			selectionComplete = selectionComplete && purchaseReasonSelected != null;
		}
		return selectionComplete;
	}

	/**
	 * Checks if the selected costcenter differs from any cost center of the given list. The cost object
	 * and purchase reasons are compared only if the ksm is greater than the respective level (2,3).
	 */
	public boolean isSelectionComplete(int ksm, List<CostCenter> otherCCs) {
		// The loop returns true at the first entry that is null or that differs at an enabled
		// level, and an empty list gives false. For example, at ksm 2 with this code "A" and cost
		// object id "1", another entry with code "A" and cost object id "2" gives true.
		boolean selectionComplete = false;
		for (CostCenter costCenter : otherCCs) {
			if (costCenter == null) {
				selectionComplete = true;
				break;
			}
			if (ksm > 0) {
				if (!code.equals(costCenter.getCode())) {
					selectionComplete = true;
					break;
				}
			}
			if (ksm > 1) {
				// A cost object counts as different only when the other center has a non-null id
				// for it; a missing or id-less cost object on the other side is not a difference.
				if (costCenter.getCostObjectSelected() != null && costCenter.getCostObjectSelected().getId() != null &&
						!costCenter.getCostObjectSelected().getId().equals(costObjectSelected.getId())) {
					selectionComplete = true;
					break;
				}
			}
			if (ksm > 2) {
				if (costCenter.getPurchaseReasonSelected() != null &&
						costCenter.getPurchaseReasonSelected().getId() != null &&
						!costCenter.getPurchaseReasonSelected().getId().equals(purchaseReasonSelected.getId())) {
					selectionComplete = true;
					break;
				}
			}
		}
		return selectionComplete;
	}

	/**
	 * Checks if the selected costcenter is equal to the one passed as parameter. The equality also takes into account the
	 * optional selected cost object and purchase reason itself
	 */
	public boolean equalsSelected(Object obj) {
		if (obj instanceof CostCenter) {
			// ObjectUtils.equals treats two nulls as equal, and the selected cost object and
			// purchase reason compare by id alone through their own equals.
			return ObjectUtils.equals(code, ((CostCenter) obj).getCode()) &&
					ObjectUtils.equals(costObjectSelected, ((CostCenter) obj).getCostObjectSelected()) &&
					ObjectUtils.equals(purchaseReasonSelected, ((CostCenter) obj).getPurchaseReasonSelected());
		}
		return false;
	}

	/**
	 * Checks if the selected costcenter is equal to the one passed as parameter up to the given KSM level. Objects
	 * that are not cost centers are treated as equal.
	 */
	public boolean equals(Object obj, int ksm) {
		boolean equals = true;
		if (obj instanceof CostCenter) {
			if (ksm > 0) {
				// Two null codes count as equal here, and a null code never equals a non-null one.
				equals = true & ((code == null && ((CostCenter) obj).getCode() == null) ||
						(code != null && code.equals(((CostCenter) obj).getCode())));
			}
			if (ksm > 1) {
				// The non-short-circuit & means each enabled level is evaluated even after an
				// earlier level has already failed.
				equals = equals & costObjectSelected.equals(((CostCenter) obj).getCostObjectSelected());
			}
			if (ksm > 2) {
				equals = equals & purchaseReasonSelected.equals(((CostCenter) obj).getPurchaseReasonSelected());
			}
		}
		return equals;
	}

	/**
	 * The class does not implement Comparable, so sorting needs COST_CENTER_COMPARATOR or this
	 * method called directly.
	 */
	public int compareTo(CostCenter costCenter) {
		return COST_CENTER_COMPARATOR.compare(this, costCenter);
	}

	/**
	 * All nine fields take part, including the UI flag isSelected. Unit has no equals of its own,
	 * so units match only when they are the same instance.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		CostCenter that = (CostCenter) o;

		if (active != that.active) {
			return false;
		}
		if (defaultCC != that.defaultCC) {
			return false;
		}
		if (isSelected != that.isSelected) {
			return false;
		}
		if (code != null ? !code.equals(that.code) : that.code != null) {
			return false;
		}
		if (name != null ? !name.equals(that.name) : that.name != null) {
			return false;
		}
		if (unit != null ? !unit.equals(that.unit) : that.unit != null) {
			return false;
		}
		if (costObjects != null ? !costObjects.equals(that.costObjects) : that.costObjects != null) {
			return false;
		}
		if (costObjectSelected != null ? !costObjectSelected.equals(that.costObjectSelected) :
				that.costObjectSelected != null) {
			return false;
		}
		return purchaseReasonSelected != null ? purchaseReasonSelected.equals(that.purchaseReasonSelected) :
				that.purchaseReasonSelected == null;

	}

	@Override
	public int hashCode() {
		// Uses the same fields as equals and combines them with the usual factor 31, so equal
		// objects give equal hashes.
		int result = (active ? 1 : 0);
		result = 31 * result + (code != null ? code.hashCode() : 0);
		result = 31 * result + (name != null ? name.hashCode() : 0);
		result = 31 * result + (unit != null ? unit.hashCode() : 0);
		result = 31 * result + (defaultCC ? 1 : 0);
		result = 31 * result + (costObjects != null ? costObjects.hashCode() : 0);
		result = 31 * result + (costObjectSelected != null ? costObjectSelected.hashCode() : 0);
		result = 31 * result + (purchaseReasonSelected != null ? purchaseReasonSelected.hashCode() : 0);
		result = 31 * result + (isSelected ? 1 : 0);
		return result;
	}

	public static class Deserializer implements JsonDeserializer<CostCenter> {

		@Override
		public CostCenter deserialize(JsonElement element, Type costCenterType,
				JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
			// A new Gson instance has none of this deserializer's registrations, so it maps the
			// fields with the default rules and does not call back into this method.
			CostCenter costCenter = new Gson().fromJson(element, CostCenter.class);

			// A null or empty code makes the result null, so lists deserialized this way can hold
			// null entries; the list variant of isSelectionComplete treats a null entry as a
			// difference.
			if (!isCostCenterValid(costCenter)) {
				return null;
			}

			return costCenter;
		}

		private boolean isCostCenterValid(CostCenter costCenter) {
			return costCenter != null && !TextUtils.isEmpty(costCenter.getCode());
		}
	}
}
