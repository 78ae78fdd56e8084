package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein;

import de.aldenor.dav.daf.main.config.SystemObject;

import java.util.HashMap;

/**
 * Ordnet jedem Anzeigetyp seine Regelliste zu.
 *
 * @param <L> Klasse der Regelliste
 */
public abstract class RegelnProAnzeigeTypBasis<L> {

	/** Regelliste je Anzeigetyp; jeder Zugriff ausser getParameter() sperrt diese Map. */
	private final HashMap<SystemObject, L> m_parameter = new HashMap<SystemObject, L>();

	/**
	 * @return eine neue, leere Regelliste
	 */
	public abstract L neueListe();

	/**
	 * Liefert die Regelliste fuer einen Anzeigetyp; existiert noch keine, wird eine leere angelegt.
	 *
	 * @param anzeigeTyp Anzeigetyp, dessen Regeln geliefert werden
	 * @return die Regelliste
	 */
	public L getParameter(SystemObject anzeigeTyp) {
		synchronized (m_parameter) {
			L liste = m_parameter.get(anzeigeTyp);
			if (liste == null) {
				liste = neueListe();
				m_parameter.put(anzeigeTyp, liste);
			}
			return liste;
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
}
