/*
 * Stores one exchange of a process as a JPA entity and answers the IReferenceFlow view from it.
 * Flow name, type, classification, property name and unit come from the linked Flow when it can be
 * loaded; the name and property name fall back to reference short descriptions otherwise. Every
 * public getter and setter goes through a _persistence_get_/_persistence_set_ accessor. Each
 * accessor first loads the attribute if the current fetch group leaves it out; each setter then
 * reports the old and new value to the change listener before writing the field. The flow
 * association is read and written through a value holder so it can load lazily, and the comment
 * map is reached through an adapter whose provider calls the comment accessor.
 */
package de.galvoria.ilcd.model.process;

import de.fzk.iai.ilcd.service.model.common.IGlobalReference;
import de.fzk.iai.ilcd.service.model.common.IMultiLangString;
import de.fzk.iai.ilcd.service.model.enums.TypeOfFlowValue;
import de.fzk.iai.ilcd.service.model.process.IReferenceFlow;
import de.galvoria.ilcd.model.common.Classification;
import de.galvoria.ilcd.model.common.GlobalReference;
import de.galvoria.ilcd.model.flow.Flow;
import de.galvoria.ilcd.model.flowproperty.FlowProperty;
import de.galvoria.ilcd.model.unitgroup.UnitGroup;
import de.galvoria.ilcd.util.lstring.IStringMapProvider;
import de.galvoria.ilcd.util.lstring.MultiLangStringMapAdapter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.CascadeType;
import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MapKeyColumn;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlTransient;

import org.eclipse.persistence.annotations.InstantiationCopyPolicy;
import org.eclipse.persistence.descriptors.changetracking.ChangeTracker;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface;
import org.eclipse.persistence.internal.descriptors.PersistenceEntity;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.identitymaps.CacheKey;
import org.eclipse.persistence.internal.jpa.EntityManagerImpl;
import org.eclipse.persistence.internal.jpa.rs.metadata.model.Link;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedRest;
import org.eclipse.persistence.queries.FetchGroup;
import org.eclipse.persistence.queries.FetchGroupTracker;
import org.eclipse.persistence.sessions.Session;

