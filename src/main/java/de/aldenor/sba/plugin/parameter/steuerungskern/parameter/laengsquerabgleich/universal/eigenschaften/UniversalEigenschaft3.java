/*
 * Reads a Ja/Nein/Beliebig comparison and an "Art" code from a Data record, converting the code
 * with VorgaengerNachfolgerArt.getArt. toString reports only the comparison under a fixed label;
 * the type is read through getArt.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal.eigenschaften;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.VorgaengerNachfolgerArt;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal.JaNeinBeliebig;

public class UniversalEigenschaft3 {

	/**
	 * GLEICHERTYP until auswerteAttributgruppe or setArt replaces it.
	 */
	private VorgaengerNachfolgerArt	m_art		= VorgaengerNachfolgerArt.GLEICHERTYP;

	private JaNeinBeliebig				m_vergleich	= JaNeinBeliebig.BELIEBIG;

	public void auswerteAttributgruppe(Data data) {

		String jaNeinBeliebig = data.getItem("Kriterium").asTextValue().getText();

		// Only exact "Ja" and "Nein" are recognised; all other text becomes BELIEBIG.
		if(jaNeinBeliebig.equals("Ja")){
			m_vergleich = JaNeinBeliebig.JA;
		}
		else if(jaNeinBeliebig.equals("Nein")){
			m_vergleich = JaNeinBeliebig.NEIN;
		}
		else{
			m_vergleich = JaNeinBeliebig.BELIEBIG;
		}

		// The unscaled integer code goes unchanged to getArt, which alone decides what each code
		// maps to.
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
		String s = "Hat keinen Vorgänger = " + m_vergleich + "\n";
		return s;
	}

	public VorgaengerNachfolgerArt getArt() {
		return m_art;
	}

	public void setArt(VorgaengerNachfolgerArt art) {
		this.m_art = art;
	}

}
