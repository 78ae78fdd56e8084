/*
 * Holds the four cell composites of one priority row: the delete and switching-reason cells go to
 * the base class, and the content and priority cells stay here, read and written as text through
 * the base class helpers.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.prio;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.TableModelBasis;

import org.eclipse.swt.widgets.Composite;

/**
 * Tabellenmodell einer Zeile der Priorisierung: Loeschen, Schaltgrund, Inhalt und Prioritaet.
 */
public class TableModel extends TableModelBasis {

	private final Composite _inhalt;
	private final Composite _prioritaet;

	public TableModel(Composite loeschen, Composite schaltgrund, Composite inhalt, Composite prioritaet) {
		super(loeschen, schaltgrund);
		_inhalt = inhalt;
		_prioritaet = prioritaet;
	}

	/**
	 * @return Bildinhalt des Anzeigeinhalts, <code>null</code> wenn noch keiner gesetzt ist
	 */
	public String getSelectedInhalt() {
		return getSelectedWert(_inhalt);
	}

	public int getSelectedPrioritaet() {
		// Integer.parseInt throws NumberFormatException when the cell text is null or not a
		// decimal integer.
		return Integer.parseInt(getSelectedWert(_prioritaet));
	}

	public void setSelectedPrioritaet(int prioritaet) {
		// Stores the number as its decimal text, so 5 becomes "5" and reads back as 5.
		setSelectedWert(_prioritaet, String.valueOf(prioritaet));
	}

	public Composite getInhalt() {
		return _inhalt;
	}

	public Composite getPrioritaet() {
		return _prioritaet;
	}
}
