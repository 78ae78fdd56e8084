package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.zusammenfassungEnde;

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

/**
 * Tabellenmodell für eine Tabelle zur Darstellung der Parameter für ein
 * zusammenfassungEnde. Das Datenmodell ist als eigene Klasse implementiert,
 * welche die Eingabeelemente referenziert und deren Daten abrufen und setzen
 * kann.
 *
 */
public class TableModel extends Observable implements Observer {

	/** Combobox für den Zustand "Beenden" der Anzeigen. */
	private Composite _loeschen = null;

	/** Combobox für den Schaltgrund beim Beenden. */
	private Composite _schaltgrund = null;

	/** Gruppe von Combos für den möglichen Anzeigeinhalt der Signalanzeige TypA. */
	private Composite _moeglicheInhalteA = null;

	/** Gruppe von Combos für den möglichen Anzeigeinhalt der Signalanzeige TypB. */
	private Composite _moeglicheInhalteB = null;

	/** Gruppe von Widgets für einen zu schaltenden Inhalt einer Signalanzeige TypA. */
	private Composite _zuSchaltenA = null;

	/** Gruppe von Widgets für einen zu schaltenden Inhalt einer Signalanzeige TypB. */
	private Composite _zuSchaltenB = null;

	/**
	 * Standardkonstruktor der die Komponenten übergeben bekommt.
	 *
	 * @param loeschen
	 *            Combobox für den Zustand "Beenden" der Anzeigen.
	 * @param schaltgrund
	 *            Combobox für den Schaltgrund beim Beenden.
	 * @param moeglicheInhalteA
	 *            Gruppe von Combos für den möglichen Anzeigeinhalt der Signalanzeige
	 *            TypA.
	 * @param moeglicheInhalteB
	 *            Gruppe von Combos für den möglichen Anzeigeinhalt der Signalanzeige
	 *            TypB.
	 * @param zuSchaltenA
	 *            Gruppe von Widgets für einen zu schaltenden Inhalt einer
	 *            Signalanzeige TypA.
	 * @param zuSchaltenB
	 *            Gruppe von Widgets für einen zu schaltenden Inhalt einer Signalanzeige
	 *            TypB.
	 */
	public TableModel(final Composite loeschen, final Composite schaltgrund,
			final Composite moeglicheInhalteA, final Composite moeglicheInhalteB,
			final Composite zuSchaltenA, final Composite zuSchaltenB) {
		// Each Composite is read through its children, so the order of the children fixes which
		// value belongs to which position.
		this._loeschen = loeschen;
		this._schaltgrund = schaltgrund;
		this._moeglicheInhalteA = moeglicheInhalteA;
		this._moeglicheInhalteB = moeglicheInhalteB;
		this._zuSchaltenA = zuSchaltenA;
		this._zuSchaltenB = zuSchaltenB;
	}

	/**
	 * Reads only the first child of the Composite; any further children are ignored.
	 */
	public String getSelectedLoeschen() {
		return getSelectedWert(this._loeschen);
	}

	public String getSelectedSchaltgrund() {
		return getSelectedWert(this._schaltgrund);
	}

	/**
	 * Returns one entry per child, in child order; an empty group gives an empty array.
	 */
	public String[] getSelectedMoeglicheInhalteA() {
		final Control[] controls = this._moeglicheInhalteA.getChildren();
		final String[] selected = new String[controls.length];
		for (int i = 0; i < controls.length; i++) {
			selected[i] = getSelectedWert(controls[i]);
		}
		return selected;
	}

	public String[] getSelectedMoeglicheInhalteB() {
		final Control[] controls = this._moeglicheInhalteB.getChildren();
		final String[] selected = new String[controls.length];
		for (int i = 0; i < controls.length; i++) {
			selected[i] = getSelectedWert(controls[i]);
		}
		return selected;
	}

	public String[] getSelectedZuSchaltenA() {
		final Control[] controls = this._zuSchaltenA.getChildren();
		final String[] selected = new String[controls.length];
		for (int i = 0; i < controls.length; i++) {
			selected[i] = getSelectedWert(controls[i]);
		}
		return selected;
	}

	public String[] getSelectedZuSchaltenB() {
		final Control[] controls = this._zuSchaltenB.getChildren();
		final String[] selected = new String[controls.length];
		for (int i = 0; i < controls.length; i++) {
			selected[i] = getSelectedWert(controls[i]);
		}
		return selected;
	}

	public void setSelectedLoeschen(final String selWert) {
		setSelectedWert(this._loeschen, selWert, null);
	}

	public void setSelectedSchaltgrund(final String selWert) {
		setSelectedWert(this._schaltgrund, selWert, null);
	}

	/**
	 * selImage needs at least as many entries as the group has children, or the loop runs past its
	 * end. The labels get null as data, so reading them back afterwards yields null.
	 */
	public void setSelectedMoeglicheInhalteA(final Image[] selImage) {
		final Control[] controls = this._moeglicheInhalteA.getChildren();
		for (int i = 0; i < controls.length; i++) {
			setSelectedWert(controls[i], null, selImage[i]);
		}
	}

