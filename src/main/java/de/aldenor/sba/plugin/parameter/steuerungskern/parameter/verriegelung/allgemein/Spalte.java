package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemein;

import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.vorgaengerNachfolger.ParameterVorgaengerNachfolger;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.vorgaengerNachfolger.VerwaltungParaVorgaengerNachfolger;

/**
 * Index and display positions are set by Design, not by the constructor.
 */
public class Spalte
{

	private int _index;
	private EVA _eva;
	private String _text;
	private int[] _indexAnzeige;

	public Spalte(EVA eva, String text)
	{
		_eva = eva;
		_text = text;
}
	
	public int getIndex()
	{
		return _index;
	}
	public void setIndex(int index)
	{
		_index = index;
	}
	public EVA getEva()
	{
		return _eva;
	}
	public void setEva(EVA eva)
	{
		_eva = eva;
	}
	public String getText()
	{
		return _text;
	}
	public void setText(String text)
	{
		_text = text;
	}
	/**
	 * @return the indexAnzeige
	 */
	public int[] getIndexAnzeige()
	{
		return _indexAnzeige;
	}
	/**
	 * @param indexAnzeige
	 *            the indexAnzeige to set
	 */
	public void setIndexAnzeige(int[] indexAnzeige)
	{
		_indexAnzeige = indexAnzeige;
	}
	

	/**
	 * Gibt die Anzeige des AQ zurück, welche diese Spalte repräsentiert
	 * @param soAQ AQ für den die Anzeige zu bestimmen ist
	 * @param index Index innerhalb dieser Spalte
	 * @return Anzeige für index innerhalb der Spalte 
	 */
	public SystemObject getAnzeige(SystemObject soAQ, int index)
	{
		// Requires setIndexAnzeige to have been called first; otherwise _indexAnzeige is null and
		// this throws a NullPointerException.
		if(index >= _indexAnzeige.length)
		{
			throw new IllegalArgumentException("Falscher Index übergeben "+index);
		}
		
		VerwaltungParaVorgaengerNachfolger verw = VerwaltungParaVorgaengerNachfolger.getInstance();
		ParameterVorgaengerNachfolger para = verw.getParameter();
		SystemObject[] anzeigenAusQL = para.getQuerbeziehung(soAQ);
		// Turns the index within this column into the position in the AQ's Querbeziehung; for
		// example, index 1 of [1, 2] gives position 2.
		int indexAnzeige = _indexAnzeige[index];
		if(indexAnzeige >= anzeigenAusQL.length)
		{
			throw new IllegalArgumentException("Falscher Index innehalb des AQ "+indexAnzeige);
		}
		return anzeigenAusQL[_indexAnzeige[index]];
	
	}
}
