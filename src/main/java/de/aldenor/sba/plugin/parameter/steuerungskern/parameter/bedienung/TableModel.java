package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.bedienung;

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
 * Klasse zum Verwalten des Models und der Syncronisation der Controller fuer eine Zeile in der Tabelle.
 * 
 *
 */
public class TableModel extends Observable implements Observer{

	/** Name des Parameters als Composite */
	private Composite _attribut;
	/** Wert des Parameters als Composite */
	private Composite _wert;

	/**
	 * Standardkonstruktor.
	 * @param attribut Name des Parameters als Composite
	 * @param wert Wert des Parameters als Composite
	 */
	public TableModel(Composite attribut, Composite wert) {
		_attribut=attribut;
		_wert=wert;		
	}

	/**
	 * getter fuer das Attribut des Models.
	 * @return Composite
	 */
	public Composite getAttribut(){
		return _attribut;
	}

	/**
	 * getter fuer den Wert des Models.
	 * @return Composite
	 */
	public Composite getWert(){
		return _wert;
	}

	/**
	 * setter des Models.
	 * @param wert der auszutauschende Controller als Composite
	 */
	public void setWert(Composite wert){
		_wert=wert;
	}

	/**
	 * Methode zum Abfragen des ausgewaehlten Wertes als String.
	 * @return Wert als String
	 */
	public String getSelectedWert(){
		// Only the first child of the value composite is read. The composite must have at least
		// one child, or the array access throws.
		Control control = _wert.getChildren()[0];
		if(control instanceof Spinner){
			// ausgewaehlten Wert als Integer
			Spinner sp = (Spinner) control;
			int spSel = sp.getSelection();
			return String.valueOf(spSel);
		}else if(control instanceof Combo){
			Combo cb = (Combo) control;
			// ausgewaehlten Wert als String
			int cbIndex = cb.getSelectionIndex();
			if(cbIndex < 0){
				return "";
			}
			String cbSel = cb.getItem(cbIndex);
			return cbSel;
		}else if (control instanceof Button){
			// Wenn Checkbox gewaehlt wurde wird deren Status als String zurueckgegeben
			if((control.getStyle()&SWT.CHECK)!= 0){
				Button ch = (Button) control;
				boolean chSel = ch.getSelection();
				return String.valueOf(chSel);
			}
		}else if(control instanceof Label){
			// Bei Bildern steht der Wert in den Daten des Labels
			Label im = (Label)control;
			// The label data must be a String. setSelectedWert stores it that way.
			String imSel = (String)im.getData();
			return imSel;
		}
		// Any other control type, and any non-check button, yields the empty string.
		return "";
	}
	/**
	 * Setzt einen String als ausgewaehlten Wert.
	 * @param selWert String
	 * @param selImage Bild fuer Labels
	 */
	public void setSelectedWert(String selWert, Image selImage){
		Control control = _wert.getChildren()[0];
		if(control instanceof Spinner){
			Spinner sp = (Spinner) control;
			try{
				// Non-numeric text throws NumberFormatException. The spinner then keeps its
				// previous value.
				sp.setSelection(Integer.valueOf(selWert));
			}catch(NumberFormatException e){
				e.printStackTrace();
			}
		}else if(control instanceof Combo){
			Combo cb = (Combo) control;
			// There is no break. With duplicate items the last match is selected. With no match
			// the selection stays unchanged.
			for (int k = 0; k < cb.getItemCount(); k++) {
	              if (selWert.equals(cb.getItem(k))) {
	                cb.select(k);
	              }
	        }
		}else if(control instanceof Button){

			// Wenn Checkbox gewaehlt wurde wird deren Status gesetzt
			if((control.getStyle()&SWT.CHECK)!= 0){				
				Button ch = (Button) control;
				// Boolean.valueOf is true only for "true" in any case. Anything else, including
				// null, unchecks the box.
				ch.setSelection(Boolean.valueOf(selWert));
			}			
		}else if(control instanceof Label){
			Label im = (Label) control;
			// The text goes into the label data so getSelectedWert can return it. The image is
			// only shown.
			im.setData(selWert);
			im.setImage(selImage);
		}
	}

	@Override
	public void update(Observable o, Object arg) {
		// Any change from an observed object is passed on to this model's own observers.
		fireEvent();
	}

	/**
	 * Methode zum feuere eines {@link Observable}.
	 */
	public void fireEvent(){
		// Observable.notifyObservers does nothing unless the changed flag has been set first.
		setChanged();
		notifyObservers();
	}
}
