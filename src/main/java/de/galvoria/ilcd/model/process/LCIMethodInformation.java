/*
 * Maps the LCI method information of a process to the lcimethodinformation table: one method
 * principle enum stored by name, and a set of approach enums in the process_lcimethodapproaches
 * collection table. Public getters and setters, including those of ILCIMethodInformation, go
 * through _persistence_get_ and _persistence_set_ methods. These check the attribute against the
 * current fetch group, and setters also report changes to the registered listener. The remaining
 * methods keep EclipseLink state such as session, cache key, primary key and fetch group, and
 * support cloning.
 */
package de.galvoria.ilcd.model.process;

import de.fzk.iai.ilcd.service.model.enums.LCIMethodApproachesValue;
import de.fzk.iai.ilcd.service.model.enums.LCIMethodPrincipleValue;
import de.fzk.iai.ilcd.service.model.process.ILCIMethodInformation;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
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
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlTransient;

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
@Table(name = "lcimethodinformation")
public class LCIMethodInformation implements Serializable, ILCIMethodInformation, Cloneable, PersistenceWeaved,
		PersistenceEntity, PersistenceObject, FetchGroupTracker, PersistenceWeavedFetchGroups, ChangeTracker,
		PersistenceWeavedChangeTracking, PersistenceWeavedRest {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Null until the database assigns a value on insert, since generation uses an identity column.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	
	/**
	 * Stored by constant name, so renaming a constant breaks stored rows; a null value stays null.
	 */
	@Enumerated(EnumType.STRING)
	protected LCIMethodPrincipleValue methodPrinciple;
	
	/**
	 * Each approach is one row joined by processId and stored by constant name; being a set, an
	 * approach appears at most once.
	 */
	@ElementCollection
	@CollectionTable(name="process_lcimethodapproaches", joinColumns=@JoinColumn(name="processId"))
	@Column(name="approach")
	@Enumerated(EnumType.STRING)
	protected Set<LCIMethodApproachesValue> approaches = new HashSet<LCIMethodApproachesValue>();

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
	 * Returns the live set after the fetch check, not a copy, so changes to it change the entity.
	 */
	@Override
	public Set<LCIMethodApproachesValue> getApproaches() {
		return _persistence_get_approaches();
	}
	
	/**
	 * Copies the set into a new list, so changing the list leaves the entity untouched. Element
	 * order is the set's iteration order, which a HashSet does not fix, and an empty set gives an
	 * empty list.
	 */
	public List<LCIMethodApproachesValue> getApproachesAsList() {
		return new ArrayList<LCIMethodApproachesValue>(getApproaches());
	}

	/**
	 * Protected, so outside code adds approaches one at a time instead of swapping the set; a swap
	 * fires a change event with the old and new set.
	 */
	protected void setApproaches(Set<LCIMethodApproachesValue> approaches) {
		_persistence_set_approaches(approaches);
	}

	/**
	 * Mutates the set in place, and each getter call runs the fetch check. No change event is
	 * fired because the set reference stays the same, and an approach already present is skipped.
	 */
	public void addApproach(LCIMethodApproachesValue approach) {
		if (!_persistence_get_approaches().contains(approach)) {
			_persistence_get_approaches().add(approach);
		}
	}

	@Override
	public LCIMethodPrincipleValue getMethodPrinciple() {
		return _persistence_get_methodPrinciple();
	}

	/**
	 * A change event fires only when the new constant is not the current one; passing null clears
	 * the principle.
	 */
	public void setMethodPrinciple(LCIMethodPrincipleValue methodPrinciple) {
		_persistence_set_methodPrinciple(methodPrinciple);
	}

	public Long getId() {
		return _persistence_get_id();
	}

	public void setId(Long id) {
		_persistence_set_id(id);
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
     * Object.clone copies field references, so the clone shares the original's approaches set
     * until a new set is assigned to one of them.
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
     * Ignores the passed original and returns a fresh instance with an empty approaches set.
     */
    public Object _persistence_new(PersistenceObject original) {
        return new LCIMethodInformation();
    }
    
    /**
     * Reads the raw field by attribute name, with no fetch check and no event; a name matching
     * none of the three attributes returns null.
     */
    public Object _persistence_get(String name) {
        if(name == "id"){
            return id;
        }
        
        if (name == "methodPrinciple") {
            return methodPrinciple;
        }
        
        if (name == "approaches") {
            return approaches;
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
        
        if (name == "methodPrinciple") {
            methodPrinciple = (LCIMethodPrincipleValue) value;
            return;
        }
        if (name == "approaches") {
            approaches = (Set) value;
            return;
        }
         
    }
    
    public Long _persistence_get_id() {
        _persistence_checkFetched("id");
    
        return this.id;
    }
    
    /**
     * The fetch check runs first, then the listener receives the current value as the old one, and
     * only then is the field overwritten, so the event always carries the value being replaced.
     */
    public void _persistence_set_id(Long id) {
        _persistence_checkFetchedForSet("id");
        _persistence_propertyChange("id", this.id, id);
        this.id = id;
    }
    
    public Set _persistence_get_approaches() {
        _persistence_checkFetched("approaches");            
        return this.approaches;
    }
    
    public void _persistence_set_approaches(Set approaches) {
        _persistence_checkFetchedForSet("approaches");
        _persistence_propertyChange("approaches", this.approaches, approaches);
      this.approaches = approaches;
    }

    public LCIMethodPrincipleValue _persistence_get_methodPrinciple() {
        _persistence_checkFetched("methodPrinciple");  
        return this.methodPrinciple;
    }
    
    /**
     * Same order as the other setters, so the principle being replaced is the one reported to the
     * listener.
     */
    public void _persistence_set_methodPrinciple(LCIMethodPrincipleValue methodPrinciple) {
        _persistence_checkFetchedForSet("methodPrinciple");
        _persistence_propertyChange("methodPrinciple", this.methodPrinciple, methodPrinciple);
        this.methodPrinciple = methodPrinciple;
    }
    
    public PropertyChangeListener _persistence_getPropertyChangeListener() {
        return _persistence_listener;
    }
    
    public void _persistence_setPropertyChangeListener(PropertyChangeListener listener) {
        _persistence_listener = listener;
    }
    
    /**
     * Compares by reference, so the listener is called only when one is registered and the new
     * value is a different object. For example, assigning the same enum constant twice fires
     * nothing.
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
     * With no fetch group every attribute counts as fetched; otherwise only the attributes the
     * group contains do. For example, a group holding only id routes a read of approaches to
     * processUnfetchedAttribute.
     */
    public boolean _persistence_isAttributeFetched(String attribute) {
        return ((_persistence_fetchGroup == null) || _persistence_fetchGroup.containsAttributeInternal(attribute));
    }
    
    /**
     * Calls EntityManagerImpl only for an unfetched attribute; otherwise the caller reads the
     * field as is.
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
