package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.prio;

import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.sba.plugin.parameter.steuerungskern.dialog.AnzeigeInhaltTyp;

/**
 * Eintrag einer Liste von Defaultwerten: ein Anzeigeinhalt mit oder ohne Schaltgrund. Die
 * Prioritaet ergibt sich aus der Stellung des Eintrags in der Liste.
 */
public class Prio {

	/** Anzeigeinhalt. */
	private AnzeigeInhaltTyp m_inhalt;

	/** Schaltgrund; <code>null</code> fuer die Prioritaet des Inhalts ohne Schaltgrund. */
	private Aspect m_schaltgrund;

	public Prio(AnzeigeInhaltTyp inhalt) {
		this(inhalt, null);
	}

	public Prio(AnzeigeInhaltTyp inhalt, Aspect schaltgrund) {
		m_inhalt = inhalt;
		m_schaltgrund = schaltgrund;
	}

	public AnzeigeInhaltTyp getInhalt() {
		return m_inhalt;
	}

	public Aspect getSchaltgrund() {
		return m_schaltgrund;
	}
}