@Entity
@Table(name = "exchange")
@InstantiationCopyPolicy
public class Exchange implements Serializable, IReferenceFlow, Cloneable, PersistenceWeaved, PersistenceEntity,
        PersistenceObject, FetchGroupTracker, PersistenceWeavedFetchGroups,
        PersistenceWeavedLazy, ChangeTracker, PersistenceWeavedChangeTracking, PersistenceWeavedRest {

	private static final long serialVersionUID = 1L;

	/**
	 * The database fills this IDENTITY column on insert, so the id is null until then, and
	 * hashCode and equals change once it is set.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	// BEGIN: data fields as defined in the database
	protected int internalId;
	/**
	 * CascadeType.ALL carries persist, merge, refresh and remove over to the referenced
	 * GlobalReference; getFlowName also reads this reference when the flow is not loaded.
	 */
	@ManyToOne(cascade = CascadeType.ALL)
	protected GlobalReference flowReference = null;

	/**
	 * Loaded lazily through _persistence_flow_vh; a null result marks the exchange as unresolved
	 * in the derived getters below.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	protected Flow flow;

	/**
	 * These text fields start empty rather than null on a new instance; referenceToVariable has no
	 * initializer and starts null.
	 */
	protected String location = "";
	protected String functionType = "";

	/**
	 * Stored as the constant's name, so renaming an ExchangeDirection constant leaves existing
	 * rows unreadable, while reordering constants does not.
	 */
	@Enumerated(EnumType.STRING)
	protected ExchangeDirection exchangeDirection;

	protected String referenceToVariable;
	/**
	 * The four amounts start at 0 on a new instance.
	 */
	protected float meanAmount = 0;
	protected float resultingAmount = 0;
	protected float minimumAmount = 0;
	protected float maximumAmount = 0;
	protected String uncertaintyDistribution = "";
	/**
	 * Starts at -1, unlike the amounts; this class only stores and returns the value.
	 */
	protected float standardDeviation = -1;
	protected String allocation = "";
	protected String dataSource = "";
	protected String derivationType = "";

	/**
	 * Without a cascade, persisting an exchange does not persist this GlobalReference, so it has
	 * to be managed already when the exchange is flushed.
	 */
	@ManyToOne
	protected GlobalReference refToDataSource = null;

	/**
	 * One row per language in exchange_comment, keyed by lang; being a map, a second value for the
	 * same language replaces the first.
	 */
	@ElementCollection
	@Column(name = "value", columnDefinition = "TEXT")
	@CollectionTable(name = "exchange_comment", joinColumns = @JoinColumn(name = "exchange_id"))
	@MapKeyColumn(name = "lang")
	protected Map<String, String> comment = new HashMap<String, String>();
	// END: data fields as defined in the database

	@Transient
	private final MultiLangStringMapAdapter commentAdapter = new MultiLangStringMapAdapter(new IStringMapProvider() {
		// Calls _persistence_get_comment on every request, so the adapter picks up a map that
		// EclipseLink swapped in later and gets the fetch-group check first.
		@Override
		public Map<String, String> getMap() {
			return _persistence_get_comment();
		}
	});

	/**
	 * Goes through the accessor, so it triggers a fetch-group load if needed; null before the
	 * first insert.
	 */
	public Long getId() {
		return this._persistence_get_id();
	}

	public void setId(final Long id) {
		this._persistence_set_id(id);
	}

	/* *****************************************
	 * GETTER & SETTER
	 */

	public String getAllocation() {
		return this._persistence_get_allocation();
	}

	public void setAllocation(final String allocation) {
		this._persistence_set_allocation(allocation);
	}

	/**
	 * Returns the shared adapter, not a copy of the map.
	 */
	public IMultiLangString getComment() {
		return this.commentAdapter;
	}

	/**
	 * Goes through the adapter instead of _persistence_set_comment, so the comment field keeps its
	 * map object and this method reports no comment property change itself.
	 */
	public void setComment(final IMultiLangString comment) {
		this.commentAdapter.overrideValues(comment);
	}

	public String getDataSource() {
		return this._persistence_get_dataSource();
	}

	public void setDataSource(final String dataSource) {
		this._persistence_set_dataSource(dataSource);
	}

	public String getDerivationType() {
		return this._persistence_get_derivationType();
	}

	public void setDerivationType(final String derivationType) {
		this._persistence_set_derivationType(derivationType);
	}

	public ExchangeDirection getExchangeDirection() {
		return this._persistence_get_exchangeDirection();
	}

	public void setExchangeDirection(final ExchangeDirection exchangeDirection) {
		this._persistence_set_exchangeDirection(exchangeDirection);
	}

	public GlobalReference getFlowReference() {
		return this._persistence_get_flowReference();
	}

	/**
	 * The IReferenceFlow reference is the stored flow reference.
	 */
	@Override
	public IGlobalReference getReference() {
		return getFlowReference();
	}

	public void setFlowReference(final GlobalReference flowReference) {
		this._persistence_set_flowReference(flowReference);
	}

	public Flow getFlow() {
		return this._persistence_get_flow();
	}

	public void setFlow(final Flow flow) {
		this._persistence_set_flow(flow);
	}

	public String getFunctionType() {
		return this._persistence_get_functionType();
	}

	public void setFunctionType(final String functionType) {
		this._persistence_set_functionType(functionType);
	}

	public int getInternalId() {
		return this._persistence_get_internalId();
	}

	public void setInternalId(final int internalId) {
		this._persistence_set_internalId(internalId);
	}

	public String getLocation() {
		return this._persistence_get_location();
	}

	public void setLocation(final String location) {
		this._persistence_set_location(location);
	}

	public float getMaximumAmount() {
		return this._persistence_get_maximumAmount();
	}

	public void setMaximumAmount(final float maximumAmount) {
		this._persistence_set_maximumAmount(maximumAmount);
	}

	public float getMeanAmount() {
		return this._persistence_get_meanAmount();
	}

	/**
	 * The interface's mean value is the stored meanAmount.
	 */
	@Override
	public float getMeanValue() {
		return this.getMeanAmount();
	}

	public void setMeanAmount(final float meanAmount) {
		this._persistence_set_meanAmount(meanAmount);
	}

	public float getMinimumAmount() {
		return this._persistence_get_minimumAmount();
	}

	public void setMinimumAmount(final float minimumAmount) {
		this._persistence_set_minimumAmount(minimumAmount);
	}

	public GlobalReference getRefToDataSource() {
		return this._persistence_get_refToDataSource();
	}

	public void setRefToDataSource(final GlobalReference refToDataSource) {
		this._persistence_set_refToDataSource(refToDataSource);
	}

	public String getReferenceToVariable() {
		return this._persistence_get_referenceToVariable();
	}

	public void setReferenceToVariable(final String referenceToVariable) {
		this._persistence_set_referenceToVariable(referenceToVariable);
	}

	public float getResultingAmount() {
		return this._persistence_get_resultingAmount();
	}

	public void setResultingAmount(final float resultingAmount) {
		this._persistence_set_resultingAmount(resultingAmount);
	}

	public float getStandardDeviation() {
		return this._persistence_get_standardDeviation();
	}

	public void setStandardDeviation(final float standardDeviation) {
		this._persistence_set_standardDeviation(standardDeviation);
	}

	public String getUncertaintyDistribution() {
		return this._persistence_get_uncertaintyDistribution();
	}

	public void setUncertaintyDistribution(final String uncertaintyDistribution) {
		this._persistence_set_uncertaintyDistribution(uncertaintyDistribution);
	}

	/*
	 * MODEL-RELATED METHODS
	 */

	@Override
	public IMultiLangString getFlowName() {
		// getFlow runs the lazy load, so a flow present in the database counts as resolved; in the
		// else branch flowReference has to be non-null.
		if (this.getFlow() != null) {
			// fully resolved
			return this.getFlow().getName();
		} else {
			// unresolved
			return this.getFlowReference().getShortDescription();
		}
	}

	/**
	 *
	 * @return the flow type value, or null if the flow is unresolved
	 */
	public String getFlowType() {
		// The result is the string value of the flow's TypeOfFlowValue.
		if (this.getFlow() != null) {
			// fully resolved
			return this.getFlow().getType().getValue();
		} else {
			// unresolved
			return null;
		}
	}

	/**
	 * Elementary flows are categorized, all other flows are classified.
	 */
	public Classification getClassification() {
		Classification classification = null;
		if (this.getFlow() != null) {
			// An ELEMENTARY_FLOW uses the flow's categorization; a product or waste flow, for
			// example, uses its classification.
			if (this.getFlow().getType().equals(TypeOfFlowValue.ELEMENTARY_FLOW)) {
				classification = this.getFlow().getCategorization();
			} else {
				classification = this.getFlow().getClassification();
			}

		}
		// Stays null when no flow is loaded.
		return classification;
	}

	/**
	 * Get the classification hierarchy as string
	 */
	public String getClassificationAsString() {
		// A null classification, from an unresolved flow, comes back as null rather than an empty
		// string.
		Classification classification = this.getClassification();
		if (classification != null) {
			return classification.getClassHierarchyAsString();
		} else {
			return null;
		}
	}

	/**
	 * Only the flow is null-checked here, so a loaded flow must have a reference property; the
	 * FlowProperty inside it may still be unloaded, which selects the reference-description
	 * branch.
	 */
	public IMultiLangString getReferenceFlowPropertyName() {
		if (this.getFlow() == null) {
			return null;
		}
		final FlowProperty referenceProperty = this.getFlow().getReferenceProperty().getFlowProperty();
		if (referenceProperty != null) {
			// fully resolved
			return referenceProperty.getName();
		} else {
			// unresolved
			return this.getFlow().getReferenceProperty().getFlowPropertyRef().getShortDescription();
		}
	}

	/**
	 * The interface's flow property name is the reference flow property name.
	 */
	@Override
	public IMultiLangString getFlowPropertyName() {
		return getReferenceFlowPropertyName();
	}

	/**
	 * Walks flow, reference property, FlowProperty, unit group, reference unit name, returning
	 * null at the first missing link; unlike the property name there is no fallback to a reference
	 * description. For example, a loaded flow whose FlowProperty is not loaded gives null.
	 */
	public String getReferenceUnit() {
		if ((this.getFlow() == null) || (this.getFlow().getReferenceProperty() == null)
		        || (this.getFlow().getReferenceProperty().getFlowProperty() == null)) {
			return null;
		}
		final FlowProperty referenceProperty = this.getFlow().getReferenceProperty().getFlowProperty();
		final UnitGroup unitGroup = referenceProperty.getUnitGroup();
		if (unitGroup == null) {
			return null;
		}
		return unitGroup.getReferenceUnit().getName();
	}

	@Override
	public String getUnit() {
		return this.getReferenceUnit();
	}

	/**
	 * The public no-argument constructor is what JPA uses to build instances, and _persistence_new
	 * calls it too.
	 */
	public Exchange() {
	}

	/**
	 * Hashes only the id, so every unsaved exchange hashes to 0, and an exchange put into a hash
	 * set before insert sits in the wrong bucket once its id is set.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += this._persistence_get_id() != null ? this._persistence_get_id().hashCode() : 0;
		return hash;
	}

	/**
	 * Compares ids only: ids 5 and 5 are equal, 5 and 6 are not, and null against null counts as
	 * equal. A null id against a non-null one is unequal in either order. Subclass instances pass
	 * the instanceof test.
	 */
	@Override
	public boolean equals(final Object object) {
		if (!(object instanceof Exchange)) {
			return false;
		}
		final Exchange other = (Exchange) object;
		if ((this._persistence_get_id() == null && other._persistence_get_id() != null)
		        || (this._persistence_get_id() != null && !this._persistence_get_id().equals(other._persistence_get_id()))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Shows only the id, so the string for an unsaved exchange ends in id=null.
		return "de.galvoria.ilcd.model.process.Exchange[id=" + this._persistence_get_id() + "]";
	}

	/**
	 * Runs on a shallow clone. It gives the copy its own flow value holder so setting the flow on
	 * one does not change the other. It drops the listener, fetch group, session and primary key
	 * so the copy neither reports to the original's listener nor takes over its identity.
	 */
	public Object _persistence_post_clone() {
		if (this._persistence_flow_vh != null) {
			this._persistence_flow_vh = (WeavedAttributeValueHolderInterface) this._persistence_flow_vh.clone();
		}
		// Lazy clone the listener, fetch-group, and session.
		this._persistence_listener = null;
		this._persistence_fetchGroup = null;
		this._persistence_session = null;
		this._persistence_primaryKey = null;
		return this;
	}

	/**
	 * Object.clone copies every field as is, so the copy shares the comment map and the reference
	 * objects with the original. The class implements Cloneable, and rethrow passes on any
	 * throwable without a checked declaration.
	 */
	public Object _persistence_shallow_clone() {
		try {
			return super.clone();
		} catch (Throwable exception) {
			throw rethrow(exception);
		}
	}

	/**
	 * EclipseLink's primary-key slot, kept apart from the id field that getId returns.
	 */
	public Object _persistence_getId() {
		return this._persistence_primaryKey;
	}

	public void _persistence_setId(Object id) {
		this._persistence_primaryKey = id;
	}

	/**
	 * The identity-map cache entry for this instance, set and read by EclipseLink.
	 */
	public CacheKey _persistence_getCacheKey() {
		return this._persistence_cacheKey;
	}

	public void _persistence_setCacheKey(CacheKey cacheKey) {
		this._persistence_cacheKey = cacheKey;
	}

	/**
	 * The parent argument is ignored; the new exchange starts with the field defaults.
	 */
	public Object _persistence_new(PersistenceObject parent) {
		return new Exchange();
	}

	/**
	 * Matches with ==, so only a String that is the same interned instance as these literals
	 * selects a field; an unknown name returns null. It reads raw fields without fetch checks or
	 * the value holder, so flow may be null while an unloaded holder exists, and floats and the
	 * int come back boxed.
	 */
	public Object _persistence_get(String attribute) {
		if (attribute == "internalId") {
			return this.internalId;
		}
		if (attribute == "derivationType") {
			return this.derivationType;
		}
		if (attribute == "dataSource") {
			return this.dataSource;
		}
		if (attribute == "meanAmount") {
			return this.meanAmount;
		}
		if (attribute == "location") {
			return this.location;
		}
		if (attribute == "maximumAmount") {
			return this.maximumAmount;
		}
		if (attribute == "flow") {
			return this.flow;
		}
		if (attribute == "flowReference") {
			return this.flowReference;
		}
		if (attribute == "refToDataSource") {
			return this.refToDataSource;
		}
		if (attribute == "uncertaintyDistribution") {
			return this.uncertaintyDistribution;
		}
		if (attribute == "id") {
			return this.id;
		}
		if (attribute == "functionType") {
			return this.functionType;
		}
		if (attribute == "resultingAmount") {
			return this.resultingAmount;
		}
		if (attribute == "standardDeviation") {
			return this.standardDeviation;
		}
		if (attribute == "allocation") {
			return this.allocation;
		}
		if (attribute == "referenceToVariable") {
			return this.referenceToVariable;
		}
		if (attribute == "comment") {
			return this.comment;
		}
		if (attribute == "exchangeDirection") {
			return this.exchangeDirection;
		}
		if (attribute == "minimumAmount") {
			return this.minimumAmount;
		}
		return null;
	}

	/**
	 * Uses the same identity matching and ignores unknown names. The casts unbox, so a null value
	 * for internalId or an amount throws NullPointerException, and a wrong type throws
	 * ClassCastException. It writes raw fields with no change event and does not update the flow
	 * value holder.
	 */
	public void _persistence_set(String attribute, Object value) {
		if (attribute == "internalId") {
			this.internalId = (Integer) value;
			return;
		}
		if (attribute == "derivationType") {
			this.derivationType = (String) value;
			return;
		}
		if (attribute == "dataSource") {
			this.dataSource = (String) value;
			return;
		}
		if (attribute == "meanAmount") {
			this.meanAmount = (Float) value;
			return;
		}
		if (attribute == "location") {
			this.location = (String) value;
			return;
		}
		if (attribute == "maximumAmount") {
			this.maximumAmount = (Float) value;
			return;
		}
		if (attribute == "flow") {
			this.flow = (Flow) value;
			return;
		}
		if (attribute == "flowReference") {
			this.flowReference = (GlobalReference) value;
			return;
		}
		if (attribute == "refToDataSource") {
			this.refToDataSource = (GlobalReference) value;
			return;
		}
		if (attribute == "uncertaintyDistribution") {
			this.uncertaintyDistribution = (String) value;
			return;
		}
		if (attribute == "id") {
			this.id = (Long) value;
			return;
		}
		if (attribute == "functionType") {
			this.functionType = (String) value;
			return;
		}
		if (attribute == "resultingAmount") {
			this.resultingAmount = (Float) value;
			return;
		}
		if (attribute == "standardDeviation") {
			this.standardDeviation = (Float) value;
			return;
		}
		if (attribute == "allocation") {
			this.allocation = (String) value;
			return;
		}
		if (attribute == "referenceToVariable") {
			this.referenceToVariable = (String) value;
			return;
		}
		if (attribute == "comment") {
			this.comment = (Map) value;
			return;
		}
		if (attribute == "exchangeDirection") {
			this.exchangeDirection = (ExchangeDirection) value;
			return;
		}
		if (attribute == "minimumAmount") {
			this.minimumAmount = (Float) value;
			return;
		}
	}

	/**
	 * Every _persistence_get_ accessor follows this pattern: make sure the attribute is fetched,
	 * then return the field.
	 */
	public int _persistence_get_internalId() {
		this._persistence_checkFetched("internalId");
		return this.internalId;
	}

	/**
	 * Every setter checks the fetch state, fires the change event with the old value, and only
	 * then assigns. Assigning first would make the event report the new value as the old one.
	 */
	public void _persistence_set_internalId(int internalId) {
		this._persistence_checkFetchedForSet("internalId");
		this._persistence_propertyChange("internalId", new Integer(this.internalId), new Integer(internalId));
		this.internalId = internalId;
	}

	public String _persistence_get_derivationType() {
		this._persistence_checkFetched("derivationType");
		return this.derivationType;
	}

	public void _persistence_set_derivationType(String derivationType) {
		this._persistence_checkFetchedForSet("derivationType");
		this._persistence_propertyChange("derivationType", this.derivationType, derivationType);
		this.derivationType = derivationType;
	}

	public String _persistence_get_dataSource() {
		this._persistence_checkFetched("dataSource");
		return this.dataSource;
	}

	public void _persistence_set_dataSource(String dataSource) {
		this._persistence_checkFetchedForSet("dataSource");
		this._persistence_propertyChange("dataSource", this.dataSource, dataSource);
		this.dataSource = dataSource;
	}

	public float _persistence_get_meanAmount() {
		this._persistence_checkFetched("meanAmount");
		return this.meanAmount;
	}

	/**
	 * The two Float objects are always different instances, so the listener is told even when the
	 * value stays the same. For example, setting 2.5 over 2.5 still fires an event.
	 */
	public void _persistence_set_meanAmount(float meanAmount) {
		this._persistence_checkFetchedForSet("meanAmount");
		this._persistence_propertyChange("meanAmount", new Float(this.meanAmount), new Float(meanAmount));
		this.meanAmount = meanAmount;
	}

	public String _persistence_get_location() {
		this._persistence_checkFetched("location");
		return this.location;
	}

	/**
	 * Strings are compared by reference in _persistence_propertyChange: passing the same String
	 * object fires nothing, but an equal String built separately fires an event.
	 */
	public void _persistence_set_location(String location) {
		this._persistence_checkFetchedForSet("location");
		this._persistence_propertyChange("location", this.location, location);
		this.location = location;
	}

	public float _persistence_get_maximumAmount() {
		this._persistence_checkFetched("maximumAmount");
		return this.maximumAmount;
	}

	public void _persistence_set_maximumAmount(float maximumAmount) {
		this._persistence_checkFetchedForSet("maximumAmount");
		this._persistence_propertyChange("maximumAmount", new Float(this.maximumAmount), new Float(maximumAmount));
		this.maximumAmount = maximumAmount;
	}

	/**
	 * Holds the lazily loaded flow; it is neither mapped as a column nor written by JAXB.
	 */
	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_flow_vh;

	/**
	 * Creates the holder only once, wrapping whatever the flow field holds at that moment, and
	 * flags it as newly created so _persistence_get_flow_vh syncs it with the field.
	 */
	protected void _persistence_initialize_flow_vh() {
		if (this._persistence_flow_vh == null) {
			this._persistence_flow_vh = new ValueHolder(flow);
			this._persistence_flow_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	/**
	 * For a holder that is coordinated with the property or newly created, it reads the flow
	 * through the accessor and writes it back through the setter when it differs from the holder's
	 * value. That write fires a change event.
	 */
	public WeavedAttributeValueHolderInterface _persistence_get_flow_vh() {
		_persistence_initialize_flow_vh();
		if (this._persistence_flow_vh.isCoordinatedWithProperty() || this._persistence_flow_vh.isNewlyWeavedValueHolder()) {
			Flow flow = this._persistence_get_flow();
			if (flow != this._persistence_flow_vh.getValue()) {
				this._persistence_set_flow(flow);
			}
		}
		return this._persistence_flow_vh;
	}

	/**
	 * Installs the holder EclipseLink supplies. If the holder is already loaded, its value
	 * replaces the field through the setter. Otherwise the field is cleared so the next read goes
	 * through the holder and loads it.
	 */
	public void _persistence_set_flow_vh(WeavedAttributeValueHolderInterface flow_vh) {
		this._persistence_flow_vh = flow_vh;
		if (this._persistence_flow_vh.isInstantiated()) {
			Flow flow = this._persistence_get_flow();
			Object flowVH = this._persistence_flow_vh.getValue();
			if (flow != flowVH) {
				this._persistence_set_flow((Flow) flowVH);
			}
		} else {
			this.flow = null;
		}
	}

	/**
	 * Reads through the holder on every call, so the first read loads a lazy flow. The field is
	 * overwritten with the holder's value each time.
	 */
	public Flow _persistence_get_flow() {
		this._persistence_checkFetched("flow");
		_persistence_initialize_flow_vh();
		this.flow = (Flow) this._persistence_flow_vh.getValue();
		return this.flow;
	}

	/**
	 * Refreshes the field from the holder first so the event's old value is the loaded flow and
	 * not a stale field. It then writes both field and holder so they agree.
	 */
	public void _persistence_set_flow(Flow flow) {
		this._persistence_checkFetchedForSet("flow");
		_persistence_initialize_flow_vh();
		this.flow = (Flow) this._persistence_flow_vh.getValue();
		this._persistence_propertyChange("flow", this.flow, flow);
		this.flow = flow;
		this._persistence_flow_vh.setValue(flow);
	}

	public GlobalReference _persistence_get_flowReference() {
		this._persistence_checkFetched("flowReference");
		return this.flowReference;
	}

	public void _persistence_set_flowReference(GlobalReference flowReference) {
		this._persistence_checkFetchedForSet("flowReference");
		this._persistence_propertyChange("flowReference", this.flowReference, flowReference);
		this.flowReference = flowReference;
	}

	public GlobalReference _persistence_get_refToDataSource() {
		this._persistence_checkFetched("refToDataSource");
		return this.refToDataSource;
	}

	public void _persistence_set_refToDataSource(GlobalReference refToDataSource) {
		this._persistence_checkFetchedForSet("refToDataSource");
		this._persistence_propertyChange("refToDataSource", this.refToDataSource, refToDataSource);
		this.refToDataSource = refToDataSource;
	}

	public String _persistence_get_uncertaintyDistribution() {
		this._persistence_checkFetched("uncertaintyDistribution");
		return this.uncertaintyDistribution;
	}

	public void _persistence_set_uncertaintyDistribution(String uncertaintyDistribution) {
		this._persistence_checkFetchedForSet("uncertaintyDistribution");
		this._persistence_propertyChange("uncertaintyDistribution", this.uncertaintyDistribution, uncertaintyDistribution);
		this.uncertaintyDistribution = uncertaintyDistribution;
	}

	/**
	 * Read by hashCode, equals and toString, so each of them can trigger a fetch-group load of the
	 * id.
	 */
	public Long _persistence_get_id() {
		this._persistence_checkFetched("id");
		return this.id;
	}

	public void _persistence_set_id(Long id) {
		this._persistence_checkFetchedForSet("id");
		this._persistence_propertyChange("id", this.id, id);
		this.id = id;
	}

	public String _persistence_get_functionType() {
		this._persistence_checkFetched("functionType");
		return this.functionType;
	}

	public void _persistence_set_functionType(String functionType) {
		this._persistence_checkFetchedForSet("functionType");
		this._persistence_propertyChange("functionType", this.functionType, functionType);
		this.functionType = functionType;
	}

	public float _persistence_get_resultingAmount() {
		this._persistence_checkFetched("resultingAmount");
		return this.resultingAmount;
	}

	public void _persistence_set_resultingAmount(float resultingAmount) {
		this._persistence_checkFetchedForSet("resultingAmount");
		this._persistence_propertyChange("resultingAmount", new Float(this.resultingAmount), new Float(resultingAmount));
		this.resultingAmount = resultingAmount;
	}

	public float _persistence_get_standardDeviation() {
		this._persistence_checkFetched("standardDeviation");
		return this.standardDeviation;
	}

	public void _persistence_set_standardDeviation(float standardDeviation) {
		this._persistence_checkFetchedForSet("standardDeviation");
		this._persistence_propertyChange("standardDeviation", new Float(this.standardDeviation), new Float(standardDeviation));
		this.standardDeviation = standardDeviation;
	}

	public String _persistence_get_allocation() {
		this._persistence_checkFetched("allocation");
		return this.allocation;
	}

	public void _persistence_set_allocation(String allocation) {
		this._persistence_checkFetchedForSet("allocation");
		this._persistence_propertyChange("allocation", this.allocation, allocation);
		this.allocation = allocation;
	}

	public String _persistence_get_referenceToVariable() {
		this._persistence_checkFetched("referenceToVariable");
		return this.referenceToVariable;
	}

	public void _persistence_set_referenceToVariable(String referenceToVariable) {
		this._persistence_checkFetchedForSet("referenceToVariable");
		this._persistence_propertyChange("referenceToVariable", this.referenceToVariable, referenceToVariable);
		this.referenceToVariable = referenceToVariable;
	}

	/**
	 * Returns the live map, not a copy, so the adapter and callers change the persisted collection
	 * directly.
	 */
	public Map _persistence_get_comment() {
		this._persistence_checkFetched("comment");
		return this.comment;
	}

	/**
	 * Replaces the map object; the comment adapter follows because its provider reads through
	 * _persistence_get_comment.
	 */
	public void _persistence_set_comment(Map comment) {
		this._persistence_checkFetchedForSet("comment");
		this._persistence_propertyChange("comment", this.comment, comment);
		this.comment = comment;
	}

	public ExchangeDirection _persistence_get_exchangeDirection() {
		this._persistence_checkFetched("exchangeDirection");
		return this.exchangeDirection;
	}

	public void _persistence_set_exchangeDirection(ExchangeDirection exchangeDirection) {
		this._persistence_checkFetchedForSet("exchangeDirection");
		this._persistence_propertyChange("exchangeDirection", this.exchangeDirection, exchangeDirection);
		this.exchangeDirection = exchangeDirection;
	}

	public float _persistence_get_minimumAmount() {
		this._persistence_checkFetched("minimumAmount");
		return this.minimumAmount;
	}

	public void _persistence_set_minimumAmount(float minimumAmount) {
		this._persistence_checkFetchedForSet("minimumAmount");
		this._persistence_propertyChange("minimumAmount", new Float(this.minimumAmount), new Float(minimumAmount));
		this.minimumAmount = minimumAmount;
	}

	/**
	 * Transient and null by default, in which case property changes are simply not reported.
	 */
	protected transient PropertyChangeListener _persistence_listener;

	public PropertyChangeListener _persistence_getPropertyChangeListener() {
		return this._persistence_listener;
	}

	public void _persistence_setPropertyChangeListener(PropertyChangeListener listener) {
		this._persistence_listener = listener;
	}

	/**
	 * Fires only when a listener is set and the two values are different references; equal but
	 * separate objects still fire.
	 */
	public void _persistence_propertyChange(String attribute, Object oldValue, Object newValue) {
		if (this._persistence_listener != null && oldValue != newValue) {
			this._persistence_listener.propertyChange(new PropertyChangeEvent(this, attribute, oldValue, newValue));
		}
	}

	/**
	 * A null fetch group means the instance is fully loaded.
	 */
	@Transient
	@XmlTransient
	protected FetchGroup _persistence_fetchGroup;

	public FetchGroup _persistence_getFetchGroup() {
		return this._persistence_fetchGroup;
	}

	public void _persistence_setFetchGroup(FetchGroup fetchGroup) {
		this._persistence_fetchGroup = fetchGroup;
	}

	/**
	 * Only stored and returned here, never read by this class's own logic.
	 */
	protected transient boolean _persistence_shouldRefreshFetchGroup;

	public boolean _persistence_shouldRefreshFetchGroup() {
		return this._persistence_shouldRefreshFetchGroup;
	}

	public void _persistence_setShouldRefreshFetchGroup(boolean shouldRefreshFetchGroup) {
		this._persistence_shouldRefreshFetchGroup = shouldRefreshFetchGroup;
	}

	/**
	 * Deliberately empty; resetting has no effect on this class's state.
	 */
	public void _persistence_resetFetchGroup() {
	}

	/**
	 * With no fetch group every attribute counts as fetched; otherwise only those the group
	 * contains.
	 */
	public boolean _persistence_isAttributeFetched(String attribute) {
		return this._persistence_fetchGroup == null || this._persistence_fetchGroup.containsAttributeInternal(attribute);
	}

	/**
	 * Loads a missing attribute through EntityManagerImpl before the caller reads the field.
	 */
	public void _persistence_checkFetched(String attribute) {
		if (!this._persistence_isAttributeFetched(attribute)) {
			EntityManagerImpl.processUnfetchedAttribute(this, attribute);
		}
	}

	/**
	 * Same check for writes, handed to the set variant so the attribute is loaded before the
	 * setter reads its old value.
	 */
	public void _persistence_checkFetchedForSet(String attribute) {
		if (!this._persistence_isAttributeFetched(attribute)) {
			EntityManagerImpl.processUnfetchedAttributeForSet(this, attribute);
		}
	}

	/**
	 * Transient; cleared on clones by _persistence_post_clone.
	 */
	protected transient Session _persistence_session;

	public Session _persistence_getSession() {
		return this._persistence_session;
	}

	public void _persistence_setSession(Session session) {
		this._persistence_session = session;
	}

	/**
	 * Transient and separate from id; _persistence_post_clone clears it on copies, while the cache
	 * key is left as is.
	 */
	protected transient Object _persistence_primaryKey;

	protected transient CacheKey _persistence_cacheKey;

	/**
	 * The relationship list and link below serve the PersistenceWeavedRest interface; this class
	 * only stores and returns them.
	 */
	protected transient List _persistence_relationshipInfo;

	public List _persistence_getRelationships() {
		return this._persistence_relationshipInfo;
	}

	public void _persistence_setRelationships(List relationshipInfo) {
		this._persistence_relationshipInfo = relationshipInfo;
	}

	protected transient Link _persistence_href;

	public Link _persistence_getHref() {
		return this._persistence_href;
	}

	public void _persistence_setHref(Link href) {
		this._persistence_href = href;
	}

	// rethrows any throwable unchecked
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast to T is erased, so nothing is checked at run time and the original
		// throwable, checked or not, propagates unchanged. The RuntimeException return type lets
		// the caller write throw rethrow(...) so its method needs no return after it.
		throw (T) thrown;
	}

}
