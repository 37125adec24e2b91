/*
 * Maps one quantitative reference of a process to the quantitativereference table: a type enum
 * stored by name, a set of integer reference ids and a per-language text map, each collection in
 * its own table. Public accessors route through the _persistence_get_ and _persistence_set_
 * methods. These first check the attribute against the current fetch group, and setters also
 * report the old and new value to the registered change listener. The multi-language text is
 * exposed through an adapter that reads the map through the fetch-checked getter on each call. The
 * remaining methods hold EclipseLink state (session, cache key, primary key, fetch group,
 * listener) and support its cloning.
 */
package de.galvoria.ilcd.model.process;

import de.fzk.iai.ilcd.service.model.common.IMultiLangString;
import de.fzk.iai.ilcd.service.model.enums.TypeOfQuantitativeReferenceValue;
import de.galvoria.ilcd.util.lstring.IStringMapProvider;
import de.galvoria.ilcd.util.lstring.MultiLangStringMapAdapter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
import javax.persistence.MapKeyColumn;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlTransient;

import org.eclipse.persistence.annotations.InstantiationCopyPolicy;
import org.eclipse.persistence.descriptors.changetracking.ChangeTracker;
import org.eclipse.persistence.internal.descriptors.PersistenceEntity;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.identitymaps.CacheKey;
import org.eclipse.persistence.internal.jpa.EntityManagerImpl;
import org.eclipse.persistence.internal.jpa.rs.metadata.model.Link;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedRest;
import org.eclipse.persistence.queries.FetchGroup;
import org.eclipse.persistence.queries.FetchGroupTracker;
import org.eclipse.persistence.sessions.Session;

