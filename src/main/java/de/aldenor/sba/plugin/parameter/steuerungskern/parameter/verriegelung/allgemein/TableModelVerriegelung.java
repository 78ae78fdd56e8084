/*
 * Holds the SWT composites of one interlock row and reads or writes their control values as
 * strings. The constructors sort the given composites into one array per composite type, and the
 * indexed getters reach them by position within that type. Every value passes through
 * getSelectedWert or setSelectedWert, which turn Spinner, Combo, check Button and Label values
 * into strings and back. Changes reported by an observed object are passed on to this model's own
 * observers through fireEvent.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemein;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemeineVerriegelungsMatrix.CompositeA;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemeineVerriegelungsMatrix.CompositeABlinkerBC;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemeineVerriegelungsMatrix.CompositeAD;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemeineVerriegelungsMatrix.CompositeBC;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemeineVerriegelungsMatrix.CompositeBlinkerBC;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemeineVerriegelungsMatrix.CompositeBlinkerTAQ;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemeineVerriegelungsMatrix.CompositeTAQ;

import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;

/**
 * Das Modell der Verriegelungsdaten
 * 
 */
public class TableModelVerriegelung extends Observable implements Observer
{
	/**
	 * Composite für Löschen
	 */
	private Composite _loeschen;
	/**
	 * Composite für den Schaltgrund
	 */
	private Composite _schaltgrund;
	
	/**
	 * Null when the constructor without a direction composite is used, so the Richtung accessors
	 * need the constructor that takes one.
	 */
	private Composite _richtung;
	

	//Jeder Composite-Typ wird in einem eigenen Array gehalten.
	private CompositeTAQ [] _taq = new CompositeTAQ[0];
	/**
	 * Every array starts empty so none is ever null, and initialisiereComposites replaces each
	 * with one sized to its type's count.
	 */
	private CompositeBlinkerTAQ [] _blinkerTaq = new CompositeBlinkerTAQ[0];
	private CompositeA [] _a = new CompositeA[0];
	private CompositeBC [] _bc = new CompositeBC[0];
	private CompositeAD [] _ad = new CompositeAD[0];
	private CompositeBlinkerBC [] _blinkerBC = new CompositeBlinkerBC[0];
	private CompositeABlinkerBC [] _aBlinkerBC = new CompositeABlinkerBC[0];
	
	/**
	 * Leaves _richtung null; use the other constructor if the Richtung accessors are needed.
	 */
	public TableModelVerriegelung(Composite loeschen, Composite schaltgrund,Vector<Composite> composites)
	{
		_loeschen = loeschen;
		_schaltgrund = schaltgrund;
		_richtung=null;
		initialisiereComposites(composites);
	}
	public TableModelVerriegelung(Composite loeschen, Composite schaltgrund,Composite richtung,
								 Vector<Composite> composites)
	{
		_loeschen = loeschen;
		_schaltgrund = schaltgrund;
		_richtung = richtung;
		initialisiereComposites(composites);
	}	

