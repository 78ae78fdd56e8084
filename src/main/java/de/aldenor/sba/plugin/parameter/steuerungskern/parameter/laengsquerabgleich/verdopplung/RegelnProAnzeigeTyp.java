package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.verdopplung;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.RegelnProAnzeigeTypBasis;

/**
 * Ordnet jedem Anzeigetyp seine Regeln der Verdopplung zu.
 */
public class RegelnProAnzeigeTyp extends RegelnProAnzeigeTypBasis<ListeMitRegeln> {

	@Override
	public ListeMitRegeln neueListe() {
		return new ListeMitRegeln();
	}
}
