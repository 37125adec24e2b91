package de.galvoria.ilcd.model.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OrderColumn;
import javax.persistence.Table;

/**
 * A classification (or categorization) of a data set: the class names of one hierarchy, top level
 * first.
 */
@Entity
@Table(name = "classification")
public class Classification implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * Name of the classification system.
	 */
	protected String name;

	/**
	 * Class names in the order of the hierarchy, top level first.
	 */
	@ElementCollection
	@CollectionTable(name = "classification_classes", joinColumns = @JoinColumn(name = "classification_id"))
	@OrderColumn(name = "classLevel")
	@Column(name = "className")
	protected List<String> classes = new ArrayList<String>();

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Appends a class one level below the last one.
	 */
	public void addClass(String className) {
		// Calling order sets the level: the first class added is the top level. The list index is
		// stored as classLevel, so the order survives a reload.
		classes.add(className);
	}

	/**
	 * @return the class names joined by " / ", top level first
	 */
	public String getClassHierarchyAsString() {
		// Gives an empty string when there are no classes. For example, "Materials" then "Metals"
		// gives "Materials / Metals".
		return String.join(" / ", classes);
	}
}
