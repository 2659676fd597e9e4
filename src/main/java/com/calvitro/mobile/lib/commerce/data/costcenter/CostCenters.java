package com.calvitro.mobile.lib.commerce.data.costcenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the cost center list, which starts empty.
 */
public class CostCenters implements Serializable  {

	List<CostCenter> costCenters = new ArrayList<CostCenter>();

	public List<CostCenter> getCostCenters() {
		return costCenters;
	}
}
