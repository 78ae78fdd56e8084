package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.verdopplung;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.ListeMitRegelnBasis;

/**
 * Die Regeln der Verdopplung eines Anzeigetyps. Jede Regel bleibt das Element des Datensatzes, so wie es empfangen
 * wurde; geschrieben werden sie nicht.
 */
public class ListeMitRegeln extends ListeMitRegelnBasis<Data> {

	@Override
	protected Data leseRegel(Data regel, Aspect schaltgrundAllgemein) {
		return regel;
	}

	@Override
	protected void schreibeRegel(Data regel, Data data) {
		throw new UnsupportedOperationException("Die Verdopplung wird nur angezeigt");
	}
}
