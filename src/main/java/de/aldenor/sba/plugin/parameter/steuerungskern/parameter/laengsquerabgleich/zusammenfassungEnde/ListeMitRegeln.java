/*
 * Keeps the current list of end-combination rules for use from several threads, locking on the
 * vector itself for each access. Rules arrive one at a time through addRegel, as a whole through
 * setParameter, or rebuilt from a data array through auswerteAttributgruppe. getParameter returns
 * a new vector holding the same rule objects, so callers can iterate without holding the lock, but
 * they still share the rules themselves.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.zusammenfassungEnde;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.WVZInhalt;

import java.util.List;
import java.util.Vector;

/**
 *
 * <code>ListeMitRegeln</code> Objekt, welches die Liste mit den Parametern in 'synchronized' verwaltet
 *
 */
public class ListeMitRegeln
{

	/** Zusammenfassung Ende Infos speichern */
	private Vector<RegelZusammenfassungEnde> m_parameter = new Vector<RegelZusammenfassungEnde>();

	/**
	 * Parameter loeschen
	 */
	public void clear()
	{
		// Vector's own methods lock the same monitor as the explicit blocks, so this clear is
		// consistent with them.
		m_parameter.clear();

	}

	/**
	 * Parameter eintragen
	 */
	public void addRegel(int prioA, int prioB, List<WVZInhalt> inhalteA, List<WVZInhalt> inhalteB, WVZInhalt angeforderterInhaltA, WVZInhalt angeforderterInhaltB, Aspect schaltgrund)
	{
		// The lists and contents are stored by reference in the new rule, not copied, so later
		// changes to the caller's lists show up in the rule.
		RegelZusammenfassungEnde r = new RegelZusammenfassungEnde();

		r.setSchaltgrundRegel(schaltgrund);
		r.setPrioritaetA(prioA);
		r.setPrioritaetB(prioB);
		r.setAnzeigenInhaltA(inhalteA);
		r.setAnzeigenInhaltB(inhalteB);
		r.setAngeforderterInhaltA(angeforderterInhaltA);
		r.setAngeforderterInhaltB(angeforderterInhaltB);

		this.addRegel(r);
	}

	/**
	 * Parameter eintragen
	 */
	public void addRegel(RegelZusammenfassungEnde r)
	{
		synchronized (m_parameter)
		{
			m_parameter.add(r);
		}
	}

	/**
	 * Parameter lesen
	 */
	public Vector<RegelZusammenfassungEnde> getParameter()
	{
		// The copy is filled under the lock, so a concurrent replace cannot leave it half-built.
		Vector<RegelZusammenfassungEnde> v = new  Vector<RegelZusammenfassungEnde>();

		synchronized (m_parameter)
		{
			for(RegelZusammenfassungEnde r : m_parameter){
				v.add(r);
			}

			return v;
		}

	}

	/**
	 * Aktue Daten aus der DAV Attributgruppe lesen
	 */
	public void auswerteAttributgruppe(Data.Array array, Aspect schaltgrundAllgemein)
	{
		// The length is read before taking the lock, and the array is only read.
		int anzahl = array.getLength();

		synchronized (m_parameter)
		{
			// Clearing and refilling happen within one lock, so readers see either the old list or
			// the complete new one. Each item becomes a fresh rule object.
			m_parameter.clear();

			for (int x = 0; x < anzahl ;x++){
				RegelZusammenfassungEnde r = new RegelZusammenfassungEnde();
				r.auswerteAttributgruppe(array.getItem(x), schaltgrundAllgemein);
				m_parameter.add(r); // Referenzen auf die Objekte
			}
		}

	}

	@Override
	public String toString()
	{
		String s = "";


		// Holding the lock while building keeps the text consistent with a single state of the
		// list.
		synchronized (m_parameter){
			s += "Regeln:\n";

			for(RegelZusammenfassungEnde r : m_parameter){
				s += r.toString() + "\n";
			}

			return s;
		}
	}

	public void setParameter(Vector<RegelZusammenfassungEnde> regeln)
	{
		synchronized (m_parameter)
		{
			// Replacing within one lock means readers never see the empty state between the clear
			// and the addAll. A null argument makes addAll throw after the list has already been
			// cleared.
			m_parameter.clear();
			m_parameter.addAll(regeln);
		}
	}
}
