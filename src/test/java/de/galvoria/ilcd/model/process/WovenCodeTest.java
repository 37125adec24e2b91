/*
 * Exercises the _persistence_ members EclipseLink uses on Exchange, InternalQuantitativeReference
 * and FlowPropertyDescription. It covers the property change listener on a loaded entity, and
 * fetch groups whose left-out attributes, multi-language texts included, load on first read and
 * can then be changed and committed. Each fetch-group query uses getSingleResult, which throws
 * unless exactly one row of that type exists.
 */
package de.galvoria.ilcd.model.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import de.galvoria.ilcd.PersistenceTestBase;
import de.galvoria.ilcd.model.flow.FlowPropertyDescription;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.persistence.config.QueryHints;
import org.junit.Test;

/**
 * EclipseLink works through the _persistence_ members that the entities carry in their source.
 */
public class WovenCodeTest extends PersistenceTestBase {

	/**
	 * Sets both location and allocation, so a fetch group naming only one of them leaves the other
	 * to be loaded later.
	 */
	private Exchange persistExchange() {
		Exchange exchange = new Exchange();
		exchange.setLocation("DE");
		exchange.setAllocation("mass");
		persist(exchange);
		return exchange;
	}

	@Test
	public void aChangeToALoadedEntityIsTrackedAndWrittenOnCommit() {
		Exchange exchange = persistExchange();

		Exchange loaded = reload(Exchange.class, exchange.getId());
		// A non-null listener shows the loaded instance reports its setter calls, which is what
		// lets the commit below write FR.
		assertNotNull(loaded._persistence_getPropertyChangeListener());
		manager.getTransaction().begin();
		loaded.setLocation("FR");
		manager.getTransaction().commit();

		assertEquals("FR", reload(Exchange.class, exchange.getId()).getLocation());
	}

	@Test
	public void anAttributeOutsideTheFetchGroupIsLoadedWhenRead() {
		Exchange exchange = persistExchange();
		reopenFactory();

		manager = factory.createEntityManager();
		Exchange loaded = manager.createQuery("SELECT e FROM Exchange e", Exchange.class)
		        .setHint(QueryHints.FETCH_GROUP_ATTRIBUTE, "location").getSingleResult();
		assertEquals(exchange.getId(), loaded.getId());
		// The hint limits the query to location, so allocation starts unfetched; the getter call
		// then loads mass and flips the flag.
		assertFalse(loaded._persistence_isAttributeFetched("allocation"));
		assertEquals("mass", loaded.getAllocation());
		assertTrue(loaded._persistence_isAttributeFetched("allocation"));
	}

	private <T> T loadIdOnly(Class<T> type) {
		// JPQL needs the entity name, which this builds from the simple class name, so it holds
		// only where an entity keeps its default name.
		return manager.createQuery("SELECT e FROM " + type.getSimpleName() + " e", type)
		        .setHint(QueryHints.FETCH_GROUP_ATTRIBUTE, "id").getSingleResult();
	}

	@Test
	public void aTextOutsideTheFetchGroupIsLoadedAndWritten() {
		InternalQuantitativeReference reference = new InternalQuantitativeReference();
		reference.getOtherReference().setValue("en", "1 t");
		Exchange exchange = new Exchange();
		exchange.getComment().setValue("en", "measured");
		FlowPropertyDescription description = new FlowPropertyDescription();
		description.getDescription().setValue("en", "mass");
		persist(reference, exchange, description);
		reopenFactory();

		manager = factory.createEntityManager();
		manager.getTransaction().begin();
		assertEquals("1 t", loadIdOnly(InternalQuantitativeReference.class).getOtherReference().getValue("en"));
		assertEquals("measured", loadIdOnly(Exchange.class).getComment().getValue("en"));
		loadIdOnly(FlowPropertyDescription.class).getDescription().setValue("de", "Masse");
		manager.getTransaction().commit();
		reopenFactory();

		Map<String, String> expected = new HashMap<String, String>();
		expected.put("en", "mass");
		expected.put("de", "Masse");
		// Both languages in the result show the stored English text was loaded before German was
		// added, not overwritten by it.
		assertEquals(expected, reload(FlowPropertyDescription.class, description.getId()).getDescription().getValues());
	}
}
