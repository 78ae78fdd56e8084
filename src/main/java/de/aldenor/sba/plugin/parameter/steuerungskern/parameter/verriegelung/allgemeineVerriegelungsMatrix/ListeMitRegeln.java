/*
 * Holds the rules of the general interlock matrix as a Vector of
 * RegelAllgemeineVerriegelungsMatrix, filled either from a received Data record or rule by rule.
 * auswerteAttributgruppe replaces the whole content, the two addRegel methods append, and
 * getParameter hands out a copy so callers can iterate without holding the lock.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemeineVerriegelungsMatrix;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.Richtung;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.WVZInhalt;

import java.util.Vector;

/**
 * Rule list in which every access synchronizes on m_lock.
 */
public class ListeMitRegeln
{
	private final Object m_lock = new Object();
	/**
	 * Replaced as a whole by setParameter, hence not final; reads go through m_lock to see the
	 * current vector.
	 */
	private Vector<RegelAllgemeineVerriegelungsMatrix> m_parameter = new Vector<RegelAllgemeineVerriegelungsMatrix>();

	public Vector<RegelAllgemeineVerriegelungsMatrix> getParameter()
	{
		// Copy built under the lock; adding to or removing from the returned vector leaves this
		// list unchanged, though the rule objects themselves are shared.
		Vector<RegelAllgemeineVerriegelungsMatrix> v = new Vector<RegelAllgemeineVerriegelungsMatrix>();
		synchronized (m_lock)
		{
			for (RegelAllgemeineVerriegelungsMatrix r : m_parameter)
			{
				v.add(r);
			}
			return v;
		}
	}

	public void setParameter(final Vector<RegelAllgemeineVerriegelungsMatrix> parameter)
	{
		synchronized (m_lock)
		{
			// The caller's vector becomes the stored list itself, without copying.
			m_parameter = parameter;
		}
	}

	public void auswerteAttributgruppe(final Data data, final Aspect schaltgrundAllgemein)
	{
		// The Regeln array is read before taking the lock; only the replacement of the list's
		// content is guarded.
		Data.Array regeln = data.getArray("Regeln");
		int anzahl=regeln.getLength();
		synchronized (m_lock)
		{
			// Old rules are dropped first, so an array of length 0 leaves the list empty.
			m_parameter.clear();
			for (int x = 0; x < anzahl; x++)
			{
				RegelAllgemeineVerriegelungsMatrix r = new RegelAllgemeineVerriegelungsMatrix();
				// Each rule reads its own array item, and all rules receive the same Aspect.
				r.auswerteAttributgruppe(regeln.getItem(x),schaltgrundAllgemein);
				m_parameter.add(r);
			}
		}
	}

	public void addRegel(final Vector<WVZInhalt> zeichenFolge, final Richtung.ArbeitsRichtungVN richtung, final Aspect schaltgrund)
	{
		synchronized (m_lock)
		{
			RegelAllgemeineVerriegelungsMatrix r = new RegelAllgemeineVerriegelungsMatrix();
			r.setSchaltgrundRegel(schaltgrund);
			r.setZuPrüfendeZeichenFolge(zeichenFolge);
			r.setRichtung(richtung);
			m_parameter.add(r);
		}
	}

	@Override
	public String toString()
	{
		String s = "";
		synchronized (m_lock)
		{
			// With no rules the result is only the header Regeln: followed by a newline.
			s = new StringBuilder(s).append("Regeln:\n").toString();
			for (RegelAllgemeineVerriegelungsMatrix r : m_parameter)
			{
				s = new StringBuilder(s).append(r.toString()).append("\n").toString();
			}
			return s;
		}
	}

	public void addRegel(final RegelAllgemeineVerriegelungsMatrix regel)
	{
		synchronized (m_lock)
		{
			m_parameter.add(regel);
		}

	}

}
