/*
 * Shows a titled group with a single checkbox that starts unchecked. Each click fires a
 * "Selektion" property change that carries no values, so listeners read the state through
 * isAlleQuerschnitte. Registering a listener fires the event immediately, letting listeners align
 * with the current state.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.vorgaengerNachfolger;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * Auswahl, ob alle Anzeigequerschnitte zugelassen werden
 */
public class AuswahlQuerAbgleich {

	/**
	 * Elternobjekt GUI - Element
	 */
	private Composite _parent;

	/**
	 * This checkbox is the only state the class exposes, and it is read live rather than cached.
	 */
	private Button _button1;

	// Listener für die Benachrichtigung der Listener
	private PropertyChangeSupport _pcs = new PropertyChangeSupport(this);

	/**
	 * Konstruktor
	 * 
	 * @param parent
	 *            - GUI Element
	 */
	public AuswahlQuerAbgleich(final Composite parent) {
		_parent = parent;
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
		Group _groupObjekte = new Group(_parent, SWT.NONE);
		_groupObjekte.setText("Auswahl");
		_groupObjekte.setLayout(new GridLayout(1, false));
		_groupObjekte.setLayoutData(gridDataGroup);

		// Layoutdaten
		GridData gridDataComboBox = new GridData();
		gridDataComboBox.horizontalAlignment = GridData.FILL;
		gridDataComboBox.grabExcessHorizontalSpace = true;
		gridDataComboBox.verticalAlignment = GridData.CENTER;

		// Checkbox
		_button1 = new Button(_groupObjekte, SWT.CHECK);
		_button1.setText("Alle Anzeigequerschnitte für Auswahl zulassen");
		_button1.setSelection(false);
		_button1.setLayoutData(gridDataComboBox);

		// Only widgetSelected, which runs on each toggle, notifies listeners; the
		// default-selection event is ignored.
		_button1.addSelectionListener(new SelectionListener() {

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
	 * 
	 * @return alle Anzeigequerschnitte verwenden
	 */
	public boolean isAlleQuerschnitte() {
		return _button1.getSelection();
	}

	/**
	 * Fuegt einen Listener hinzu
	 * 
	 * @param pcl
	 *            - Listener
	 */
	public void addPropertyChangeListener(final PropertyChangeListener pcl) {
		_pcs.addPropertyChangeListener(pcl);

		// The event goes to every registered listener, not only to the new one.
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
		// Both values are null on purpose. PropertyChangeSupport suppresses the event only when
		// old and new values are equal and non-null, so this call always reaches the listeners.
		_pcs.firePropertyChange("Selektion", null, null);
	}

}
