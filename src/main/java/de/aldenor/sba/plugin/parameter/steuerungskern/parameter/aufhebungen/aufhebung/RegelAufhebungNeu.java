package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.aufhebungen.aufhebung;

import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.WVZInhalt;

/**
 * Regel der Aufhebung: Zeigt die Anzeige zum Zeitpunkt t0 den Inhalt X, wird von t0 + T1 bis
 * t0 + T2 an allen Nachfolgern der Inhalt A angefordert.
 */
public class RegelAufhebungNeu {

	private final Aspect m_schaltgrundRegel;
	private final WVZInhalt m_anzeigenInhalt;
	private final WVZInhalt m_angeforderterInhalt;
	/** Dauer in ms ab t0 */
	private final long m_t1;
	/** Dauer in ms ab t0 */
	private final long m_t2;

	public RegelAufhebungNeu(Aspect schaltgrund, WVZInhalt x, WVZInhalt a, long t1, long t2) {
		m_schaltgrundRegel = schaltgrund;
		m_anzeigenInhalt = x;
		m_angeforderterInhalt = a;
		m_t1 = t1;
		m_t2 = t2;
	}

	public Aspect getSchaltgrundRegel() {
		return m_schaltgrundRegel;
	}

	/** X */
	public WVZInhalt getAnzeigenInhalt() {
		return m_anzeigenInhalt;
	}

	/** A */
	public WVZInhalt getAngefordeterInhalt() {
		return m_angeforderterInhalt;
	}

	public long getT1() {
		return m_t1;
	}

	public long getT2() {
		return m_t2;
	}
}
