/*
 * Pairs one display system object with the content (WVZInhalt) to show on it, either read from a
 * data record's Anzeige reference and Zeichenfolge item or set directly.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.spezielleVerriegelungsMatrix;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.WVZInhalt;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;

public class Verriegelung 
{

	private SystemObject m_anzeige;
	
	/**
	 * Starts with an empty content object, so an instance built with the default constructor has
	 * content before any read.
	 */
	private WVZInhalt m_wvzInhalt = new WVZInhalt();
	
	public Verriegelung()
	{
		
	}
	
	public Verriegelung(SystemObject anzeige, WVZInhalt inhalt)
	{
		m_anzeige = anzeige;
		m_wvzInhalt = inhalt;
	}
	
	
	public SystemObject getAnzeige() 
	{
		return m_anzeige;
	}

	public void setAnzeige(SystemObject anzeige) 
	{
		this.m_anzeige = anzeige;
	}

	public WVZInhalt getWvzInhalt() 
	{
		return m_wvzInhalt;
	}

	public void setWvzInhalt(WVZInhalt wvzInhalt) 
	{
		this.m_wvzInhalt = wvzInhalt;
	}


	public void auswerteAttributgruppe(Data data)
	{
		m_anzeige = data.getReferenceValue("Anzeige").getSystemObject();
		
		// A fresh object on each read, so a WVZInhalt handed out earlier by getWvzInhalt is not
		// changed.
		m_wvzInhalt = new WVZInhalt();
		Data d = data.getItem("Zeichenfolge");
		m_wvzInhalt.auswerteAttributgruppe(d);
	}
	
	public String toString()
	{
		String s = "";
		
		
		s += Tools.getObjektName(m_anzeige)
		+ " - "
		
		+ Tools.getWVZInhalt(m_wvzInhalt);
		
		return s;
	}
		
}
