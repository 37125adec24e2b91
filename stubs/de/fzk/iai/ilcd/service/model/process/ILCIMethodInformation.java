/*
 * Stand-in for the outside ILCD service model API, written from this project's callers.
 */
package de.fzk.iai.ilcd.service.model.process;

import de.fzk.iai.ilcd.service.model.enums.LCIMethodApproachesValue;
import de.fzk.iai.ilcd.service.model.enums.LCIMethodPrincipleValue;

import java.util.Set;

/**
 * The LCI method principle and approaches of a process.
 */
public interface ILCIMethodInformation {

	LCIMethodPrincipleValue getMethodPrinciple();

	Set<LCIMethodApproachesValue> getApproaches();
}
