/*
 * Reads a Ja/Nein/Beliebig comparison and a referenced system object from the "Anzeige" item of a
 * Data record. toString prints that object's name, obtained through Tools.getObjektName, with the
 * comparison.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal.eigenschaften;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal.JaNeinBeliebig;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;

public class UniversalEigenschaft6 {
	
	/**
	 * Null until the first parse or a setAnzeige call, since the field is not initialised.
	 */
	private SystemObject	m_anzeige;
	
	private JaNeinBeliebig m_vergleich=JaNeinBeliebig.BELIEBIG;

	
	public void auswerteAttributgruppe(Data data){
		String jaNeinBeliebig=data.getItem("Kriterium").asTextValue().getText();
		
		// Only the exact strings "Ja" and "Nein" are distinguished; all others count as BELIEBIG.
		if(jaNeinBeliebig.equals("Ja")){
			m_vergleich=JaNeinBeliebig.JA;
		}
		else if(jaNeinBeliebig.equals("Nein")){
			m_vergleich=JaNeinBeliebig.NEIN;
		}
		else{
			m_vergleich=JaNeinBeliebig.BELIEBIG;
		}
		
		// Each call overwrites the previous object with the one from the "Anzeige" reference.
		m_anzeige=data.getReferenceValue("Anzeige").getSystemObject();
	}

	public JaNeinBeliebig getVergleich() {
		return m_vergleich;
	}

	public void setVergleich(JaNeinBeliebig vergleich) {
		m_vergleich = vergleich;
	}

	public SystemObject getAnzeige() {
		return m_anzeige;
	}

	public void setAnzeige(SystemObject anzeige) {
		m_anzeige = anzeige;
	}
	

	public String toString(){
		String s="Ist die Anzeige "+Tools.getObjektName(m_anzeige)+" = "+m_vergleich+"\n";
		return s;
	}
}
