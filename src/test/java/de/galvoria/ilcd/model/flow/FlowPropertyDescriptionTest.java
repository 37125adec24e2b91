/*
 * Checks FlowPropertyDescription after a reload. With a flow property, the description takes its
 * name from that property and its default unit from the property's unit group. Without one, it
 * takes its name from the short description of its flow property reference and has no default
 * unit. Its own per-language description must survive the reload and must accept a language added
 * after loading.
 */
package de.galvoria.ilcd.model.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import de.galvoria.ilcd.PersistenceTestBase;
import de.galvoria.ilcd.model.common.GlobalReference;
import de.galvoria.ilcd.model.flowproperty.FlowProperty;
import de.galvoria.ilcd.model.unitgroup.Unit;
import de.galvoria.ilcd.model.unitgroup.UnitGroup;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class FlowPropertyDescriptionTest extends PersistenceTestBase {

	@Test
	public void givesNameAndDefaultUnitThroughItsFlowProperty() {
		UnitGroup unitGroup = new UnitGroup();
		unitGroup.setReferenceUnit(new Unit("MJ"));
		FlowProperty energy = new FlowProperty();
		energy.getName().setValue("en", "Net calorific value");
		energy.setUnitGroup(unitGroup);
		FlowPropertyDescription description = new FlowPropertyDescription();
		description.setFlowProperty(energy);
		description.getDescription().setValue("en", "lower heating value");
		description.getDescription().setValue("de", "Heizwert");
		// The unit group goes in with energy through FlowProperty's cascading unitGroup link.
		persist(energy, description);

		FlowPropertyDescription loaded = reload(FlowPropertyDescription.class, description.getId());
		assertEquals("Net calorific value", loaded.getFlowPropertyName().getValue("en"));
		// Here the unit group and its reference unit both exist, so FlowProperty.getDefaultUnit
		// returns the unit's name, MJ.
		assertEquals("MJ", loaded.getDefaultUnit());
		assertEquals("lower heating value", loaded.getDescription().getValue("en"));
		assertEquals("Heizwert", loaded.getDescription().getValue("de"));
	}

	@Test
	public void aDescriptionChangedOnALoadedDescriptionIsWritten() {
		FlowPropertyDescription description = new FlowPropertyDescription();
		description.getDescription().setValue("en", "lower heating value");
		persist(description);

		FlowPropertyDescription loaded = reload(FlowPropertyDescription.class, description.getId());
		manager.getTransaction().begin();
		// Only de is added. The expected map still holds en, so the write must extend the loaded
		// map and not replace it.
		loaded.getDescription().setValue("de", "Heizwert");
		manager.getTransaction().commit();
		reopenFactory();

		Map<String, String> expected = new HashMap<String, String>();
		expected.put("en", "lower heating value");
		expected.put("de", "Heizwert");
		assertEquals(expected, reload(FlowPropertyDescription.class, description.getId()).getDescription().getValues());
	}

	@Test
	public void withoutAFlowPropertyItIsNamedByItsReference() {
		GlobalReference reference = new GlobalReference();
		reference.getShortDescription().setValue("en", "Mass, referenced");
		FlowPropertyDescription description = new FlowPropertyDescription();
		description.setFlowPropertyRef(reference);
		// The reference is not passed to persist; the test relies on it being stored along with
		// the description.
		persist(description);

		FlowPropertyDescription loaded = reload(FlowPropertyDescription.class, description.getId());
		assertEquals("Mass, referenced", loaded.getFlowPropertyName().getValue("en"));
		// Without a flow property there is no unit group to ask, so the default unit is null.
		assertNull(loaded.getDefaultUnit());
	}
}
