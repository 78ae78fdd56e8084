/*
 * Keeps one ListeMitRegeln per display-type SystemObject in a HashMap. auswerteAttributgruppe
 * rebuilds the map from a Data.Array, with one entry per element. getParameter(SystemObject)
 * creates an empty list on demand, and bereinigeParameter later drops entries whose list is empty.
 * toString prints each type's name followed by its rule list.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.monotonieKreuzPfeil;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Maps each display type to its rule list. Every method except getParameter() locks on a private
 * lock object.
 */
class RegelnProAnzeigeTyp {
	/**
	 * Not final because setParameter replaces the whole map.
	 */
	private HashMap<SystemObject, ListeMitRegeln> m_parameter = new HashMap<SystemObject, ListeMitRegeln>();
	private final Object m_lock = new Object();

	public RegelnProAnzeigeTyp() {
	}

	/**
	 * Liefert die Regelliste für einen Anzeigetyp; existiert noch keine, wird eine leere angelegt.
	 * @param anzeigeTyp   - Anzeigetyp, dessen Regeln geliefert werden
	 */
	public ListeMitRegeln getParameter(SystemObject anzeigeTyp) {
		synchronized (m_lock) {
			// Because a missing entry is created here, this method never returns null, but each
			// query for an unknown type leaves an empty list in the map until bereinigeParameter
			// runs.
			if (m_parameter.containsKey(anzeigeTyp) == false) {
				ListeMitRegeln liste = new ListeMitRegeln();
				m_parameter.put(anzeigeTyp, liste);
			}
			ListeMitRegeln regeln = m_parameter.get(anzeigeTyp);
			return regeln;
		}
	}
	
	public void setParameter(HashMap<SystemObject, ListeMitRegeln> parameter) {
		synchronized (m_lock) {
			// The passed map is taken over by reference.
			this.m_parameter = parameter;
		}
	}

	public void auswerteAttributgruppe(Data.Array array, Aspect schaltgrundAllgemein) {

		// The length is read outside the lock; only the map update below touches shared state.
		final int anzahl = array.getLength();

		synchronized (m_lock) {
			// Clear, then fill: if two elements name the same AnzeigeTyp, put lets the later
			// element's list replace the earlier one.
			m_parameter.clear();
			for (int x = 0; x < anzahl; x++) {
				final Data daten = array.getItem(x);

				SystemObject anzeigeTyp = daten.getReferenceValue("AnzeigeTyp").getSystemObject();

				ListeMitRegeln liste = new ListeMitRegeln();
				liste.auswerteAttributgruppe(daten, schaltgrundAllgemein);

				m_parameter.put(anzeigeTyp, liste);
			}
		}
	}

	public void clear() {
		synchronized (m_lock) {
			m_parameter.clear();
		}
	}

	@Override
	public String toString() {
		String s = "";
		synchronized (m_lock) {
			Iterator<Map.Entry<SystemObject, ListeMitRegeln>> it = m_parameter.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<SystemObject, ListeMitRegeln> entry = it.next();
				SystemObject wvzTyp = entry.getKey();
				ListeMitRegeln lmr = entry.getValue();
				s = s + "WVZTyp: " + Tools.getObjektName(wvzTyp) + "\n";
				s = s + lmr.toString() + "\n";
			}
		}
		return s;
	}

	/**
	 * Returns the map object itself rather than a copy, so changes made through it also change
	 * this instance.
	 */
	public HashMap<SystemObject, ListeMitRegeln> getParameter() {
		return m_parameter;
	}
	
	public void bereinigeParameter() {
		synchronized (m_lock) {
			// Keys are collected first and removed afterwards, because removing from the map while
			// iterating its entry set would throw ConcurrentModificationException.
			List<SystemObject> zuLoeschen = new ArrayList<>();
			Iterator<Map.Entry<SystemObject, ListeMitRegeln>> it = m_parameter.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<SystemObject, ListeMitRegeln> entry = it.next();
				// An entry counts as empty when the size of its list's getParameter() is 0.
				if(entry.getValue().getParameter().size() == 0) {
					zuLoeschen.add(entry.getKey());
				}
			}
			
			for(SystemObject so : zuLoeschen) {
				m_parameter.remove(so);
			}
		}
	}

	/**
	 * Replaces any list already stored for the same display type.
	 */
	public void addParameter(SystemObject anzeigeTyp, ListeMitRegeln regeln) {
		synchronized (m_lock) {
			m_parameter.put(anzeigeTyp, regeln);
		}
	}
}