	/**
	 * Makes two passes with the same type checks: the first counts, then arrays of exactly that
	 * size are made and the second pass fills them in input order. For input [A, BC, A] this gives
	 * _a = [first, third] and _bc = [second], so getSelectedA(1) reads the third composite. The
	 * checks are separate ifs, not else-ifs, so a composite matching several types goes into each
	 * matching array.
	 */
	private void initialisiereComposites(Vector<Composite> composites)
	{
		//Zuerst den Speicher beschaffen
		int anzahlA =0;
		int anzahlBC =0;
		int anzahlTAQ =0;
		int anzahlAD=0;
		int anzahlBlinkerTaq = 0;
		int anzahlBlinkerBc = 0;
		int anzahlABlinkerBc = 0;
		// The counts must use the same tests as the filling pass below; otherwise a fill index
		// could run past its array.
		for(Composite c:composites)
		{
			if(c instanceof CompositeA)
			{
				anzahlA++;
			}
			if(c instanceof CompositeBC)
			{
				anzahlBC++;
			}
			if(c instanceof CompositeTAQ)
			{
				anzahlTAQ++;
			}
			if(c instanceof CompositeAD)
			{
				anzahlAD++;
			}
			if(c instanceof CompositeBlinkerTAQ)
			{
				anzahlBlinkerTaq++;
			}
			if(c instanceof CompositeBlinkerBC)
			{
				anzahlBlinkerBc++;
			}
			if(c instanceof CompositeABlinkerBC)
			{
				anzahlABlinkerBc++;
			}
			
		}
		_a = new CompositeA[anzahlA];
		_bc = new CompositeBC[anzahlBC];
		_taq = new CompositeTAQ[anzahlTAQ];
		_ad = new CompositeAD[anzahlAD];
		_blinkerTaq = new CompositeBlinkerTAQ[anzahlBlinkerTaq];
		_blinkerBC = new CompositeBlinkerBC[anzahlBlinkerBc];
		_aBlinkerBC = new CompositeABlinkerBC[anzahlABlinkerBc];
		
		int indexA = 0;
		int indexBC = 0;
		int indexT = 0;
		int indexAD = 0;
		int indexBlinkerTaq = 0;
		int indexBlinkerBc = 0;
		int indexABlinkerBc = 0;
		
		// Elements keep their input order, so index n in the getters means the n-th composite of
		// that type.
		for(Composite c:composites)
		{
			if(c instanceof CompositeA)
			{
				_a[indexA++] = (CompositeA)c;
			}
			if(c instanceof CompositeBC)
			{
				_bc[indexBC++] = (CompositeBC)c;
			}
			if(c instanceof CompositeTAQ)
			{
				_taq[indexT++] = (CompositeTAQ)c;
			}
			if(c instanceof CompositeAD)
			{
				_ad[indexAD++] = (CompositeAD)c;
			}
			if(c instanceof CompositeBlinkerTAQ)
			{
				_blinkerTaq[indexBlinkerTaq++] = (CompositeBlinkerTAQ)c;
			}
			if(c instanceof CompositeBlinkerBC)
			{
				_blinkerBC[indexBlinkerBc++] = (CompositeBlinkerBC)c;
			}
			if(c instanceof CompositeABlinkerBC)
			{
				_aBlinkerBC[indexABlinkerBc++] = (CompositeABlinkerBC)c;
			}
		}
	}
	

	
	/**
	 * Liefert den selektierten Wert für Löschen
	 * @return der selektierte Wert
	 */
	public String getSelectedLoeschen()
	{
		// Reads only the first child, so the composite needs at least one child or the array
		// access throws.
		return getSelectedWert(_loeschen.getChildren()[0]);
	}
	public String getSelectedSchaltgrund()
	{
		return getSelectedWert(_schaltgrund.getChildren()[0]);
	}
	/**
	 * Only the upper bound is checked; a negative index gets past the check and the array access
	 * then throws ArrayIndexOutOfBoundsException.
	 */
	public String getSelectedA(int index)
	{
		if(index >= _a.length)
		{
			throw new IllegalArgumentException("Falscher Index: "+index);
		}
		return getSelectedWert(_a[index].getA());
	}
	public String getSelectedTAQ(int index)
	{
		if(index >= _taq.length)
		{
			throw new IllegalArgumentException("Falscher Index: "+index);
		}
		return getSelectedWert(_taq[index].getTAQ());
	}
	public String getSelectedBC_B(int index)
	{
		if(index >= _bc.length)
		{
			throw new IllegalArgumentException("Falscher Index: "+index);
		}
		return getSelectedWert(_bc[index].getB());
	}
	public String getSelectedBC_C(int index)
	{
		if(index >= _bc.length)
		{
			throw new IllegalArgumentException("Falscher Index: "+index);
		}
		return getSelectedWert(_bc[index].getC());
	}	
	public String getSelectedAD_A(int index)
	{
		if(index >= _ad.length)
		{
			throw new IllegalArgumentException("Falscher Index: "+index);
		}
		return getSelectedWert(_ad[index].getA());
	}
	public String getSelectedAD_D(int index)
	{
		if(index >= _ad.length)
		{
			throw new IllegalArgumentException("Falscher Index: "+index);
		}
		return getSelectedWert(_ad[index].getD());
	}	
	public String getSelectedBlinkerTAQ_Blinker(int index)
	{
		if(index >= _blinkerTaq.length)
		{
			throw new IllegalArgumentException("Falscher Index: "+index);
		}
		return getSelectedWert(_blinkerTaq[index].getBlinker());
	}
	public String getSelectedBlinkerTAQ_TAQ(int index)
	{
		if(index >= _blinkerTaq.length)
		{
			throw new IllegalArgumentException("Falscher Index: "+index);
		}
		return getSelectedWert(_blinkerTaq[index].getTAQ());
	}	
	
	

