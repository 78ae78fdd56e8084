package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.verdopplung;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.monotonie.AbstrakteListeMitRegeln;

/**
 * Die Regeln der Verdopplung eines Anzeigetyps. Jede Regel bleibt das Element des Datensatzes, so
 * wie es empfangen wurde.
 */
public class ListeMitRegeln extends AbstrakteListeMitRegeln<Data> {

	@Override
	protected Data leseRegel(Data regel, Aspect schaltgrundAllgemein) {
		return regel;
	}
}
