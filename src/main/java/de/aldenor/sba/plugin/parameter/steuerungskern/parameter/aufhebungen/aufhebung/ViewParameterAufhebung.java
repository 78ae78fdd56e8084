package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.aufhebungen.aufhebung;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.ViewParameterRegelnProAnzeigeTyp;

/**
 * View der Parameter "Aufhebung".
 */
public class ViewParameterAufhebung
		extends ViewParameterRegelnProAnzeigeTyp<RegelnProAnzeigeTyp, CompositeAnzeigeTypen> {

	/** ID der View */
	public static final String ID = "de.aldenor.sba.plugin.parameter.steuerungskern.view.ViewParameterAufhebung";

	public ViewParameterAufhebung() {
		super(true, VerwaltungParaAufhebung::getInstance, CompositeAnzeigeTypen::new,
				CompositeAnzeigeTypen::aktualisiereAlleFolder, CompositeAnzeigeTypen::getParameter,
				(quelle, ziel) -> ziel.setTableViewer(quelle.getTableViewer()));
	}
}
