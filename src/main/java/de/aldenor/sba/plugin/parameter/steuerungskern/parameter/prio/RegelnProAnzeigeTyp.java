package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.prio;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps each display type to its rule list. Every method except getParameter() locks on the map
 * object itself.
 */
public class RegelnProAnzeigeTyp {
	private HashMap<SystemObject, ListeMitRegeln> m_parameter = new HashMap<SystemObject, ListeMitRegeln>();

	public RegelnProAnzeigeTyp() {
	}

	/**
	 * Liefert die Regelliste für einen Anzeigetyp; existiert noch keine, wird eine leere angelegt.
	 * @param anzeigeTyp   - Anzeigetyp, dessen Regeln geliefert werden
	 */
	public ListeMitRegeln getParameter(SystemObject anzeigeTyp) {
		synchronized (m_parameter) {
			if (m_parameter.containsKey(anzeigeTyp) == false) {
				m_parameter.put(anzeigeTyp, new ListeMitRegeln());
			}
			return m_parameter.get(anzeigeTyp);
		}
	}

	/**
	 * Liest die Einträge {AnzeigeTyp, Prioritäten[]} ein; die bisherigen Regeln werden verworfen.
	 */
	public void auswerteAttributgruppe(Data.Array array) {
		synchronized (m_parameter) {
			m_parameter.clear();
			for (int x = 0; x < array.getLength(); x++) {
				Data daten = array.getItem(x);
				SystemObject anzeigeTyp = daten.getReferenceValue("AnzeigeTyp").getSystemObject();
				// A display type that occurs twice collects the rules of both items in one list.
				getParameter(anzeigeTyp).auswerteAttributgruppe(daten);
			}
		}
	}

	public void clear() {
		synchronized (m_parameter) {
			m_parameter.clear();
		}
	}

	/**
	 * @return <code>true</code>, wenn für mindestens einen Anzeigetyp eine Regel vorliegt
	 */
	public boolean isVersorgt() {
		synchronized (m_parameter) {
			for (ListeMitRegeln liste : m_parameter.values()) {
				if (!liste.getRegeln().isEmpty()) {
					return true;
				}
			}
			return false;
		}
	}

	@Override
	public String toString() {
		String s = "";
		synchronized (m_parameter) {
			for (Map.Entry<SystemObject, ListeMitRegeln> entry : m_parameter.entrySet()) {
				s = s + "WVZTyp: " + Tools.getObjektName(entry.getKey()) + "\n";
				s = s + entry.getValue().toString() + "\n";
			}
		}
		return s;
	}

	/**
	 * Returns the live map without taking the lock.
	 */
	public HashMap<SystemObject, ListeMitRegeln> getParameter() {
		return m_parameter;
	}

	public void addParameter(SystemObject anzeigeTyp, ListeMitRegeln regeln) {
		synchronized (m_parameter) {
			m_parameter.put(anzeigeTyp, regeln);
		}
	}
}
