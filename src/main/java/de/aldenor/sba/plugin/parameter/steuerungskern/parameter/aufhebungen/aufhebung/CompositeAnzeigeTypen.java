package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.aufhebungen.aufhebung;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * Ein Tab pro Anzeigetyp, jedes mit einem {@link CompositeParameterAufhebung}.
 */
public class CompositeAnzeigeTypen extends CompositeAnzeigeTypenBasis<ListeMitRegeln> {

	public CompositeAnzeigeTypen(Composite parent, int style, RegelnProAnzeigeTyp<ListeMitRegeln> aktuell, String pid) {
		super(parent, style, aktuell, pid);
	}

	@Override
	protected void erzeugeEditor(Composite parent, ListeMitRegeln aktuell, String pidAnzeigeTyp) {
		new CompositeParameterAufhebung(parent, SWT.NONE, aktuell, pidAnzeigeTyp);
	}

	@Override
	protected ListeMitRegeln getParameter(Composite editor) {
		return ((CompositeParameterAufhebung) editor).getParameter();
	}

	@Override
	protected TableViewer getTvAnzeige(Composite editor) {
		return ((CompositeParameterAufhebung) editor).getTvAnzeige();
	}

	@Override
	protected void setTvAnzeige(Composite editor, TableViewer tvAnzeige) {
		((CompositeParameterAufhebung) editor).setTvAnzeige(tvAnzeige);
	}
}
