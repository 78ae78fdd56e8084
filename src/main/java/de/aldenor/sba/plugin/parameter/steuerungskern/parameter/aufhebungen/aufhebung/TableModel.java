/*
 * Holds the cell composites of one cancellation table row beside the delete and switching reason
 * cells kept by the base class. X and A report their choice through getSelectedWert, while the T1
 * and T2 cells are only returned.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.aufhebungen.aufhebung;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.TableModelBasis;

import org.eclipse.swt.widgets.Composite;

/**
 * Tabellenmodell einer Zeile der Aufhebung: Loeschen, Schaltgrund, X, A, T1 und T2.
 */
public class TableModel extends TableModelBasis {

	private final Composite _x;
	private final Composite _a;
	private final Composite _t1;
	private final Composite _t2;

	public TableModel(Composite loeschen, Composite schaltgrund, Composite x, Composite a, Composite t1, Composite t2) {
		super(loeschen, schaltgrund);
		_x = x;
		_a = a;
		_t1 = t1;
		_t2 = t2;
	}

	public String getSelectedX() {
		return getSelectedWert(_x);
	}

	public String getSelectedA() {
		return getSelectedWert(_a);
	}

	public Composite getX() {
		return _x;
	}

	public Composite getA() {
		return _a;
	}

	public Composite getT1() {
		return _t1;
	}

	public Composite getT2() {
		return _t2;
	}
}
