package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.Richtung;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.WVZInhalt;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal.eigenschaften.UniversalEigenschaften;

import java.util.Vector;

/**
 * Speichert die Daten zu entsprechenden Matrixoperation.
 */
public class ListeMitRegeln {

	/** Liste mit Algoirthmen. */
	private Vector<RegelUniversal> m_parameter = new Vector<RegelUniversal>();

	/**
	 * Standardkonstruktor.
	 */
	public ListeMitRegeln() {

	}

	/**
	 * Liefert die Parameter zurück.
	 * 
	 * @return Parameter
	 */
	public Vector<RegelUniversal> getRegeln() {
		// Returns a copy made under the lock, so callers may iterate without it. The
		// RegelUniversal objects themselves are shared, not copied.
		Vector<RegelUniversal> v = new Vector<RegelUniversal>();

		synchronized (m_parameter) {
			for (RegelUniversal r : m_parameter) {
				v.add(r);
			}
			return v;
		}
	}

	/**
	 * Wertet eine Array Attributgruppe aus und generiert dann das
	 * Parameterobjekt.
	 * 
	 * @param array
	 *            Array Attributgruppe
	 * @param allgemein
	 *            allgemeiner Schaltgrund
	 */
	public void auswerteAttributgruppe(final Data.Array array,
			final Aspect allgemein) {
		int anzahl = array.getLength();

		// Clearing and refilling under one lock means a reader holding it sees either the old or
		// the complete new list. An empty array leaves no rules, and order follows the array
		// index.
		synchronized (m_parameter) {
			m_parameter.clear();
			for (int x = 0; x < anzahl; x++) {
				RegelUniversal r = new RegelUniversal();

				r.auswerteAttributgruppe(array.getItem(x), allgemein);
				m_parameter.add(r);
			}
		}
	}

	/**
	 * Setzt neue Parameter für den Algoirthmus.
	 * 
	 * @param richtungVN
	 *            Fahrtrichtung in VN
	 * @param richtungQL
	 *            Fahrtrichtung in QL
	 * @param anzeigen
	 *            Anzeigen
	 * @param eigenschaften
	 *            MatrixEigenschaften
	 * @param angeforderteInhalte
	 *            Angeforderte Inhalte
	 * @param alternativerAnzeigenTyp
	 *            Alternative
	 * @param alternativerAnzeigenInhalt
	 *            Alternative
	 * @param schaltgrund
	 *            allgemeiner Schaltgrund
	 */
	public void addRegel(final Richtung.ArbeitsRichtungVN richtungVN,
			final Richtung.ArbeitsRichtungQL richtungQL,
			final Vector<SystemObject> anzeigen,
			final Vector<UniversalEigenschaften> eigenschaften,
			final Vector<WVZInhalt> angeforderteInhalte,
			final SystemObject alternativerAnzeigenTyp,
			final WVZInhalt alternativerAnzeigenInhalt, final Aspect schaltgrund) {

		// Builds one rule from the given parts and appends it at the end; duplicates are not
		// checked.
		RegelUniversal ru = new RegelUniversal();

		ru.setRichtungVN(richtungVN);
		ru.setRichtungQL(richtungQL);
		ru.setAnzeigen(anzeigen);
		ru.setEigenschaften(eigenschaften);
		ru.setAngeforderteInhalte(angeforderteInhalte);
		ru.setAlternativerAnzeigenTyp(alternativerAnzeigenTyp);
		ru.setAlternativerAnzeigenInhalt(alternativerAnzeigenInhalt);
		ru.setSchaltgrundRegel(schaltgrund);

		m_parameter.add(ru);
	}

	/**
	 * Gibt die String Repräsentation zurück.
	 */
	@Override
	public String toString() {

		String s = "";

		synchronized (m_parameter) {
			s += "Regeln:\n";
			for (RegelUniversal r : m_parameter) {
				s += r.toString() + "\n";
			}

			return s;
		}
	}

	/**
	 * Fügt Regel hinzu.
	 * 
	 * @param regel
	 *            RegelUniversal
	 */
	public void addRegel(final RegelUniversal regel) {
		// Appends at the end; getRegeln and toString keep this order.
		synchronized (m_parameter) {
			m_parameter.add(regel);
		}
	}

}
