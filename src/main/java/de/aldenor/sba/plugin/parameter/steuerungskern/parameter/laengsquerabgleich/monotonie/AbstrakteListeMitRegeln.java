package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.monotonie;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.Aspect;

import java.util.Vector;

/**
 * Liste der Regeln eines Anzeigetyps. Gemeinsame Grundlage der ListeMitRegeln von Monotonie und
 * Verdopplung; wie eine einzelne Regel gelesen wird, legt die Unterklasse fest.
 *
 * @param <R> Typ einer Regel
 */
public abstract class AbstrakteListeMitRegeln<R> {

	/** Regeln; jeder Zugriff sperrt diesen Vektor. */
	private Vector<R> m_parameter = new Vector<R>();

	/**
	 * Liest eine Regel aus einem Element des Feldes "Regeln".
	 *
	 * @param regel Element des Feldes
	 * @param schaltgrundAllgemein Schaltgrund fuer Regeln ohne eigenen Schaltgrund
	 * @return die Regel
	 */
	protected abstract R leseRegel(Data regel, Aspect schaltgrundAllgemein);

	public void addRegel(R regel) {
		m_parameter.add(regel);
	}

	/**
	 * @return ein neuer Vektor mit denselben Regelobjekten
	 */
	public Vector<R> getParameter() {
		synchronized (m_parameter) {
			return new Vector<R>(m_parameter);
		}
	}

	/**
	 * Ersetzt alle Regeln durch die uebergebenen.
	 *
	 * @param parameter neue Regeln
	 */
	public void setParameter(Vector<R> parameter) {
		synchronized (m_parameter) {
			m_parameter.clear();
			m_parameter.addAll(parameter);
		}
	}

	/**
	 * Ersetzt alle Regeln durch die Elemente des Feldes "Regeln".
	 *
	 * @param data Element mit dem Feld "Regeln"
	 * @param schaltgrundAllgemein Schaltgrund fuer Regeln ohne eigenen Schaltgrund
	 */
	public void auswerteAttributgruppe(Data data, Aspect schaltgrundAllgemein) {
		Data.Array array = data.getArray("Regeln");
		Vector<R> regeln = new Vector<R>();
		for (int i = 0; i < array.getLength(); i++) {
			regeln.add(leseRegel(array.getItem(i), schaltgrundAllgemein));
		}
		setParameter(regeln);
	}
}
