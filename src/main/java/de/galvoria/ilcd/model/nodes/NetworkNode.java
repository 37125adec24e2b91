/*
 * JPA entity for one node of a data delivery network: the node's identity, its contact details and
 * the Registry it belongs to, stored in table networknode. It also implements EclipseLink's
 * change-tracking, fetch-group, caching and REST interfaces. Every public getter and setter goes
 * through a matching _persistence_get_/_persistence_set_ method. Each of those first checks that
 * the attribute is loaded under the current fetch group, loading it through EntityManagerImpl if
 * not. Each setter then reports the old and new value to the registered PropertyChangeListener
 * before assigning. Identity in equals and hashCode rests only on nodeId, not on the database id.
 */
package de.galvoria.ilcd.model.nodes;

import de.galvoria.ilcd.model.registry.Registry;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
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

/**
 * A node within the network of nodes in the data delivery network
 *
 */
@Entity
@Table(name = "networknode")
public class NetworkNode implements Serializable, Cloneable, PersistenceWeaved, PersistenceEntity, PersistenceObject, FetchGroupTracker, PersistenceWeavedFetchGroups, ChangeTracker, PersistenceWeavedChangeTracking, PersistenceWeavedRest {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Database-assigned surrogate key: with IDENTITY generation it stays null until the row is
	 * inserted, so it cannot serve as the equality key.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	
	/**
	 * unique identifier (within the network) for the node
	 */
	@Column(unique=true, nullable=false)
	private String nodeId;
	
	/**
	 * The display name must be present and unique across all stored nodes, like nodeId and
	 * baseUrl.
	 */
	@Column(unique=true, nullable=false)
	private String name;
	
	
	private String description;
	
	private String operator;
	
	/**
	 * Address under which the node is reached; the column is unique, so two nodes cannot share one
	 * URL.
	 */
	@Column(unique=true, nullable=false)
	private String baseUrl;
	
	private String adminName;
	
	private String adminEmailAddress;
	
	private String adminWwwAddress;
	
	private String adminPhone;
	
	/**
	 * Owning registry; many nodes point to one Registry through the REGISTRY_ID foreign key
	 * column.
	 */
	@ManyToOne
	@JoinColumn(name="REGISTRY_ID")
	private Registry registry;

	public NetworkNode() {
		super();
	}

	/**
	 * Assigns the fields directly, so neither the fetch check nor any change event runs here.
	 */
	public NetworkNode(String nodeId, String name) {
		super();
		this.nodeId = nodeId;
		this.name = name;
	}

	/**
	 * Reads through _persistence_get_id, so an id outside the current fetch group is loaded before
	 * it is returned.
	 */
	public Long getId() {
		return _persistence_get_id();
	}

	public void setId(Long id) {
		_persistence_set_id(id);
	}

	public String getAdminName() {
		return _persistence_get_adminName();
	}

	public void setAdminName(String adminName) {
		_persistence_set_adminName(adminName);
	}

	public String getBaseUrl() {
		return _persistence_get_baseUrl();
	}

	public void setBaseUrl(String baseUrl) {
		_persistence_set_baseUrl(baseUrl);
	}

	public String getAdminEmailAddress() {
		return _persistence_get_adminEmailAddress();
	}

	public void setAdminEmailAddress(String adminEmailAddress) {
		_persistence_set_adminEmailAddress(adminEmailAddress);
	}

	public String getName() {
		return _persistence_get_name();
	}

	public void setName(String name) {
		_persistence_set_name(name);
	}

	public String getNodeId() {
		return _persistence_get_nodeId();
	}

	public void setNodeId(String nodeId) {
		_persistence_set_nodeId(nodeId);
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Derived only from nodeId, matching equals; a null nodeId gives 0, and two nodes with the
		// same nodeId but different ids get the same hash.
		int hash = 0;
		hash += (_persistence_get_nodeId() != null ? _persistence_get_nodeId().hashCode() : 0);
		return hash;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object object) {
		// Returns false for null and for any object that is not a NetworkNode.
		if (!(object instanceof NetworkNode)) {
			return false;
		}
		NetworkNode other = (NetworkNode) object;
		// Both nodeIds must be non-null and equal. A node whose nodeId is null therefore equals no
		// node, itself included. Reading nodeId on either side may load it first.
		if ((this._persistence_get_nodeId() != null && other.getNodeId() != null && this._persistence_get_nodeId().equals(other.getNodeId())))
			return true;
		else
			return false;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Shows only nodeId, and reading it may trigger loading of that attribute.
		return "de.galvoria.ilcd.model.nodes.NetworkNode[nodeId=" + _persistence_get_nodeId() + "]";
	}

