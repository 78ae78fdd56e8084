/*
 * Holds one criterion read from a Data record: a Ja/Nein/Beliebig comparison and a WVZInhalt
 * parsed from the "Anzeigeinhalt" item. auswerteAttributgruppe overwrites both fields, the setters
 * can replace them later, and toString prints them as one line.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal.eigenschaften;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.WVZInhalt;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal.JaNeinBeliebig;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;

public class UniversalEigenschaft1 {
	
	private WVZInhalt						m_anzeigenInhalt=new WVZInhalt();
	
	private JaNeinBeliebig m_vergleich=JaNeinBeliebig.BELIEBIG;

	
	public void auswerteAttributgruppe(Data data){
		
		String jaNeinBeliebig=data.getItem("Kriterium").asTextValue().getText();
		
		// The match is exact and case-sensitive. "Ja" gives JA and "Nein" gives NEIN; any other
		// text, for example "ja", falls through to BELIEBIG.
		if(jaNeinBeliebig.equals("Ja")){
			m_vergleich=JaNeinBeliebig.JA;
		}
		else if(jaNeinBeliebig.equals("Nein")){
			m_vergleich=JaNeinBeliebig.NEIN;
		}
		else{
			m_vergleich=JaNeinBeliebig.BELIEBIG;
		}
		// A new object is built on every parse. A WVZInhalt obtained earlier from
		// getAnzeigenInhalt, or passed to setAnzeigenInhalt, is therefore not changed by this
		// call.
		m_anzeigenInhalt=new WVZInhalt();
		m_anzeigenInhalt.auswerteAttributgruppe(data.getItem("Anzeigeinhalt"));
	}

	public WVZInhalt getAnzeigenInhalt() {
		return m_anzeigenInhalt;
	}

	public void setAnzeigenInhalt(WVZInhalt anzeigenInhalt) {
		m_anzeigenInhalt = anzeigenInhalt;
	}

	public JaNeinBeliebig getVergleich() {
		return m_vergleich;
	}

	public void setVergleich(JaNeinBeliebig vergleich) {
		m_vergleich = vergleich;
	}

	
	public String toString(){
		String s="Anzeigeninhalt ist "+Tools.getWVZInhalt(m_anzeigenInhalt)+" = "+m_vergleich+"\n";
		return s;
	}


}
