package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.prio;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.CompositeAnzeigeTypenBasis;

import org.eclipse.swt.widgets.Composite;

/**
 * Ein Tab pro Anzeigetyp, jedes mit einem {@link CompositeParameterPriorisierung}.
 */
public class CompositeAnzeigeTypen
		extends CompositeAnzeigeTypenBasis<ListeMitRegeln, RegelnProAnzeigeTyp, CompositeParameterPriorisierung> {

	public CompositeAnzeigeTypen(Composite parent, int style, RegelnProAnzeigeTyp aktuell, String pid) {
		super(parent, style, aktuell, pid, RegelnProAnzeigeTyp::new, CompositeParameterPriorisierung::new,
				CompositeParameterPriorisierung::getParameter, CompositeParameterPriorisierung::getTvAnzeige,
				null);
	}
}
