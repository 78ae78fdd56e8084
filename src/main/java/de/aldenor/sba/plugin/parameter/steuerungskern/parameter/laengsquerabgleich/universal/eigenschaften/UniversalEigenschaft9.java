/*
 * Holds only a Ja/Nein/Beliebig comparison read from the "Kriterium" item of a Data record.
 * toString prints it under a fixed label.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal.eigenschaften;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal.JaNeinBeliebig;

public class UniversalEigenschaft9 {

	
	private  JaNeinBeliebig m_vergleich=JaNeinBeliebig.BELIEBIG;

	
	public void auswerteAttributgruppe(Data data){
		String jaNeinBeliebig=data.getItem("Kriterium").asTextValue().getText();
		
		// Exact, case-sensitive match. For example, "NEIN" in capitals becomes BELIEBIG rather
		// than NEIN.
		if(jaNeinBeliebig.equals("Ja")){
			m_vergleich=JaNeinBeliebig.JA;
		}
		else if(jaNeinBeliebig.equals("Nein")){
			m_vergleich=JaNeinBeliebig.NEIN;
		}
		else{
			m_vergleich=JaNeinBeliebig.BELIEBIG;
		}
	}


	public JaNeinBeliebig getVergleich() {
		return m_vergleich;
	}


	public void setVergleich(JaNeinBeliebig vergleich) {
		this.m_vergleich = vergleich;
	}

	
	public String toString(){
		String s="Anzeige ausgefallen = "+m_vergleich+"\n";
		return s;
	}

}
