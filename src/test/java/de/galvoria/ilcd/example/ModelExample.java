/*
 * Builds a complete object graph in memory and persists the root objects in one transaction: an
 * exchange with its flow chain down to a unit group, an XML file, a node with its registry, a
 * quantitative reference and method information. It then evicts the shared cache and loads each
 * root by its generated id through a second EntityManager. The printed values are therefore
 * derived from database rows, not from the objects built above.
 */
package de.galvoria.ilcd.example;

import de.fzk.iai.ilcd.service.model.enums.LCIMethodApproachesValue;
import de.fzk.iai.ilcd.service.model.enums.LCIMethodPrincipleValue;
import de.fzk.iai.ilcd.service.model.enums.TypeOfFlowValue;
import de.fzk.iai.ilcd.service.model.enums.TypeOfQuantitativeReferenceValue;
import de.galvoria.ilcd.model.common.Classification;
import de.galvoria.ilcd.model.common.XmlFile;
import de.galvoria.ilcd.model.flow.Flow;
import de.galvoria.ilcd.model.flow.FlowPropertyDescription;
import de.galvoria.ilcd.model.flowproperty.FlowProperty;
import de.galvoria.ilcd.model.nodes.NetworkNode;
import de.galvoria.ilcd.model.process.Exchange;
import de.galvoria.ilcd.model.process.ExchangeDirection;
import de.galvoria.ilcd.model.process.InternalQuantitativeReference;
import de.galvoria.ilcd.model.process.LCIMethodInformation;
import de.galvoria.ilcd.model.registry.Registry;
import de.galvoria.ilcd.model.unitgroup.Unit;
import de.galvoria.ilcd.model.unitgroup.UnitGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

/**
 * A caller's part: opens the "ilcd" unit on an H2 in-memory database, persists an exchange and the
 * other entities, then reloads them through a new EntityManager and prints what the model gives.
 */
public class ModelExample {

	public static void main(String[] args) {
		Map<String, String> connection = new HashMap<String, String>();
		connection.put("javax.persistence.jdbc.driver", "org.h2.Driver");
		// DB_CLOSE_DELAY=-1 keeps the in-memory H2 database alive while no connection is open, so
		// the rows committed by the first manager are still there when the second one connects.
		connection.put("javax.persistence.jdbc.url", "jdbc:h2:mem:example;DB_CLOSE_DELAY=-1");
		EntityManagerFactory factory = Persistence.createEntityManagerFactory("ilcd", connection);

		UnitGroup unitsOfMass = new UnitGroup();
		// kg is what getReferenceUnit later prints, reached through flow, reference property, flow
		// property and unit group.
		unitsOfMass.setReferenceUnit(new Unit("kg"));
		FlowProperty mass = new FlowProperty();
		mass.getName().setValue("en", "Mass");
		mass.setUnitGroup(unitsOfMass);
		FlowPropertyDescription referenceProperty = new FlowPropertyDescription();
		referenceProperty.setFlowProperty(mass);
		referenceProperty.setMeanValue(1);
		// Classes are added top level first, so this product flow prints its classification as
		// "Materials production / Metals and semimetals".
		Classification classification = new Classification();
		classification.setName("ILCD");
		classification.addClass("Materials production");
		classification.addClass("Metals and semimetals");
		Flow flow = new Flow();
		flow.getName().setValue("en", "Steel billet");
		flow.setType(TypeOfFlowValue.PRODUCT_FLOW);
		flow.setClassification(classification);
		flow.setReferenceProperty(referenceProperty);
		Exchange exchange = new Exchange();
		// The quantitative reference below reads this id, so it has to be set before
		// addReferenceId is called; the reference then prints as [1].
		exchange.setInternalId(1);
		exchange.setFlow(flow);
		exchange.setExchangeDirection(ExchangeDirection.OUTPUT);
		exchange.setMeanAmount(1000);
		exchange.getComment().setValue("en", "Billets leaving the casting line");
		XmlFile xml = new XmlFile();
		xml.setContent("<processDataSet><name>Steel casting</name></processDataSet>");
		Registry registry = new Registry();
		registry.setName("Central registry");
		NetworkNode node = new NetworkNode("NODE_1", "First node");
		node.setBaseUrl("http://localhost/node1");
		node.setRegistry(registry);
		InternalQuantitativeReference quantitativeReference = new InternalQuantitativeReference();
		quantitativeReference.setType(TypeOfQuantitativeReferenceValue.REFERENCE_FLOWS);
		quantitativeReference.addReferenceId(exchange.getInternalId());
		quantitativeReference.getOtherReference().setValue("en", "1 t of billets");
		LCIMethodInformation methodInformation = new LCIMethodInformation();
		methodInformation.setMethodPrinciple(LCIMethodPrincipleValue.ATTRIBUTIONAL);
		methodInformation.addApproach(LCIMethodApproachesValue.ALLOCATION_MASS);

		EntityManager manager = factory.createEntityManager();
		manager.getTransaction().begin();
		// The unit group, classification and reference property are not listed. They go in through
		// the cascading links of FlowProperty and Flow.
		for (Object entity : new Object[] { mass, flow, exchange, xml, registry, node, quantitativeReference, methodInformation }) {
			manager.persist(entity);
		}
		manager.getTransaction().commit();
		manager.close();
		// Without the eviction, the finds below could be answered from the shared cache with
		// copies of the objects just written instead of loading them from the database.
		factory.getCache().evictAll();

		manager = factory.createEntityManager();
		// getId is read after the commit, because the identity column assigns ids only when the
		// rows are inserted.
		Exchange loadedExchange = manager.find(Exchange.class, exchange.getId());
		System.out.println("flow name:          " + loadedExchange.getFlowName().getValue("en"));
		System.out.println("flow type:          " + loadedExchange.getFlowType());
		System.out.println("classification:     " + loadedExchange.getClassificationAsString());
		// Prints "Mass in kg": the property's name in English, then the name of the unit group's
		// reference unit.
		System.out.println("reference property: " + loadedExchange.getReferenceFlowPropertyName().getValue("en")
		        + " in " + loadedExchange.getReferenceUnit());
		System.out.println("comment:            " + loadedExchange.getComment().getValue("en"));
		XmlFile loadedXml = manager.find(XmlFile.class, xml.getId());
		System.out.println("xml:                " + loadedXml.getContent());
		// XmlFileTest expects this hash to be the MD5 digest of the stored compressed bytes, so
		// the printed length is 16.
		System.out.println("xml hash length:    " + loadedXml.getContentHash().length);
		NetworkNode loadedNode = manager.find(NetworkNode.class, node.getId());
		System.out.println("node:               " + loadedNode.getName() + " in " + loadedNode.getRegistry().getName());
		InternalQuantitativeReference loadedReference = manager.find(InternalQuantitativeReference.class,
		        quantitativeReference.getId());
		// The ids are copied into an ArrayList so they print in list form, here [1].
		System.out.println("reference:          " + loadedReference.getType() + " " + new ArrayList<Integer>(loadedReference.getReferenceIds())
		        + " " + loadedReference.getOtherReference().getValue("en"));
		LCIMethodInformation loadedMethod = manager.find(LCIMethodInformation.class, methodInformation.getId());
		System.out.println("method:             " + loadedMethod.getMethodPrinciple() + " " + loadedMethod.getApproachesAsList());
		manager.close();
		factory.close();
	}
}
