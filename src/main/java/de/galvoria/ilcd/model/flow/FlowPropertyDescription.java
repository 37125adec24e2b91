/*
 * Persists one flow property entry attached to a flow: a lazily loaded link to a FlowProperty, a
 * GlobalReference to its data set, the amount statistics, and a description keyed by language.
 * Most public getters and setters skip the fields and call the matching _persistence_ accessor.
 * That accessor first makes sure the attribute is in the loaded fetch group, then reports old and
 * new values to the change listener before writing, so EclipseLink can track edits and load
 * missing data. The flowProperty relation lives in a value holder that the accessors keep in step
 * with the plain field. Names and units are read from the linked FlowProperty; only the name falls
 * back to the reference.
 */
package de.galvoria.ilcd.model.flow;

import de.fzk.iai.ilcd.service.model.common.IMultiLangString;
import de.fzk.iai.ilcd.service.model.flow.IReferenceFlowPropertyType;
import de.galvoria.ilcd.model.common.GlobalReference;
import de.galvoria.ilcd.model.flowproperty.FlowProperty;
import de.galvoria.ilcd.util.lstring.IStringMapProvider;
import de.galvoria.ilcd.util.lstring.MultiLangStringMapAdapter;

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
import org.eclipse.persistence.internal.descriptors.PersistenceEntity;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.jpa.EntityManagerImpl;
import org.eclipse.persistence.internal.jpa.rs.metadata.model.Link;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedRest;
import org.eclipse.persistence.queries.FetchGroupTracker;

/**
 * Item class that holds information about a flow property related to a flow.
 * 
 * 
 */