	public void setSelectedLoeschen(String selWert)
	{
		// No image is given because only a Label uses one.
		setSelectedWert(_loeschen.getChildren()[0],selWert,null);
	}	
	public void setSelectedSchaltgrund(String selWert)
	{
		setSelectedWert(_schaltgrund.getChildren()[0],selWert,null);
	}		

	
	
	/**
	 * Gibt den selektierten Wert der Control zurück
	 * @param control control
	 * @return der selektierte Wert
	 */
	public String getSelectedWert(Control control)
	{
		// A Spinner gives its selection as a decimal number, a Combo the text of its selected
		// item, a check Button "true" or "false", and a Label its String data. Any other control
		// gives the empty string. Results have the form setSelectedWert reads back.
		String selWert = "";
		
		if(control instanceof Spinner)
		{
			Spinner sp = (Spinner)control;
			int spSel = sp.getSelection();
			selWert = String.valueOf(spSel);
		}
		else if(control instanceof Combo)
		{
			Combo cb = (Combo)control;
			// Without a selected item the empty string stays.
			int cbIndex = cb.getSelectionIndex();
			if(cbIndex >= 0)
			{
				String cbSel = cb.getItem(cbIndex);
				selWert = cbSel;
			}
		}
		else if(control instanceof Button)
		{
			// Only check-style buttons hold a value; other buttons give the empty string.
			if((control.getStyle() & SWT.CHECK) != 0)
			{
				Button ch = (Button)control;
				boolean chSel = ch.getSelection();
				selWert = String.valueOf(chSel);
			}
		}
		else if(control instanceof Label)
		{
			Label im = (Label)control;
			// The cast expects data that was stored as a String, as setSelectedWert does.
			String imSel = (String)im.getData();
			selWert = imSel;
		}
		return selWert;
	}	
	
	public void setSelectedWert(Control control,String selWert,Image selImage)
	{
		if(control instanceof Spinner)
		{
			Spinner sp = (Spinner)control;
			try
			{
				// Text that is not an integer, or null, throws NumberFormatException, which is
				// caught, so the spinner keeps its value.
				sp.setSelection(Integer.valueOf(selWert));
			}
			catch (NumberFormatException e)
			{
				e.printStackTrace();
			}
		}
		else if(control instanceof Combo)
		{
			Combo cb = (Combo)control;
			// The loop does not stop at a match, so with duplicate items the last matching one
			// ends up selected; with no match the selection stays as it was.
			for(int k=0;k<cb.getItemCount();k++)
			{
				if(selWert.equals(cb.getItem(k)))
				{
					cb.select(k);
				}
			}
		}
		else if(control instanceof Button)
		{
			if((control.getStyle() & SWT.CHECK) != 0)
			{
				Button ch = (Button)control;
				// Boolean.valueOf gives true only for "true", ignoring case; any other text or
				// null unchecks the box.
				ch.setSelection(Boolean.valueOf(selWert));
			}
		}
		else if(control instanceof Label)
		{
			Label im = (Label)control;
			// The text is stored as data so getSelectedWert can return it, since a Label shows
			// only the image; a null image clears the one shown.
			im.setData(selWert);
			im.setImage(selImage);
		}
	}	

	/**
	 * A change in any observed object reaches this model's observers, with no argument passed on.
	 */
	@Override
	public void update(Observable o, Object arg)
	{
		fireEvent();
	}

	public void fireEvent()
	{
		// notifyObservers does nothing unless the changed flag is set, and it clears the flag
		// afterwards, so each call to fireEvent sends exactly one notification.
		setChanged();
		notifyObservers();
	}

	/**
	 * @return the loeschen
	 */
	public Composite getLoeschen()
	{
		return _loeschen;
	}


	/**
	 * @param loeschen the loeschen to set
	 */
	public void setLoeschen(Composite loeschen)
	{
		// Later calls to getSelectedLoeschen and setSelectedLoeschen read the first child of the
		// new composite.
		_loeschen = loeschen;
	}


	/**
	 * @return the schaltgrund
	 */
	public Composite getSchaltgrund()
	{
		return _schaltgrund;
	}


	/**
	 * @param schaltgrund the schaltgrund to set
	 */
	public void setSchaltgrund(Composite schaltgrund)
	{
		_schaltgrund = schaltgrund;
	}

