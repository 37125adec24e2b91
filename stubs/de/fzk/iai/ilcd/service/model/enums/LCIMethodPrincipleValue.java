/*
 * Stand-in for the outside ILCD service model API, written from this project's callers.
 */
package de.fzk.iai.ilcd.service.model.enums;

/**
 * The ILCD format's LCI method principles.
 */
public enum LCIMethodPrincipleValue {
	ATTRIBUTIONAL, CONSEQUENTIAL, CONSEQUENTIAL_WITH_ATTRIBUTIONAL_COMPONENTS, NOT_APPLICABLE, OTHER
}
