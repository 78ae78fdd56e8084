package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.steuerungskern;

import de.aldenor.dav.daf.main.config.SystemObject;

import java.util.Vector;

/**
 * Speicherklasse der Anzeigen des Steuerungskerns: Anzeigen, deren Zustand ermittelt und versendet wird, und Anzeigen,
 * deren Zustand nur ermittelt wird.
 */
public class ParaAnzeigen {

	/** Anzeigen, die ermittelt und versendet werden; null, solange nichts gesetzt ist. */
	private Vector<SystemObject> _ermittelndUndVersenden;

	/** Anzeigen, die nur ermittelt werden. */
	private Vector<SystemObject> _nurErmitteln = new Vector<SystemObject>();

	public Vector<SystemObject> getErmittelndUndVersenden() {
		return _ermittelndUndVersenden;
	}

	public void setErmittelndUndVersenden(final Vector<SystemObject> ermittelndUndVersenden) {
		_ermittelndUndVersenden = ermittelndUndVersenden;
	}

	public Vector<SystemObject> getNurErmitteln() {
		return _nurErmitteln;
	}

	public void setNurErmitteln(final Vector<SystemObject> nurErmitteln) {
		_nurErmitteln = nurErmitteln;
	}
}
