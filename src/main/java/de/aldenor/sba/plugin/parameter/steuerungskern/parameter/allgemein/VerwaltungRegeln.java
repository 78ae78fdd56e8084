package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein;

import de.aldenor.dav.daf.main.Data;

/**
 * Was ViewParameterRegelnProAnzeigeTyp von der Verwaltung einer Art braucht: die Regeln eines Objekts lesen und
 * setzen, den Datensatz zum Senden bilden und Aenderungen verwerfen.
 *
 * @param <T> Klasse der Regeln pro Anzeigetyp
 */
public interface VerwaltungRegeln<T> {

	/**
	 * @param pid Pid der Anlage, des Anzeigequerschnitts oder der Anzeige
	 * @return die Regeln; gibt es keine, neue leere
	 */
	T getParameter(String pid);

	/**
	 * @param pid Pid der Anlage, des Anzeigequerschnitts oder der Anzeige
	 * @param regeln die Regeln
	 */
	void setParameter(String pid, T regeln);

	/**
	 * @return Datensatz mit allen Parametern, null ohne Verbindung
	 */
	Data getData();

	/**
	 * @return Pid der Attributgruppe
	 */
	String getPidAtg();

	/**
	 * Uebernimmt wieder die zuletzt empfangenen Parameter.
	 */
	void verwerfeAenderungen();
}
