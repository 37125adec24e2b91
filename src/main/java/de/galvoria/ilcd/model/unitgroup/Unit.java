package de.galvoria.ilcd.model.unitgroup;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * A unit of a unit group, known by its name.
 */
@Embeddable
public class Unit implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "referenceUnitName")
	protected String name;

	/**
	 * No-argument constructor the persistence provider uses to build the embeddable.
	 */
	protected Unit() {
	}

	public Unit(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
