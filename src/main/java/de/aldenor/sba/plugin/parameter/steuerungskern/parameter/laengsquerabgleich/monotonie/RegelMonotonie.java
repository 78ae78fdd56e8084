package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.monotonie;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.Richtung.ArbeitsRichtungVN;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.WVZInhalt;

/**
 * Eine Regel der Monotonie: zeigt die eigene Anzeige X und der Vorgaenger oder Nachfolger Y, so wird
 * an der eigenen Anzeige Z angefordert.
 */
public class RegelMonotonie {

	/** Namen der Inhalte X, Y und Z im Datensatz */
	private static final String X = "AnzeigeinhaltAktuell", Y = "AnzeigeinhaltVorgängerNachfolger",
			Z = "AngeforderterAnzeigeInhalt";

	/** Referenz auf den ausloesenden Schaltgrund */
	private Aspect m_schaltgrundRegel;

	/** Vorgaenger- oder Nachfolgerrichtung */
	private ArbeitsRichtungVN m_richtung = ArbeitsRichtungVN.NACHFOLGER;

	/** Anzeigeinhalt der eigenen Anzeige (X) */
	private WVZInhalt m_anzeigenInhalt;

	/** Anzeigeinhalt des Vorgaengers oder Nachfolgers (Y) */
	private WVZInhalt m_anzeigenInhaltVorgaengerNachfolger;

	/** angeforderter Anzeigeinhalt (Z) */
	private WVZInhalt m_angeforderterInhalt;

	/**
	 * Liest eine Regel aus einem Element des Feldes "Regeln".
	 *
	 * @param data Element des Feldes
	 * @param schaltgrundAllgemein Schaltgrund, falls die Regel keinen eigenen hat
	 */
	RegelMonotonie(Data data, Aspect schaltgrundAllgemein) {
		m_schaltgrundRegel = (Aspect) data.getReferenceValue("SchaltgrundRegel").getSystemObject();
		if (m_schaltgrundRegel == null) {
			m_schaltgrundRegel = schaltgrundAllgemein;
		}
		// Nur der Text "Vorgänger" ergibt VORGAENGER, jeder andere NACHFOLGER.
		if (data.getItem("VorgängerNachfolger").asTextValue().getText().equals("Vorgänger")) {
			m_richtung = ArbeitsRichtungVN.VORGAENGER;
		}
		m_anzeigenInhalt = leseInhalt(data.getItem(X));
		m_anzeigenInhaltVorgaengerNachfolger = leseInhalt(data.getItem(Y));
		m_angeforderterInhalt = leseInhalt(data.getItem(Z));
	}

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

	private static WVZInhalt leseInhalt(Data data) {
		WVZInhalt wi = new WVZInhalt();
		wi.auswerteAttributgruppe(data);
		return wi;
	}

	/**
	 * Schreibt die Regel in ein Element des Feldes "Regeln"; fehlende Inhalte bleiben leer.
	 *
	 * @param data Element des Feldes
	 */
	void erzeugeAttributgruppe(Data data) {
		data.getReferenceValue("SchaltgrundRegel").setSystemObject(m_schaltgrundRegel);
		data.getUnscaledValue("VorgängerNachfolger").set(m_richtung.getKodierung());
		WVZInhalt[] inhalte = { m_anzeigenInhalt, m_anzeigenInhaltVorgaengerNachfolger, m_angeforderterInhalt };
		String[] namen = { X, Y, Z };
		for (int i = 0; i < inhalte.length; i++) {
			if (inhalte[i] != null) {
				inhalte[i].erzeugeAttributgruppe(data.getItem(namen[i]));
			}
		}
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
