package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.verdopplung;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.ViewParameterRegelnProAnzeigeTyp;

/**
 * View, welche die empfangenen Regeln der Verdopplung fuer die Anlage, Anzeigequerschnitte oder Anzeigen zeigt: ein
 * Tab je Objekt, darin ein Tab je Anzeigetyp. Sie versendet nichts.
 */
public class ViewParameterVerdopplung
		extends ViewParameterRegelnProAnzeigeTyp<RegelnProAnzeigeTyp, CompositeAnzeigeTypen> {

	/** ID der View */
	public static final String ID = "de.aldenor.sba.plugin.parameter.steuerungskern.view.ViewParameterVerdopplung";

	public ViewParameterVerdopplung() {
		super(false, VerwaltungParaVerdopplung::getInstance, CompositeAnzeigeTypen::new,
				CompositeAnzeigeTypen::aktualisiereAlleFolder, CompositeAnzeigeTypen::getParameter,
				null);
	}
}
