/*
 * Checks the values Exchange derives from its flow chain after a reload: the flow's name and type
 * label, the classification text, and the reference property's name and unit, plus the exchange's
 * own comment. persistExchangeOf builds the chain from the flow property up to the exchange. The
 * tests vary the flow type, leave out the unit group, or swap the flow for a bare reference. One
 * test replaces the comment on a loaded exchange and reads it back through a fresh factory.
 */
package de.galvoria.ilcd.model.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.fzk.iai.ilcd.service.model.enums.TypeOfFlowValue;
import de.galvoria.ilcd.PersistenceTestBase;
import de.galvoria.ilcd.model.common.Classification;
import de.galvoria.ilcd.model.common.GlobalReference;
import de.galvoria.ilcd.model.flow.Flow;
import de.galvoria.ilcd.model.flow.FlowPropertyDescription;
import de.galvoria.ilcd.model.flowproperty.FlowProperty;
import de.galvoria.ilcd.model.unitgroup.Unit;
import de.galvoria.ilcd.model.unitgroup.UnitGroup;
import de.galvoria.ilcd.util.lstring.MultiLangStringMapAdapter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ExchangeTest extends PersistenceTestBase {

	/**
	 * Classes are added top first, so classification("Materials", "Metals") prints as "Materials /
	 * Metals".
	 */
	private static Classification classification(String top, String below) {
		Classification classification = new Classification();
		classification.addClass(top);
		classification.addClass(below);
		return classification;
	}

	/**
	 * Persists a flow named Steel, whose reference property is Mass in a unit group with the given
	 * reference unit (none where null), with an exchange of it.
	 */
	private Exchange persistExchangeOf(TypeOfFlowValue type, String referenceUnit) {
		FlowProperty mass = new FlowProperty();
		mass.getName().setValue("en", "Mass");
		// A null unit leaves the flow property without a unit group, and
		// FlowProperty.getDefaultUnit turns that into null.
		if (referenceUnit != null) {
			UnitGroup unitGroup = new UnitGroup();
			unitGroup.setReferenceUnit(new Unit(referenceUnit));
			mass.setUnitGroup(unitGroup);
		}
		FlowPropertyDescription referenceProperty = new FlowPropertyDescription();
		referenceProperty.setFlowProperty(mass);
		Flow flow = new Flow();
		flow.getName().setValue("en", "Steel");
		flow.setType(type);
		flow.setClassification(classification("Materials", "Metals"));
		// Every flow gets both classifications, so its type alone decides which one the exchange
		// reports.
		flow.setCategorization(classification("Emissions", "Air"));
		flow.setReferenceProperty(referenceProperty);
		Exchange exchange = new Exchange();
		exchange.setFlow(flow);
		exchange.getComment().setValue("en", "cast");
		exchange.getComment().setValue("de", "gegossen");
		// Only mass is listed beside flow and exchange. The unit group, both classifications and
		// the reference property go in through the cascading links of FlowProperty and Flow.
		persist(mass, flow, exchange);
		return exchange;
	}

	@Test
	public void loadsItsFlowLazilyAndGivesItsValues() {
		Exchange exchange = persistExchangeOf(TypeOfFlowValue.PRODUCT_FLOW, "kg");

		Exchange loaded = reload(Exchange.class, exchange.getId());
		// reload used a fresh manager after evicting the cache, so the flow must not be fetched
		// yet; asking for its name below is what loads it.
		assertFalse(factory.getPersistenceUnitUtil().isLoaded(loaded, "flow"));
		assertEquals("Steel", loaded.getFlowName().getValue("en"));
		assertTrue(factory.getPersistenceUnitUtil().isLoaded(loaded, "flow"));
		// The flow type is expected as display text, not as the enum constant's name.
		assertEquals("Product flow", loaded.getFlowType());
		assertEquals("Materials / Metals", loaded.getClassificationAsString());
		assertEquals("Mass", loaded.getReferenceFlowPropertyName().getValue("en"));
		assertEquals("kg", loaded.getReferenceUnit());
		assertEquals("cast", loaded.getComment().getValue("en"));
		assertEquals("gegossen", loaded.getComment().getValue("de"));
	}

	@Test
	public void withoutAFlowItIsNamedByItsFlowReference() {
		GlobalReference flowReference = new GlobalReference();
		flowReference.getShortDescription().setValue("en", "Steel, referenced");
		Exchange exchange = new Exchange();
		// Only a reference is set and no flow, so everything the exchange derives from a flow is
		// absent.
		exchange.setFlowReference(flowReference);
		persist(exchange);

		Exchange loaded = reload(Exchange.class, exchange.getId());
		assertEquals("Steel, referenced", loaded.getFlowName().getValue("en"));
		// With no flow, every derived value is null except the name, which comes from the
		// reference's short description.
		assertNull(loaded.getFlowType());
		assertNull(loaded.getClassification());
		assertNull(loaded.getClassificationAsString());
		assertNull(loaded.getReferenceUnit());
	}

	@Test
	public void elementaryFlowsGiveTheirCategorizationOthersTheirClassification() {
		Exchange elementary = persistExchangeOf(TypeOfFlowValue.ELEMENTARY_FLOW, "kg");
		// Both exchanges carry both classifications and differ only in type. The elementary flow
		// must give "Emissions / Air" and the waste flow "Materials / Metals".
		Exchange waste = persistExchangeOf(TypeOfFlowValue.WASTE_FLOW, "kg");

		assertEquals("Emissions / Air", reload(Exchange.class, elementary.getId()).getClassificationAsString());
		assertEquals("Materials / Metals", reload(Exchange.class, waste.getId()).getClassificationAsString());
	}

	@Test
	public void referenceUnitIsNullWithoutAUnitGroup() {
		Exchange exchange = persistExchangeOf(TypeOfFlowValue.PRODUCT_FLOW, null);

		Exchange loaded = reload(Exchange.class, exchange.getId());
		assertEquals("Mass", loaded.getReferenceFlowPropertyName().getValue("en"));
		// The name still comes through the flow property, but without a unit group the unit is
		// null.
		assertNull(loaded.getReferenceUnit());
	}

	@Test
	public void setCommentLeavesExactlyTheGivenValues() {
		Exchange exchange = persistExchangeOf(TypeOfFlowValue.PRODUCT_FLOW, "kg");
		// given holds neither en nor de, so a result of fr alone shows that the old languages were
		// removed and not merged.
		final Map<String, String> given = new HashMap<String, String>();
		given.put("fr", "coul\u00e9");

		Exchange loaded = reload(Exchange.class, exchange.getId());
		manager.getTransaction().begin();
		// The lambda implements IStringMapProvider, so the adapter passed in reads the given map.
		loaded.setComment(new MultiLangStringMapAdapter(() -> given));
		manager.getTransaction().commit();
		// A fresh factory ensures the read below comes from the database and not from the cache of
		// the factory that wrote it.
		reopenFactory();

		assertEquals(Collections.singletonMap("fr", "coul\u00e9"),
		        reload(Exchange.class, exchange.getId()).getComment().getValues());
	}
}
