package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.ausfallbehandlung.ausschaltregel;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.ViewParameterRegelnProAnzeigeTyp;

/**
 * View der Parameter "Ausschaltregel".
 */
public class ViewParameterAusschaltRegel
		extends ViewParameterRegelnProAnzeigeTyp<RegelnProAnzeigeTyp, CompositeAnzeigeTypen> {

	/** ID der View */
	public static final String ID = "de.aldenor.sba.plugin.parameter.steuerungskern.view.ViewParameterAusschaltRegel";

	public ViewParameterAusschaltRegel() {
		super(true, VerwaltungParaAusschaltRegel::getInstance, CompositeAnzeigeTypen::new,
				CompositeAnzeigeTypen::aktualisiereAlleFolder, CompositeAnzeigeTypen::getParameter,
				(quelle, ziel) -> ziel.setTableViewer(quelle.getTableViewer()));
	}
}
