package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.aufhebungen.aufhebung;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.dav.daf.main.config.SystemObject;

import java.util.HashMap;
import java.util.Map.Entry;
import java.util.function.Supplier;

/**
 * Ordnet jedem Anzeigetyp seine Regelliste zu. Liest und schreibt Felder aus Elementen
 * {AnzeigeTyp, Regeln[]}.
 *
 * @param <L> Typ der Regelliste
 */
public class RegelnProAnzeigeTyp<L extends ListeMitRegelnBasis<?>> {

	private final HashMap<SystemObject, L> m_parameter = new HashMap<SystemObject, L>();

	/** Erzeugt leere Regellisten. */
	private final Supplier<L> m_erzeuger;

	public RegelnProAnzeigeTyp(Supplier<L> erzeuger) {
		m_erzeuger = erzeuger;
	}

	/**
	 * Liefert ein leeres Objekt derselben Art.
	 */
	public RegelnProAnzeigeTyp<L> erzeugeLeer() {
		return new RegelnProAnzeigeTyp<L>(m_erzeuger);
	}

	/**
	 * Liefert die Regelliste fuer einen Anzeigetyp; existiert noch keine, wird eine leere angelegt.
	 */
	public L getParameter(SystemObject anzeigeTyp) {
		synchronized (m_parameter) {
			return m_parameter.computeIfAbsent(anzeigeTyp, typ -> m_erzeuger.get());
		}
	}

	/**
	 * Liefert die Zuordnung selbst, ohne Sperre.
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
	 * Entfernt die Anzeigetypen ohne Regeln.
	 */
	public void bereinigeParameter() {
		synchronized (m_parameter) {
			m_parameter.values().removeIf(regeln -> regeln.getParameter().isEmpty());
		}
	}

	public void auswerteAttributgruppe(Data.Array array, Aspect schaltgrundAllgemein) {
		synchronized (m_parameter) {
			m_parameter.clear();
			for (int i = 0; i < array.getLength(); i++) {
				final Data daten = array.getItem(i);
				final L regeln = m_erzeuger.get();
				regeln.auswerteAttributgruppe(daten, schaltgrundAllgemein);
				m_parameter.put(daten.getReferenceValue("AnzeigeTyp").getSystemObject(), regeln);
			}
		}
	}

	public void erzeugeAttributgruppe(Data.Array array) {
		synchronized (m_parameter) {
			array.setLength(m_parameter.size());
			int i = 0;
			for (Entry<SystemObject, L> entry : m_parameter.entrySet()) {
				final Data daten = array.getItem(i++);
				daten.getReferenceValue("AnzeigeTyp").setSystemObject(entry.getKey());
				entry.getValue().erzeugeAttributgruppe(daten);
			}
		}
	}
}
