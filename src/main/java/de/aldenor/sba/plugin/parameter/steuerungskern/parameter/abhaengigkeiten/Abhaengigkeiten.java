package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.abhaengigkeiten;

import de.aldenor.dav.daf.main.config.SystemObject;

/**
 * Abhängigkeit zweier Anzeigen: die erste (verbietende) Anzeige bestimmt die zweite (abhängige, z.B. einen
 * Warnpfeil).
 */
public class Abhaengigkeiten {

	/** Die verbietende Anzeige. */
	private final SystemObject _anzeige1;

	/** Die abhängige Anzeige. */
	private final SystemObject _anzeige2;

	/**
	 * @param anzeige1 die verbietende Anzeige
	 * @param anzeige2 die abhängige Anzeige
	 */
	public Abhaengigkeiten(final SystemObject anzeige1, final SystemObject anzeige2) {
		_anzeige1 = anzeige1;
		_anzeige2 = anzeige2;
	}
}
