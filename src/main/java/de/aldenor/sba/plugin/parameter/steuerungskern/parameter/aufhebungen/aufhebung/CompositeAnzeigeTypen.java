/*
 * Binds the generic per-display-type tab composite to the cancellation types, with each tab
 * holding one CompositeParameterAufhebung. The base class calls these hooks: it makes an editor
 * per display type, collects each editor's list into a fresh container from erzeugeRegeln, and
 * gets and sets its display table viewer, all passed straight through to the editor.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.aufhebungen.aufhebung;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.CompositeAnzeigeTypenBasis;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

/**
 * Ein Tab pro Anzeigetyp, jedes mit einem {@link CompositeParameterAufhebung}.
 */
public class CompositeAnzeigeTypen
		extends CompositeAnzeigeTypenBasis<ListeMitRegeln, RegelnProAnzeigeTyp, CompositeParameterAufhebung> {

	public CompositeAnzeigeTypen(Composite parent, int style, RegelnProAnzeigeTyp aktuell, String pid) {
		super(parent, style, aktuell, pid);
	}

	@Override
	protected CompositeParameterAufhebung erzeugeEditor(Composite parent, int style, ListeMitRegeln aktuell,
			String pidAnzeigeTyp) {
		return new CompositeParameterAufhebung(parent, style, aktuell, pidAnzeigeTyp);
	}

	@Override
	protected RegelnProAnzeigeTyp erzeugeRegeln() {
		// Returns a new, empty container each time, which the base fills.
		return new RegelnProAnzeigeTyp();
	}

	@Override
	protected ListeMitRegeln getParameter(CompositeParameterAufhebung editor) {
		return editor.getParameter();
	}

	@Override
	protected TableViewer getTvAnzeige(CompositeParameterAufhebung editor) {
		return editor.getTvAnzeige();
	}

	@Override
	protected void setTvAnzeige(CompositeParameterAufhebung editor, TableViewer tvAnzeige) {
		editor.setTvAnzeige(tvAnzeige);
	}
}
