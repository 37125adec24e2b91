/*
 * Checks that LCIMethodInformation keeps its method principle and its set of approaches through
 * persist and reload, and that adding the same approach twice stores it once.
 */
package de.galvoria.ilcd.model.process;

import static org.junit.Assert.assertEquals;

import de.fzk.iai.ilcd.service.model.enums.LCIMethodApproachesValue;
import de.fzk.iai.ilcd.service.model.enums.LCIMethodPrincipleValue;
import de.galvoria.ilcd.PersistenceTestBase;

import java.util.EnumSet;

import org.junit.Test;

public class LCIMethodInformationTest extends PersistenceTestBase {

	@Test
	public void keepsItsPrincipleAndApproaches() {
		LCIMethodInformation information = new LCIMethodInformation();
		information.setMethodPrinciple(LCIMethodPrincipleValue.CONSEQUENTIAL);
		information.addApproach(LCIMethodApproachesValue.SUBSTITUTION_BAT);
		information.addApproach(LCIMethodApproachesValue.ALLOCATION_MASS);
		persist(information);

		LCIMethodInformation loaded = reload(LCIMethodInformation.class, information.getId());
		assertEquals(LCIMethodPrincipleValue.CONSEQUENTIAL, loaded.getMethodPrinciple());
		// Copying into an EnumSet compares without regard to order or collection type;
		// EnumSet.copyOf would throw on an empty non-EnumSet collection, which the two added
		// approaches rule out.
		assertEquals(EnumSet.of(LCIMethodApproachesValue.SUBSTITUTION_BAT, LCIMethodApproachesValue.ALLOCATION_MASS),
		        EnumSet.copyOf(loaded.getApproaches()));
	}

	@Test
	public void aRepeatedApproachIsKeptOnce() {
		LCIMethodInformation information = new LCIMethodInformation();
		information.addApproach(LCIMethodApproachesValue.ALLOCATION_MASS);
		information.addApproach(LCIMethodApproachesValue.ALLOCATION_MASS);
		persist(information);

		// ALLOCATION_MASS added twice must reload as a single element.
		assertEquals(1, reload(LCIMethodInformation.class, information.getId()).getApproaches().size());
	}
}
