package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein;

import de.aldenor.dav.daf.main.config.SystemObject;

import java.util.HashMap;
import java.util.function.Supplier;

/**
 * Ordnet jedem Anzeigetyp seine Regelliste zu.
 *
 * @param <L> Klasse der Regelliste
 */
public class RegelnProAnzeigeTypBasis<L> {

	/** Regelliste je Anzeigetyp; jeder Zugriff ausser getParameter() sperrt diese Map. */
	private final HashMap<SystemObject, L> m_parameter = new HashMap<SystemObject, L>();

	/** erzeugt leere Regellisten */
	private final Supplier<L> m_erzeuger;

	/**
	 * @param erzeuger erzeugt leere Regellisten
	 */
	public RegelnProAnzeigeTypBasis(Supplier<L> erzeuger) {
		m_erzeuger = erzeuger;
	}

	/**
	 * @return eine neue, leere Regelliste
	 */
	public L neueListe() {
		return m_erzeuger.get();
	}

	/**
	 * Liefert die Regelliste fuer einen Anzeigetyp; existiert noch keine, wird eine leere angelegt.
	 *
	 * @param anzeigeTyp Anzeigetyp, dessen Regeln geliefert werden
	 * @return die Regelliste
	 */
	public L getParameter(SystemObject anzeigeTyp) {
		synchronized (m_parameter) {
			return m_parameter.computeIfAbsent(anzeigeTyp, typ -> m_erzeuger.get());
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
