/*
 * One rule of the matrix: a switching reason (Aspect) plus a list of interlockings, each pairing a
 * display object with its content. A rule is filled either from a data record, where a missing
 * SchaltgrundRegel takes the general reason passed in, or through the setters. Lookups by display
 * pid return the content of the first matching interlocking.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.spezielleVerriegelungsMatrix;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.WVZInhalt;

import java.util.ArrayList;
import java.util.List;

public class RegelSpezielleVerriegelungsMatrix 
{

	private Aspect m_schaltgrundRegel; 
	/**
	 * Used as the monitor by the synchronized blocks below.
	 */
	private List<Verriegelung> m_verriegelungen = new ArrayList<Verriegelung>();
	
	public RegelSpezielleVerriegelungsMatrix()
	{
		
	}
	
	public RegelSpezielleVerriegelungsMatrix(List<Verriegelung> verriegelungen, Aspect schaltgrund)
	{
		// Stores the given list itself; from then on that list is also the monitor for the
		// synchronized blocks.
		m_verriegelungen = verriegelungen;
		m_schaltgrundRegel = schaltgrund; 
	}
	
	
	
	public void auswerteAttributgruppe(Data data, Aspect schaltgrundAllgemein)
	{
		// Reference attribute; a null object here means the rule sets no reason of its own.
		m_schaltgrundRegel = (Aspect) data.getReferenceValue("SchaltgrundRegel").getSystemObject();
		if(m_schaltgrundRegel == null) m_schaltgrundRegel = schaltgrundAllgemein;
		
		Data.Array verriegelungenArray = data.getArray("Verriegelungen");
		int anzahl = verriegelungenArray.getLength();
		
		synchronized (m_verriegelungen)
		{
			// Existing interlockings are discarded, so a second call replaces the list rather than
			// appending to it.
			m_verriegelungen.clear();
			
			for(int x = 0; x < anzahl; x++)
			{
				Data d = verriegelungenArray.getItem(x);
				Verriegelung v = new Verriegelung();
				v.auswerteAttributgruppe(d);
				m_verriegelungen.add(v);
			}
		}
	}
	
	public Aspect getSchaltgrundRegel() 
	{
		return m_schaltgrundRegel;
	}

	public void setSchaltgrundRegel(Aspect schaltgrundRegel) 
	{
		this.m_schaltgrundRegel = schaltgrundRegel;
	}

	public List<Verriegelung> getVerriegelungen()
	{
		// The copy holds the same Verriegelung objects, so adding to or removing from the copy
		// leaves this rule unchanged.
		List<Verriegelung> l = new ArrayList<Verriegelung>();
		synchronized (m_verriegelungen)
		{
			for(Verriegelung v : m_verriegelungen)
			{
				l.add(v);
			}
			return l;
		}
	}

	public void setVerriegelungen(List<Verriegelung> verriegelungen)
	{
		synchronized (m_verriegelungen)
		{
			// Entries are copied into the existing list, which keeps the monitor object and keeps
			// the caller's list separate.
			m_verriegelungen.clear();
			
			for(Verriegelung v : verriegelungen)
			{
				m_verriegelungen.add(v);
			}
		}
	}

	public String toString()
	{
		String s = "";
		
		s += "Verriegelungen\n";
		
		for(Verriegelung v : m_verriegelungen)
		{
			s += "-" + v.toString() + "\n";
		}
		
		return s;
	}

	/**
	 * Ermittelt den Inhalt für die als Parameter uebergebene Anzeige.
	 * @return Inhalt der Verriegelung fuer eine uebergebene Anzeige. <code>null</code>, falls fuer die Anzeige keine Verriegelung existiert!
	 */
	public WVZInhalt getVerriegelung(String pidAnzeige) 
	{
		for(Verriegelung v : m_verriegelungen)
		{
			// Skips interlockings with no display; if two entries have the same pid, the first
			// one's content wins.
			if(v.getAnzeige() != null && v.getAnzeige().getPid().equals(pidAnzeige))
				return v.getWvzInhalt();
		}
		
		return null;
	}
	
	public boolean isAnzeigeVersorgt(SystemObject anzeige)
	{
		// A matching interlocking whose WVZInhalt is null counts as not supplied.
		if(getVerriegelung(anzeige.getPid()) != null)
		{
			return true;
		}
		return false;
	}
}
