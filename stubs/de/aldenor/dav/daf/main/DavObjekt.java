// Stand-in für die Systemobjekte der Konfiguration des Datenverteilers (DaV): ein Objekt, das zugleich
// Konfigurationsobjekt, Aspekt, Attributgruppe und Typ sein kann. Es wird von der Datendatei angelegt.
package de.aldenor.dav.daf.main;

import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.dav.daf.main.config.AttributeGroup;
import de.aldenor.dav.daf.main.config.ConfigurationObject;
import de.aldenor.dav.daf.main.config.NonMutableSet;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.dav.daf.main.config.SystemObjectType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ein Objekt der Konfiguration. Zu jeder Pid gibt es genau eine Instanz, Vergleiche mit == sind daher gültig.
 */
final class DavObjekt implements ConfigurationObject, Aspect, AttributeGroup, SystemObjectType {

	private final String _pid;

	private final String _name;

	/** Der Typ des Objekts. */
	DavObjekt _typ;

	/** Konfigurationsdaten je Attributgruppe. */
	final Map<AttributeGroup, DatenKnoten> _konfigurationsDaten = new HashMap<>();

	/** Mengen je Name. */
	final Map<String, List<SystemObject>> _mengen = new HashMap<>();

	/** Die Objekte dieses Typs (nur bei Typen). */
	final List<SystemObject> _elemente = new ArrayList<>();

	/** Die direkten Untertypen (nur bei Typen). */
	final List<SystemObjectType> _untertypen = new ArrayList<>();

	DavObjekt(final String pid, final String name) {
		_pid = pid;
		_name = name;
	}

	@Override
	public String getPid() {
		return _pid;
	}

	@Override
	public String getName() {
		return _name;
	}

	@Override
	public String getNameOrPidOrId() {
		return _name != null ? _name : _pid;
	}

	@Override
	public SystemObjectType getType() {
		return _typ;
	}

	@Override
	public Data getConfigurationData(final AttributeGroup atg) {
		return _konfigurationsDaten.get(atg);
	}

	@Override
	public NonMutableSet getNonMutableSet(final String name) {
		final List<SystemObject> elemente = _mengen.get(name);
		return elemente == null ? null : () -> Collections.unmodifiableList(elemente);
	}

	@Override
	public List<SystemObject> getElements() {
		return Collections.unmodifiableList(_elemente);
	}

	@Override
	public List<SystemObjectType> getSubTypes() {
		return Collections.unmodifiableList(_untertypen);
	}

	@Override
	public String toString() {
		return getNameOrPidOrId();
	}
}
