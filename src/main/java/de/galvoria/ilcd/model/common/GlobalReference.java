/*
 * Stores a reference to another data set as its own row: the referenced UUID is embedded in that
 * row and the short description sits in a collection table with one row per language. Callers read
 * and write the description only through the IMultiLangString adapter that getShortDescription
 * returns, which reaches the mapped map on each call.
 */
package de.galvoria.ilcd.model.common;

import de.fzk.iai.ilcd.service.model.common.IGlobalReference;
import de.fzk.iai.ilcd.service.model.common.IMultiLangString;
import de.galvoria.ilcd.util.lstring.IStringMapProvider;
import de.galvoria.ilcd.util.lstring.MultiLangStringMapAdapter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.MapKeyColumn;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Reference to another data set: its UUID and a short description of it per language.
 */
@Entity
@Table(name = "globalreference")
public class GlobalReference implements Serializable, IGlobalReference {

	private static final long serialVersionUID = 1L;

	/**
	 * The database identity column fills this on insert, so it is null until the reference has
	 * been persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * UUID of the referenced data set.
	 */
	@Embedded
	protected Uuid uuid;

	/**
	 * Stored one row per language in globalreference_shortdescription, keyed by the lang column.
	 */
	@ElementCollection
	@Column(name = "value", columnDefinition = "TEXT")
	@CollectionTable(name = "globalreference_shortdescription", joinColumns = @JoinColumn(name = "globalreference_id"))
	@MapKeyColumn(name = "lang")
	protected Map<String, String> shortDescription = new HashMap<String, String>();

	/**
	 * Transient, so it is not mapped. It reads the field through the provider and holds no map of
	 * its own, so a write through getShortDescription lands in whatever map the field holds at
	 * that moment and is stored with the entity.
	 */
	@Transient
	private final MultiLangStringMapAdapter shortDescriptionAdapter = new MultiLangStringMapAdapter(new IStringMapProvider() {
		@Override
		public Map<String, String> getMap() {
			return shortDescription;
		}
	});

	public Long getId() {
		return id;
	}

	public Uuid getUuid() {
		return uuid;
	}

	public void setUuid(Uuid uuid) {
		this.uuid = uuid;
	}

	public IMultiLangString getShortDescription() {
		return shortDescriptionAdapter;
	}
}
