package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.monotonie;

import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.Richtung.ArbeitsRichtungVN;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.WVZInhalt;

/**
 * Eine Regel der Monotonie: zeigt die eigene Anzeige X und der Vorgaenger oder Nachfolger Y, so wird
 * an der eigenen Anzeige Z angefordert.
 */
public class RegelMonotonie {

	/** Referenz auf den ausloesenden Schaltgrund */
	private Aspect m_schaltgrundRegel;

	/** Vorgaenger- oder Nachfolgerrichtung */
	private ArbeitsRichtungVN m_richtung;

	/** Anzeigeinhalt der eigenen Anzeige (X) */
	private WVZInhalt m_anzeigenInhalt;

	/** Anzeigeinhalt des Vorgaengers oder Nachfolgers (Y) */
	private WVZInhalt m_anzeigenInhaltVorgaengerNachfolger;

	/** angeforderter Anzeigeinhalt (Z) */
	private WVZInhalt m_angeforderterInhalt;

	/**
	 * Standard-Konstruktor
	 *
	 * @param schaltgrund Schaltgrund
	 * @param richtung Vorgaenger- oder Nachfolgerrichtung
	 * @param x Anzeigeinhalt der eigenen Anzeige
	 * @param y Anzeigeinhalt des Vorgaengers oder Nachfolgers
	 * @param z angeforderter Anzeigeinhalt
	 */
	public RegelMonotonie(Aspect schaltgrund, ArbeitsRichtungVN richtung, WVZInhalt x, WVZInhalt y, WVZInhalt z) {
		m_schaltgrundRegel = schaltgrund;
		m_richtung = richtung;
		m_anzeigenInhalt = x;
		m_anzeigenInhaltVorgaengerNachfolger = y;
		m_angeforderterInhalt = z;
	}

	public Aspect getSchaltgrundRegel() {
		return m_schaltgrundRegel;
	}

	public ArbeitsRichtungVN getRichtung() {
		return m_richtung;
	}

	public WVZInhalt getAnzeigenInhalt() {
		return m_anzeigenInhalt;
	}

	public WVZInhalt getAnzeigenInhaltVorgaengerNachfolger() {
		return m_anzeigenInhaltVorgaengerNachfolger;
	}

	public WVZInhalt getAngeforderterInhalt() {
		return m_angeforderterInhalt;
	}
}
