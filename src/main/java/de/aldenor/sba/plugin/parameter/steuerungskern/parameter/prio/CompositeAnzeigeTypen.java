/*
 * Supplies the priority-specific hooks for the tabbed per-Anzeigetyp view of
 * CompositeAnzeigeTypenBasis: which editor to build for a rule list, how to make an empty rule
 * map, and how to pull an editor's rules and table viewer.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.prio;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.CompositeAnzeigeTypenBasis;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

/**
 * Ein Tab pro Anzeigetyp, jedes mit einem {@link CompositeParameterPriorisierung}.
 */
public class CompositeAnzeigeTypen
		extends CompositeAnzeigeTypenBasis<ListeMitRegeln, RegelnProAnzeigeTyp, CompositeParameterPriorisierung> {

	public CompositeAnzeigeTypen(Composite parent, int style, RegelnProAnzeigeTyp aktuell, String pid) {
		super(parent, style, aktuell, pid);
	}

	@Override
	protected CompositeParameterPriorisierung erzeugeEditor(Composite parent, int style, ListeMitRegeln aktuell,
			String pidAnzeigeTyp) {
		return new CompositeParameterPriorisierung(parent, style, aktuell, pidAnzeigeTyp);
	}

	@Override
	protected RegelnProAnzeigeTyp erzeugeRegeln() {
		// A new, empty rule map.
		return new RegelnProAnzeigeTyp();
	}

	@Override
	protected ListeMitRegeln getParameter(CompositeParameterPriorisierung editor) {
		// CompositeParameterPriorisierung.getParameter first deletes the rows marked for deletion
		// and rebuilds its table, so this call also changes what the editor shows.
		return editor.getParameter();
	}

	@Override
	protected TableViewer getTvAnzeige(CompositeParameterPriorisierung editor) {
		// The viewer's input is the editor's TableModel array, one element per table row.
		return editor.getTvAnzeige();
	}
}
