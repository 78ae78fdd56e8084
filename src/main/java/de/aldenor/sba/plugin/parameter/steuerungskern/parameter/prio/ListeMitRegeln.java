package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.prio;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.WVZInhalt;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Regeln der Priorisierung eines Anzeigetyps: je Anzeigeinhalt eine {@link RegelPriorisierung}.
 */
public class ListeMitRegeln {

	/**
	 * Map<inhalt,regel> in the order the contents were first added. Every access locks it.
	 */
	private HashMap<WVZInhalt, RegelPriorisierung> m_regeln = new LinkedHashMap<WVZInhalt, RegelPriorisierung>();

	public ListeMitRegeln() {
	}

	/**
	 * Traegt eine Prioritaet fuer einen Anzeigeinhalt ein.
	 * @param inhalt Anzeigeinhalt
	 * @param prio Prioritaet
	 * @param schaltgrund Schaltgrund; <code>null</code> setzt die Prioritaet des Inhalts ohne Schaltgrund
	 */
	public void addRegel(WVZInhalt inhalt, int prio, Aspect schaltgrund) {
		synchronized (m_regeln) {
			// WVZInhalt has no equals, so the rule of a content is found by its pid: adding the same
			// content twice fills one rule.
			RegelPriorisierung regel = null;
			for (Map.Entry<WVZInhalt, RegelPriorisierung> entry : m_regeln.entrySet()) {
				String pid = entry.getKey().getPid();
				if (entry.getKey() == inhalt || (pid != null && pid.equals(inhalt.getPid()))) {
					regel = entry.getValue();
					break;
				}
			}
			if (regel == null) {
				regel = new RegelPriorisierung();
				m_regeln.put(inhalt, regel);
			}
			if (schaltgrund == null) {
				regel.setPrioritaet(prio);
			} else {
				regel.getPrioritaetAspekte().put(schaltgrund, prio);
			}
		}
	}

	/**
	 * Returns the live map without taking the lock.
	 */
	public HashMap<WVZInhalt, RegelPriorisierung> getRegeln() {
		return m_regeln;
	}

	/**
	 * Liest das Feld "Prioritäten" eines Eintrags ein; vorhandene Regeln bleiben erhalten.
	 * @param data Eintrag mit dem Feld "Prioritäten"
	 */
	public void auswerteAttributgruppe(Data data) {
		Data.Array array = data.getArray("Prioritäten");
		for (int x = 0; x < array.getLength(); x++) {
			Data item = array.getItem(x);
			WVZInhalt inhalt = new WVZInhalt();
			inhalt.auswerteAttributgruppe(item.getItem("Zeichenfolge"));

			Data prioritaeten = item.getItem("Prioritäten");
			addRegel(inhalt, prioritaeten.getUnscaledValue("Priorität").intValue(), null);

			Data.Array schaltgruende = prioritaeten.getArray("Schaltgründe");
			for (int y = 0; y < schaltgruende.getLength(); y++) {
				Data s = schaltgruende.getItem(y);
				Aspect schaltgrund = (Aspect) s.getReferenceValue("Schaltgrund").getSystemObject();
				// An unresolved reason is dropped; as null it would replace the priority without reason.
				if (schaltgrund != null) {
					addRegel(inhalt, s.getUnscaledValue("Priorität").intValue(), schaltgrund);
				}
			}
		}
	}

	@Override
	public String toString() {
		String s = "Regeln:\n";
		synchronized (m_regeln) {
			for (Map.Entry<WVZInhalt, RegelPriorisierung> entry : m_regeln.entrySet()) {
				s += Tools.getWVZInhalt(entry.getKey()) + ": " + entry.getValue() + "\n";
			}
		}
		return s;
	}
}
