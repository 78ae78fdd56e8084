package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.verdopplung;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.monotonie.AbstrakteRegelnProAnzeigeTyp;

/**
 * Ordnet jedem Anzeigetyp seine Regeln der Verdopplung zu.
 */
public class RegelnProAnzeigeTyp extends AbstrakteRegelnProAnzeigeTyp<ListeMitRegeln> {

	@Override
	protected ListeMitRegeln neueListe() {
		return new ListeMitRegeln();
	}
}
