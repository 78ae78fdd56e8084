/*
 * Holds one rule of the general interlocking matrix and fills it from one item of the "Regeln"
 * field. auswerteAttributgruppe replaces every field from that item and falls back to the passed
 * general switching reason when the item names none. The constructors and setters set fields
 * directly, and toString renders all four as text.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemeineVerriegelungsMatrix;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.Richtung.ArbeitsRichtungVN;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.WVZInhalt;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;

import java.util.Vector;

/**
 * Eine Regel der allgemeinen Verriegelungsmatrix: auslösender Schaltgrund, Arbeitsrichtung,
 * Kennung (Name des EAnzeigeQuerschnittTyp bei Regeln der Anlage) und die zu prüfende
 * Zeichenfolge, ein Inhalt je Anzeigeelement in der Reihenfolge des Designs.
 */
public class RegelAllgemeineVerriegelungsMatrix {

	private Aspect m_schaltgrundRegel; // Referenz auf den auslösenden Schaltgrund

	/**
	 * Stays NACHFOLGER for rules built by either constructor until a read or setRichtung changes
	 * it.
	 */
	private ArbeitsRichtungVN m_richtung = ArbeitsRichtungVN.NACHFOLGER;

	/**
	 * The three-argument constructor leaves this empty.
	 */
	private String m_kennung = "";

	private Vector<WVZInhalt> m_zeichenFolge = new Vector<WVZInhalt>();

	/**
	 * Default-Konstruktor
	 */
	public RegelAllgemeineVerriegelungsMatrix() {
	}

	/**
	 * Standard-Konstruktor
	 */
	public RegelAllgemeineVerriegelungsMatrix(Aspect schaltgrund, ArbeitsRichtungVN richtung, Vector<WVZInhalt> zeichenFolge) {
		this.m_schaltgrundRegel = schaltgrund;
		this.m_richtung = richtung;
		// Keeps the caller's vector itself, so later changes on either side are shared.
		this.m_zeichenFolge = zeichenFolge;
	}

	/**
	 * Auswertung eines Eintrags des Felds "Regeln" (Gegenstück zum Schreiben in
	 * VerwaltungParaAllgemeineVerriegelungsMatrix.erzeugeRegeln).
	 */
	public void auswerteAttributgruppe(Data regelItem, Aspect schaltgrundAllgemein) {
		// Eine Regel ohne eigenen Schaltgrund erhält den allgemeinen.
		this.m_schaltgrundRegel = (Aspect) regelItem.getReferenceValue("SchaltgrundRegel").getSystemObject();
		if (this.m_schaltgrundRegel == null) {
			m_schaltgrundRegel = schaltgrundAllgemein;
		}

		// Only the exact text "Vorgänger" selects VORGAENGER; any other text gives NACHFOLGER.
		if (regelItem.getItem("VorgängerNachfolger").asTextValue().getText().equals("Vorgänger")) {
			m_richtung = ArbeitsRichtungVN.VORGAENGER;
		} else {
			m_richtung = ArbeitsRichtungVN.NACHFOLGER;
		}

		m_kennung = regelItem.getItem("Kennung").asTextValue().getText();

		// A fresh vector, so a vector handed in earlier through the constructor or the setter is
		// not changed by this read.
		m_zeichenFolge = new Vector<WVZInhalt>();
		Data.Array zeichenfolge = regelItem.getArray("Zeichenfolge");
		// One WVZInhalt per array element, in array order; an empty array leaves the sequence
		// empty.
		for (int i = 0; i < zeichenfolge.getLength(); i++) {
			WVZInhalt wi = new WVZInhalt();
			wi.auswerteAttributgruppe(zeichenfolge.getItem(i));
			m_zeichenFolge.add(wi);
		}
	}

	public Aspect getSchaltgrundRegel() {
		return m_schaltgrundRegel;
	}

	public void setSchaltgrundRegel(Aspect schaltgrundRegel) {
		this.m_schaltgrundRegel = schaltgrundRegel;
	}

	public ArbeitsRichtungVN getRichtung() {
		return m_richtung;
	}

	public void setRichtung(ArbeitsRichtungVN richtung) {
		this.m_richtung = richtung;
	}

	public String getKennung() {
		return m_kennung;
	}

	public void setKennung(String kennung) {
		this.m_kennung = kennung;
	}

	/**
	 * Liefert die Zeichenfolge selbst, keine Kopie.
	 */
	public Vector<WVZInhalt> getZuPruefendeZeichenFolge() {
		return m_zeichenFolge;
	}

	/**
	 * Keeps the given vector itself, not a copy.
	 */
	public void setZuPrüfendeZeichenFolge(Vector<WVZInhalt> zeichenFolge) {
		this.m_zeichenFolge = zeichenFolge;
	}

	@Override
	public String toString() {
		String s = "";
		String s1 = "";
		// A missing switching reason prints as empty text instead of "null".
		if (getSchaltgrundRegel() != null) s1 = getSchaltgrundRegel().toString();
		s = s + "Schaltgrund: " + s1 + "\n";
		s = s + "Richtung:    " + m_richtung + "\n";
		s = s + "Kennung:     " + m_kennung + "\n";
		s = s + "Zeichenfolge = " + "\n";
		for (WVZInhalt wi : m_zeichenFolge) {
			s = s + "-" + Tools.getWVZInhalt(wi) + "\n";
		}
		return s;
	}
}
