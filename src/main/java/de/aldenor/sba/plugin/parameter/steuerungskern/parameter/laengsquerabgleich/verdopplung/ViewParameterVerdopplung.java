package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.verdopplung;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.ViewParameterRegelnProAnzeigeTyp;

import org.eclipse.swt.widgets.Composite;

/**
 * View, welche die empfangenen Regeln der Verdopplung fuer die Anlage, Anzeigequerschnitte oder Anzeigen zeigt: ein
 * Tab je Objekt, darin ein Tab je Anzeigetyp. Sie versendet nichts.
 */
public class ViewParameterVerdopplung
		extends ViewParameterRegelnProAnzeigeTyp<RegelnProAnzeigeTyp, CompositeAnzeigeTypen> {

	/** ID der View */
	public static final String ID = "de.aldenor.sba.plugin.parameter.steuerungskern.view.ViewParameterVerdopplung";

	public ViewParameterVerdopplung() {
		super(false, false);
	}

	@Override
	protected VerwaltungParaVerdopplung getVerwaltung() {
		return VerwaltungParaVerdopplung.getInstance();
	}

	@Override
	protected CompositeAnzeigeTypen erzeugeInhalt(Composite parent, int style, RegelnProAnzeigeTyp aktuell,
			String pid) {
		return new CompositeAnzeigeTypen(parent, style, aktuell, pid);
	}

	@Override
	protected void aktualisiere(CompositeAnzeigeTypen inhalt) {
		inhalt.aktualisiereAlleFolder();
	}

	@Override
	protected RegelnProAnzeigeTyp getParameter(CompositeAnzeigeTypen inhalt) {
		return inhalt.getParameter();
	}
}
