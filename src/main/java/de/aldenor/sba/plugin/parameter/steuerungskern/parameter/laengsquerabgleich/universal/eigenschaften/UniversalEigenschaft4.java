/*
 * Reads a Ja/Nein/Beliebig comparison and an "Art" code from a Data record, converting the code
 * with VorgaengerNachfolgerArt.getArt. toString prints only the comparison, labelled "Hat keinen
 * Nachfolger"; the type is available through getArt.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal.eigenschaften;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.VorgaengerNachfolgerArt;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal.JaNeinBeliebig;

public class UniversalEigenschaft4 {

	/**
	 * Starts as GLEICHERTYP and keeps that value until a parse or setArt changes it.
	 */
	private VorgaengerNachfolgerArt	m_art		= VorgaengerNachfolgerArt.GLEICHERTYP;

	private JaNeinBeliebig				m_vergleich	= JaNeinBeliebig.BELIEBIG;

	public void auswerteAttributgruppe(Data data) {

		String jaNeinBeliebig = data.getItem("Kriterium").asTextValue().getText();

		// Case-sensitive: "Ja" maps to JA, "Nein" to NEIN, everything else to BELIEBIG.
		if(jaNeinBeliebig.equals("Ja")){
			m_vergleich = JaNeinBeliebig.JA;
		}
		else if(jaNeinBeliebig.equals("Nein")){
			m_vergleich = JaNeinBeliebig.NEIN;
		}
		else{
			m_vergleich = JaNeinBeliebig.BELIEBIG;
		}

		// The raw code is not scaled or checked here; its meaning comes entirely from getArt.
		int art=(int)data.getUnscaledValue("Art").intValue();
		m_art=VorgaengerNachfolgerArt.getArt(art);

	}

	public JaNeinBeliebig getVergleich() {
		return m_vergleich;
	}

	public void setVergleich(JaNeinBeliebig vergleich) {
		m_vergleich = vergleich;
	}

	public String toString() {
		String s = "Hat keinen Nachfolger = " + m_vergleich + "\n";
		return s;
	}

	public VorgaengerNachfolgerArt getArt() {
		return m_art;
	}

	public void setArt(VorgaengerNachfolgerArt art) {
		this.m_art = art;
	}

}
