/*
 * Stand-in for the outside ILCD service model API, written from this project's callers.
 */
package de.fzk.iai.ilcd.service.model.flow;

import de.fzk.iai.ilcd.service.model.common.IGlobalReference;
import de.fzk.iai.ilcd.service.model.common.IMultiLangString;

/**
 * The reference flow property of a flow.
 */
public interface IReferenceFlowPropertyType {

	IMultiLangString getName();

	String getDefaultUnit();

	IGlobalReference getReference();

	String getHref();
}
