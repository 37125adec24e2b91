package de.galvoria.ilcd.model.process;

/**
 * Whether an exchange goes into or out of its process.
 */
public enum ExchangeDirection {
	/**
	 * OUTPUT marks an exchange leaving its process.
	 */
	INPUT, OUTPUT
}