@Entity
@Table(name = "quantitativereference")
@InstantiationCopyPolicy
public class InternalQuantitativeReference implements Serializable, Cloneable, PersistenceWeaved, PersistenceEntity,
		PersistenceObject, FetchGroupTracker, PersistenceWeavedFetchGroups, ChangeTracker,
		PersistenceWeavedChangeTracking, PersistenceWeavedRest {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Null until the database assigns a value on insert, since generation uses an identity column.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	
	/**
	 * Stored as the enum constant's name, so renaming a constant breaks existing rows, while
	 * reordering constants does not.
	 */
	@Enumerated(EnumType.STRING)
	protected TypeOfQuantitativeReferenceValue type;

	/**
	 * One row per id in process_quantref_referenceids, joined back by
	 * internalquantitativereference_id; being a set, a repeated id is kept once.
	 */
	@ElementCollection
	@CollectionTable(name="process_quantref_referenceids", joinColumns=@JoinColumn(name="internalquantitativereference_id"))
	@Column(name="refId")
	Set<Integer> referenceIds = new HashSet<Integer>();

	/**
	 * Keyed by language code in the lang column, with the text in a TEXT column; there is one
	 * entry per language, so putting a second text for the same language replaces the first.
	 */
	@ElementCollection
	@Column(name="value", columnDefinition="TEXT")
    @CollectionTable(name="process_quantref_otherreference", joinColumns=@JoinColumn(name="internalquantitativereference_id"))
	@MapKeyColumn(name="lang")
    protected Map<String, String> otherReference = new HashMap<String, String>();
	
	/**
	 * Not persisted; it is only a view over otherReference. The provider reads the field on every
	 * call through the fetch-checked accessor, so an unfetched map is loaded first, and the view
	 * follows the map even after _persistence_set or
	 * _persistence_set_otherReference assigns a new one.
	 */
	@Transient
	private final MultiLangStringMapAdapter otherReferenceAdapter;
	{
		// Built in an instance initializer so every construction path, including _persistence_new,
		// gets its own adapter bound to this instance.
		otherReferenceAdapter = new MultiLangStringMapAdapter(new IStringMapProvider() {

			@Override
			public Map<String, String> getMap() {
				return _persistence_get_otherReference();
			}
			
		});
    }

    // EclipseLink weaving state

    /**
     * PERSISTENCE: Property change listener.
     */
    protected transient PropertyChangeListener _persistence_listener;
    
    /**
     * PERSISTENCE: Cache key.
     */
    protected transient CacheKey _persistence_cacheKey;
    
    /**
     * PERSISTENCE: Primary key.
     */
    protected transient Object _persistence_primaryKey;
    
    /**
     * PERSISTENCE: Href.
     */
    protected transient Link _persistence_href;
    
    /**
     * PERSISTENCE: List of relationship information.
     */
    protected transient List _persistence_relationshipInfo;
    
    /**
     * PERSISTENCE: Session.
     */
    protected transient Session _persistence_session;
    
    /**
     * PERSISTENCE: Fetch group.
     */
    @Transient
    @XmlTransient
    protected FetchGroup _persistence_fetchGroup;
    
    /**
     * PERSISTENCE: Refresh fetch group.
     */
    protected transient boolean _persistence_shouldRefreshFetchGroup;
    	
	/**
	 * Goes through the fetch check like the other public accessors, so the read is checked against
	 * the fetch group before the field is returned.
	 */
	public Long getId() {
		return _persistence_get_id();
	}

	public void setId(Long id) {
		_persistence_set_id(id);
	}

	/**
	 * Returns the one adapter held by this instance on every call, not a copy.
	 */
	public IMultiLangString getOtherReference() {
		return otherReferenceAdapter;
	}

	/**
	 * Hands the values to the adapter instead of assigning the field, so the otherReference map
	 * object is kept and no change event for otherReference is fired here.
	 */
	public void setOtherReference(IMultiLangString otherReference) {
		this.otherReferenceAdapter.overrideValues(otherReference);
	}

	/**
	 * Returns the live set after the fetch check, so a caller that changes it changes the entity's
	 * ids directly.
	 */
	public Set<Integer> getReferenceIds() {
		return _persistence_get_referenceIds();
	}

	/**
	 * Protected, so outside code can add ids but not swap the whole set; a swap fires a change
	 * event carrying the old and new set.
	 */
	protected void setReferenceIds(Set<Integer> referenceIds) {
		_persistence_set_referenceIds(referenceIds);
	}

	/**
	 * Adds to the set in place after the fetch check. No change event is fired, because the set
	 * reference stays the same, and an id already present is not added twice.
	 */
	public void addReferenceId(Integer referenceId) {
		_persistence_get_referenceIds().add(referenceId);
	}
	
	public TypeOfQuantitativeReferenceValue getType() {
		return _persistence_get_type();
	}

	/**
	 * Fires a change event only when the new constant differs from the current one; setting the
	 * same constant again is silent.
	 */
	public void setType(TypeOfQuantitativeReferenceValue type) {
		_persistence_set_type(type);
	}

    /**
     * Runs on a copy after shallow cloning and clears the listener, fetch group, session and
     * primary key so the copy does not report to the original's tracking. It returns the copy
     * itself.
     */
    public Object _persistence_post_clone() {
        _persistence_listener = null;
        _persistence_fetchGroup = null;
        _persistence_session = null;
        _persistence_primaryKey = null;
    
        return this;
    }

    /**
     * Relies on Object.clone, which copies field references, so the clone shares the original's
     * referenceIds set and otherReference map. The InternalError branch is reached only if the
     * class no longer implements Cloneable.
     */
    public Object _persistence_shallow_clone() {
        Object clone = null;
        try {           
            clone = super.clone();
        } catch (CloneNotSupportedException exception) {
            throw new InternalError("Object.clone() not supported.");
        }
              
        return clone;
    }

    /**
     * Holds the key object given to _persistence_setId, kept apart from the id field that getId
     * reads.
     */
    public Object _persistence_getId() {
        return _persistence_primaryKey;
    }
    
    public void _persistence_setId(Object id) {            
        this._persistence_primaryKey = id;
    }
    
    public CacheKey _persistence_getCacheKey() {
        return this._persistence_cacheKey;
    }
    
    public void _persistence_setCacheKey(CacheKey cacheKey) {
        this._persistence_cacheKey = cacheKey;
    }
    
    /**
     * Ignores the passed original and returns a fresh, empty instance.
     */
    public Object _persistence_new(PersistenceObject original) {
        return new InternalQuantitativeReference();
    }
    
    /**
     * Reads the raw field for the given attribute name, with no fetch check and no event; a name
     * matching none of the four attributes returns null.
     */
    public Object _persistence_get(String name) {
        if(name == "id"){
            return id;
        }
        if (name == "type") {
            return type;
        }
        if (name == "otherReference") {
            return otherReference;
        }
        if (name == "referenceIds") {
            return referenceIds;
        }
        return null;
    }
    
    /**
     * Writes the raw field with no fetch check and no change event, and an unknown name is
     * ignored. A value of the wrong type makes the cast throw ClassCastException.
     */
    public void _persistence_set(String name, Object value) {
        if (name == "id") {
            id = (Long) value;
            return;
        }
        if (name == "type") {
            type = (TypeOfQuantitativeReferenceValue) value;
            return;
        }
        if (name == "otherReference") {
            otherReference = (Map) value;
            return;
        }
        if (name == "referenceIds") {
            referenceIds = (Set) value;
            return;
        }
    }
    
    public Long _persistence_get_id() {
        _persistence_checkFetched("id");
    
        return this.id;
    }
    
    /**
     * Order matters: the fetch check runs first, then the listener receives the current value as
     * the old one, and only then is the field overwritten; swapping the last two steps would
     * report the new value as the old.
     */
    public void _persistence_set_id(Long id) {
        _persistence_checkFetchedForSet("id");
        _persistence_propertyChange("id", this.id, id);
        this.id = id;
    }

    /**
     * @return the type.
     */   
    public TypeOfQuantitativeReferenceValue _persistence_get_type() {
        _persistence_checkFetched("type");
      return this.type;
    }
    
    /**
      * @param type the type to set.
      */
    public void _persistence_set_type(TypeOfQuantitativeReferenceValue type) {
    	_persistence_checkFetchedForSet("type");
        _persistence_propertyChange("type", this.type, type);
      this.type = type;
    }
    
    /**
     * Returns the otherReference.
     */
    public Map _persistence_get_otherReference() {
        _persistence_checkFetched("otherReference");
      return this.otherReference;
    }
    
    /**
     * @param otherReference the otherReference to set
     */
    public void _persistence_set_otherReference(Map otherReference) {
        // Replacing the map here also changes what getOtherReference shows, since the adapter asks
        // for the map on each call.
        _persistence_checkFetchedForSet("otherReference");
        _persistence_propertyChange("otherReference", this.otherReference, otherReference);
        this.otherReference = otherReference;
    }
    
    /**
     * @return the referenceIds
     */    
    public Set _persistence_get_referenceIds() {
        _persistence_checkFetched("referenceIds");            
        return this.referenceIds;
    }
    
    /**
     * @param referenceIds the referenceIds to set
     */    
    public void _persistence_set_referenceIds(Set referenceIds) {
        _persistence_checkFetchedForSet("referenceIds");
        _persistence_propertyChange("referenceIds", this.referenceIds, referenceIds);
      this.referenceIds = referenceIds;
    }

    public PropertyChangeListener _persistence_getPropertyChangeListener() {
        return _persistence_listener;
    }
    
    public void _persistence_setPropertyChangeListener(PropertyChangeListener listener) {
        _persistence_listener = listener;
    }
    
    /**
     * Compares by reference, so the listener is called only when one is registered and the new
     * value is a different object. For example, passing the very object already held fires
     * nothing, while a distinct Long holding the same number does fire.
     */
    public void _persistence_propertyChange(String property, Object oldValue, Object newValue) {
        if ((_persistence_listener != null) && (oldValue != newValue)) {
            _persistence_listener.propertyChange(new PropertyChangeEvent(this, property, oldValue, newValue));
        }
    }
    
    public Session _persistence_getSession() {
        return _persistence_session;
    }
    
    public void _persistence_setSession(Session session) {
        _persistence_session = session;
    }
    
    public FetchGroup _persistence_getFetchGroup() {
        return _persistence_fetchGroup;
    }

    public void _persistence_setFetchGroup(FetchGroup fetchGroup) {
        _persistence_fetchGroup = fetchGroup;
    }

    public boolean _persistence_shouldRefreshFetchGroup() {
        return _persistence_shouldRefreshFetchGroup;
    }

    public void _persistence_setShouldRefreshFetchGroup(boolean shouldRefresh) {
        _persistence_shouldRefreshFetchGroup = shouldRefresh;
    }

    public void _persistence_resetFetchGroup() {
    }

    /**
     * With no fetch group every attribute counts as fetched; with one, only the attributes it
     * contains do. For example, a fetch group holding only id makes a read of type go to
     * processUnfetchedAttribute.
     */
    public boolean _persistence_isAttributeFetched(String attribute) {
        return ((_persistence_fetchGroup == null) || _persistence_fetchGroup.containsAttributeInternal(attribute));
    }
    
    /**
     * Calls EntityManagerImpl only when the attribute is not fetched; otherwise it does nothing
     * and the caller reads the field as is.
     */
    public void _persistence_checkFetched(String attribute) {
        if (!_persistence_isAttributeFetched(attribute)) {
            EntityManagerImpl.processUnfetchedAttribute(this, attribute);
        }
    }
    
    /**
     * Same test as for reads, but it uses the set variant so writes to an unfetched attribute are
     * handled apart from reads.
     */
    public void _persistence_checkFetchedForSet(String attribute) {
        if (!_persistence_isAttributeFetched(attribute)) {
            EntityManagerImpl.processUnfetchedAttributeForSet(this, attribute);
        }
    }
    
    public List _persistence_getRelationships() {
        return _persistence_relationshipInfo;
    }
    
    public void _persistence_setRelationships(List relationships) {
        _persistence_relationshipInfo = relationships;
    }
    
    public Link _persistence_getHref() {
        return _persistence_href;
    }
    
    public void _persistence_setHref(Link href) {
        _persistence_href = href;
    }

}
