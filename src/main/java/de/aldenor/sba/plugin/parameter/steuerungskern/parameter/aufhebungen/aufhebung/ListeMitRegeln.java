/*
 * Reads and writes the cancellation rules of one display type as the elements of "Regeln". Times
 * are seconds on the data side and milliseconds in RegelAufhebungNeu.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.aufhebungen.aufhebung;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.WVZInhalt;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.ListeMitRegelnBasis;

/**
 * Regeln der Aufhebung eines Anzeigetyps. Element von "Regeln": SchaltgrundRegel, AnzeigeInhalt
 * (X), AngeforderterAnzeigeInhalt (A), T1 und T2 (in Sekunden, denn die Eingabe kennt keine
 * Bruchteile).
 */
public class ListeMitRegeln extends ListeMitRegelnBasis<RegelAufhebungNeu> {

	public void addRegel(WVZInhalt x, WVZInhalt a, long t1, long t2, Aspect schaltgrund) {
		// The arguments are rearranged, because the rule constructor takes the switching reason
		// first.
		addRegel(new RegelAufhebungNeu(schaltgrund, x, a, t1, t2));
	}

	@Override
	protected RegelAufhebungNeu leseRegel(Data data, Aspect schaltgrundAllgemein) {
		// Seconds are converted to milliseconds: T2 = 60 becomes 60000.
		return new RegelAufhebungNeu(leseSchaltgrund(data, schaltgrundAllgemein),
				leseInhalt(data.getItem("AnzeigeInhalt")), leseInhalt(data.getItem("AngeforderterAnzeigeInhalt")),
				data.getUnscaledValue("T1").longValue() * 1000L, data.getUnscaledValue("T2").longValue() * 1000L);
	}

	@Override
	protected void schreibeRegel(RegelAufhebungNeu regel, Data data) {
		data.getReferenceValue("SchaltgrundRegel").setSystemObject(regel.getSchaltgrundRegel());
		schreibeInhalt(regel.getAnzeigenInhalt(), data.getItem("AnzeigeInhalt"));
		schreibeInhalt(regel.getAngefordeterInhalt(), data.getItem("AngeforderterAnzeigeInhalt"));
		// Milliseconds are converted back to seconds by integer division, which drops any
		// fraction: 60000 gives 60, and 1500 gives 1.
		data.getUnscaledValue("T1").set((int) (regel.getT1() / 1000L));
		data.getUnscaledValue("T2").set((int) (regel.getT2() / 1000L));
	}
}
