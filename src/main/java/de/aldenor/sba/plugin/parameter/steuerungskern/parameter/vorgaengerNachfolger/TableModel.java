/*
 * Reads and writes a string value on two SWT composites, each holding its editing widget as its
 * first child, and passes change notifications on. The string depends on the widget: a spinner's
 * number, a combo's item text, a check button's true or false, or a label's data string shown with
 * an image. As an Observer, every update it receives is re-sent to its own observers.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.vorgaengerNachfolger;

import java.util.Observable;
import java.util.Observer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;

public class TableModel extends Observable implements Observer {

	private Composite _loeschen;
	private Composite _anzeigeQuerschnitt;

	public TableModel(Composite loeschen, Composite anzeigeQuerschnitt) {
		this._loeschen = loeschen;
		this._anzeigeQuerschnitt = anzeigeQuerschnitt;
	}

	public String getSelectedLoeschen() {
		return this.getSelectedWert(this._loeschen);
	}

	public String getSelectedAnzeigeQuerschnitt() {
		return this.getSelectedWert(this._anzeigeQuerschnitt);
	}

	public void setSelectedLoeschen(String selWert) {
		this.setSelectedWert(this._loeschen, selWert, null);
	}

	public void setSelectedAnzeigeQuerschnitt(String selWert) {
		this.setSelectedWert(this._anzeigeQuerschnitt, selWert, null);
	}

	/**
	 * Only the first child is inspected, so an empty composite makes the index fail. A combo with
	 * no selection (index -1) and a button without CHECK style both yield the empty string; a
	 * label yields its stored data, which may be null.
	 */
	public String getSelectedWert(Composite c) {
		String result = "";
		Control control = c.getChildren()[0];

		if (control instanceof Spinner) {
			Spinner sp = (Spinner) control;
			int spSel = sp.getSelection();
			result = String.valueOf(spSel);
		} else if (control instanceof Combo) {
			Combo cb = (Combo) control;
			int cbIndex = cb.getSelectionIndex();
			if (cbIndex >= 0) {
				String cbSel = cb.getItem(cbIndex);
				result = cbSel;
			}
		} else if (control instanceof Button) {
			if ((control.getStyle() & SWT.CHECK) != 0) {
				Button ch = (Button) control;
				boolean chSel = ch.getSelection();
				result = String.valueOf(chSel);
			}
		} else if (control instanceof Label) {
			Label im = (Label) control;
			String imSel = (String) im.getData();
			result = imSel;
		}
		return result;
	}

	/**
	 * A spinner value that does not parse, e.g. "abc", is printed and the spinner left unchanged.
	 * Among duplicate combo items the last match stays selected. A check button is selected only
	 * for "true" in any case. The two setters above pass null, so the label loses its image.
	 */
	public void setSelectedWert(Composite c, String selWert, Image selImage) {
		Control control = c.getChildren()[0];
		if (control instanceof Spinner) {
			Spinner sp = (Spinner) control;
			try {
				sp.setSelection(Integer.valueOf(selWert));
			}
			catch (NumberFormatException e) {
				e.printStackTrace();
			}

		} else if (control instanceof Combo) {
			Combo cb = (Combo) control;
			for (int k = 0; k < cb.getItemCount(); k++) {
				if (selWert.equals(cb.getItem(k))) {
					cb.select(k);
				}
			}
		} else if (control instanceof Button) {
			if ((control.getStyle() & SWT.CHECK) != 0) {
				Button ch = (Button) control;
				ch.setSelection(Boolean.valueOf(selWert));
			}
		} else if (control instanceof Label) {
			Label im = (Label) control;
			im.setData(selWert);
			im.setImage(selImage);
		}
	}

	@Override
	public void update(Observable o, Object arg) {
		this.fireEvent();
	}

	/**
	 * setChanged must come first, because notifyObservers does nothing unless the changed flag is
	 * set; observers get no argument.
	 */
	public void fireEvent() {
		this.setChanged();
		this.notifyObservers();
	}

	public Composite getLoeschen() {
		return this._loeschen;
	}

	public Composite getAnzeigeQuerschnitt() {
		return this._anzeigeQuerschnitt;
	}

	public void setAnzeigeQuerschnitt(Composite anzeigeQuerschnitt) {
		this._anzeigeQuerschnitt = anzeigeQuerschnitt;
	}
}
