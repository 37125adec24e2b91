package de.galvoria.ilcd;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.junit.After;
import org.junit.Before;

/**
 * Opens the "ilcd" unit on an H2 in-memory database of each test's own, and reads back through a
 * new EntityManager after the shared cache is invalidated. A read-back that proves a change to a
 * loaded entity goes through a new factory ({@link #reopenFactory()}).
 */
public abstract class PersistenceTestBase {

	/**
	 * A new name per test keeps tests apart. DB_CLOSE_DELAY=-1 keeps the in-memory database while
	 * no connection is open, between the writer and the reader.
	 */
	private static int databases;

	private String url;

	protected EntityManagerFactory factory;

	protected EntityManager manager;

	@Before
	public void openDatabase() {
		url = "jdbc:h2:mem:test" + (++databases) + ";DB_CLOSE_DELAY=-1";
		factory = openFactory();
	}

	@After
	public void closeDatabase() {
		// manager is null until the first reload and after reopenFactory.
		if (manager != null) {
			manager.close();
		}
		factory.close();
	}

	/**
	 * Closes the factory, and with it the manager, and opens a new one on the same database, so its
	 * cache starts empty.
	 */
	protected void reopenFactory() {
		factory.close();
		// Dropped so that teardown and reload do not close it again.
		manager = null;
		factory = openFactory();
	}

	private EntityManagerFactory openFactory() {
		Map<String, String> connection = new HashMap<String, String>();
		connection.put("javax.persistence.jdbc.driver", "org.h2.Driver");
		connection.put("javax.persistence.jdbc.url", url);
		return Persistence.createEntityManagerFactory("ilcd", connection);
	}

	/**
	 * Persists the entities in one transaction.
	 */
	protected void persist(Object... entities) {
		EntityManager writer = factory.createEntityManager();
		writer.getTransaction().begin();
		for (Object entity : entities) {
			// Related entities reached by a cascade need not be listed.
			writer.persist(entity);
		}
		writer.getTransaction().commit();
		writer.close();
	}

	/**
	 * Finds the entity through a new EntityManager after the shared cache is invalidated.
	 */
	protected <T> T reload(Class<T> type, Object id) {
		// Without eviction, find could return cached state instead of the stored rows.
		factory.getCache().evictAll();
		if (manager != null) {
			manager.close();
		}
		manager = factory.createEntityManager();
		return manager.find(type, id);
	}
}