	/**
	 * @return the a
	 */
	public CompositeA getA(int index)
	{
		// Negative indexes get past this check and fail at the array access instead.
		if(index >= _a.length)
		{
			throw new IllegalArgumentException("Falscher Index: "+index);
		}
		
		return _a[index];
	}
	/**
	 * @return the tAQ
	 */
	public CompositeTAQ getTAQ(int index)
	{
		if(index >= _taq.length)
		{
			throw new IllegalArgumentException("Falscher Index: "+index);
		}
		
		return _taq[index];
	}
	/**
	 * @return the bC
	 */
	public CompositeBC getBC(int index)
	{
		if(index >= _bc.length)
		{
			throw new IllegalArgumentException("Falscher Index: "+index);
		}
		
		return _bc[index];
	}
	/**
	 * @return the aD
	 */
	public CompositeAD getAD(int index)
	{
		if(index >= _ad.length)
		{
			throw new IllegalArgumentException("Falscher Index: "+index);
		}
		
		return _ad[index];
	}
	/**
	 * @return the blinkerTAQ
	 */
	public CompositeBlinkerTAQ getBlinkerTAQ(int index)
	{
		if(index >= _blinkerTaq.length)
		{
			throw new IllegalArgumentException("Falscher Index: "+index);
		}
		
		return _blinkerTaq[index];
	}
	/**
	 * @return the blinkerBC
	 */
	public CompositeBlinkerBC getBlinkerBC(int index)
	{
		if(index >= _blinkerBC.length)
		{
			throw new IllegalArgumentException("Falscher Index: "+index);
		}
		
		return _blinkerBC[index];
	}
	/**
	 * @return the aBlinkerBC
	 */
	public CompositeABlinkerBC getABlinkerBC(int index)
	{
		if(index >= _aBlinkerBC.length)
		{
			throw new IllegalArgumentException("Falscher Index: "+index);
		}
		
		return _aBlinkerBC[index];
	}
	public void setSelectedRichtung(String selWert)
	{
		// Throws NullPointerException if the model was built without a direction composite.
		setSelectedWert(_richtung.getChildren()[0],selWert,null);
	}
	/**
	 * @return the richtung
	 */
	public Composite getRichtung()
	{
		return _richtung;
	}
	public String getSelectedRichtung()
	{
		// Needs a non-null _richtung with at least one child, like setSelectedRichtung.
		return getSelectedWert(_richtung.getChildren()[0]);
	}
	/**
	 * Position index counts only composites of the CompositeABlinkerBC type, in the order they
	 * were passed in.
	 */
	public String getSelectedABlinkerBC_A(int index)
	{
		if(index >= _aBlinkerBC.length)
		{
			throw new IllegalArgumentException("Falscher Index: "+index);
		}
		return getSelectedWert(_aBlinkerBC[index].getA());
	}
	public String getSelectedABlinkerBC_Blinker(int index)
	{
		if(index >= _aBlinkerBC.length)
		{
			throw new IllegalArgumentException("Falscher Index: "+index);
		}
		return getSelectedWert(_aBlinkerBC[index].getBlinker());
	}
	public String getSelectedABlinkerBC_B(int index)
	{
		if(index >= _aBlinkerBC.length)
		{
			throw new IllegalArgumentException("Falscher Index: "+index);
		}
		return getSelectedWert(_aBlinkerBC[index].getB());
	}
	public String getSelectedABlinkerBC_C(int index)
	{
		if(index >= _aBlinkerBC.length)
		{
			throw new IllegalArgumentException("Falscher Index: "+index);
		}
		return getSelectedWert(_aBlinkerBC[index].getC());
	}
	/**
	 * Reads from _blinkerBC, which is separate from _aBlinkerBC, so the two index ranges do not
	 * overlap.
	 */
	public String getSelectedBlinkerBC_Blinker(int index)
	{
		if(index >= _blinkerBC.length)
		{
			throw new IllegalArgumentException("Falscher Index: "+index);
		}
		return getSelectedWert(_blinkerBC[index].getBlinker());
	}	
	public String getSelectedBlinkerBC_B(int index)
	{
		if(index >= _blinkerBC.length)
		{
			throw new IllegalArgumentException("Falscher Index: "+index);
		}
		return getSelectedWert(_blinkerBC[index].getB());
	}
	/**
	 * Like its neighbours, this checks only the upper bound before reading the composite's C
	 * control.
	 */
	public String getSelectedBlinkerBC_C(int index)
	{
		if(index >= _blinkerBC.length)
		{
			throw new IllegalArgumentException("Falscher Index: "+index);
		}
		return getSelectedWert(_blinkerBC[index].getC());
	}

	
}
