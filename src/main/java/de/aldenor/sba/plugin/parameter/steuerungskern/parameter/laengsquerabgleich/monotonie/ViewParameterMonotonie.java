package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.monotonie;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.ViewParameterRegelnProAnzeigeTyp;

/**
 * View, welche die Regeln der Monotonie fuer die Anlage, Anzeigequerschnitte oder Anzeigen parametrieren laesst: ein
 * Tab je Objekt, darin ein Tab je Anzeigetyp.
 */
public class ViewParameterMonotonie
		extends ViewParameterRegelnProAnzeigeTyp<RegelnProAnzeigeTyp, CompositeAnzeigeTypen> {

	/** ID der View */
	public static final String ID = "de.aldenor.sba.plugin.parameter.steuerungskern.view.ViewParameterMonotonie";

	public ViewParameterMonotonie() {
		super(true, VerwaltungParaMonotonie::getInstance, CompositeAnzeigeTypen::new,
				CompositeAnzeigeTypen::aktualisiereAlleFolder, CompositeAnzeigeTypen::getParameter,
				(quelle, ziel) -> ziel.setTableViewer(quelle.getTableViewer()));
	}
}
