/*
 * Bundles the Bezeichnung, Attribut and Einheit Composites and passes every update from an
 * Observable it watches on to its own observers.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal;

import java.util.Observable;
import java.util.Observer;

import org.eclipse.swt.widgets.Composite;

public class TableModel extends Observable implements Observer {

	private Composite		_bezeichnung;

	private Composite		_attribut;

	private Composite		_einheit;

	public TableModel(Composite bezeichnung, Composite attribut, Composite einheit) {
		_bezeichnung = bezeichnung;
		_attribut = attribut;
		_einheit = einheit;
	}

	public Composite getBezeichnung() {
		return _bezeichnung;
	}

	public Composite getAttribut() {
		return _attribut;
	}

	public Composite getEinheit() {
		return _einheit;
	}

	public void update(Observable o, Object arg) {
		fireEvent();
	}

	public void fireEvent() {
		// setChanged is needed because Observable.notifyObservers does nothing while the changed
		// flag is clear; observers receive a null argument.
		setChanged();
		notifyObservers();
	}

}
