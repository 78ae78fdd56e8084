package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.monotonie;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.dav.daf.main.config.SystemObject;

import java.util.HashMap;

/**
 * Ordnet jedem Anzeigetyp seine Regelliste zu. Gemeinsame Grundlage der RegelnProAnzeigeTyp von
 * Monotonie und Verdopplung.
 *
 * @param <L> Typ der Regelliste
 */
public abstract class AbstrakteRegelnProAnzeigeTyp<L extends AbstrakteListeMitRegeln<?>> {

	/** Regelliste je Anzeigetyp; jeder Zugriff ausser getParameter() sperrt diese Map. */
	private HashMap<SystemObject, L> m_parameter = new HashMap<SystemObject, L>();

	/**
	 * @return eine neue, leere Regelliste
	 */
	protected abstract L neueListe();

	/**
	 * Liefert die Regelliste fuer einen Anzeigetyp; existiert noch keine, wird eine leere angelegt.
	 *
	 * @param anzeigeTyp Anzeigetyp, dessen Regeln geliefert werden
	 * @return die Regelliste
	 */
	public L getParameter(SystemObject anzeigeTyp) {
		synchronized (m_parameter) {
			if (!m_parameter.containsKey(anzeigeTyp)) {
				m_parameter.put(anzeigeTyp, neueListe());
			}
			return m_parameter.get(anzeigeTyp);
		}
	}

	/**
	 * @return die Map selbst, ohne Sperre
	 */
	public HashMap<SystemObject, L> getParameter() {
		return m_parameter;
	}

	public void addParameter(SystemObject anzeigeTyp, L regeln) {
		synchronized (m_parameter) {
			m_parameter.put(anzeigeTyp, regeln);
		}
	}

	/**
	 * Ersetzt alle Regellisten durch die Elemente des Feldes: je Element Referenz "AnzeigeTyp" und
	 * Feld "Regeln".
	 *
	 * @param array Feld der Regeln pro Anzeigetyp
	 * @param schaltgrundAllgemein Schaltgrund fuer Regeln ohne eigenen Schaltgrund
	 */
	public void auswerteAttributgruppe(Data.Array array, Aspect schaltgrundAllgemein) {
		synchronized (m_parameter) {
			m_parameter.clear();
			for (int i = 0; i < array.getLength(); i++) {
				Data daten = array.getItem(i);
				L liste = neueListe();
				liste.auswerteAttributgruppe(daten, schaltgrundAllgemein);
				m_parameter.put(daten.getReferenceValue("AnzeigeTyp").getSystemObject(), liste);
			}
		}
	}

	/**
	 * Entfernt die Anzeigetypen ohne Regeln.
	 */
	public void bereinigeParameter() {
		synchronized (m_parameter) {
			m_parameter.values().removeIf(liste -> liste.getParameter().isEmpty());
		}
	}
}
