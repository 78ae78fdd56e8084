package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.ausfallbehandlung.ausschaltregel;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.CompositeAnzeigeTypenBasis;

import org.eclipse.swt.widgets.Composite;

/**
 * Ein Tab pro Anzeigetyp, jedes mit einem {@link CompositeParameterAusschaltRegel}.
 */
public class CompositeAnzeigeTypen
		extends CompositeAnzeigeTypenBasis<ListeMitRegeln, RegelnProAnzeigeTyp, CompositeParameterAusschaltRegel> {

	public CompositeAnzeigeTypen(Composite parent, int style, RegelnProAnzeigeTyp aktuell, String pid) {
		super(parent, style, aktuell, pid, RegelnProAnzeigeTyp::new, CompositeParameterAusschaltRegel::new,
				CompositeParameterAusschaltRegel::getParameter, CompositeParameterAusschaltRegel::getTvAnzeige,
				CompositeParameterAusschaltRegel::setTvAnzeige);
	}
}
