package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.ausfallbehandlung.ausschaltregel;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.aufhebungen.aufhebung.CompositeAnzeigeTypenBasis;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.aufhebungen.aufhebung.RegelnProAnzeigeTyp;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.aufhebungen.aufhebung.VerwaltungParaRegelnProAnzeigeTyp;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.aufhebungen.aufhebung.ViewParameterRegelnProAnzeigeTyp;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * View der Parameter "Ausschaltregel".
 */
public class ViewParameterAusschaltRegel extends ViewParameterRegelnProAnzeigeTyp<ListeMitRegeln> {

	/** ID der View */
	public static final String ID = "de.aldenor.sba.plugin.parameter.steuerungskern.view.ViewParameterAusschaltRegel";

	@Override
	protected VerwaltungParaRegelnProAnzeigeTyp<ListeMitRegeln> getVerwaltung() {
		return VerwaltungParaAusschaltRegel.getInstance();
	}

	@Override
	protected CompositeAnzeigeTypenBasis<ListeMitRegeln> erzeugeAnzeigeTypen(Composite parent, RegelnProAnzeigeTyp<ListeMitRegeln> aktuell, String pid) {
		return new CompositeAnzeigeTypen(parent, SWT.NONE, aktuell, pid);
	}
}
