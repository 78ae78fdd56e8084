/*
 * Links a Label in the UI to an element type and, optionally, to the concrete system object it
 * stands for.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.spezielleVerriegelungsMatrix;

import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.AnzeigeElementTyp;

import org.eclipse.swt.widgets.Label;

public class VersorgungsElement 
{
	private Label _label;
	private AnzeigeElementTyp _typ;
	private SystemObject _systemObject;
	
	/**
	 * Element ohne Systemobjekt (allgemeine Verriegelungsmatrix, die nach Typen versorgt).
	 */
	public VersorgungsElement(Label label, AnzeigeElementTyp typ) 
	{
		// Without a system object the element is supplied by type only, as in the general matrix;
		// getSystemObject then returns null.
		this(label, null, typ);
	}

	public VersorgungsElement(Label label, SystemObject systemObjekt, AnzeigeElementTyp typ) 
	{
		_label = label;
		_systemObject = systemObjekt;
		_typ = typ;
	}

	public Label getLabel() {
		return _label;
	}

	public AnzeigeElementTyp getTyp() {
		return _typ;
	}

	public SystemObject getSystemObject() {
		return _systemObject;
	}	
}
