/*
 * Holds the single management instance for the Ausschaltregel parameters. It is bound to the
 * attribute group atg.sswSbaAusschaltRegel and to the default aspect pid. erzeugeParameter
 * supplies the empty RegelnProAnzeigeTyp container for the generic base class.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.ausfallbehandlung.ausschaltregel;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.VerwaltungParaRegelnProAnzeigeTyp;

/**
 * Verwaltet die Parameter "Ausschaltregel".
 */
public class VerwaltungParaAusschaltRegel extends VerwaltungParaRegelnProAnzeigeTyp<ListeMitRegeln, RegelnProAnzeigeTyp> {

	/** Instanz des Singletons */
	private static volatile VerwaltungParaAusschaltRegel _instanz = null;

	/** Pid des Defaultaspekts */
	public static String _pidDefaultAspekt = "asp.sswSbaAusschaltRegel";

	private VerwaltungParaAusschaltRegel() {
		// The public, non-final _pidDefaultAspekt is read only here. A change before the first
		// getInstance call takes effect, but a later change does not reach the instance.
		super("atg.sswSbaAusschaltRegel", _pidDefaultAspekt);
	}

	@Override
	protected RegelnProAnzeigeTyp erzeugeParameter() {
		// Returns a new, empty container on every call.
		return new RegelnProAnzeigeTyp();
	}

	public static VerwaltungParaAusschaltRegel getInstance() {
		// Double-checked locking on the class object. Together with the volatile field, this
		// ensures only one instance is built and every thread sees it fully constructed.
		if (_instanz == null) {
			synchronized (VerwaltungParaAusschaltRegel.class) {
				if (_instanz == null) {
					_instanz = new VerwaltungParaAusschaltRegel();
				}
			}
		}
		return _instanz;
	}
}
