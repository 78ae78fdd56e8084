/*
 * Converts Monotonie rules to and from the records of the Regeln array. leseRegel builds one
 * RegelMonotonie from a record, and schreibeRegel writes one rule back. The inherited helpers
 * handle the switching reason and the three display contents X, Y and Z.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.monotonie;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.Richtung.ArbeitsRichtungVN;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.ListeMitRegelnBasis;

/**
 * Die Regeln der Monotonie eines Anzeigetyps. Element von "Regeln": SchaltgrundRegel, VorgängerNachfolger,
 * AnzeigeinhaltAktuell (X), AnzeigeinhaltVorgängerNachfolger (Y) und AngeforderterAnzeigeInhalt (Z).
 */
public class ListeMitRegeln extends ListeMitRegelnBasis<RegelMonotonie> {

	/**
	 * Reads the direction through the item's text state, while schreibeRegel stores a numeric
	 * code. The code of VORGAENGER must therefore carry exactly the text "Vorgänger" to survive a
	 * round trip. A spelling such as "Vorgaenger" would be read back as NACHFOLGER.
	 */
	@Override
	protected RegelMonotonie leseRegel(Data data, Aspect schaltgrundAllgemein) {
		// Nur der Text "Vorgänger" ergibt VORGAENGER, jeder andere NACHFOLGER.
		return new RegelMonotonie(leseSchaltgrund(data, schaltgrundAllgemein),
				data.getItem("VorgängerNachfolger").asTextValue().getText().equals("Vorgänger") ? ArbeitsRichtungVN.VORGAENGER
						: ArbeitsRichtungVN.NACHFOLGER,
				leseInhalt(data.getItem("AnzeigeinhaltAktuell")), leseInhalt(data.getItem("AnzeigeinhaltVorgängerNachfolger")),
				leseInhalt(data.getItem("AngeforderterAnzeigeInhalt")));
	}

	@Override
	protected void schreibeRegel(RegelMonotonie regel, Data data) {
		data.getReferenceValue("SchaltgrundRegel").setSystemObject(regel.getSchaltgrundRegel());
		// Stores the direction as its unscaled code rather than as text; leseRegel maps it back by
		// comparing the text state.
		data.getUnscaledValue("VorgängerNachfolger").set(regel.getRichtung().getKodierung());
		// X, Y and Z go to three separate items. Swapping two item names here without doing the
		// same in leseRegel would exchange those contents after a round trip.
		schreibeInhalt(regel.getAnzeigenInhalt(), data.getItem("AnzeigeinhaltAktuell"));
		schreibeInhalt(regel.getAnzeigenInhaltVorgaengerNachfolger(), data.getItem("AnzeigeinhaltVorgängerNachfolger"));
		schreibeInhalt(regel.getAngeforderterInhalt(), data.getItem("AngeforderterAnzeigeInhalt"));
	}
}
