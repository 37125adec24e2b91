package de.galvoria.ilcd.util.lstring;

import de.fzk.iai.ilcd.service.model.common.IMultiLangString;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Multi-language string over a map of language to text. The map is asked from the provider on every
 * call, so the adapter follows the entity's field even after the persistence provider replaces it.
 */
public class MultiLangStringMapAdapter implements IMultiLangString {

	private final IStringMapProvider provider;

	public MultiLangStringMapAdapter(IStringMapProvider provider) {
		this.provider = provider;
	}

	@Override
	public String getValue(String lang) {
		return provider.getMap().get(lang);
	}

	@Override
	public void setValue(String lang, String value) {
		// Writes into the live map, so on a managed entity the change is stored on commit.
		provider.getMap().put(lang, value);
	}

	@Override
	public Map<String, String> getValues() {
		// Read-only view that reflects later changes.
		return Collections.unmodifiableMap(provider.getMap());
	}

	/**
	 * Makes the map hold exactly the values of the given string; texts in other languages are
	 * removed.
	 */
	public void overrideValues(IMultiLangString values) {
		// Copied first because values may read this same map, and clearing it would then empty the
		// source too.
		Map<String, String> copy = new HashMap<String, String>(values.getValues());
		Map<String, String> map = provider.getMap();
		map.clear();
		map.putAll(copy);
	}
}
