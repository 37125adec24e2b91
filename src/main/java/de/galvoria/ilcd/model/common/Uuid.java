/*
 * Holds a UUID string as an embeddable JPA value mapped to the single column UUID, and implements
 * EclipseLink's change-tracking, fetch-group and REST interfaces. The public String constructor
 * and setUuid run the text through UUID.fromString before storing it, so malformed text throws
 * IllegalArgumentException and null throws NullPointerException. Reads and writes go through
 * _persistence_get_uuid and _persistence_set_uuid. These first consult the fetch group, and a
 * write also notifies any registered PropertyChangeListener. Equality and hashing depend only on
 * the string value.
 */
package de.galvoria.ilcd.model.common;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlTransient;

import org.eclipse.persistence.descriptors.changetracking.ChangeTracker;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.jpa.EntityManagerImpl;
import org.eclipse.persistence.internal.jpa.rs.metadata.model.Link;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedRest;
import org.eclipse.persistence.queries.FetchGroup;
import org.eclipse.persistence.queries.FetchGroupTracker;
import org.eclipse.persistence.sessions.Session;

@Embeddable
public class Uuid implements Serializable, Cloneable, PersistenceWeaved, PersistenceObject, FetchGroupTracker,
		PersistenceWeavedFetchGroups, ChangeTracker, PersistenceWeavedChangeTracking, PersistenceWeavedRest {

	static final long serialVersionUID = -4211695348554871155L;
	
	@Basic
	@Column(name="UUID")
	private String uuid;

	protected transient PropertyChangeListener _persistence_listener;
	@Transient
	@XmlTransient
	protected FetchGroup _persistence_fetchGroup;
	protected transient boolean _persistence_shouldRefreshFetchGroup;
	protected transient Session _persistence_session;
	protected transient List _persistence_relationshipInfo;
	protected transient Link _persistence_href;
		
	/**
	 * A fresh instance gets a random version 4 UUID, so a default-built value starts non-null.
	 */
	public Uuid() {
		uuid = UUID.randomUUID().toString();
	}
	
	public Uuid(String uuid) {
		// just check whether its a valid UUID:
		//noinspection UnusedDeclaration
		UUID.fromString(uuid);
		// The parse above runs before this assignment, so rejected text throws and no instance
		// results.
		this.uuid = uuid;
	}

	public String getUuid() {
		return _persistence_get_uuid();
	}

	public void setUuid(String uuid) {
		// just check whether its a valid UUID:
		//noinspection UnusedDeclaration
		UUID.fromString(uuid);
		// Going through the persistence setter instead of assigning the field raises the change
		// event; a plain assignment would leave any registered listener unaware of the update.
		_persistence_set_uuid(uuid);
	}
	public UUID getUUID(){
		// Parses the stored text on every call, so it throws when uuid is null, which is possible
		// after the PersistenceObject constructor.
		return UUID.fromString(_persistence_get_uuid());
	}
	@Override
	public boolean equals(Object obj) {
		if (obj==null) return false;
		if (this.getClass()!=obj.getClass()) return false;
		Uuid otherUuid = (Uuid)obj;
		// Two null values count as equal, otherwise String.equals decides; because getClass is
		// compared, a subclass instance never equals a plain Uuid.
		if (_persistence_get_uuid() == null ? otherUuid._persistence_get_uuid() != null : !_persistence_get_uuid().equals(otherUuid._persistence_get_uuid())) return false;
		return true;
	}
	@Override
	public int hashCode() {
		int hash = 7;
		// Mixes the string hash into the 7/41 scheme; a null uuid gives 41 * 7 = 287, matching
		// equals treating two nulls as equal.
		hash = 41 * hash + (_persistence_get_uuid() != null ? _persistence_get_uuid().hashCode() : 0);
		return hash;
	}

	/**
	 * Clears the listener, fetch group and session on a copy so it shares no per-session tracking
	 * state with its source; relationship info, href and the refresh flag are kept.
	 */
	public Object _persistence_post_clone() {
		_persistence_listener = null;
		_persistence_fetchGroup = null;
		_persistence_session = null;
		return this;
	}

	public Object _persistence_shallow_clone() {
		try {
			// Object.clone copies fields shallowly, so the copy references the same immutable
			// String; any Throwable is passed on unwrapped through rethrow.
			return super.clone();
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public Object _persistence_new(PersistenceObject object) {
		return new Uuid(object);
	}

	/**
	 * Skips both the random default and validation, so uuid stays null until something assigns it,
	 * for example _persistence_set.
	 */
	public Uuid(PersistenceObject object) {}

	// attribute names are interned constants, so identity comparison is used
	public Object _persistence_get(String attribute) {
		if (attribute == "uuid") {
			return uuid;
		}
		return null;
	}

	public void _persistence_set(String attribute, Object value) {
		// Assigns directly with no validation, fetch check or change event; unknown attribute
		// names are silently ignored.
		if (attribute == "uuid") {
			uuid = (String) value;
			return;
		}
	}

	public String _persistence_get_uuid() {
		_persistence_checkFetched("uuid");
		return uuid;
	}

	public void _persistence_set_uuid(String uuid) {
		_persistence_checkFetchedForSet("uuid");
		// The event is fired before the assignment so the listener still receives the old value
		// alongside the new one.
		_persistence_propertyChange("uuid", this.uuid, uuid);
		this.uuid = uuid;
	}

	public PropertyChangeListener _persistence_getPropertyChangeListener() {
		return _persistence_listener;
	}

	public void _persistence_setPropertyChangeListener(PropertyChangeListener listener) {
		_persistence_listener = listener;
	}

	public void _persistence_propertyChange(String property, Object oldValue, Object newValue) {
		// The inequality is a reference check: setting the very same String object raises nothing,
		// while an equal string with a different identity still raises an event.
		if (_persistence_listener != null && oldValue != newValue) {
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

	public void _persistence_setFetchGroup(FetchGroup group) {
		_persistence_fetchGroup = group;
	}

	public boolean _persistence_shouldRefreshFetchGroup() {
		return _persistence_shouldRefreshFetchGroup;
	}

	public void _persistence_setShouldRefreshFetchGroup(boolean shouldRefreshFetchGroup) {
		_persistence_shouldRefreshFetchGroup = shouldRefreshFetchGroup;
	}

	public void _persistence_resetFetchGroup() {}

	public boolean _persistence_isAttributeFetched(String attribute) {
		// With no fetch group every attribute counts as loaded; otherwise only the attributes the
		// group names.
		return _persistence_fetchGroup == null || _persistence_fetchGroup.containsAttributeInternal(attribute);
	}

	public void _persistence_checkFetched(String attribute) {
		if (!_persistence_isAttributeFetched(attribute)) {
			EntityManagerImpl.processUnfetchedAttribute(this, attribute);
		}
	}

	public void _persistence_checkFetchedForSet(String attribute) {
		if (!_persistence_isAttributeFetched(attribute)) {
			EntityManagerImpl.processUnfetchedAttributeForSet(this, attribute);
		}
	}

	public List _persistence_getRelationships() {
		return _persistence_relationshipInfo;
	}

	public void _persistence_setRelationships(List list) {
		_persistence_relationshipInfo = list;
	}

	public Link _persistence_getHref() {
		return _persistence_href;
	}

	public void _persistence_setHref(Link link) {
		_persistence_href = link;
	}

	// rethrows any throwable without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at each call site, so checked throwables pass through
		// without a throws clause; the RuntimeException return type only lets callers write throw
		// rethrow(x), and the method never returns normally.
		throw (T) thrown;
	}
}
