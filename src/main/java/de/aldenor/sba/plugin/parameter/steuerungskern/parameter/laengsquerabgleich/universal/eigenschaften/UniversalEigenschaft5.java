/*
 * Reads a Ja/Nein/Beliebig comparison and a referenced system object from the "WZGTyp" item of a
 * Data record. toString prints the object's name, obtained through Tools.getObjektName, followed
 * by the comparison.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal.eigenschaften;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal.JaNeinBeliebig;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;

public class UniversalEigenschaft5 {
	
	/**
	 * Has no initializer, so it is null until auswerteAttributgruppe or setWzgTyp assigns it.
	 */
	private SystemObject	m_wzgTyp;
	
	private JaNeinBeliebig m_vergleich=JaNeinBeliebig.BELIEBIG;

	
	public void auswerteAttributgruppe(Data data){
		String jaNeinBeliebig=data.getItem("Kriterium").asTextValue().getText();
		
		// An exact text match decides the comparison; unknown text gives BELIEBIG.
		if(jaNeinBeliebig.equals("Ja")){
			m_vergleich=JaNeinBeliebig.JA;
		}
		else if(jaNeinBeliebig.equals("Nein")){
			m_vergleich=JaNeinBeliebig.NEIN;
		}
		else{
			m_vergleich=JaNeinBeliebig.BELIEBIG;
		}
		
		// Every parse replaces any previously stored object with the one from the reference value.
		m_wzgTyp=data.getReferenceValue("WZGTyp").getSystemObject();
	}

	public JaNeinBeliebig getVergleich() {
		return m_vergleich;
	}

	public void setVergleich(JaNeinBeliebig vergleich) {
		m_vergleich = vergleich;
	}

	public SystemObject getWzgTyp() {
		return m_wzgTyp;
	}

	public void setWzgTyp(SystemObject wzgTyp) {
		m_wzgTyp = wzgTyp;
	}
	
	
	public String toString(){
		String s="Ist vom WZGTyp "+Tools.getObjektName(m_wzgTyp)+" = "+m_vergleich+"\n";
		return s;
	}

}
