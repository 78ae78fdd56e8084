/*
 * Gives string access to seven SWT containers and is also an Observable. For the four single-value
 * containers it reads and writes only the first child control; for X, Y and Z it handles every
 * child, matched by index. getSelectedWert and setSelectedWert turn values to and from strings
 * depending on the control type: Spinner, Combo, check Button or Label. Used as an Observer, it
 * passes every update on to its own observers through fireEvent.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.monotonieKreuzPfeil;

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

	/**
	 * Each single-value container needs at least one child, since getChildren()[0] is used; an
	 * empty one throws ArrayIndexOutOfBoundsException.
	 */
	private Composite _loeschen;
	private Composite _schaltgrund;
	private Composite _richtungLaengs;
	private Composite _richtungQuer;
	private Composite _x;
	private Composite _y;
	private Composite _z;

	public TableModel(Composite loeschen, Composite schaltgrund, Composite richtungLaengs, Composite richtungQuer, Composite x, Composite y, Composite z) {
		_loeschen = loeschen;
		_schaltgrund = schaltgrund;
		_richtungLaengs = richtungLaengs;
		_richtungQuer = richtungQuer;
		_x = x;
		_y = y;
		_z = z;
	}

	public String getSelectedLoeschen() {
		return getSelectedWert(_loeschen);
	}

	public String getSelectedSchaltgrund() {
		return getSelectedWert(_schaltgrund);
	}

	public String getSelectedRichtungLaengs() {
		return getSelectedWert(_richtungLaengs);
	}

	public String getSelectedRichtungQuer() {
		return getSelectedWert(_richtungQuer);
	}

	/**
	 * Gives one string per child in child order; a Label child yields its data, which is null if
	 * none was set.
	 */
	public String[] getSelectedX() {
		Control[] controls = _x.getChildren();
		String[] selected = new String[controls.length];
		for (int i = 0; i < controls.length; i++) {
			selected[i] = getSelectedWert(controls[i]);
		}
		return selected;
	}

	public String[] getSelectedY() {
		Control[] controls = _y.getChildren();
		String[] selected = new String[controls.length];
		for (int i = 0; i < controls.length; i++) {
			selected[i] = getSelectedWert(controls[i]);
		}
		return selected;
	}

	public String[] getSelectedZ() {
		Control[] controls = _z.getChildren();
		String[] selected = new String[controls.length];
		for (int i = 0; i < controls.length; i++) {
			selected[i] = getSelectedWert(controls[i]);
		}
		return selected;
	}

	// ####################################################################################################

	public void setSelectedLoeschen(String selWert) {
		setSelectedWert(_loeschen, selWert, null);
	}

	public void setSelectedSchaltgrund(String selWert) {
		setSelectedWert(_schaltgrund, selWert, null);
	}

	public void setSelectedRichtungLaengs(String selWert) {
		setSelectedWert(_richtungLaengs, selWert, null);
	}

	public void setSelectedRichtungQuer(String selWert) {
		setSelectedWert(_richtungQuer, selWert, null);
	}
	
	/**
	 * selImage needs at least as many entries as there are children, paired by index. The value
	 * passed is null, so Label children get null data and a later getSelectedX gives null for
	 * them.
	 */
	public void setSelectedX(Image[] selImage) {
		Control[] controls = _x.getChildren();
		for (int i = 0; i < controls.length; i++) {
			setSelectedWert(controls[i], null, selImage[i]);
		}
	}

	public void setSelectedY(Image[] selImage) {
		Control[] controls = _y.getChildren();
		for (int i = 0; i < controls.length; i++) {
			setSelectedWert(controls[i], null, selImage[i]);
		}
	}

	public void setSelectedZ(Image[] selImage) {
		Control[] controls = _z.getChildren();
		for (int i = 0; i < controls.length; i++) {
			setSelectedWert(controls[i], null, selImage[i]);
		}
	}

	// ####################################################################################################

	public String getSelectedWert(Composite c) {
		Control control = c.getChildren()[0];
		return getSelectedWert(control);
	}

	public String getSelectedWert(Control control) {
		// Turns the control into text: Spinner 5 gives "5", Combo gives the selected item's text,
		// a check Button gives "true" or "false", and a non-check Button or any other control
		// gives "".
		if (control instanceof Spinner) {
			Spinner sp = (Spinner) control;
			int spSel = sp.getSelection();
			return String.valueOf(spSel);
		} else if (control instanceof Combo) {
			Combo cb = (Combo) control;
			// With no selection, getSelectionIndex() is -1 and the value is "".
			int cbIndex = cb.getSelectionIndex();
			if (cbIndex < 0) {
				return "";
			}
			String cbSel = cb.getItem(cbIndex);
			return cbSel;
		} else if (control instanceof Button) {
			if ((control.getStyle() & SWT.CHECK) != 0) {
				Button ch = (Button) control;
				boolean chSel = ch.getSelection();
				return String.valueOf(chSel);
			} else {
				return "";
			}
		} else if (control instanceof Label) {
			Label im = (Label) control;
			// The data is cast to String, so a Label whose data holds another type throws
			// ClassCastException.
			String imSel = (String) im.getData();
			return imSel;
		}
		return "";
	}

	public void setSelectedWert(Composite c, String selWert, Image selImage) {
		Control control = c.getChildren()[0];
		setSelectedWert(control, selWert, selImage);
	}

	public void setSelectedWert(Control control, String selWert, Image selImage) {
		if (control instanceof Spinner) {
			Spinner sp = (Spinner) control;
			try {
				// A text that is not a decimal integer, e.g. "abc" or null, throws
				// NumberFormatException, which is printed, and the selection stays as it was.
				sp.setSelection(Integer.valueOf(selWert));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		} else if (control instanceof Combo) {
			Combo cb = (Combo) control;
			// The loop does not stop at the first match, so if the text appears several times the
			// last matching item ends up selected; with no match the current selection stays.
			for (int k = 0; k < cb.getItemCount(); k++) {
				if (selWert.equals(cb.getItem(k))) {
					cb.select(k);
				}
			}
		} else if (control instanceof Button) {
			if ((control.getStyle() & SWT.CHECK) != 0) {
				Button ch = (Button) control;
				// Boolean.valueOf gives true only for "true" in any letter case; any other text,
				// or null, clears the check box.
				ch.setSelection(Boolean.valueOf(selWert));
			}
		} else if (control instanceof Label) {
			Label im = (Label) control;
			// The string is stored as data next to the image, so getSelectedWert can read back the
			// value the image stands for.
			im.setData(selWert);
			im.setImage(selImage);
		}
	}

	/**
	 * Any change from an observed object is passed on; the argument is ignored.
	 */
	@Override
	public void update(Observable o, Object arg) {
		// Änderungen an die eigenen Beobachter weiterreichen
		fireEvent();
	}

	/**
	 * Benachrichtigt alle angemeldeten Observer über eine Änderung.
	 */
	public void fireEvent() {
		// Observable.notifyObservers does nothing unless the changed flag is set, so setChanged
		// must come first; notifying then clears the flag again.
		this.setChanged();
		this.notifyObservers();
	}

	public Composite getLoeschen() {
		return _loeschen;
	}

	/**
	 * The setters replace a container; later reads and writes use the new one.
	 */
	public void setLoeschen(Composite loeschen) {
		_loeschen = loeschen;
	}

	public Composite getSchaltgrund() {
		return _schaltgrund;
	}

	public void setSchaltgrund(Composite schaltgrund) {
		_schaltgrund = schaltgrund;
	}

	public Composite getRichtungLaengs() {
		return _richtungLaengs;
	}

	public void setRichtungLaengs(Composite richtung) {
		_richtungLaengs = richtung;
	}

	public Composite getRichtungQuer() {
		return _richtungQuer;
	}

	public void setRichtungQuer(Composite richtung) {
		_richtungQuer = richtung;
	}

	public Composite getX() {
		return _x;
	}

	public void setX(Composite x) {
		_x = x;
	}

	public Composite getY() {
		return _y;
	}

	public void setY(Composite y) {
		_y = y;
	}

	public Composite getZ() {
		return _z;
	}

	public void setZ(Composite z) {
		_z = z;
	}

}
