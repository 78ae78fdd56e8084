/*
 * Holds the cell widgets of one row of the Ausschaltregel table. Selected values are read and set
 * through the inherited getSelectedWert and setSelectedWert. The delete and switching-reason cells
 * are handed to TableModelBasis.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.ausfallbehandlung.ausschaltregel;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.TableModelBasis;

import org.eclipse.swt.widgets.Composite;

/**
 * Tabellenmodell einer Zeile der Ausschaltregel: Loeschen, Schaltgrund, X, WZG-Typ A, Y und
 * Prioritaet Z.
 */
public class TableModel extends TableModelBasis {

	/**
	 * Each field is the widget of one column, and the plain getters at the end expose them to
	 * callers.
	 */
	private final Composite _x;
	private final Composite _a;
	private final Composite _y;
	private final Composite _z;

	public TableModel(Composite loeschen, Composite schaltgrund, Composite x, Composite a, Composite y, Composite z) {
		super(loeschen, schaltgrund);
		_x = x;
		_a = a;
		_y = y;
		_z = z;
	}

	public String getSelectedX() {
		return getSelectedWert(_x);
	}

	/** Name des WZG-Typs A */
	public String getSelectedA() {
		return getSelectedWert(_a);
	}

	/**
	 * Only A and Z have setters; X and Y can only be read through this model.
	 */
	public void setSelectedA(String selWert) {
		setSelectedWert(_a, selWert);
	}

	public String getSelectedY() {
		return getSelectedWert(_y);
	}

	public int getSelectedZ() {
		// Parses the selected text as a decimal int, so "3" gives 3. Non-numeric text or null
		// makes Integer.parseInt throw NumberFormatException.
		return Integer.parseInt(getSelectedWert(_z));
	}

	public void setSelectedZ(String selWert) {
		setSelectedWert(_z, selWert);
	}

	public Composite getX() {
		return _x;
	}

	public Composite getA() {
		return _a;
	}

	public Composite getY() {
		return _y;
	}

	public Composite getZ() {
		return _z;
	}
}
