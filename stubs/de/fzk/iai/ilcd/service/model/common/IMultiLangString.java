/*
 * Stand-in for the outside ILCD service model API, written from this project's callers.
 */
package de.fzk.iai.ilcd.service.model.common;

import java.util.Map;

/**
 * A text given once per language.
 */
public interface IMultiLangString {

	/**
	 * @return the text for the language, null where there is none
	 */
	String getValue(String lang);

	void setValue(String lang, String value);

	/**
	 * @return every language with its text
	 */
	Map<String, String> getValues();
}
