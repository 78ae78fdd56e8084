package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.WVZInhalt;

import java.util.Vector;

/**
 * Liste der Regeln eines Anzeigetyps. Liest und schreibt das Feld "Regeln" eines Elements
 * {AnzeigeTyp, Regeln[]}; wie eine einzelne Regel aussieht, legt die abgeleitete Klasse fest.
 *
 * @param <R> Typ der Regel
 */
public abstract class ListeMitRegelnBasis<R> {

	/** Jeder Zugriff sperrt diesen Vektor. */
	private final Vector<R> m_parameter = new Vector<R>();

	/**
	 * Liefert einen neuen Vektor; die Regeln selbst teilt er mit dieser Liste.
	 */
	public Vector<R> getParameter() {
		synchronized (m_parameter) {
			return new Vector<R>(m_parameter);
		}
	}

	public void setParameter(Vector<R> parameter) {
		synchronized (m_parameter) {
			m_parameter.clear();
			m_parameter.addAll(parameter);
		}
	}

	protected void addRegel(R regel) {
		synchronized (m_parameter) {
			m_parameter.add(regel);
		}
	}

	/**
	 * Ersetzt alle Regeln durch die des Feldes "Regeln".
	 */
	public void auswerteAttributgruppe(Data data, Aspect schaltgrundAllgemein) {
		final Data.Array array = data.getArray("Regeln");
		synchronized (m_parameter) {
			m_parameter.clear();
			for (int i = 0; i < array.getLength(); i++) {
				m_parameter.add(leseRegel(array.getItem(i), schaltgrundAllgemein));
			}
		}
	}

	/**
	 * Schreibt alle Regeln in das Feld "Regeln".
	 */
	public void erzeugeAttributgruppe(Data data) {
		final Vector<R> regeln = getParameter();
		final Data.Array array = data.getArray("Regeln");
		array.setLength(regeln.size());
		for (int i = 0; i < regeln.size(); i++) {
			schreibeRegel(regeln.get(i), array.getItem(i));
		}
	}

	/** Liest eine Regel aus einem Element des Feldes "Regeln". */
	protected abstract R leseRegel(Data data, Aspect schaltgrundAllgemein);

	/** Schreibt eine Regel in ein Element des Feldes "Regeln". */
	protected abstract void schreibeRegel(R regel, Data data);

	/**
	 * Schaltgrund der Regel; eine Regel ohne eigenen Schaltgrund erhaelt den allgemeinen.
	 */
	protected static Aspect leseSchaltgrund(Data data, Aspect schaltgrundAllgemein) {
		final Aspect schaltgrund = (Aspect) data.getReferenceValue("SchaltgrundRegel").getSystemObject();
		return schaltgrund == null ? schaltgrundAllgemein : schaltgrund;
	}

	protected static WVZInhalt leseInhalt(Data data) {
		final WVZInhalt inhalt = new WVZInhalt();
		inhalt.auswerteAttributgruppe(data);
		return inhalt;
	}

	/**
	 * Ein fehlender Inhalt bleibt leer.
	 */
	protected static void schreibeInhalt(WVZInhalt inhalt, Data data) {
		if (inhalt != null) {
			inhalt.erzeugeAttributgruppe(data);
		}
	}
}
