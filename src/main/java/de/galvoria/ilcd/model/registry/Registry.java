/*
 * Stores a named registry with a generated id. Network nodes point to it, as NetworkNodeTest
 * shows, and its name is its only value that can be read or set.
 */
package de.galvoria.ilcd.model.registry;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A registry of the data delivery network that network nodes belong to.
 */
@Entity
@Table(name = "registry")
public class Registry implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
