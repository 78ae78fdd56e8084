package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.aufhebungen.aufhebung;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.RegelnProAnzeigeTypBasis;

/**
 * Ordnet jedem Anzeigetyp seine Regeln der Aufhebung zu.
 */
public class RegelnProAnzeigeTyp extends RegelnProAnzeigeTypBasis<ListeMitRegeln> {

	@Override
	public ListeMitRegeln neueListe() {
		return new ListeMitRegeln();
	}
}
