/*
 * Connects the Ausschaltregel parameters to the generic per-display-type view. The management
 * singleton comes from VerwaltungParaAusschaltRegel, and the content is a CompositeAnzeigeTypen
 * built around the current RegelnProAnzeigeTyp. The edited rules are read back from that content.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.ausfallbehandlung.ausschaltregel;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.ViewParameterRegelnProAnzeigeTyp;

import org.eclipse.swt.widgets.Composite;

/**
 * View der Parameter "Ausschaltregel".
 */
public class ViewParameterAusschaltRegel
		extends ViewParameterRegelnProAnzeigeTyp<RegelnProAnzeigeTyp, CompositeAnzeigeTypen> {

	/** ID der View */
	public static final String ID = "de.aldenor.sba.plugin.parameter.steuerungskern.view.ViewParameterAusschaltRegel";

	public ViewParameterAusschaltRegel() {
		// Passes true for both flags of the generic view; their meaning lies in
		// ViewParameterRegelnProAnzeigeTyp.
		super(true, true);
	}

	@Override
	protected VerwaltungParaAusschaltRegel getVerwaltung() {
		return VerwaltungParaAusschaltRegel.getInstance();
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
		// Passes the source content's table viewer to the target, so the target takes over the
		// rules the source shows.
		ziel.setTableViewer(quelle.getTableViewer());
	}
}
