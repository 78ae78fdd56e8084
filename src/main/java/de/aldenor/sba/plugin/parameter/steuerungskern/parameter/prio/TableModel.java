package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.prio;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;

/**
 * Binds the SWT widgets of one table row: delete mark, switching reason, content and priority.
 * Each cell reads and writes the first child of its composite.
 */
public class TableModel {

	private Composite _loeschen;
	private Composite _schaltgrund;
	private Composite _inhalt;
	private Composite _prioritaet;

	public TableModel(Composite loeschen, Composite schaltgrund, Composite inhalt, Composite prioritaet) {
		_loeschen = loeschen;
		_schaltgrund = schaltgrund;
		_inhalt = inhalt;
		_prioritaet = prioritaet;
	}

	public String getSelectedLoeschen() {
		return getSelectedWert(_loeschen);
	}

	public String getSelectedSchaltgrund() {
		return getSelectedWert(_schaltgrund);
	}

	/**
	 * @return Bildinhalt des Anzeigeinhalts, <code>null</code> wenn noch keiner gesetzt ist
	 */
	public String getSelectedInhalt() {
		return getSelectedWert(_inhalt);
	}

	public int getSelectedPrioritaet() {
		return Integer.parseInt(getSelectedWert(_prioritaet));
	}

	public void setSelectedLoeschen(String selWert) {
		setSelectedWert(_loeschen, selWert);
	}

	public void setSelectedSchaltgrund(String selWert) {
		setSelectedWert(_schaltgrund, selWert);
	}

	public void setSelectedPrioritaet(int prioritaet) {
		setSelectedWert(_prioritaet, String.valueOf(prioritaet));
	}

	public String getSelectedWert(Composite c) {
		Control control = c.getChildren()[0];
		if (control instanceof Spinner) {
			return String.valueOf(((Spinner) control).getSelection());
		} else if (control instanceof Combo) {
			Combo cb = (Combo) control;
			// With no selection, getSelectionIndex() is -1, and SWT's getItem(-1) throws an
			// IllegalArgumentException.
			return cb.getItem(cb.getSelectionIndex());
		} else if (control instanceof Button) {
			return String.valueOf(((Button) control).getSelection());
		} else if (control instanceof Label) {
			// A label's value is the content string stored in its data, not its image.
			return (String) control.getData();
		}
		return "";
	}

	/**
	 * Labels are not set here; their image and data come from Tools.setzeBildInhalte.
	 */
	public void setSelectedWert(Composite c, String selWert) {
		Control control = c.getChildren()[0];
		if (control instanceof Spinner) {
			((Spinner) control).setSelection(Integer.parseInt(selWert));
		} else if (control instanceof Combo) {
			Combo cb = (Combo) control;
			// Without a match, the previous selection stays.
			for (int k = 0; k < cb.getItemCount(); k++) {
				if (selWert.equals(cb.getItem(k))) {
					cb.select(k);
				}
			}
		} else if (control instanceof Button && (control.getStyle() & SWT.CHECK) != 0) {
			((Button) control).setSelection(Boolean.valueOf(selWert));
		}
	}

	public Composite getLoeschen() {
		return _loeschen;
	}

	public Composite getSchaltgrund() {
		return _schaltgrund;
	}

	public Composite getInhalt() {
		return _inhalt;
	}

	public Composite getPrioritaet() {
		return _prioritaet;
	}
}
