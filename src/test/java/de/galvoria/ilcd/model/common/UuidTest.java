/*
 * Checks Uuid as it is embedded in GlobalReference. The value must come back unchanged after a
 * database round trip. The constructor and the setter must both refuse a malformed string, and
 * equality and hash code must follow the value.
 */
package de.galvoria.ilcd.model.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import de.galvoria.ilcd.PersistenceTestBase;

import java.util.UUID;

import org.junit.Test;

public class UuidTest extends PersistenceTestBase {

	private static final String VALUE = "0a1b2c3d-4e5f-4a6b-8c7d-9e0f1a2b3c4d";

	@Test
	public void isKeptThroughAGlobalReference() {
		GlobalReference reference = new GlobalReference();
		reference.setUuid(new Uuid(VALUE));
		persist(reference);

		GlobalReference loaded = reload(GlobalReference.class, reference.getId());
		assertEquals(UUID.fromString(VALUE), loaded.getUuid().getUUID());
	}

	@Test
	public void malformedValuesAreRefused() {
		try {
			new Uuid("not-a-uuid");
			fail("constructor took a malformed uuid");
		} catch (IllegalArgumentException expected) {
		}
		Uuid uuid = new Uuid(VALUE);
		try {
			uuid.setUuid("not-a-uuid");
			fail("setter took a malformed uuid");
		} catch (IllegalArgumentException expected) {
		}
		// A refused setter call must leave the earlier value in place.
		assertEquals(VALUE, uuid.getUuid());
	}

	@Test
	public void equalityIsByValue() {
		assertEquals(new Uuid(VALUE), new Uuid(VALUE));
		assertEquals(new Uuid(VALUE).hashCode(), new Uuid(VALUE).hashCode());
		// A Uuid built without an argument must not equal one holding VALUE.
		assertFalse(new Uuid(VALUE).equals(new Uuid()));
	}
}
