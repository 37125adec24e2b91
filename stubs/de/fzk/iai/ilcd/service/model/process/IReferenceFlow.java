/*
 * Stand-in for the outside ILCD service model API, written from this project's callers.
 */
package de.fzk.iai.ilcd.service.model.process;

import de.fzk.iai.ilcd.service.model.common.IGlobalReference;
import de.fzk.iai.ilcd.service.model.common.IMultiLangString;

/**
 * A reference flow of a process.
 */
public interface IReferenceFlow {

	IGlobalReference getReference();

	float getMeanValue();

	IMultiLangString getFlowName();

	IMultiLangString getFlowPropertyName();

	String getUnit();
}
