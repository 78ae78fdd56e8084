package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.ausfallbehandlung.ausschaltregel;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.aufhebungen.aufhebung.CompositeAnzeigeTypenBasis;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.aufhebungen.aufhebung.RegelnProAnzeigeTyp;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * Ein Tab pro Anzeigetyp, jedes mit einem {@link CompositeParameterAusschaltRegel}.
 */
public class CompositeAnzeigeTypen extends CompositeAnzeigeTypenBasis<ListeMitRegeln> {

	public CompositeAnzeigeTypen(Composite parent, int style, RegelnProAnzeigeTyp<ListeMitRegeln> aktuell, String pid) {
		super(parent, style, aktuell, pid);
	}

	@Override
	protected void erzeugeEditor(Composite parent, ListeMitRegeln aktuell, String pidAnzeigeTyp) {
		new CompositeParameterAusschaltRegel(parent, SWT.NONE, aktuell, pidAnzeigeTyp);
	}

	@Override
	protected ListeMitRegeln getParameter(Composite editor) {
		return ((CompositeParameterAusschaltRegel) editor).getParameter();
	}

	@Override
	protected TableViewer getTvAnzeige(Composite editor) {
		return ((CompositeParameterAusschaltRegel) editor).getTvAnzeige();
	}

	@Override
	protected void setTvAnzeige(Composite editor, TableViewer tvAnzeige) {
		((CompositeParameterAusschaltRegel) editor).setTvAnzeige(tvAnzeige);
	}
}
