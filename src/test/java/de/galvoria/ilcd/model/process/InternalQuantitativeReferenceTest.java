/*
 * Checks that an InternalQuantitativeReference keeps its type, its set of reference ids and its
 * multi-language other reference through persist and reload. It also checks that a text edited
 * inside a transaction is written on commit, and that a repeated id is stored once.
 */
package de.galvoria.ilcd.model.process;

import static org.junit.Assert.assertEquals;

import de.fzk.iai.ilcd.service.model.enums.TypeOfQuantitativeReferenceValue;
import de.galvoria.ilcd.PersistenceTestBase;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;

public class InternalQuantitativeReferenceTest extends PersistenceTestBase {

	@Test
	public void keepsItsTypeReferenceIdsAndOtherReference() {
		InternalQuantitativeReference reference = new InternalQuantitativeReference();
		reference.setType(TypeOfQuantitativeReferenceValue.FUNCTIONAL_UNIT);
		reference.addReferenceId(3);
		reference.addReferenceId(5);
		reference.getOtherReference().setValue("en", "1 m2 of floor");
		persist(reference);

		InternalQuantitativeReference loaded = reload(InternalQuantitativeReference.class, reference.getId());
		assertEquals(TypeOfQuantitativeReferenceValue.FUNCTIONAL_UNIT, loaded.getType());
		// Both sides become HashSets, so the check ignores order and whatever collection type
		// getReferenceIds returns.
		assertEquals(new HashSet<Integer>(Arrays.asList(3, 5)), new HashSet<Integer>(loaded.getReferenceIds()));
		assertEquals("1 m2 of floor", loaded.getOtherReference().getValue("en"));

		// The edit is made on the loaded instance with no merge call, so only change tracking can
		// carry it into the commit.
		manager.getTransaction().begin();
		loaded.getOtherReference().setValue("en", "1 m2 of wall");
		manager.getTransaction().commit();
		reopenFactory();
		// A singleton map proves the edit replaced the English text rather than adding a second
		// entry beside it.
		assertEquals(Collections.singletonMap("en", "1 m2 of wall"),
		        reload(InternalQuantitativeReference.class, reference.getId()).getOtherReference().getValues());
	}

	@Test
	public void aRepeatedReferenceIdIsKeptOnce() {
		InternalQuantitativeReference reference = new InternalQuantitativeReference();
		reference.addReferenceId(3);
		reference.addReferenceId(3);
		persist(reference);

		assertEquals(1, reload(InternalQuantitativeReference.class, reference.getId()).getReferenceIds().size());
	}
}
