package de.galvoria.ilcd.model.flowproperty;

import de.fzk.iai.ilcd.service.model.common.IMultiLangString;
import de.galvoria.ilcd.model.unitgroup.UnitGroup;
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
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MapKeyColumn;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Flow property data set: its name and the unit group it is measured in.
 */
@Entity
@Table(name = "flowproperty")
public class FlowProperty implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * Stored one row per language in flowproperty_name, keyed by the lang column.
	 */
	@ElementCollection
	@Column(name = "value", columnDefinition = "TEXT")
	@CollectionTable(name = "flowproperty_name", joinColumns = @JoinColumn(name = "flowproperty_id"))
	@MapKeyColumn(name = "lang")
	protected Map<String, String> name = new HashMap<String, String>();

	/**
	 * Not mapped. It asks for the name field on every call, so it follows the map the provider
	 * puts in on load.
	 */
	@Transient
	private final MultiLangStringMapAdapter nameAdapter = new MultiLangStringMapAdapter(new IStringMapProvider() {
		@Override
		public Map<String, String> getMap() {
			return name;
		}
	});

	/**
	 * Cascades, so persisting the property also persists its unit group; callers list only the
	 * property.
	 */
	@ManyToOne(cascade = CascadeType.ALL)
	protected UnitGroup unitGroup;

	public IMultiLangString getName() {
		return nameAdapter;
	}

	public UnitGroup getUnitGroup() {
		return unitGroup;
	}

	public void setUnitGroup(UnitGroup unitGroup) {
		this.unitGroup = unitGroup;
	}

	/**
	 * @return the name of the unit group's reference unit, null where there is no unit group or
	 *         it has no reference unit
	 */
	public String getDefaultUnit() {
		// Both checks are needed. A group whose embedded unit loaded as null gives null here, not
		// a NullPointerException.
		if (unitGroup == null || unitGroup.getReferenceUnit() == null) {
			return null;
		}
		return unitGroup.getReferenceUnit().getName();
	}
}
