package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemeineVerriegelungsMatrix;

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
 * Ordnet jedem Anzeigetyp seine Regelliste zu. Alle Methoden außer getParameter() sperren auf der
 * Map selbst.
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
	 * Liest je Feldelement den Anzeigetyp und dessen Feld "Regeln".
	 */
	public void auswerteAttributgruppe(Data.Array array, Aspect schaltgrundAllgemein) {
		final int anzahl = array.getLength();
		synchronized (m_parameter) {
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

	@Override
	public String toString() {
		String s = "";
		synchronized (m_parameter) {
			Iterator<Map.Entry<SystemObject, ListeMitRegeln>> it = m_parameter.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<SystemObject, ListeMitRegeln> entry = it.next();
				s = s + "WVZTyp: " + Tools.getObjektName(entry.getKey()) + "\n";
				s = s + entry.getValue().toString() + "\n";
			}
		}
		return s;
	}

	/**
	 * Liefert die Map selbst, ohne Sperre.
	 */
	public HashMap<SystemObject, ListeMitRegeln> getParameter() {
		return m_parameter;
	}

	/**
	 * Entfernt die Anzeigetypen ohne Regeln.
	 */
	public void bereinigeParameter() {
		synchronized (m_parameter) {
			List<SystemObject> zuLoeschen = new ArrayList<SystemObject>();
			for (Map.Entry<SystemObject, ListeMitRegeln> entry : m_parameter.entrySet()) {
				if (entry.getValue().getParameter().size() == 0) {
					zuLoeschen.add(entry.getKey());
				}
			}
			for (SystemObject so : zuLoeschen) {
				m_parameter.remove(so);
			}
		}
	}

	public void addRegel(SystemObject anzeigeTyp, ListeMitRegeln regeln) {
		synchronized (m_parameter) {
			m_parameter.put(anzeigeTyp, regeln);
		}
	}
}
