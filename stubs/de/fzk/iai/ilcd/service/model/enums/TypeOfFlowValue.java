/*
 * Stand-in for the outside ILCD service model API, written from this project's callers.
 */
package de.fzk.iai.ilcd.service.model.enums;

/**
 * The ILCD format's types of flow.
 */
public enum TypeOfFlowValue {

	ELEMENTARY_FLOW("Elementary flow"), PRODUCT_FLOW("Product flow"), WASTE_FLOW("Waste flow"), OTHER_FLOW("Other flow");

	private final String value;

	TypeOfFlowValue(String value) {
		this.value = value;
	}

	/**
	 * @return the text the ILCD format uses for this type
	 */
	public String getValue() {
		return value;
	}
}
