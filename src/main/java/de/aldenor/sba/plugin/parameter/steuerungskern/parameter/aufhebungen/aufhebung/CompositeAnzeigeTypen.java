package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.aufhebungen.aufhebung;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.CompositeAnzeigeTypenBasis;

import org.eclipse.swt.widgets.Composite;

/**
 * Ein Tab pro Anzeigetyp, jedes mit einem {@link CompositeParameterAufhebung}.
 */
public class CompositeAnzeigeTypen
		extends CompositeAnzeigeTypenBasis<ListeMitRegeln, RegelnProAnzeigeTyp, CompositeParameterAufhebung> {

	public CompositeAnzeigeTypen(Composite parent, int style, RegelnProAnzeigeTyp aktuell, String pid) {
		super(parent, style, aktuell, pid, RegelnProAnzeigeTyp::new, CompositeParameterAufhebung::new,
				CompositeParameterAufhebung::getParameter, CompositeParameterAufhebung::getTvAnzeige,
				CompositeParameterAufhebung::setTvAnzeige);
	}
}
