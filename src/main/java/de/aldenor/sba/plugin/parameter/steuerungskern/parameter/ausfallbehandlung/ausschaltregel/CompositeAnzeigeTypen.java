/*
 * Supplies the Ausschaltregel-specific parts to the generic tabbed editor
 * CompositeAnzeigeTypenBasis. It builds a CompositeParameterAusschaltRegel from a ListeMitRegeln
 * and the display type's pid, and creates the empty RegelnProAnzeigeTyp container. It also lets
 * the base class reach each editor's rule list and table viewer.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.ausfallbehandlung.ausschaltregel;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.CompositeAnzeigeTypenBasis;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

/**
 * Ein Tab pro Anzeigetyp, jedes mit einem {@link CompositeParameterAusschaltRegel}.
 */
public class CompositeAnzeigeTypen
		extends CompositeAnzeigeTypenBasis<ListeMitRegeln, RegelnProAnzeigeTyp, CompositeParameterAusschaltRegel> {

	public CompositeAnzeigeTypen(Composite parent, int style, RegelnProAnzeigeTyp aktuell, String pid) {
		super(parent, style, aktuell, pid);
	}

	@Override
	protected CompositeParameterAusschaltRegel erzeugeEditor(Composite parent, int style, ListeMitRegeln aktuell,
			String pidAnzeigeTyp) {
		return new CompositeParameterAusschaltRegel(parent, style, aktuell, pidAnzeigeTyp);
	}

	@Override
	protected RegelnProAnzeigeTyp erzeugeRegeln() {
		// Returns a new, empty container on every call, so no state is shared between callers.
		return new RegelnProAnzeigeTyp();
	}

	@Override
	protected ListeMitRegeln getParameter(CompositeParameterAusschaltRegel editor) {
		return editor.getParameter();
	}

	@Override
	protected TableViewer getTvAnzeige(CompositeParameterAusschaltRegel editor) {
		// This getter and the setter below only delegate to the editor. They let the base class
		// hand one editor's table viewer to another.
		return editor.getTvAnzeige();
	}

	@Override
	protected void setTvAnzeige(CompositeParameterAusschaltRegel editor, TableViewer tvAnzeige) {
		editor.setTvAnzeige(tvAnzeige);
	}
}
