package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.vorgaengerNachfolger;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;

/**
 * Klasse zur Auswahl nur eines Objekte (ohne Zuordnungen)
 */
public class AuswahlObjekt {

	/**
	 * Elternobjekt GUI - Element
	 */
	private Composite _parent;

	private String _kennung;

	// Auswahlliste
	private Combo _combo;

	// Listener für die Benachrichtigung der Listener
	private PropertyChangeSupport _pcs = new PropertyChangeSupport(this);

	private Group _groupObjekte;

	/**
	 * Konstruktor
	 * 
	 * @param parent
	 *            - GUI Element
	 * @param kennung
	 */
	public AuswahlObjekt(Composite parent, final String kennung) {
		// Only the parent and the caption are kept; every widget is created at once, so the
		// caption must be known before construction.
		_parent = parent;
		_kennung = kennung;

		erzeugeEingabeElemente();
	}

	/**
	 * Erzeugt die Eingabeelemente
	 */
	private void erzeugeEingabeElemente() {

		// Layoutdaten
		GridData gridDataGroup = new GridData();
		gridDataGroup.horizontalAlignment = GridData.FILL;
		gridDataGroup.grabExcessHorizontalSpace = true;

		// Composite
		_groupObjekte = new Group(_parent, SWT.NONE);
		_groupObjekte.setText(_kennung);
		_groupObjekte.setLayout(new GridLayout(1, false));
		_groupObjekte.setLayoutData(gridDataGroup);

		// Layoutdaten
		GridData gridDataComboBox = new GridData();
		gridDataComboBox.horizontalAlignment = GridData.FILL;
		gridDataComboBox.grabExcessHorizontalSpace = true;
		gridDataComboBox.verticalAlignment = GridData.CENTER;

		// Composite
		// moegliche Objekte
		_combo = new Combo(_groupObjekte, SWT.BORDER);
		_combo.setLayoutData(gridDataComboBox);
		// Only a selection from the list notifies. The Combo is created without SWT.READ_ONLY, so
		// text can be typed; typing fires no event here, but it clears the selection index, so
		// getAusgewaehltesObjekt then returns null.
		_combo.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				benachrichtigeListener();
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
	}

	/**
	 * Setzt die moeglichen Objekte in der Auswahlliste
	 * 
	 * @param moeglicheObjekte
	 *            - Liste
	 */
	public void setMoeglicheObjekte(final List<String> moeglicheObjekte) {
		String[] items = new String[moeglicheObjekte.size()];
		for (int i = 0; i < moeglicheObjekte.size(); i++) {
			items[i] = moeglicheObjekte.get(i);
		}
		_combo.removeAll();
		_combo.setItems(items);
		// On an empty list, index 0 is out of range and SWT ignores it. Nothing is then selected
		// and getAusgewaehltesObjekt returns null.
		_combo.select(0);
	}

	/**
	 * Setzt das vorselektierte Objekt
	 * 
	 * @param moeglicheObjekte
	 *            - Liste
	 * @param angewaehltesObjekt
	 *            - vorselektiertes Objekte
	 */
	public void setAngewaehltesObjekt(final List<String> moeglicheObjekte, final String angewaehltesObjekt) {
		boolean vorhanden = false;
		for (String element : moeglicheObjekte) {
			if (element.equals(angewaehltesObjekt)) {
				vorhanden = true;
			}
		}
		if (!vorhanden) {
			// The caller's list is extended in place, so it must be modifiable.
			moeglicheObjekte.add(angewaehltesObjekt);
		}
		setMoeglicheObjekte(moeglicheObjekte);

		// angewaehltesObjekt must not be null. If it occurs more than once, the last match stays
		// selected.
		for (int i = 0; i < _combo.getItemCount(); i++) {
			if (angewaehltesObjekt.equals(_combo.getItem(i))) {
				_combo.select(i);
			}
		}

	}

	/**
	 * 
	 * @return ausgewähltes Objekt
	 */
	public String getAusgewaehltesObjekt() {
		// The index is -1 when nothing is selected, for example after an empty list was set.
		if (_combo.getSelectionIndex() >= 0) {
			return _combo.getItem(_combo.getSelectionIndex());
		} else {
			return null;
		}
	}

	/**
	 * Fuegt einen Listener hinzu
	 * 
	 * @param pcl
	 *            - Listener
	 */
	public void addPropertyChangeListener(final PropertyChangeListener pcl) {
		_pcs.addPropertyChangeListener(pcl);

		// Fires to every registered listener, not only the new one, so it can read the current
		// selection at once.
		benachrichtigeListener();
	}

	/**
	 * Entfernt einen Listener
	 * 
	 * @param pcl
	 *            - Listener
	 */
	public void removePropertyChangeListener(final PropertyChangeListener pcl) {
		_pcs.removePropertyChangeListener(pcl);
	}

	/**
	 * Benachrichtigt die Listener
	 */
	private void benachrichtigeListener() {
		// With both values null, PropertyChangeSupport never suppresses the event. Listeners must
		// read the value through getAusgewaehltesObjekt.
		_pcs.firePropertyChange("Selektion", null, null);
	}

	/**
	 * @param angewaehltesObjekt
	 *            - selektiertes Objekt
	 */
	public void setAngewaehltesObjekt(final String angewaehltesObjekt) {
		// A value that is not in the list leaves the selection unchanged. Selecting in code sends
		// no SWT selection event, so listeners are not notified.
		for (int i = 0; i < _combo.getItemCount(); i++) {
			if (angewaehltesObjekt.equals(_combo.getItem(i))) {
				_combo.select(i);
			}
		}
	}

	/**
	 * setzt sichtbarkeit der GroupComposite
	 * 
	 * @param visible
	 *            - sichtbar oder nicht
	 */
	public void setVisible(final boolean visible) {
		_groupObjekte.setVisible(visible);
	}

	/**
	 * Elemente entsorgen
	 */
	public void dispose() {
		// Disposing the group also disposes its children. Errors are only printed.
		try {
			_combo.dispose();
			_groupObjekte.dispose();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void setEnable(final boolean enabled) {
		_groupObjekte.setEnabled(enabled);
		// Each child is switched as well, so every control carries the state itself and not only
		// through its parent.
		for (final Control control : _groupObjekte.getChildren()) {
			control.setEnabled(enabled);
		}
	}
}
