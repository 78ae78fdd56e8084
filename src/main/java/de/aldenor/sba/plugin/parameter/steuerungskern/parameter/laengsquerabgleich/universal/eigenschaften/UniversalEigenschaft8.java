/*
 * Reads a Ja/Nein/Beliebig comparison and a referenced system object from the "Fahrstreifen" item
 * of a Data record. toString names that object through Tools.getObjektName and appends the
 * comparison.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal.eigenschaften;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal.JaNeinBeliebig;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;

public class UniversalEigenschaft8 {
	
	/**
	 * No initializer, so it is null before auswerteAttributgruppe or setFahrstreifen runs.
	 */
	private SystemObject	m_fahrstreifen;
	
	private JaNeinBeliebig m_vergleich=JaNeinBeliebig.BELIEBIG;

	
	public void auswerteAttributgruppe(Data data){
		String jaNeinBeliebig=data.getItem("Kriterium").asTextValue().getText();
		
		// An exact match on "Ja" or "Nein" selects JA or NEIN; any other text, including an empty
		// one, yields BELIEBIG.
		if(jaNeinBeliebig.equals("Ja")){
			m_vergleich=JaNeinBeliebig.JA;
		}
		else if(jaNeinBeliebig.equals("Nein")){
			m_vergleich=JaNeinBeliebig.NEIN;
		}
		else{
			m_vergleich=JaNeinBeliebig.BELIEBIG;
		}
		
		// Each parse replaces the stored object with the one taken from the "Fahrstreifen"
		// reference.
		m_fahrstreifen=data.getReferenceValue("Fahrstreifen").getSystemObject();
	}

	public JaNeinBeliebig getVergleich() {
		return m_vergleich;
	}

	public void setVergleich(JaNeinBeliebig vergleich) {
		m_vergleich = vergleich;
	}

	public SystemObject getFahrstreifen() {
		return m_fahrstreifen;
	}

	public void setFahrstreifen(SystemObject fahrstreifen) {
		m_fahrstreifen = fahrstreifen;
	}

	
	public String toString(){
		String s="Verweist auf Fahrstreifen "+Tools.getObjektName(m_fahrstreifen)+" = "+m_vergleich+"\n";
		return s;
	}
}
