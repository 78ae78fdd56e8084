/*
 * Holds one rule of the universal parameter set: a VN and a QL direction, a switching-reason
 * aspect, lists of display objects, UniversalEigenschaften and requested WVZInhalt entries, and an
 * alternative display type and WVZInhalt. auswerteAttributgruppe fills every field from one rule
 * item of a received Data and replaces earlier contents. VerwaltungParaUniversal reads the fields
 * back through the getters to build an outgoing dataset. The getters return the stored objects
 * themselves, so changes made through them act on the rule directly.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.Richtung.ArbeitsRichtungQL;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.Richtung.ArbeitsRichtungVN;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.WVZInhalt;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal.eigenschaften.UniversalEigenschaften;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;

import java.util.Vector;

public class RegelUniversal {
	private Aspect m_schaltgrundRegel;

	/**
	 * Default until auswerteAttributgruppe or setRichtungVN runs, so isRichtungVorgaenger is true
	 * for a fresh rule.
	 */
	private ArbeitsRichtungVN m_richtungVN = ArbeitsRichtungVN.VORGAENGER;

	private ArbeitsRichtungQL m_richtungQL = ArbeitsRichtungQL.LAENGSRICHTUNG;

	private Vector<SystemObject> m_anzeigen = new Vector<SystemObject>();

	private Vector<UniversalEigenschaften> m_eigenschaften = new Vector<UniversalEigenschaften>();

	private Vector<WVZInhalt> m_angeforderteInhalte = new Vector<WVZInhalt>();

	private SystemObject m_alternativerAnzeigenTyp;

	/**
	 * Starts as an empty WVZInhalt so getAlternativerAnzeigenInhalt does not return null before
	 * the first evaluation.
	 */
	private WVZInhalt m_alternativerAnzeigenInhalt = new WVZInhalt();

	public boolean isRichtungVorgaenger() {
		// Only VORGAENGER gives true; NACHFOLGER, or a null set through setRichtungVN, gives
		// false.
		if (m_richtungVN == ArbeitsRichtungVN.VORGAENGER) {
			return (true);
		}
		return (false);
	}

	public void setRichtungVN(ArbeitsRichtungVN richtungVN) {
		m_richtungVN = richtungVN;
	}

	public boolean isRichtungQuerrichtung() {
		// Only QUERRICHTUNG gives true; LAENGSRICHTUNG gives false.
		if (m_richtungQL == ArbeitsRichtungQL.QUERRICHTUNG) {
			return (true);
		}
		return (false);
	}

	public void setRichtungQL(ArbeitsRichtungQL richtungQL) {
		m_richtungQL = richtungQL;
	}

	public void auswerteAttributgruppe(Data data, Aspect schaltgrundAllgemein) {
		// A rule without its own switching reason inherits the general one passed in by the
		// caller. The referenced object is cast to Aspect, so it has to be an aspect.
		m_schaltgrundRegel = (Aspect) data.getReferenceValue("SchaltgrundRegel").getSystemObject();
		if (m_schaltgrundRegel == null) {
			m_schaltgrundRegel = schaltgrundAllgemein;
		}

		String vorgaengerNachfolger = data.getItem("VorgängerNachfolger").asTextValue().getText();
		// The state text is compared exactly: "Vorgänger" selects VORGAENGER, and any other text
		// selects NACHFOLGER.
		if (vorgaengerNachfolger.equals("Vorgänger")) {
			setRichtungVN(ArbeitsRichtungVN.VORGAENGER);
		}
		else {
			setRichtungVN(ArbeitsRichtungVN.NACHFOLGER);
		}

		String querLaengs = data.getItem("QuerLängsRichtung").asTextValue().getText();
		// Likewise only the text "Querrichtung" selects QUERRICHTUNG; every other text falls back
		// to LAENGSRICHTUNG.
		if (querLaengs.equals("Querrichtung")) {
			setRichtungQL(ArbeitsRichtungQL.QUERRICHTUNG);
		}
		else {
			setRichtungQL(ArbeitsRichtungQL.LAENGSRICHTUNG);
		}

		// Each list is cleared first, so evaluating a second dataset replaces the entries instead
		// of appending. The clear acts on whatever Vector is stored at that moment, including one
		// passed in through a setter.
		m_anzeigen.clear();
		Data.ReferenceArray anzeigenArray = data.getReferenceArray("Anzeigen");
		int anzahl = anzeigenArray.getLength();
		for (int x = 0; x < anzahl; x++) {
			m_anzeigen.add(anzeigenArray.getSystemObject(x));
		}

		m_eigenschaften.clear();
		Data.Array eigenschaftenArray = data.getArray("Eigenschaften");
		anzahl = eigenschaftenArray.getLength();
		for (int x = 0; x < anzahl; x++) {
			UniversalEigenschaften ue = new UniversalEigenschaften();
			// The entry is added to the list before it is filled from item x, whereas the
			// WVZInhalt loop below fills each entry first and then adds it.
			m_eigenschaften.add(ue);
			ue.auswerteAttributgruppe(eigenschaftenArray.getItem(x));
		}

		m_angeforderteInhalte.clear();
		Data.Array angeforderteInhalteArray = data.getArray("AngeforderteInhalte");
		anzahl = angeforderteInhalteArray.getLength();
		for (int x = 0; x < anzahl; x++) {
			WVZInhalt inhalt = new WVZInhalt();
			inhalt.auswerteAttributgruppe(angeforderteInhalteArray.getItem(x));
			m_angeforderteInhalte.add(inhalt);
		}

		// Stored as read, with no fallback like the one used for the switching reason.
		m_alternativerAnzeigenTyp = data.getReferenceValue("AlternativerAnzeigeTyp").getSystemObject();

		// A new object is created instead of refilling the old one, so a WVZInhalt obtained
		// earlier from the getter keeps its previous content.
		m_alternativerAnzeigenInhalt = new WVZInhalt();
		m_alternativerAnzeigenInhalt.auswerteAttributgruppe(data.getItem("AlternativerAnzeigenInhalt"));
	}

	public Vector<SystemObject> getAnzeigen() {
		return m_anzeigen;
	}

	public void setAnzeigen(Vector<SystemObject> anzeigen) {
		m_anzeigen = anzeigen;
	}

	public Vector<WVZInhalt> getAngeforderteInhalte() {
		return m_angeforderteInhalte;
	}

	public void setAngeforderteInhalte(Vector<WVZInhalt> angeforderteInhalte) {
		m_angeforderteInhalte = angeforderteInhalte;
	}

	public SystemObject getAlternativerAnzeigenTyp() {
		return m_alternativerAnzeigenTyp;
	}

	public void setAlternativerAnzeigenTyp(SystemObject alternativerAnzeigenTyp) {
		m_alternativerAnzeigenTyp = alternativerAnzeigenTyp;
	}

	public WVZInhalt getAlternativerAnzeigenInhalt() {
		return m_alternativerAnzeigenInhalt;
	}

	public void setAlternativerAnzeigenInhalt(WVZInhalt alternativerAnzeigenInhalt) {
		m_alternativerAnzeigenInhalt = alternativerAnzeigenInhalt;
	}

	public Aspect getSchaltgrundRegel() {
		return m_schaltgrundRegel;
	}

	public void setSchaltgrundRegel(Aspect schaltgrundRegel) {
		m_schaltgrundRegel = schaltgrundRegel;
	}

	public Vector<UniversalEigenschaften> getEigenschaften() {
		return m_eigenschaften;
	}

	public void setEigenschaften(Vector<UniversalEigenschaften> eigenschaften) {
		m_eigenschaften = eigenschaften;
	}

	@Override
	public String toString() {
		// m_eigenschaften is appended in Vector's own format, such as [a, b], with no trailing
		// line break, so the next heading follows on the same line.
		String s = "";

		s += "Richtung V/N:" + m_richtungVN + "\n";
		s += "Richtung Q/L:" + m_richtungQL + "\n";

		s += "Anzeigen:\n";
		for (SystemObject so : m_anzeigen) {
			s += Tools.getObjektName(so) + "\n";
		}

		s += "Eigenschaften:\n";
		s += m_eigenschaften.toString();

		s += "Angeforderte Inhalte:\n";
		for (WVZInhalt wi : m_angeforderteInhalte) {
			s += "-" + Tools.getWVZInhalt(wi) + "\n";
		}

		s += "Alternativer Anzeigetyp: " + Tools.getObjektName(m_alternativerAnzeigenTyp) + "\n";
		s += "Alternativer Anzeigeinghalt: " + Tools.getWVZInhalt(m_alternativerAnzeigenInhalt) + "\n";
		return s;
	}

	public ArbeitsRichtungVN getRichtungVN() {
		return m_richtungVN;
	}

	public ArbeitsRichtungQL getRichtungQL() {
		return m_richtungQL;
	}

}
