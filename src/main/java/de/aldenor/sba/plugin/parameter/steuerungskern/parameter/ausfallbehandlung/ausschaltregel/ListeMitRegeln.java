/*
 * Converts Ausschaltregel rules to and from the records of the Regeln array. leseRegel builds one
 * RegelAusschaltRegelNeu from a record, and schreibeRegel fills a record from one rule. The
 * inherited helpers leseInhalt, schreibeInhalt and leseSchaltgrund handle the display contents and
 * the switching reason.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.ausfallbehandlung.ausschaltregel;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.WVZInhalt;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.ListeMitRegelnBasis;

/**
 * Ausschaltregeln eines Anzeigetyps. Element von "Regeln": SchaltgrundRegel, AnzeigeInhalt (X),
 * WZGTyp (A), AngeforderterAnzeigeInhalt (Y), Priorität (Z).
 */
public class ListeMitRegeln extends ListeMitRegelnBasis<RegelAusschaltRegelNeu> {

	/**
	 * Wraps the five values into a rule and adds it through the inherited addRegel.
	 */
	public void addRegel(WVZInhalt x, SystemObject wzgTypA, WVZInhalt y, int prio, Aspect schaltgrund) {
		addRegel(new RegelAusschaltRegelNeu(x, wzgTypA, y, prio, schaltgrund));
	}

	@Override
	protected RegelAusschaltRegelNeu leseRegel(Data data, Aspect schaltgrundAllgemein) {
		// The argument order must match the RegelAusschaltRegelNeu constructor: X, type A, Y,
		// priority, reason. The priority is read unscaled and narrowed to int. The general
		// switching reason is only passed on to leseSchaltgrund.
		return new RegelAusschaltRegelNeu(leseInhalt(data.getItem("AnzeigeInhalt")),
				data.getReferenceValue("WZGTyp").getSystemObject(), leseInhalt(data.getItem("AngeforderterAnzeigeInhalt")),
				data.getUnscaledValue("Priorit\u00e4t").intValue(), leseSchaltgrund(data, schaltgrundAllgemein));
	}

	@Override
	protected void schreibeRegel(RegelAusschaltRegelNeu regel, Data data) {
		// Writes exactly the fields that leseRegel reads, so a rule written here is read back with
		// the same values, given symmetric inherited content helpers.
		data.getReferenceValue("SchaltgrundRegel").setSystemObject(regel.getSchaltgrundRegel());
		schreibeInhalt(regel.getAnzeigenInhalt(), data.getItem("AnzeigeInhalt"));
		data.getReferenceValue("WZGTyp").setSystemObject(regel.getAnzeigeTyp());
		schreibeInhalt(regel.getAngeforderterInhalt(), data.getItem("AngeforderterAnzeigeInhalt"));
		data.getUnscaledValue("Priorit\u00e4t").set(regel.getPrioritaet());
	}
}
