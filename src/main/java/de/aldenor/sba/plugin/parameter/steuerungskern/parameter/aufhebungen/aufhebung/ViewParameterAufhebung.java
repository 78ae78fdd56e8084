package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.aufhebungen.aufhebung;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * View der Parameter "Aufhebung".
 */
public class ViewParameterAufhebung extends ViewParameterRegelnProAnzeigeTyp<ListeMitRegeln> {

	/** ID der View */
	public static final String ID = "de.aldenor.sba.plugin.parameter.steuerungskern.view.ViewParameterAufhebung";

	@Override
	protected VerwaltungParaRegelnProAnzeigeTyp<ListeMitRegeln> getVerwaltung() {
		return VerwaltungParaAufhebung.getInstance();
	}

	@Override
	protected CompositeAnzeigeTypenBasis<ListeMitRegeln> erzeugeAnzeigeTypen(Composite parent, RegelnProAnzeigeTyp<ListeMitRegeln> aktuell, String pid) {
		return new CompositeAnzeigeTypen(parent, SWT.NONE, aktuell, pid);
	}
}
