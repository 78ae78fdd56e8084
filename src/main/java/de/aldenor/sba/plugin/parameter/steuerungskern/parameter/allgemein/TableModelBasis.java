package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein;

import java.util.Observable;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;

/**
 * Tabellenmodell einer Zeile: referenziert die Zellen (je ein Composite, dessen erstes Kind das
 * Eingabeelement ist) und liest und setzt deren Werte. Loeschen und Schaltgrund haben alle Zeilen.
 */
public abstract class TableModelBasis extends Observable {

	private final Composite _loeschen;
	private final Composite _schaltgrund;

	protected TableModelBasis(Composite loeschen, Composite schaltgrund) {
		_loeschen = loeschen;
		_schaltgrund = schaltgrund;
	}

	public String getSelectedLoeschen() {
		return getSelectedWert(_loeschen);
	}

	public void setSelectedLoeschen(String selWert) {
		setSelectedWert(_loeschen, selWert);
	}

	public String getSelectedSchaltgrund() {
		return getSelectedWert(_schaltgrund);
	}

	public void setSelectedSchaltgrund(String selWert) {
		setSelectedWert(_schaltgrund, selWert);
	}

	public Composite getLoeschen() {
		return _loeschen;
	}

	public Composite getSchaltgrund() {
		return _schaltgrund;
	}

	/**
	 * Checkbox: "true"/"false"; Combo: der Text; Spinner: die Zahl; Label: der Bildinhalt aus den
	 * Daten des Labels.
	 */
	protected static String getSelectedWert(Composite c) {
		final Control control = c.getChildren()[0];
		if (control instanceof Button) {
			return String.valueOf(((Button) control).getSelection());
		} else if (control instanceof Combo) {
			return ((Combo) control).getText();
		} else if (control instanceof Spinner) {
			return String.valueOf(((Spinner) control).getSelection());
		} else if (control instanceof Label) {
			return (String) control.getData();
		}
		return "";
	}

	/**
	 * Eine Combo waehlt den gleichnamigen Eintrag; ohne solchen zeigt sie den Text, z.B. "" fuer
	 * keinen Schaltgrund.
	 */
	protected static void setSelectedWert(Composite c, String selWert) {
		final Control control = c.getChildren()[0];
		if (control instanceof Button) {
			((Button) control).setSelection(Boolean.valueOf(selWert));
		} else if (control instanceof Combo) {
			final Combo combo = (Combo) control;
			final int index = combo.indexOf(selWert);
			if (index >= 0) {
				combo.select(index);
			} else {
				combo.setText(selWert);
			}
		} else if (control instanceof Spinner) {
			((Spinner) control).setSelection(Integer.parseInt(selWert));
		}
	}
}
