/*
 * Stand-in for the outside ILCD service model API, written from this project's callers.
 */
package de.fzk.iai.ilcd.service.model.common;

/**
 * A reference to another data set.
 */
public interface IGlobalReference {
}
