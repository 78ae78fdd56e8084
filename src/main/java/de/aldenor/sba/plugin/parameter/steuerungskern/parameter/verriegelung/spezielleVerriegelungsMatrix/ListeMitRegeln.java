/*
 * Holds the ordered rules of a special interlocking matrix, each a
 * RegelSpezielleVerriegelungsMatrix, and guards them with one private lock object. The whole list
 * is replaced in bulk from a data record's AnlageRegeln array, or rules are appended one by one
 * through the two addRegel variants. getParameter hands out a new vector that holds the same rule
 * objects.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.spezielleVerriegelungsMatrix;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.Aspect;

import java.util.List;
import java.util.Vector;

public class ListeMitRegeln
{
	/**
	 * A separate monitor, so setParameter can swap the vector while every method still locks on
	 * the same object.
	 */
	private final Object m_lock = new Object();
	/**
	 * Every access locks on m_lock.
	 */
	private Vector<RegelSpezielleVerriegelungsMatrix> m_parameter = new Vector<RegelSpezielleVerriegelungsMatrix>();	
	
	public ListeMitRegeln()
	{
	
	}

	public Vector<RegelSpezielleVerriegelungsMatrix> getParameter()
	{
		Vector<RegelSpezielleVerriegelungsMatrix> v = new Vector<RegelSpezielleVerriegelungsMatrix>();
		synchronized (m_lock)
		{
			for(RegelSpezielleVerriegelungsMatrix r : m_parameter)
			{
				v.add(r);
			}
			return v;
		}
	}


	public void setParameter(Vector<RegelSpezielleVerriegelungsMatrix> parameter)
	{
		synchronized (m_lock)
		{
			// Keeps the passed vector itself, not a copy, so changes the caller makes to it later
			// show up here.
			m_parameter = parameter;
		}
	}


	public void auswerteAttributgruppe(Data data, Aspect schaltgrundAllgemein)
	{
		
		Data.Array anlageRegeln = data.getArray("AnlageRegeln");
		int anzahl = anlageRegeln.getLength();
		
		synchronized (m_lock)
		{
			
			// Clearing and refilling in one locked block means a reader sees either the old rules
			// or the complete new set, never a partial mix.
			m_parameter.clear();
			
			for(int x =0; x < anzahl; x++)
			{
				RegelSpezielleVerriegelungsMatrix r = new RegelSpezielleVerriegelungsMatrix();
				// A rule without its own SchaltgrundRegel falls back to schaltgrundAllgemein.
				r.auswerteAttributgruppe(anlageRegeln.getItem(x), schaltgrundAllgemein);
				m_parameter.add(r);
			}
		}
	}




	public void addRegel(List<Verriegelung> verriegelungen, Aspect schaltgrund)
	{
		synchronized (m_lock)
		{
			RegelSpezielleVerriegelungsMatrix r = new RegelSpezielleVerriegelungsMatrix();
			r.setSchaltgrundRegel(schaltgrund);
			r.setVerriegelungen(verriegelungen);
			
			m_parameter.add(r);
		}		
	}

	
	public String toString()
	{
		String s = "";		
		synchronized (m_lock)
		{
			s += "Regeln:\n";
			int i = 1;
			for(RegelSpezielleVerriegelungsMatrix r: m_parameter)
			{
				s += "Regel: " + i++ + "\n";
				s += r.toString() + "\n";
			}
		}
		
		return s;
	}


	public void addRegel(RegelSpezielleVerriegelungsMatrix rsvm)
	{
		synchronized (m_lock)
		{
			m_parameter.add(rsvm);
		}	
	}
	
	
	

	
}
