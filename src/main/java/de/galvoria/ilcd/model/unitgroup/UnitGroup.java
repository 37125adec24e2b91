package de.galvoria.ilcd.model.unitgroup;

import java.io.Serializable;

import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Unit group data set, kept with its reference unit.
 */
@Entity
@Table(name = "unitgroup")
public class UnitGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * Loads as null where its columns are null.
	 */
	@Embedded
	protected Unit referenceUnit;

	public Unit getReferenceUnit() {
		return referenceUnit;
	}

	/**
	 * A Unit with a null name stores only null columns, so it reloads as null. getDefaultUnit then
	 * gives null.
	 */
	public void setReferenceUnit(Unit referenceUnit) {
		this.referenceUnit = referenceUnit;
	}
}
