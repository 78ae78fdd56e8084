package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.prio;

import de.aldenor.dav.daf.main.config.Aspect;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Prioritaeten eines Anzeigeinhalts: die Prioritaet ohne Schaltgrund und je Schaltgrund eine
 * eigene Prioritaet.
 */
public class RegelPriorisierung {

	/** Prioritaet des Inhalts, wenn fuer den Schaltgrund keine eigene Prioritaet vorliegt. */
	private int m_prioritaet = 0;

	/** Map<schaltgrund,prioritaet>, in der Reihenfolge des Eintragens. */
	private HashMap<Aspect, Integer> m_prioritaetAspekte = new LinkedHashMap<Aspect, Integer>();

	public int getPrioritaet() {
		return m_prioritaet;
	}

	public void setPrioritaet(int prioritaet) {
		m_prioritaet = prioritaet;
	}

	/**
	 * Returns the live map, so entries put by the caller belong to this rule.
	 */
	public HashMap<Aspect, Integer> getPrioritaetAspekte() {
		return m_prioritaetAspekte;
	}

	@Override
	public String toString() {
		return "Priorität: " + m_prioritaet + ", Schaltgründe: " + m_prioritaetAspekte;
	}
}
