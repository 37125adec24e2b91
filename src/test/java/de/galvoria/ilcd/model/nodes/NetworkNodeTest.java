/*
 * Checks NetworkNode. A node must reload with its node id, its name and its registry's name. Two
 * nodes with the same node id must be equal even when their names differ. The database must refuse
 * a second row carrying a node id that is already stored.
 */
package de.galvoria.ilcd.model.nodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import de.galvoria.ilcd.PersistenceTestBase;
import de.galvoria.ilcd.model.registry.Registry;

import javax.persistence.PersistenceException;

import org.junit.Test;

public class NetworkNodeTest extends PersistenceTestBase {

	/**
	 * Gives each node a base URL ending in its name, so that every node the tests build has a base
	 * URL set.
	 */
	private static NetworkNode node(String nodeId, String name) {
		NetworkNode node = new NetworkNode(nodeId, name);
		node.setBaseUrl("http://localhost/" + name);
		return node;
	}

	@Test
	public void isStoredWithItsRegistry() {
		Registry registry = new Registry();
		registry.setName("Registry A");
		NetworkNode node = node("NODE_A", "node-a");
		node.setRegistry(registry);
		persist(registry, node);

		NetworkNode loaded = reload(NetworkNode.class, node.getId());
		assertEquals("NODE_A", loaded.getNodeId());
		assertEquals("node-a", loaded.getName());
		assertEquals("Registry A", loaded.getRegistry().getName());
	}

	@Test
	public void equalityIsByNodeIdAlone() {
		assertEquals(node("NODE_A", "one"), node("NODE_A", "two"));
		assertFalse(node("NODE_A", "one").equals(node("NODE_B", "one")));
		NetworkNode withoutId = node(null, "one");
		assertFalse(withoutId.equals(withoutId));
	}

	@Test
	public void aSecondNodeWithTheSameNodeIdIsRefused() {
		persist(node("NODE_A", "one"));
		try {
			// Each persist call uses its own manager and transaction, so the duplicate fails at
			// commit, and a failed commit surfaces as a PersistenceException.
			persist(node("NODE_A", "two"));
			fail("the database took a second node with the same nodeId");
		} catch (PersistenceException expected) {
		}
	}
}