	public String getDescription() {
		return _persistence_get_description();
	}

	public void setDescription(String description) {
		_persistence_set_description(description);
	}

	public String getOperator() {
		return _persistence_get_operator();
	}

	public void setOperator(String operator) {
		_persistence_set_operator(operator);
	}

	public String getAdminWwwAddress() {
		return _persistence_get_adminWwwAddress();
	}

	public void setAdminWwwAddress(String adminWwwAddress) {
		_persistence_set_adminWwwAddress(adminWwwAddress);
	}

	public String getAdminPhone() {
		return _persistence_get_adminPhone();
	}

	public void setAdminPhone(String adminPhone) {
		_persistence_set_adminPhone(adminPhone);
	}

	public Registry getRegistry() {
		return _persistence_get_registry();
	}

	public void setRegistry(Registry registry) {
		_persistence_set_registry(registry);
	}

	/**
	 * Clears the listener, fetch group, session and cached primary key, so a copy is not tied to
	 * the original's tracking state. The cache key and href are left as they were.
	 */
	public Object _persistence_post_clone() {
		this._persistence_listener = null;
		this._persistence_fetchGroup = null;
		this._persistence_session = null;
		this._persistence_primaryKey = null;
		return this;
	}

	public Object _persistence_shallow_clone() {
		try
		{
			// Object.clone makes a field-by-field copy, which works because the class implements
			// Cloneable.
			return super.clone();
		} catch (Throwable e)
		{
			throw rethrow(e);
		}
	}

	/**
	 * Returns the cached primary key object used by the persistence layer, which is separate from
	 * the id column returned by getId.
	 */
	public Object _persistence_getId() {
		return _persistence_primaryKey;
	}

	public void _persistence_setId(Object id) {
		this._persistence_primaryKey = id;
	}

	protected transient Object _persistence_primaryKey;

	protected transient CacheKey _persistence_cacheKey;

	public CacheKey _persistence_getCacheKey() {
		return this._persistence_cacheKey;
	}

	public void _persistence_setCacheKey(CacheKey key) {
		this._persistence_cacheKey = key;
	}

	/**
	 * Ignores the factory and returns a new empty node for the persistence layer to fill.
	 */
	public Object _persistence_new(PersistenceObject factory) {
		return new NetworkNode();
	}

	public Object _persistence_get(String attribute) {
		// Matches attribute names with ==, by reference, so the caller must pass the same String
		// instance as these literals. Any unknown name falls through and yields null.
		if (attribute == "baseUrl") {
			return this.baseUrl;
		} else if (attribute == "id") {
			return this.id;
		} else if (attribute == "nodeId") {
			return this.nodeId;
		} else if (attribute == "adminName") {
			return this.adminName;
		} else if (attribute == "description") {
			return this.description;
		} else if (attribute == "name") {
			return this.name;
		} else if (attribute == "adminEmailAddress") {
			return this.adminEmailAddress;
		} else if (attribute == "registry") {
			return this.registry;
		} else if (attribute == "adminPhone") {
			return this.adminPhone;
		} else if (attribute == "operator") {
			return this.operator;
		} else if (attribute == "adminWwwAddress") {
			return this.adminWwwAddress;
		}
		return null;
	}

	public void _persistence_set(String attribute, Object value) {
		// Uses the same reference match as _persistence_get; unknown names are ignored. A value of
		// the wrong type throws ClassCastException from the cast.
		if (attribute == "baseUrl") {
			this.baseUrl = (String) value;
		} else if (attribute == "id") {
			this.id = (Long) value;
		} else if (attribute == "nodeId") {
			this.nodeId = (String) value;
		} else if (attribute == "adminName") {
			this.adminName = (String) value;
		} else if (attribute == "description") {
			this.description = (String) value;
		} else if (attribute == "name") {
			this.name = (String) value;
		} else if (attribute == "adminEmailAddress") {
			this.adminEmailAddress = (String) value;
		} else if (attribute == "registry") {
			this.registry = (Registry) value;
		} else if (attribute == "adminPhone") {
			this.adminPhone = (String) value;
		} else if (attribute == "operator") {
			this.operator = (String) value;
		} else if (attribute == "adminWwwAddress") {
			this.adminWwwAddress = (String) value;
		}
	}

