/*
 * Holds one rule: an Aspect, a longitudinal and a transverse direction (each VORGAENGER or
 * NACHFOLGER), and three lists of WVZInhalt. auswerteAttributgruppe fills all six values from one
 * Data record, or the second constructor and the setters set them directly. toString prints the
 * three lists under the labels X, Y and Z, in that order. Both direction fields start as
 * NACHFOLGER, so a rule that is never parsed reports successor directions.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.monotonieKreuzPfeil;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.Richtung.ArbeitsRichtungVN;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.WVZInhalt;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class RegelMonotonieKreuzPfeil {

	/**
	 * Set by the second constructor, the setter or auswerteAttributgruppe; after the default
	 * constructor it stays null until then, and toString prints null as an empty string.
	 */
	private Aspect m_schaltgrundRegel; // Referenz auf den auslösenden Schaltgrund

	private ArbeitsRichtungVN m_richtungLaengs = ArbeitsRichtungVN.NACHFOLGER;
	
	private ArbeitsRichtungVN m_richtungQuer = ArbeitsRichtungVN.NACHFOLGER;

	// Anzeigeinhalt der Hauptrichtung
	private List<WVZInhalt> m_anzeigenInhalt = new ArrayList<>();

	// Anzeigeinhalt der Nachfolger oder Vorgängerrichtung in Längsrichtung
	private List<WVZInhalt> m_anzeigenInhaltVorgaengerNachfolgerLaengs = new ArrayList<>();

	// Anzeigeinhalt der Nachfolger oder Vorgängerrichtung in Querrichtung
	private List<WVZInhalt> m_anzeigenInhaltVorgaengerNachfolgerQuer = new ArrayList<>();

	/**
	 * Default-Konstruktor
	 */
	public RegelMonotonieKreuzPfeil() {
	}

	/**
	 * Standard-Konstruktor
	 */
	public RegelMonotonieKreuzPfeil(Aspect schaltgrund, ArbeitsRichtungVN richtungLaengs, ArbeitsRichtungVN richtungQuer, List<WVZInhalt> anzeigenInhalt, List<WVZInhalt> anzeigenInhaltVorgaengerNachfolgerLaengs, List<WVZInhalt> anzeigenInhaltVorgaengerNachfolgerQuer) {
		// The three lists are kept by reference, not copied, so a later auswerteAttributgruppe
		// call clears and refills the caller's own lists.
		this.m_schaltgrundRegel = schaltgrund;
		this.m_richtungLaengs = richtungLaengs;
		this.m_richtungQuer = richtungQuer;
		this.m_anzeigenInhalt = anzeigenInhalt;
		this.m_anzeigenInhaltVorgaengerNachfolgerLaengs = anzeigenInhaltVorgaengerNachfolgerLaengs;
		this.m_anzeigenInhaltVorgaengerNachfolgerQuer = anzeigenInhaltVorgaengerNachfolgerQuer;
	}

	/**
	 * True only for VORGAENGER; NACHFOLGER and a null direction both give false.
	 */
	public boolean isRichtungVorgaengerLaengs() {
		if (this.m_richtungLaengs == ArbeitsRichtungVN.VORGAENGER) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean isRichtungVorgaengerQuer() {
		if (this.m_richtungQuer == ArbeitsRichtungVN.VORGAENGER) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Auswertung der Attributgruppen
	 */
	public void auswerteAttributgruppe(Data data, Aspect schaltgrundAllgemein) {
		// The reference is cast to Aspect, so an object of another type throws ClassCastException;
		// when the record references no object, the check below falls back to the general reason
		// passed in.
		this.m_schaltgrundRegel = (Aspect) data.getReferenceValue("SchaltgrundRegel").getSystemObject();
		
		if (this.m_schaltgrundRegel == null) {
			m_schaltgrundRegel = schaltgrundAllgemein;
		}
		
		final String vorgaengerNachfolgerLaengs = data.getItem("VorgängerNachfolgerLängs").asTextValue().getText();
		// Only the exact text "Vorgänger" selects VORGAENGER; any other text, e.g. "vorgänger" or
		// "", gives NACHFOLGER.
		if (vorgaengerNachfolgerLaengs.equals("Vorgänger")) {
			setRichtungLaengs(ArbeitsRichtungVN.VORGAENGER);
		} else {
			setRichtungLaengs(ArbeitsRichtungVN.NACHFOLGER);
		}
		
		final String vorgaengerNachfolgerQuer = data.getItem("VorgängerNachfolgerQuer").asTextValue().getText();
		if (vorgaengerNachfolgerQuer.equals("Vorgänger")) {
			setRichtungQuer(ArbeitsRichtungVN.VORGAENGER);
		} else {
			setRichtungQuer(ArbeitsRichtungVN.NACHFOLGER);
		}

		// Anzeigeinhalt aktuelle Richtung
		this.m_anzeigenInhalt.clear();
		// Clearing first makes a repeated call replace the content instead of appending to it; an
		// empty array leaves the list empty.
		Data.Array arrayAktuell = data.getArray("AnzeigeinhaltAktuell");
		for (int i = 0; i < arrayAktuell.getLength(); i++) {
			// Each array element is parsed into a new WVZInhalt, so list order matches array
			// order.
			WVZInhalt wi = new WVZInhalt();
			wi.auswerteAttributgruppe(arrayAktuell.getItem(i));
			this.m_anzeigenInhalt.add(wi);
		}

		// Anzeigeinhalt Vorgänger/Nachfolger in Längsrichtung
		this.m_anzeigenInhaltVorgaengerNachfolgerLaengs.clear();
		// Same fill pattern as above, for the longitudinal list; the transverse list below works
		// the same way.
		Data.Array arrayLaengs = data.getArray("AnzeigeinhaltLängs");
		for (int i = 0; i < arrayLaengs.getLength(); i++) {
			WVZInhalt wi = new WVZInhalt();
			wi.auswerteAttributgruppe(arrayLaengs.getItem(i));
			this.m_anzeigenInhaltVorgaengerNachfolgerLaengs.add(wi);
		}

		// Anzeigeinhalt Vorgänger/Nachfolger in Querrichtung
		this.m_anzeigenInhaltVorgaengerNachfolgerQuer.clear();
		Data.Array arrayQuer = data.getArray("AnzeigeinhaltQuer");
		for (int i = 0; i < arrayQuer.getLength(); i++) {
			WVZInhalt wi = new WVZInhalt();
			wi.auswerteAttributgruppe(arrayQuer.getItem(i));
			this.m_anzeigenInhaltVorgaengerNachfolgerQuer.add(wi);
		}
	}

	public Aspect getSchaltgrundRegel() {
		return m_schaltgrundRegel;
	}

	public void setSchaltgrundRegel(Aspect schaltgrundRegel) {
		this.m_schaltgrundRegel = schaltgrundRegel;
	}
	
	@Override
	public String toString() {
		String s = "";
		String s1 = "";
		if(getSchaltgrundRegel() != null)s1 = getSchaltgrundRegel().toString();
		s = s + "Schaltgrund:   " + s1 + "\n";
		s = s + "Längsrichtung: " + m_richtungLaengs + "\n";
		s = s + "Querrichtung:  " + m_richtungQuer + "\n";
		s = s + "X = " + "\n";
		for(WVZInhalt wi : m_anzeigenInhalt) {
			s = s + "-" + Tools.getWVZInhalt(wi) + "\n";
		}
		s = s + "\n";
		s = s + "Y = " + "\n";
		for(WVZInhalt wi : m_anzeigenInhaltVorgaengerNachfolgerLaengs) {
			s = s + "-" + Tools.getWVZInhalt(wi) + "\n";

		}
		s = s + "\n";
		s = s + "Z = " + "\n";
		for(WVZInhalt wi : m_anzeigenInhaltVorgaengerNachfolgerQuer) {
			s = s + "-" + Tools.getWVZInhalt(wi) + "\n";
		}
		s = s + "\n";
		return s;
	}

	public ArbeitsRichtungVN getRichtungLaengs() {
		return m_richtungLaengs;
	}

	public void setRichtungLaengs(ArbeitsRichtungVN richtungLaengs) {
		this.m_richtungLaengs = richtungLaengs;
	}

	public ArbeitsRichtungVN getRichtungQuer() {
		return m_richtungQuer;
	}

	public void setRichtungQuer(ArbeitsRichtungVN richtungQuer) {
		this.m_richtungQuer = richtungQuer;
	}

	/**
	 * Returns the live list, so changes made through it change this rule, and the next
	 * auswerteAttributgruppe call clears it.
	 */
	public List<WVZInhalt> getAnzeigenInhalt() {
		return m_anzeigenInhalt;
	}

	/**
	 * Must not be null if auswerteAttributgruppe runs later, because that method calls clear() on
	 * the stored list.
	 */
	public void setAnzeigenInhalt(List<WVZInhalt> anzeigenInhalt) {
		this.m_anzeigenInhalt = anzeigenInhalt;
	}

	public List<WVZInhalt> getAnzeigenInhaltVorgaengerNachfolgerLaengs() {
		return m_anzeigenInhaltVorgaengerNachfolgerLaengs;
	}

	public void setAnzeigenInhaltVorgaengerNachfolgerLaengs(List<WVZInhalt> anzeigenInhaltVorgaengerNachfolgerLaengs) {
		this.m_anzeigenInhaltVorgaengerNachfolgerLaengs = anzeigenInhaltVorgaengerNachfolgerLaengs;
	}

	public List<WVZInhalt> getAnzeigenInhaltVorgaengerNachfolgerQuer() {
		return m_anzeigenInhaltVorgaengerNachfolgerQuer;
	}

	public void setAnzeigenInhaltVorgaengerNachfolgerQuer(List<WVZInhalt> anzeigenInhaltVorgaengerNachfolgerQuer) {
		this.m_anzeigenInhaltVorgaengerNachfolgerQuer = anzeigenInhaltVorgaengerNachfolgerQuer;
	}

}
