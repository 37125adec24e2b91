/*
 * Stores a flow data set with its name in each language, its flow type kept under the enum
 * constant's name, two classification links and its reference flow property description. Which of
 * the two classifications applies depends on the type. All three links cascade every operation.
 * Persisting a flow therefore also persists its classification, its categorization and its
 * reference property, which ExchangeTest and ModelExample rely on when they list only the flow.
 */
package de.galvoria.ilcd.model.flow;

import de.fzk.iai.ilcd.service.model.common.IMultiLangString;
import de.fzk.iai.ilcd.service.model.enums.TypeOfFlowValue;
import de.galvoria.ilcd.model.common.Classification;
import de.galvoria.ilcd.util.lstring.IStringMapProvider;
import de.galvoria.ilcd.util.lstring.MultiLangStringMapAdapter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.CascadeType;
import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MapKeyColumn;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Flow data set: its name, type, classification or categorization, and reference flow property.
 */
@Entity
@Table(name = "flow")
public class Flow implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * Stored one row per language in flow_name, keyed by the lang column.
	 */
	@ElementCollection
	@Column(name = "value", columnDefinition = "TEXT")
	@CollectionTable(name = "flow_name", joinColumns = @JoinColumn(name = "flow_id"))
	@MapKeyColumn(name = "lang")
	protected Map<String, String> name = new HashMap<String, String>();

	/**
	 * Not mapped. It passes every read and write through to the name field, so edits made through
	 * getName are what gets persisted.
	 */
	@Transient
	private final MultiLangStringMapAdapter nameAdapter = new MultiLangStringMapAdapter(new IStringMapProvider() {
		@Override
		public Map<String, String> getMap() {
			return name;
		}
	});

	/**
	 * Stored as the constant's name, not its ordinal, so changing the order of the enum constants
	 * leaves stored rows readable.
	 */
	@Enumerated(EnumType.STRING)
	protected TypeOfFlowValue type;

	/**
	 * Classification, used for all flows but elementary ones.
	 */
	@ManyToOne(cascade = CascadeType.ALL)
	protected Classification classification;

	/**
	 * Categorization, used for elementary flows.
	 */
	@ManyToOne(cascade = CascadeType.ALL)
	protected Classification categorization;

	/**
	 * CascadeType.ALL includes remove, so removing the flow also removes its description, the same
	 * as for both classification links.
	 */
	@ManyToOne(cascade = CascadeType.ALL)
	protected FlowPropertyDescription referenceProperty;

	public IMultiLangString getName() {
		return nameAdapter;
	}

	public TypeOfFlowValue getType() {
		return type;
	}

	public void setType(TypeOfFlowValue type) {
		this.type = type;
	}

	public Classification getClassification() {
		return classification;
	}

	public void setClassification(Classification classification) {
		this.classification = classification;
	}

	public Classification getCategorization() {
		return categorization;
	}

	public void setCategorization(Classification categorization) {
		this.categorization = categorization;
	}

	public FlowPropertyDescription getReferenceProperty() {
		return referenceProperty;
	}

	public void setReferenceProperty(FlowPropertyDescription referenceProperty) {
		this.referenceProperty = referenceProperty;
	}
}
