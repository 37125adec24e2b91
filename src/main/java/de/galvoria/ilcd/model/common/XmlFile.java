/*
 * Stores an XML text as a JPA entity in table xmlfile. Only a GZIP-compressed UTF-8 copy goes into
 * the persistent compressedContent column, while the plain text sits in the transient content
 * field. setContent compresses at once, compressContent runs again before insert, and
 * decompressContent rebuilds content after each load, so the two fields agree at those points.
 * compressedContent and the database-assigned id are read and written through _persistence_
 * accessors that check the fetch group and report changes to any registered
 * PropertyChangeListener. Equality, hashing and toString use only id, and getContentHash digests
 * the compressed bytes rather than the text.
 */
package de.galvoria.ilcd.model.common;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.persistence.Basic;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.PostLoad;
import javax.persistence.PrePersist;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.commons.io.IOUtils;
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
 * Entity class for storing an XML file to the database as gzip compressed.
 * Files are compressed before database storage and decompressed on database
 * retrieval. Uncompressed contents are made available using the content
 * attribute. <b>Don't forget to set it for storage!</b>
 */
@Entity
@Table(name = "xmlfile")
public class XmlFile implements Serializable, Cloneable, PersistenceWeaved, PersistenceEntity, PersistenceObject,
		FetchGroupTracker, PersistenceWeavedFetchGroups, ChangeTracker, PersistenceWeavedChangeTracking,
		PersistenceWeavedRest {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	@Transient
	protected String content;

	@Basic
	private byte[] compressedContent;

	protected transient Object _persistence_primaryKey;
	protected transient CacheKey _persistence_cacheKey;
	protected transient PropertyChangeListener _persistence_listener;
	@Transient
	@XmlTransient
	protected FetchGroup _persistence_fetchGroup;
	protected transient boolean _persistence_shouldRefreshFetchGroup;
	protected transient Session _persistence_session;
	protected transient List _persistence_relationshipInfo;
	protected transient Link _persistence_href;

	public Long getId() {
		return _persistence_get_id();
	}

	public void setId(Long id) {
		_persistence_set_id(id);
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		// The field must be assigned first because compressContent reads it rather than taking a
		// parameter.
		this.content = content;
		try {
			compressContent();
		} catch (Exception exception) {
			// Any failure from compression, such as an IOException from the streams, escapes
			// unwrapped and unchecked.
			throw rethrow(exception);
		}
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// An unsaved file hashes to 0, and the value changes to Long.hashCode(id) once the id is
		// assigned on insert.
		hash += (_persistence_get_id() != null ? _persistence_get_id().hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof XmlFile)) {
			return false;
		}
		XmlFile other = (XmlFile) object;
		// Trace: both ids null gives true, this null with other set gives false, this set with
		// other null fails equals and gives false, and two equal Longs give true.
		if ((this._persistence_get_id() == null && other._persistence_get_id() != null) || (this._persistence_get_id() != null && !this._persistence_get_id().equals(other._persistence_get_id()))) {
			return false;
		}
		return true;
	}

	/**
	 * Convert uncompressed contents of the XML file to compressed form and store
	 * it in the compressedContent field
	 * 
	 * @throws Exception
	 */
	@PrePersist
	protected void compressContent() throws Exception {
		// content is @Transient, so it reaches compressedContent only here, run by setContent and
		// before insert; on a loaded file the setter's change event gets the new bytes written.
		if (content == null) {
			// Null content clears the column. An empty string, by contrast, still compresses to a
			// non-empty GZIP stream of header and trailer, and that stream loads back as an empty
			// string.
			_persistence_set_compressedContent(null);
		} else {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			GZIPOutputStream gzipOut = new GZIPOutputStream(out);
			// Encodes explicitly as UTF-8 to match the decoding in decompressContent, independent
			// of the platform default charset.
			gzipOut.write(content.getBytes("UTF-8"));
			gzipOut.flush();
			// close finishes the deflater and writes the GZIP trailer; reading the buffer before
			// this would yield a truncated stream that fails to decompress.
			gzipOut.close();
			_persistence_set_compressedContent(out.toByteArray());
		}
	}

	/**
	 * Decompress content of the compressedContent field and set content field
	 * for access to uncompressed contents.
	 * 
	 * @throws Exception
	 */
	@PostLoad
	protected void decompressContent() throws Exception {
		// A null or zero-length column both yield null content, so an empty array stored by other
		// means loads as null, not as an empty string.
		if (_persistence_get_compressedContent() == null || _persistence_get_compressedContent().length == 0) {
			content = null;
		} else {
			// GZIPInputStream reads the header in its constructor, so bytes that are not GZIP
			// throw a ZipException here and the load fails.
			GZIPInputStream gzipIn = new GZIPInputStream(new ByteArrayInputStream(_persistence_get_compressedContent()));
			content = new String(IOUtils.toByteArray(gzipIn), "UTF-8");
		}
	}

	@Override
	public String toString() {
		// Shows only the id, so an unsaved file prints id=null and the content never appears.
		return "de.galvoria.ilcd.model.common.XmlFile[id=" + _persistence_get_id() + "]";
	}

	/**
	 * MD5 over the stored compressed bytes, not the text, so it reflects the last setContent,
	 * compress or load; the result is 16 bytes.
	 */
	public byte[] getContentHash() {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			return md.digest(_persistence_get_compressedContent());
		} catch (NoSuchAlgorithmException e) {
			// This can not happen
			e.printStackTrace();
		}
		// Reached only when MD5 is unavailable, which the Java platform rules out; callers then
		// get an empty array rather than null.
		return new byte[0];
	}

	public Object _persistence_post_clone() {
		_persistence_listener = null;
		_persistence_fetchGroup = null;
		_persistence_session = null;
		// Besides the listener, fetch group and session, the cached primary key is dropped so the
		// copy carries no identity from its source; the id field itself is kept.
		_persistence_primaryKey = null;
		return this;
	}

	public Object _persistence_shallow_clone() {
		try {
			// The shallow copy shares the compressedContent array with the source, so writing into
			// that array through either object changes both.
			return super.clone();
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public Object _persistence_getId() {
		// This cache is separate from the id field; _persistence_setId writes only the cache and
		// never touches id.
		return _persistence_primaryKey;
	}

	public void _persistence_setId(Object id) {
		_persistence_primaryKey = id;
	}

	public CacheKey _persistence_getCacheKey() {
		return _persistence_cacheKey;
	}

	public void _persistence_setCacheKey(CacheKey key) {
		_persistence_cacheKey = key;
	}

	public Object _persistence_new(PersistenceObject object) {
		// Ignores its argument and uses the default constructor, so content and compressedContent
		// both start null.
		return new XmlFile();
	}

	// attribute names are interned constants, so identity comparison is used
	public Object _persistence_get(String attribute) {
		if (attribute == "compressedContent") {
			return compressedContent;
		}
		if (attribute == "id") {
			return id;
		}
		return null;
	}

	public void _persistence_set(String attribute, Object value) {
		if (attribute == "compressedContent") {
			// Direct assignment raises no change event and leaves content untouched; content
			// follows only when decompressContent runs.
			compressedContent = (byte[]) value;
			return;
		}
		if (attribute == "id") {
			id = (Long) value;
			return;
		}
	}

	public byte[] _persistence_get_compressedContent() {
		_persistence_checkFetched("compressedContent");
		return compressedContent;
	}

	public void _persistence_set_compressedContent(byte[] compressedContent) {
		_persistence_checkFetchedForSet("compressedContent");
		// Arrays are compared by reference in _persistence_propertyChange, so every fresh array
		// from compressContent counts as a change, even with identical bytes.
		_persistence_propertyChange("compressedContent", this.compressedContent, compressedContent);
		this.compressedContent = compressedContent;
	}

	public Long _persistence_get_id() {
		_persistence_checkFetched("id");
		return id;
	}

	public void _persistence_set_id(Long id) {
		_persistence_checkFetchedForSet("id");
		// Long values are also compared by reference, so an equal id held in a different Long
		// object still raises an event.
		_persistence_propertyChange("id", this.id, id);
		this.id = id;
	}

	public PropertyChangeListener _persistence_getPropertyChangeListener() {
		return _persistence_listener;
	}

	public void _persistence_setPropertyChangeListener(PropertyChangeListener listener) {
		_persistence_listener = listener;
	}

	public void _persistence_propertyChange(String property, Object oldValue, Object newValue) {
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
		// With no fetch group every attribute counts as loaded; otherwise only those the group
		// contains.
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
		// T is inferred as RuntimeException at each call site, so checked exceptions escape
		// without being declared; the method never returns normally.
		throw (T) thrown;
	}
}