@Entity
@Table(name = "flowpropertydescription")
@InstantiationCopyPolicy
public class FlowPropertyDescription implements Serializable, IReferenceFlowPropertyType, Cloneable, PersistenceWeaved,
        PersistenceEntity, PersistenceObject, FetchGroupTracker, PersistenceWeavedFetchGroups, PersistenceWeavedLazy,
        ChangeTracker, PersistenceWeavedChangeTracking, PersistenceWeavedRest {

    private static final long serialVersionUID = 1L;

    /**
     * Assigned by the database on insert (IDENTITY), so it stays null until the entity is
     * persisted; hashCode, equals and toString all read it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * Has no mapping annotation, so JPA stores it as a basic column by default.
     */
    protected int internalId;
        
    /**
     * flow property
     */
    @ManyToOne(fetch = FetchType.LAZY)
    protected FlowProperty flowProperty;
	/**
	 * reference to flow property data set
	 */
	@ManyToOne(cascade = CascadeType.ALL)
    protected GlobalReference flowPropertyRef;
    
	/**
	 * mean value
	 */
	protected double meanValue;
	/**
	 * minimum value
	 */
	protected double minValue;
	/**
	 * maximum value
	 */
	@Column(name = "maximumValue")
	protected double maxValue;
	/**
	 * uncertainty distribution type
	 */
	protected String uncertaintyType;
	/**
	 * standard deviation, meaning depends on uncertainty distribution as
	 * specified in uncertaintyType
	 */
	protected float standardDeviation;
	/**
	 * derivation type
	 */
	protected String derivationType;
    
    /**
     * Language code to text, kept in its own table with one row per entry: the key goes in the
     * lang column and the row joins back by flowpropertydescription_id. Starts as an empty map
     * rather than null.
     */
    @ElementCollection
    @Column(name = "value", columnDefinition = "TEXT")
    @CollectionTable(name = "flowpropertydescription_description", joinColumns = { @JoinColumn(name = "flowpropertydescription_id") })
    @MapKeyColumn(name = "lang")
    protected Map<String, String> description = new HashMap<String, String>();

    /**
     * The provider returns the current field each time, through the fetch-checked accessor, so the
     * adapter follows the map even after the field is replaced, and an unfetched map is loaded.
     */
    @Transient
	private final MultiLangStringMapAdapter descriptionAdapter = new MultiLangStringMapAdapter(new IStringMapProvider() {

		@Override
		public Map<String, String> getMap() {
			return _persistence_get_description();
		}
	});

    /**
     * Accessors here delegate to the _persistence_ methods so fetch checks and change events
     * happen; writing the fields directly would bypass both.
     */
    public Long getId() {
		return _persistence_get_id();
	}

	public void setId(Long id) {
		this._persistence_set_id(id);
	}
	
    public String getDerivationType() {
		return _persistence_get_derivationType();
	}

	public void setDerivationType(String derivationType) {
		this._persistence_set_derivationType(derivationType);
	}
	
	/**
	 * Hands back the same adapter instance on every call, not a copy; it reads the map through its
	 * provider each time.
	 */
	public IMultiLangString getDescription() {
		return descriptionAdapter;
	}

	/**
	 * Delegates to the adapter's overrideValues; the adapter reaches the entity's description map
	 * only through the provider above.
	 */
	public void setDescription(IMultiLangString description) {
		descriptionAdapter.overrideValues(description);
	}
	
	/**
	 * Goes through the lazy accessor, so the first call may load the linked FlowProperty.
	 */
	public FlowProperty getFlowProperty() {
		return _persistence_get_flowProperty();
	}

	public void setFlowProperty(FlowProperty flowProperty) {
		this._persistence_set_flowProperty(flowProperty);
	}
	
	/**
	 * Prefers the linked FlowProperty's name. When none is linked it uses the reference's short
	 * description, so flowPropertyRef must then be set or the call ends in a NullPointerException.
	 */
	public IMultiLangString getFlowPropertyName() {
		IMultiLangString name = null;
		if(this.getFlowProperty() != null) {
			name =  this.getFlowProperty().getName();
		} else {
			name = this.getFlowPropertyRef().getShortDescription();
		}
		return name;
	}
	
	/**
	 * Interface name for the entry, with the same result as getFlowPropertyName.
	 */
	@Override
	public IMultiLangString getName() {
		return this.getFlowPropertyName();
	}
	
	/**
	 * Unlike the name, there is no fallback to the reference here: the result is null whenever no
	 * FlowProperty is linked.
	 */
	@Override
    public String getDefaultUnit() {
    	if(this.getFlowProperty() != null) {
    		return this.getFlowProperty().getDefaultUnit();
    	} else
    		return null;
    }

    public String getFlowPropertyUnit() {
    	return this.getDefaultUnit();
	}

	public GlobalReference getFlowPropertyRef() {
		return _persistence_get_flowPropertyRef();
	}

	/**
	 * Interface view of flowPropertyRef.
	 */
	@Override
	public GlobalReference getReference() {
		return this.getFlowPropertyRef();
	}

	public void setFlowPropertyRef(GlobalReference flowPropertyRef) {
		this._persistence_set_flowPropertyRef(flowPropertyRef);
	}

	public int getInternalId() {
		return _persistence_get_internalId();
	}

	public void setInternalId(int internalId) {
		this._persistence_set_internalId(internalId);
	}
	
	public double getMaxValue() {
		return _persistence_get_maxValue();
	}

	public void setMaxValue(double maxValue) {
		this._persistence_set_maxValue(maxValue);
	}
	
	public double getMeanValue() {
		return _persistence_get_meanValue();
	}

	public void setMeanValue(double meanValue) {
		this._persistence_set_meanValue(meanValue);
	}
	
	public double getMinValue() {
		return _persistence_get_minValue();
	}

	public void setMinValue(double minValue) {
		this._persistence_set_minValue(minValue);
	}
	
	public float getStandardDeviation() {
		return _persistence_get_standardDeviation();
	}

	public void setStandardDeviation(float standardDeviation) {
		this._persistence_set_standardDeviation(standardDeviation);
	}
	
	public String getUncertaintyType() {
		return _persistence_get_uncertaintyType();
	}

	public void setUncertaintyType(String uncertaintyType) {
		this._persistence_set_uncertaintyType(uncertaintyType);
	}

    /**
     * Always returns an empty string.
     */
	@Override
	public String getHref() {
		return "";
	}

	/**
	 * Uses only the id and gives 0 while the id is null, which matches equals, since that also
	 * compares ids only.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (_persistence_get_id() != null ? _persistence_get_id().hashCode() : 0);
		return hash;
	}

	/**
	 * True when the other object is a FlowPropertyDescription or subclass with the same id,
	 * whatever the other values. Example: ids 5 and 5 compare equal, ids 5 and 7 do not, and a
	 * null argument fails the instanceof test.
	 */
	@Override
	public boolean equals(Object object) {
		if (!(object instanceof FlowPropertyDescription)) {
			return false;
		}
		FlowPropertyDescription other = (FlowPropertyDescription) object;
		// The first clause covers a null id here against a set id there. The second covers a set
		// id here, where Long.equals also returns false for a null other id.
		if ((this._persistence_get_id() == null && other._persistence_get_id() != null) || (this._persistence_get_id() != null && !this._persistence_get_id().equals(other._persistence_get_id()))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Shows only the class name and id, e.g. ...FlowPropertyDescription[id=42], or [id=null]
		// before persisting.
		return "de.galvoria.ilcd.model.flow.FlowPropertyDescription[id=" + _persistence_get_id() + "]";
	}


	/**
	 * No-argument constructor, needed by JPA and used by _persistence_new.
	 */
	public FlowPropertyDescription() {
		super();
	}

// Start EclipseLink generated code
    public Object _persistence_post_clone() {
        // Gives the copy its own value holder for flowProperty, because a shared holder would let
        // setting the relation on one object change the other.
        if (this._persistence_flowProperty_vh != null) {
            this._persistence_flowProperty_vh = (org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface)this._persistence_flowProperty_vh.clone();
        }
        // Clears listener, fetch group, session and primary key so the copy carries no tracking
        // state or identity over from the original.
        this._persistence_listener = null;
        this._persistence_fetchGroup = null;
        this._persistence_session = null;
        this._persistence_primaryKey = null;
        return this;
    }
    
    /**
     * Field-by-field copy via Object.clone, allowed because the class implements Cloneable. The
     * copy still shares the value holder and the tracking fields until _persistence_post_clone
     * resets them.
     */
    public Object _persistence_shallow_clone() {
        try {
            return super.clone();
        } catch (Throwable exception) {
            // Object.clone declares CloneNotSupportedException; rethrow passes any throwable on
            // unchanged without wrapping.
            throw rethrow(exception);
        }
    }
    /**
     * Primary key as EclipseLink tracks it, kept apart from the id field; transient, so it is not
     * serialized.
     */
    protected transient Object _persistence_primaryKey;

    /**
     * Returns this cached key, not the id field.
     */
    public Object _persistence_getId() {
        return this._persistence_primaryKey;
    }

    public void _persistence_setId(Object id) {
        this._persistence_primaryKey = id;
    }

    /**
     * Transient, so it is not part of the serialized state.
     */
    protected transient org.eclipse.persistence.internal.identitymaps.CacheKey _persistence_cacheKey;

    public org.eclipse.persistence.internal.identitymaps.CacheKey _persistence_getCacheKey() {
        return this._persistence_cacheKey;
    }

    public void _persistence_setCacheKey(org.eclipse.persistence.internal.identitymaps.CacheKey cacheKey) {
        this._persistence_cacheKey = cacheKey;
    }
    
    /**
     * The factory argument is ignored; each call returns a fresh empty instance from the
     * no-argument constructor.
     */
    public Object _persistence_new(org.eclipse.persistence.internal.descriptors.PersistenceObject factory) {
        return new FlowPropertyDescription();
    }

    /**
     * Reads fields directly by attribute name, with no fetch check or lazy loading. flowProperty
     * may therefore be null here even when the relation exists in the database. Unknown names
     * return null, and primitives come back boxed, e.g. a meanValue of 2.5 as a Double.
     */
    public Object _persistence_get(String attributeName) {
        if (attributeName == "internalId") {
            return this.internalId;
        }
        if (attributeName == "id") {
            return this.id;
        }
        if (attributeName == "flowProperty") {
            return this.flowProperty;
        }
        if (attributeName == "meanValue") {
            return this.meanValue;
        }
        if (attributeName == "derivationType") {
            return this.derivationType;
        }
        if (attributeName == "description") {
            return this.description;
        }
        if (attributeName == "minValue") {
            return this.minValue;
        }
        if (attributeName == "standardDeviation") {
            return this.standardDeviation;
        }
        if (attributeName == "flowPropertyRef") {
            return this.flowPropertyRef;
        }
        if (attributeName == "maxValue") {
            return this.maxValue;
        }
        if (attributeName == "uncertaintyType") {
            return this.uncertaintyType;
        }
        return null;
    }

    /**
     * Writes fields directly and sends no change events. Primitive attributes need the matching
     * wrapper, e.g. internalId takes an Integer and standardDeviation a Float, or the cast throws
     * ClassCastException. Unknown names are ignored.
     */
    public void _persistence_set(String attributeName, Object attributeValue) {
        if (attributeName == "internalId") {
            this.internalId = (Integer)attributeValue;
            return;
        }
        if (attributeName == "id") {
            this.id = (Long)attributeValue;
            return;
        }
        if (attributeName == "flowProperty") {
            this.flowProperty = (FlowProperty)attributeValue;
            return;
        }
        if (attributeName == "meanValue") {
            this.meanValue = (Double)attributeValue;
            return;
        }
        if (attributeName == "derivationType") {
            this.derivationType = (String)attributeValue;
            return;
        }
        if (attributeName == "description") {
            this.description = (Map)attributeValue;
            return;
        }
        if (attributeName == "minValue") {
            this.minValue = (Double)attributeValue;
            return;
        }
        if (attributeName == "standardDeviation") {
            this.standardDeviation = (Float)attributeValue;
            return;
        }
        if (attributeName == "flowPropertyRef") {
            this.flowPropertyRef = (GlobalReference)attributeValue;
            return;
        }
        if (attributeName == "maxValue") {
            this.maxValue = (Double)attributeValue;
            return;
        }
        if (attributeName == "uncertaintyType") {
            this.uncertaintyType = (String)attributeValue;
            return;
        }
    }
    public int _persistence_get_internalId() {
        this._persistence_checkFetched("internalId");
        return this.internalId;
    }
    /**
     * Every primitive setter follows this order: make sure the attribute is loaded, report the old
     * and new values boxed, then assign.
     */
    public void _persistence_set_internalId(int internalId) {
        this._persistence_checkFetchedForSet("internalId");
        // Boxing into new objects makes old and new differ by identity, so
        // _persistence_propertyChange fires here even when the value is unchanged, e.g. setting 3
        // over 3.
        this._persistence_propertyChange("internalId", new Integer(this.internalId), new Integer(internalId));
        this.internalId = internalId;
    }
    public Long _persistence_get_id() {
        this._persistence_checkFetched("id");
        return this.id;
    }
    /**
     * The id setter also fires a change event, but setting the same Long object again sends none
     * because the comparison is by identity.
     */
    public void _persistence_set_id(Long id) {
        this._persistence_checkFetchedForSet("id");
        this._persistence_propertyChange("id", this.id, id);
        this.id = id;
    }
    /**
     * Lazy holder for flowProperty, excluded from JPA and XML mapping, while the plain field
     * mirrors its value.
     */
    @XmlTransient
    @Transient
    protected org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_flowProperty_vh;

    /**
     * Wraps the current field in a plain ValueHolder the first time it is needed and marks it as
     * newly created, so a value set before EclipseLink supplies its own holder is kept.
     */
    protected void _persistence_initialize_flowProperty_vh() {
        if (this._persistence_flowProperty_vh == null) {
            this._persistence_flowProperty_vh = new org.eclipse.persistence.indirection.ValueHolder(flowProperty);
            this._persistence_flowProperty_vh.setIsNewlyWeavedValueHolder(true);
        }
    }

    public org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_get_flowProperty_vh() {
        _persistence_initialize_flowProperty_vh();
        // A holder that is neither coordinated with the field nor newly created is returned
        // untouched. Otherwise the field and holder are brought into agreement before it is
        // returned.
        if (!_persistence_flowProperty_vh.isCoordinatedWithProperty() && !_persistence_flowProperty_vh.isNewlyWeavedValueHolder()) {
            return this._persistence_flowProperty_vh;
        }
        FlowProperty flowProperty = this._persistence_get_flowProperty();
        if (flowProperty != _persistence_flowProperty_vh.getValue()) {
            this._persistence_set_flowProperty(flowProperty);
        }
        return this._persistence_flowProperty_vh;
    }

    /**
     * The installed holder replaces any previous one. If it already has a value, the field is set
     * from it through the setter; if not, the field is cleared so it cannot show a stale object
     * before the holder loads.
     */
    public void _persistence_set_flowProperty_vh(org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface valueHolder) {
        this._persistence_flowProperty_vh = valueHolder;
        if (valueHolder.isInstantiated()) {
            FlowProperty flowProperty = this._persistence_get_flowProperty();
            Object vhFlowProperty = valueHolder.getValue();
            if (flowProperty != vhFlowProperty) {
                this._persistence_set_flowProperty((FlowProperty)vhFlowProperty);
            }
        } else {
            this.flowProperty = null;
        }
    }

    /**
     * Reading the holder's value can trigger loading of the lazy relation; the result is copied
     * into the field so direct field readers see it too.
     */
    public FlowProperty _persistence_get_flowProperty() {
        this._persistence_checkFetched("flowProperty");
        _persistence_initialize_flowProperty_vh();
        this.flowProperty = (FlowProperty)this._persistence_flowProperty_vh.getValue();
        return this.flowProperty;
    }
    public void _persistence_set_flowProperty(FlowProperty flowProperty) {
        this._persistence_checkFetchedForSet("flowProperty");
        _persistence_initialize_flowProperty_vh();
        // Refreshes the field from the holder first, so the change event reports the real old
        // value and not an unloaded null.
        this.flowProperty = (FlowProperty)this._persistence_flowProperty_vh.getValue();
        this._persistence_propertyChange("flowProperty", this.flowProperty, flowProperty);
        this.flowProperty = flowProperty;
        // Both holder and field are updated, which keeps them in step for later reads.
        this._persistence_flowProperty_vh.setValue(flowProperty);
    }
    public double _persistence_get_meanValue() {
        this._persistence_checkFetched("meanValue");
        return this.meanValue;
    }
    public void _persistence_set_meanValue(double meanValue) {
        this._persistence_checkFetchedForSet("meanValue");
        this._persistence_propertyChange("meanValue", new Double(this.meanValue), new Double(meanValue));
        this.meanValue = meanValue;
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
    /**
     * Uses the raw Map type; the adapter's provider reads the description through here.
     */
    public Map _persistence_get_description() {
        this._persistence_checkFetched("description");
        return this.description;
    }
    /**
     * Replaces the map object itself. The adapter keeps working because its provider reads the
     * field again on each access.
     */
    public void _persistence_set_description(Map description) {
        this._persistence_checkFetchedForSet("description");
        this._persistence_propertyChange("description", this.description, description);
        this.description = description;
    }
    public double _persistence_get_minValue() {
        this._persistence_checkFetched("minValue");
        return this.minValue;
    }
    public void _persistence_set_minValue(double minValue) {
        this._persistence_checkFetchedForSet("minValue");
        this._persistence_propertyChange("minValue", new Double(this.minValue), new Double(minValue));
        this.minValue = minValue;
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
    public GlobalReference _persistence_get_flowPropertyRef() {
        this._persistence_checkFetched("flowPropertyRef");
        return this.flowPropertyRef;
    }
    public void _persistence_set_flowPropertyRef(GlobalReference flowPropertyRef) {
        this._persistence_checkFetchedForSet("flowPropertyRef");
        this._persistence_propertyChange("flowPropertyRef", this.flowPropertyRef, flowPropertyRef);
        this.flowPropertyRef = flowPropertyRef;
    }
    public double _persistence_get_maxValue() {
        this._persistence_checkFetched("maxValue");
        return this.maxValue;
    }
    public void _persistence_set_maxValue(double maxValue) {
        this._persistence_checkFetchedForSet("maxValue");
        this._persistence_propertyChange("maxValue", new Double(this.maxValue), new Double(maxValue));
        this.maxValue = maxValue;
    }
    public String _persistence_get_uncertaintyType() {
        this._persistence_checkFetched("uncertaintyType");
        return this.uncertaintyType;
    }
    public void _persistence_set_uncertaintyType(String uncertaintyType) {
        this._persistence_checkFetchedForSet("uncertaintyType");
        this._persistence_propertyChange("uncertaintyType", this.uncertaintyType, uncertaintyType);
        this.uncertaintyType = uncertaintyType;
    }
    public java.beans.PropertyChangeListener _persistence_getPropertyChangeListener() {
        return this._persistence_listener;
    }
    public void _persistence_setPropertyChangeListener(java.beans.PropertyChangeListener listener) {
        this._persistence_listener = listener;
    }
    
    /**
     * Sends an event only when a listener is attached and the two values are different objects;
     * equal but separate objects still count as a change.
     */
    public void _persistence_propertyChange(String property, Object oldValue, Object newValue) {
        if (this._persistence_listener != null && oldValue != newValue) {
            this._persistence_listener.propertyChange(new java.beans.PropertyChangeEvent(this, property, oldValue, newValue));
        }
    }
    /**
     * Listener set by EclipseLink change tracking; transient, so a deserialized copy starts
     * without one.
     */
    protected transient PropertyChangeListener _persistence_listener;
    protected transient org.eclipse.persistence.sessions.Session _persistence_session;

    public org.eclipse.persistence.sessions.Session _persistence_getSession() {
        return this._persistence_session;
    }

    public void _persistence_setSession(org.eclipse.persistence.sessions.Session session) {
        this._persistence_session = session;
    }
    /**
     * Null means all attributes are loaded. It carries the JPA and XML transient annotations but
     * not the Java transient keyword, so Java serialization keeps it.
     */
    @XmlTransient
    @Transient
    protected org.eclipse.persistence.queries.FetchGroup _persistence_fetchGroup;
    /**
     * Transient flag that is only stored and returned here; nothing in this class reads it.
     */
    protected transient boolean _persistence_shouldRefreshFetchGroup;

    public org.eclipse.persistence.queries.FetchGroup _persistence_getFetchGroup() {
        return this._persistence_fetchGroup;
    }

    public void _persistence_setFetchGroup(org.eclipse.persistence.queries.FetchGroup fetchGroup) {
        this._persistence_fetchGroup = fetchGroup;
    }

    public boolean _persistence_shouldRefreshFetchGroup() {
        return this._persistence_shouldRefreshFetchGroup;
    }

    public void _persistence_setShouldRefreshFetchGroup(boolean shouldRefreshFetchGroup) {
        this._persistence_shouldRefreshFetchGroup = shouldRefreshFetchGroup;
    }
    public void _persistence_resetFetchGroup() {
    }
    /**
     * Example: with a fetch group holding only id and meanValue, asking for description gives
     * false, so its getter first calls processUnfetchedAttribute.
     */
    public boolean _persistence_isAttributeFetched(String attribute) {
        return this._persistence_fetchGroup == null || this._persistence_fetchGroup.containsAttributeInternal(attribute);
    }
    /**
     * Runs at the start of each named _persistence_get_ accessor, before the field is read.
     */
    public void _persistence_checkFetched(String attribute) {
        if (!_persistence_isAttributeFetched(attribute)) {
            org.eclipse.persistence.internal.jpa.EntityManagerImpl.processUnfetchedAttribute(this, attribute);
        }
    }
    /**
     * Counterpart for writes; runs at the start of each named setter, before the change is
     * reported.
     */
    public void _persistence_checkFetchedForSet(String attribute) {
        if (!_persistence_isAttributeFetched(attribute)) {
            EntityManagerImpl.processUnfetchedAttributeForSet(this, attribute);
        }
    }
    /**
     * Transient list kept for EclipseLink; this class only stores and returns it.
     */
    protected transient List _persistence_relationshipInfo;

    public java.util.List _persistence_getRelationships() {
        return this._persistence_relationshipInfo;
    }

    public void _persistence_setRelationships(java.util.List relationships) {
        this._persistence_relationshipInfo = relationships;
    }
    /**
     * Link for EclipseLink's REST support, separate from getHref, which returns an empty string
     * regardless.
     */
    protected transient Link _persistence_href;

    public org.eclipse.persistence.internal.jpa.rs.metadata.model.Link _persistence_getHref() {
        return this._persistence_href;
    }

    public void _persistence_setHref(org.eclipse.persistence.internal.jpa.rs.metadata.model.Link link) {
        this._persistence_href = link;
    }

    // Rethrows any throwable unchanged without declaring it. Returns the exception type so
    // callers can write throw rethrow(e) and the compiler sees the branch ends.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable, checked or not, leaves
        // the method unchanged.
        throw (T) thrown;
    }
// End EclipseLink generated code
}