	public void setSelectedMoeglicheInhalteB(final Image[] selImage) {
		final Control[] controls = this._moeglicheInhalteB.getChildren();
		for (int i = 0; i < controls.length; i++) {
			setSelectedWert(controls[i], null, selImage[i]);
		}
	}

	/**
	 * Expects at least two children: the first shows the image, the second takes the priority as
	 * text, e.g. prio 3 becomes "3".
	 */
	public void setSelectedZuSchaltenA(final Image selImage, final int prio) {
		final Control[] controls = this._zuSchaltenA.getChildren();
		setSelectedWert(controls[0], null, selImage);
		setSelectedWert(controls[1], new StringBuilder().append(prio).toString(), null);
	}

	public void setSelectedZuSchaltenB(final Image selImage, final int prio) {
		final Control[] controls = this._zuSchaltenB.getChildren();
		setSelectedWert(controls[0], null, selImage);
		setSelectedWert(controls[1], new StringBuilder().append(prio).toString(), null);
	}

	public String getSelectedWert(final Composite c) {
		final Control control = c.getChildren()[0];
		return getSelectedWert(control);
	}

	/**
	 * Controls of any other type, buttons without SWT.CHECK and a combo without a selection
	 * yield "".
	 */
	public String getSelectedWert(final Control control) {
		String selWert = "";
		if (control instanceof Spinner) {
			final Spinner sp = (Spinner) control;
			final int spSel = sp.getSelection();
			selWert = String.valueOf(spSel);
		} else if (control instanceof Combo) {
			final Combo cb = (Combo) control;
			final int cbIndex = cb.getSelectionIndex();
			if (cbIndex >= 0) {
				final String cbSel = cb.getItem(cbIndex);
				selWert = cbSel;
			}
		} else if (control instanceof Button) {
			if ((control.getStyle() & SWT.CHECK) != 0) {
				final Button ch = (Button) control;
				final boolean chSel = ch.getSelection();
				selWert = String.valueOf(chSel);
			}
		} else if (control instanceof Label) {
			final Label im = (Label) control;
			// A label carries its value as widget data, beside the image it shows.
			final String imSel = (String) im.getData();
			selWert = imSel;
		}
		return selWert;
	}

	public void setSelectedWert(final Composite c, final String selWert,
			final Image selImage) {
		final Control control = c.getChildren()[0];
		setSelectedWert(control, selWert, selImage);
	}

	public void setSelectedWert(final Control control, final String selWert,
			final Image selImage) {
		// For combos, selWert must not be null. Spinners need a numeric string, and checkboxes
		// need "true" in any case to be checked.
		if (control instanceof Spinner) {
			final Spinner sp = (Spinner) control;
			try {
				// A null or non-numeric string ends in NumberFormatException, which is only
				// printed, so the spinner keeps its old value.
				sp.setSelection(Integer.valueOf(selWert));
			} catch (final NumberFormatException e) {
				e.printStackTrace();
			}
		} else if (control instanceof Combo) {
			final Combo cb = (Combo) control;
			for (int k = 0; k < cb.getItemCount(); k++) {
				// With duplicate items the last match wins; with no match the previous selection
				// stays.
				if (selWert.equals(cb.getItem(k))) {
					cb.select(k);
				}
			}
		} else if (control instanceof Button) {
			if ((control.getStyle() & SWT.CHECK) != 0) {
				final Button ch = (Button) control;
				ch.setSelection(Boolean.valueOf(selWert));
			}
		} else if (control instanceof Label) {
			final Label im = (Label) control;
			im.setData(selWert);
			im.setImage(selImage);
		}
	}

	@Override
	public void update(final Observable o, final Object arg) {
		fireEvent();
	}

	public void fireEvent() {
		// Without setChanged, notifyObservers would not reach any observer.
		setChanged();
		notifyObservers();
	}

	public Composite getLoeschen() {
		return this._loeschen;
	}

	public void setLoeschen(final Composite loeschen) {
		this._loeschen = loeschen;
	}

	public Composite getSchaltgrund() {
		return this._schaltgrund;
	}

	public void setSchaltgrund(final Composite schaltgrund) {
		this._schaltgrund = schaltgrund;
	}

	public Composite getMoeglicheInhalteA() {
		return this._moeglicheInhalteA;
	}

	public void setMoeglicheInhalteA(final Composite moeglicheInhalteA) {
		this._moeglicheInhalteA = moeglicheInhalteA;
	}

	public Composite getMoeglicheInhalteB() {
		return this._moeglicheInhalteB;
	}

	public void setMoeglicheInhalteB(final Composite moeglicheInhalteB) {
		this._moeglicheInhalteB = moeglicheInhalteB;
	}

	public Composite getZuSchaltenA() {
		return this._zuSchaltenA;
	}

	public void setZuSchaltenA(final Composite zuSchaltenA) {
		this._zuSchaltenA = zuSchaltenA;
	}

	public Composite getZuSchaltenB() {
		return this._zuSchaltenB;
	}

	public void setZuSchaltenB(final Composite zuSchaltenB) {
		this._zuSchaltenB = zuSchaltenB;
	}
}
