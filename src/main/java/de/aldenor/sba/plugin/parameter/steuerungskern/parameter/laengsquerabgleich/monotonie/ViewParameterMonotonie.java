package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.monotonie;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.ViewParameterRegelnProAnzeigeTyp;

import org.eclipse.swt.widgets.Composite;

/**
 * View, welche die Regeln der Monotonie fuer die Anlage, Anzeigequerschnitte oder Anzeigen parametrieren laesst: ein
 * Tab je Objekt, darin ein Tab je Anzeigetyp.
 */
public class ViewParameterMonotonie
		extends ViewParameterRegelnProAnzeigeTyp<RegelnProAnzeigeTyp, CompositeAnzeigeTypen> {

	/** ID der View */
	public static final String ID = "de.aldenor.sba.plugin.parameter.steuerungskern.view.ViewParameterMonotonie";

	public ViewParameterMonotonie() {
		super(true, true);
	}

	@Override
	protected VerwaltungParaMonotonie getVerwaltung() {
		return VerwaltungParaMonotonie.getInstance();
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

	@Override
	protected void alleSetzen(CompositeAnzeigeTypen quelle, CompositeAnzeigeTypen ziel) {
		ziel.setTableViewer(quelle.getTableViewer());
	}
}
