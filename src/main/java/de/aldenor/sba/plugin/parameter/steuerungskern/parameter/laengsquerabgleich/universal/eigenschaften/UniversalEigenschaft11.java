/*
 * Reads a Ja/Nein/Beliebig comparison and a lane count from the "Anzahl" item of a Data record.
 * auswerteAttributgruppe sets both, the setters override them, and toString prints them.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal.eigenschaften;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal.JaNeinBeliebig;

public class UniversalEigenschaft11 {
	
	/**
	 * Stays 0, the Java default, until auswerteAttributgruppe or the setter assigns it.
	 */
	private int m_anzahlFahrstreifen;
	
	private JaNeinBeliebig m_vergleich=JaNeinBeliebig.BELIEBIG;
	
	
	public void auswerteAttributgruppe(Data data){
		String jaNeinBeliebig=data.getItem("Kriterium").asTextValue().getText();
		
		// Case-sensitive match; any text other than "Ja" or "Nein" yields BELIEBIG.
		if(jaNeinBeliebig.equals("Ja")){
			m_vergleich=JaNeinBeliebig.JA;
		}
		else if(jaNeinBeliebig.equals("Nein")){
			m_vergleich=JaNeinBeliebig.NEIN;
		}
		else{
			m_vergleich=JaNeinBeliebig.BELIEBIG;
		}
		
		// The raw unscaled long is narrowed to int. Values beyond int range keep only their low 32
		// bits.
		m_anzahlFahrstreifen=(int)data.getUnscaledValue("Anzahl").longValue();
	}


	public JaNeinBeliebig getVergleich() {
		return m_vergleich;
	}


	public void setVergleich(JaNeinBeliebig vergleich) {
		m_vergleich = vergleich;
	}


	public int getAnzahlFahrstreifen() {
		return m_anzahlFahrstreifen;
	}


	public void setAnzahlFahrstreifen(int anzahlFahrstreifen) {
		m_anzahlFahrstreifen = anzahlFahrstreifen;
	}

	
	public String toString(){
		String s="Anzahl Fahrstreifen AQ ist "+m_anzahlFahrstreifen+" = "+m_vergleich+"\n";
		return s;
	}


}