	protected transient PropertyChangeListener _persistence_listener;

	public String _persistence_get_baseUrl() {
		// Runs before the read so that an attribute outside the fetch group is loaded instead of
		// returning an unset null.
		_persistence_checkFetched("baseUrl");
		return this.baseUrl;
	}

	public void _persistence_set_baseUrl(String _persistence_value) {
		// Loads the attribute before the change event is built, so the event carries the real old
		// value rather than an unloaded one.
		_persistence_checkFetchedForSet("baseUrl");
		// Fires before the field changes; the listener sees the old value while the object still
		// holds it.
		_persistence_propertyChange("baseUrl", this.baseUrl, _persistence_value);
		this.baseUrl = _persistence_value;
	}

	/**
	 * Each remaining accessor pair follows the baseUrl pattern: check fetched, then either return
	 * the field or fire a change event and assign.
	 */
	public Long _persistence_get_id() {
		_persistence_checkFetched("id");
		return this.id;
	}

	public void _persistence_set_id(Long _persistence_value) {
		_persistence_checkFetchedForSet("id");
		_persistence_propertyChange("id", this.id, _persistence_value);
		this.id = _persistence_value;
	}

	public String _persistence_get_nodeId() {
		_persistence_checkFetched("nodeId");
		return this.nodeId;
	}

	public void _persistence_set_nodeId(String _persistence_value) {
		_persistence_checkFetchedForSet("nodeId");
		_persistence_propertyChange("nodeId", this.nodeId, _persistence_value);
		this.nodeId = _persistence_value;
	}

	public String _persistence_get_adminName() {
		_persistence_checkFetched("adminName");
		return this.adminName;
	}

	public void _persistence_set_adminName(String _persistence_value) {
		_persistence_checkFetchedForSet("adminName");
		_persistence_propertyChange("adminName", this.adminName, _persistence_value);
		this.adminName = _persistence_value;
	}

	public String _persistence_get_description() {
		_persistence_checkFetched("description");
		return this.description;
	}

	public void _persistence_set_description(String _persistence_value) {
		_persistence_checkFetchedForSet("description");
		_persistence_propertyChange("description", this.description, _persistence_value);
		this.description = _persistence_value;
	}

	public String _persistence_get_name() {
		_persistence_checkFetched("name");
		return this.name;
	}

	public void _persistence_set_name(String _persistence_value) {
		_persistence_checkFetchedForSet("name");
		_persistence_propertyChange("name", this.name, _persistence_value);
		this.name = _persistence_value;
	}

	public String _persistence_get_adminEmailAddress() {
		_persistence_checkFetched("adminEmailAddress");
		return this.adminEmailAddress;
	}

	public void _persistence_set_adminEmailAddress(String _persistence_value) {
		_persistence_checkFetchedForSet("adminEmailAddress");
		_persistence_propertyChange("adminEmailAddress", this.adminEmailAddress, _persistence_value);
		this.adminEmailAddress = _persistence_value;
	}

	public Registry _persistence_get_registry() {
		_persistence_checkFetched("registry");
		return this.registry;
	}

	public void _persistence_set_registry(Registry _persistence_value) {
		_persistence_checkFetchedForSet("registry");
		_persistence_propertyChange("registry", this.registry, _persistence_value);
		this.registry = _persistence_value;
	}

	public String _persistence_get_adminPhone() {
		_persistence_checkFetched("adminPhone");
		return this.adminPhone;
	}

	public void _persistence_set_adminPhone(String _persistence_value) {
		_persistence_checkFetchedForSet("adminPhone");
		_persistence_propertyChange("adminPhone", this.adminPhone, _persistence_value);
		this.adminPhone = _persistence_value;
	}

	public String _persistence_get_operator() {
		_persistence_checkFetched("operator");
		return this.operator;
	}

	public void _persistence_set_operator(String _persistence_value) {
		_persistence_checkFetchedForSet("operator");
		_persistence_propertyChange("operator", this.operator, _persistence_value);
		this.operator = _persistence_value;
	}

	public String _persistence_get_adminWwwAddress() {
		_persistence_checkFetched("adminWwwAddress");
		return this.adminWwwAddress;
	}

	public void _persistence_set_adminWwwAddress(String _persistence_value) {
		_persistence_checkFetchedForSet("adminWwwAddress");
		_persistence_propertyChange("adminWwwAddress", this.adminWwwAddress, _persistence_value);
		this.adminWwwAddress = _persistence_value;
	}

