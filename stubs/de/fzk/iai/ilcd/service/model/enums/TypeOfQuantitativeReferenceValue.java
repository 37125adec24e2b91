/*
 * Stand-in for the outside ILCD service model API, written from this project's callers.
 */
package de.fzk.iai.ilcd.service.model.enums;

/**
 * The ILCD format's types of quantitative reference of a process.
 */
public enum TypeOfQuantitativeReferenceValue {
	REFERENCE_FLOWS, FUNCTIONAL_UNIT, OTHER_PARAMETER, PRODUCTION_PERIOD
}
