/*
 * Holds an ordered list of RegelMonotonieKreuzPfeil rules and guards each read and write with a
 * lock on the list itself. Rules arrive one at a time, as a full replacement or by parsing the
 * "Regeln" array of a data record. getParameter hands out a copy of the list, so callers can
 * iterate without holding the lock.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.monotonieKreuzPfeil;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.Richtung;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.WVZInhalt;

import java.util.List;
import java.util.Vector;

public class ListeMitRegeln {
	
	private Vector<RegelMonotonieKreuzPfeil> m_parameter = new Vector<>();
	
	public ListeMitRegeln() {
	}
	
	public void addRegel(RegelMonotonieKreuzPfeil r) {
		synchronized (m_parameter) {
			m_parameter.add(r);
		}
	}
	
	/**
	 * The returned vector is a new container, but the rule objects in it are the same instances,
	 * so changing a rule also changes it here.
	 */
	public Vector<RegelMonotonieKreuzPfeil> getParameter() {
		Vector<RegelMonotonieKreuzPfeil> v = new Vector<>();
		synchronized (m_parameter) {
			for (RegelMonotonieKreuzPfeil r : m_parameter) {
				v.add(r);
			}
			return v;
		}
	}

	public void auswerteAttributgruppe(Data data, Aspect schaltgrundAllgemein) {
		final Data.Array array = data.getArray("Regeln");
		final int anzahl = array.getLength();
		
		// The list is cleared and rebuilt inside one lock, so a reader never sees a half-filled
		// list.
		synchronized (m_parameter) {
			m_parameter.clear();
			for (int x=0; x < anzahl; x++) {
				final RegelMonotonieKreuzPfeil r = new RegelMonotonieKreuzPfeil();
				// Each array item is parsed into a fresh rule, and the same general switching
				// reason is passed to every rule.
				r.auswerteAttributgruppe(array.getItem(x), schaltgrundAllgemein);
				m_parameter.add(r);
			}
		}
	}


	/**
	 * Assembles one rule from its contents, directions and switching reason and appends it under
	 * the lock.
	 */
	public void addRegel(List<WVZInhalt> x, List<WVZInhalt> y, List<WVZInhalt> z, 
			Richtung.ArbeitsRichtungVN richtungLaengs, Richtung.ArbeitsRichtungVN richtungQuer, Aspect schaltgrund) {
		synchronized (m_parameter) {
			RegelMonotonieKreuzPfeil r = new RegelMonotonieKreuzPfeil();
			r.setSchaltgrundRegel(schaltgrund);
			r.setAnzeigenInhalt(x);
			r.setAnzeigenInhaltVorgaengerNachfolgerLaengs(y);
			r.setAnzeigenInhaltVorgaengerNachfolgerQuer(z);
			r.setRichtungLaengs(richtungLaengs);
			r.setRichtungQuer(richtungQuer);
			m_parameter.add(r);
		}
	}

	@Override
	public String toString() {
		String s = "";
		synchronized (m_parameter) {
			s += "Regeln:\n";
			for (RegelMonotonieKreuzPfeil r : m_parameter) {
				s = s + r.toString() + "\n";
			}
			return s;
		}
	}

	/**
	 * Replaces the contents with the given rules in their order; the argument vector itself is not
	 * kept, only its elements.
	 */
	public void setParameter(Vector<RegelMonotonieKreuzPfeil> parameter) {
		synchronized (m_parameter) {
			m_parameter.clear();;
			for (RegelMonotonieKreuzPfeil r : parameter) {
				m_parameter.add(r);
			}
		}
	}

}
