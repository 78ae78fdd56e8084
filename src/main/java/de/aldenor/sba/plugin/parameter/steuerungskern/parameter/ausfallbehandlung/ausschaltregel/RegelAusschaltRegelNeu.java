package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.ausfallbehandlung.ausschaltregel;

import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.WVZInhalt;

/**
 * Ausschaltregel: Ist der Inhalt X an der Anzeige nicht darstellbar, werden alle Vorgaenger und
 * Nachfolger in Querrichtung vom WZG-Typ A mit der Prioritaet Z nach Y geschaltet.
 */
public class RegelAusschaltRegelNeu {

	private final WVZInhalt m_anzeigenInhalt;
	private final SystemObject m_anzeigeTyp;
	private final WVZInhalt m_angeforderterInhalt;
	private final int m_prioritaet;
	private final Aspect m_schaltgrundRegel;

	public RegelAusschaltRegelNeu(WVZInhalt x, SystemObject wzgTypA, WVZInhalt y, int prio, Aspect schaltgrund) {
		m_anzeigenInhalt = x;
		m_anzeigeTyp = wzgTypA;
		m_angeforderterInhalt = y;
		m_prioritaet = prio;
		m_schaltgrundRegel = schaltgrund;
	}

	/** X */
	public WVZInhalt getAnzeigenInhalt() {
		return m_anzeigenInhalt;
	}

	/** A */
	public SystemObject getAnzeigeTyp() {
		return m_anzeigeTyp;
	}

	/** Y */
	public WVZInhalt getAngeforderterInhalt() {
		return m_angeforderterInhalt;
	}

	/** Z */
	public int getPrioritaet() {
		return m_prioritaet;
	}

	public Aspect getSchaltgrundRegel() {
		return m_schaltgrundRegel;
	}
}
