/*
 * Holds the cost center setup: an active flag, the ksm level, the available cost centers and the
 * purchase reasons with their default. It answers whether a given selection matches the defaults
 * up to that level, and whether the setup has enough data to be used. The default cost center and
 * default cost object are found by scanning for the first entry that is flagged as default.
 */
package com.calvitro.mobile.lib.commerce.data.costcenter;

import java.io.Serializable;

public class CostCenterManagement implements Serializable {

	private boolean active;
	private int ksm;
	private CostCenters costCenters = new CostCenters();
	private PurchaseReasons purchaseReasons;
	private PurchaseReason defaultPurchaseReason;

	public boolean isActive() {
		return active;
	}

	public void setKsm(int ksm) {
		this.ksm = ksm;
	}

	public int getKsm() {
		return ksm;
	}

	public CostCenters getCostCenters() {
		return costCenters;
	}

	public PurchaseReasons getPurchaseReasons() {
		return purchaseReasons;
	}

	public PurchaseReason getDefaultPurchaseReason() {
		return defaultPurchaseReason;
	}

	public boolean isDefaultCostCenter(CostCenter costCenter) {
		boolean isDefaultCostCenter = false;
		if (costCenter == null) {
			return false;
		}
		// At ksm 0 or less the answer is true for any non-null center. Each higher level adds a
		// check: the code, then the selected cost object id, then the purchase reason id, each
		// compared against its default.
		if (ksm > 0) {
			isDefaultCostCenter = isDefaultCostCenter(costCenter.getCode());
		} else {
			isDefaultCostCenter = true;
		}
		if (ksm > 1) {
			isDefaultCostCenter = isDefaultCostCenter && isDefaultCostObject(costCenter.getCostObjectSelected().getId());
		}
		if (ksm > 2) {
			isDefaultCostCenter = isDefaultCostCenter && isDefaultPurchaseReason(costCenter
					.getPurchaseReasonSelected().getId());
		}
		return isDefaultCostCenter;
	}

	/**
	 * Returns the first flagged center in list order; if none is flagged the result is null, and
	 * then every default check that depends on it returns false.
	 */
	public CostCenter getDefaultCostCenter() {
		for (CostCenter costCenter : costCenters.getCostCenters()) {
			if (costCenter.isDefaultCC()) {
				return costCenter;
			}
		}
		return null;
	}

	public boolean isDefaultCostCenter(String code) {
		if (code != null) {
			CostCenter costCenter = getDefaultCostCenter();
			if (costCenter != null) {
				return code.equals(costCenter.getCode());
			}
		}
		return false;
	}

	public boolean isDefaultCostObject(String id) {
		if (id != null) {
			CostCenter costCenter = getDefaultCostCenter();
			if (costCenter != null) {
				// Only the first cost object flagged as default in the default center is compared;
				// later flagged entries are never reached.
				for (CostObject costObject : costCenter.getCostObjects().getCostObjects()) {
					if (costObject.isDefaultCO()) {
						return id.equals(costObject.getId());
					}
				}
			}
		}
		return false;
	}

	public boolean isDefaultPurchaseReason(String id) {
		return defaultPurchaseReason != null && (id != null && id.equals(defaultPurchaseReason.getId()));
	}

	/**
	 * Checks if the cost center management information is invalid. This includes checking if no cost center is found
	 * and if no cost objects are found when ksm is >= 2 or if purchase reasons were not found when ksm >= 3.
	 * An inactive cost center management is always reported as invalid.
	 */
	public boolean isInvalid() {
		if (active) {
			boolean invalid = costCenters == null || costCenters.getCostCenters() == null ||
					costCenters.getCostCenters().isEmpty();
			if (!invalid && ksm >= 2) {
				if (costCenters != null && costCenters.getCostCenters() != null) {
					// Finding one center that has cost objects makes the setup valid, so it is
					// invalid only when every center lacks them.
					for (CostCenter costCenter : costCenters.getCostCenters()) {
						invalid = costCenter.getCostObjects() == null || costCenter.getCostObjects().getCostObjects()
								.size() <= 0;
						if (!invalid) {
							break;
						}
					}
				} else {
					invalid = true;
				}
			}
			if (!invalid && ksm >= 3) {
				invalid = purchaseReasons == null || purchaseReasons.getPurchaseReasons() == null ||
						purchaseReasons.getPurchaseReasons().isEmpty();
			}
			return invalid;
		}
		return true;
	}
}