	public PropertyChangeListener _persistence_getPropertyChangeListener() {
		return _persistence_listener;
	}

	public void _persistence_setPropertyChangeListener(PropertyChangeListener listener) {
		this._persistence_listener = listener;
	}

	public void _persistence_propertyChange(String property, Object oldValue, Object newValue) {
		// Compares by reference: assigning the same instance fires nothing, while an equal but
		// distinct String still fires. No listener means no event.
		if (_persistence_listener != null && oldValue != newValue) {
			_persistence_listener.propertyChange(new PropertyChangeEvent(this, property, oldValue, newValue));
		}
	}

	protected transient Session _persistence_session;

	public Session _persistence_getSession() {
		return _persistence_session;
	}

	public void _persistence_setSession(Session session) {
		_persistence_session = session;
	}

	/** Fields added for fetch group and 1-1 optimization. */
	@Transient
	@XmlTransient
	protected FetchGroup _persistence_fetchGroup;

	/**
	 * Reported by _persistence_shouldRefreshFetchGroup.
	 */
	protected transient boolean _persistence_shouldRefreshFetchGroup;

	public FetchGroup _persistence_getFetchGroup() {
		return _persistence_fetchGroup;
	}

	public void _persistence_setFetchGroup(FetchGroup fetchGroup) {
		this._persistence_fetchGroup = fetchGroup;
	}

	/**
	 * Return if this object should refresh the fetch group when serialized. This is
	 * used to support #refresh() by refreshing the object with the current fetch
	 * group.
	 */
	public boolean _persistence_shouldRefreshFetchGroup() {
		return _persistence_shouldRefreshFetchGroup;
	}

	/**
	 * Set if this object should refresh the fetch group when serialized. This is
	 * used to support #refresh() by refreshing the object with the current fetch
	 * group.
	 */
	public void _persistence_setShouldRefreshFetchGroup(boolean shouldRefreshFetchGroup) {
		this._persistence_shouldRefreshFetchGroup = shouldRefreshFetchGroup;
	}

	/**
	 * Reset the fetch group to just PK or null.
	 */
	public void _persistence_resetFetchGroup() {
	}

	/**
	 * Return if the attribute is fetched.
	 */
	public boolean _persistence_isAttributeFetched(String attribute) {
		// With no fetch group every attribute counts as loaded; otherwise only attributes the
		// group contains are.
		return ((this._persistence_fetchGroup == null) || this._persistence_fetchGroup.containsAttributeInternal(attribute));
	}

	/**
	 * Check if the attribute has been fetched, and load it if required.
	 */
	public void _persistence_checkFetched(String attribute) {
		// For example, with a fetch group holding only id and nodeId, getName reaches here and
		// hands the load to EntityManagerImpl before the field is read.
		if (!_persistence_isAttributeFetched(attribute)) {
			EntityManagerImpl.processUnfetchedAttribute(this, attribute);
		}
	}

	/**
	 * Check if the attribute has been fetched, and load it if required.
	 */
	public void _persistence_checkFetchedForSet(String attribute) {
		// The setter variant goes to processUnfetchedAttributeForSet rather than
		// processUnfetchedAttribute.
		if (!_persistence_isAttributeFetched(attribute)) {
			EntityManagerImpl.processUnfetchedAttributeForSet(this, attribute);
		}
	}

	/** Used for serialzation optimization. */
	protected transient List _persistence_relationshipInfo;

	/**
	 * Holds the relationship information stored in the transient _persistence_relationshipInfo
	 * field, which Java serialization skips.
	 */
	public List _persistence_getRelationships() {
		return this._persistence_relationshipInfo;
	}

	public void _persistence_setRelationships(List relationships) {
		this._persistence_relationshipInfo = relationships;
	}

	/** Used to link non-referencing objects. */
	protected transient Link _persistence_href;

	/**
	 * Holds the link kept in the transient _persistence_href field, likewise skipped by Java
	 * serialization.
	 */
	public Link _persistence_getHref() {
		return _persistence_href;
	}

	public void _persistence_setHref(Link link) {
		_persistence_href = link;
	}

	/**
	 * Rethrows any throwable unchecked.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast to T lets any Throwable be thrown without a throws clause; the
		// RuntimeException return type lets callers write "throw rethrow(e)", yet the method
		// never returns.
		throw (T) thrown;
	}

}
