package de.galvoria.ilcd.util.lstring;

import java.util.Map;

/**
 * Hands a {@link MultiLangStringMapAdapter} the map that currently holds an entity's texts, keyed by
 * language.
 */
public interface IStringMapProvider {

	/**
	 * Called on every access. Return the live field, not a copy, or writes are lost.
	 */
	Map<String, String> getMap();
}
