/*
 * Serializable holder for a list of cart modifications. It starts with an empty list rather than
 * null; the setter keeps the given list itself, so caller and holder share it and null can be set.
 */
package com.calvitro.mobile.lib.commerce.data.order;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class CartModificationList implements Serializable {

	private List<CartModification> cartModifications;

	public CartModificationList() {
		cartModifications = new LinkedList<>();
	}

	/**
	 * Setter for cartModifications
	 */
	public void setCartModifications(List<CartModification> cartModifications) {
		this.cartModifications = cartModifications;
	}

	/**
	 * Getter for cartModifications
	 */
	public List<CartModification> getCartModifications() {
		return cartModifications;
	}

}
