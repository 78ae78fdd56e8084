/*
 * Reads a Ja/Nein/Beliebig comparison and a numeric "FahrstreifenTyp" code from a Data record,
 * converting the code to a FahrstreifenLage through FahrstreifenLage.getValue. toString prints the
 * lane type together with the comparison. The setters can override both values after parsing.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal.eigenschaften;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.FahrstreifenLage;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal.JaNeinBeliebig;

public class UniversalEigenschaft7 {

	/**
	 * UNBEKANNT until auswerteAttributgruppe or setFahrstreifenLage assigns another value.
	 */
	private FahrstreifenLage m_fahrstreifenLage=FahrstreifenLage.UNBEKANNT;
	
	private JaNeinBeliebig m_vergleich=JaNeinBeliebig.BELIEBIG;

	
	public void auswerteAttributgruppe(Data data){
		String jaNeinBeliebig=data.getItem("Kriterium").asTextValue().getText();
		
		// The match is case-sensitive; for instance "JA" is not recognised and leads to BELIEBIG.
		if(jaNeinBeliebig.equals("Ja")){
			m_vergleich=JaNeinBeliebig.JA;
		}
		else if(jaNeinBeliebig.equals("Nein")){
			m_vergleich=JaNeinBeliebig.NEIN;
		}
		else{
			m_vergleich=JaNeinBeliebig.BELIEBIG;
		}
		
		// The unscaled code is passed as-is to getValue, which alone decides how each code is
		// interpreted.
		int kodierung=(int)data.getUnscaledValue("FahrstreifenTyp").intValue();
		
		m_fahrstreifenLage=FahrstreifenLage.getValue(kodierung);
	}

	public JaNeinBeliebig getVergleich() {
		return m_vergleich;
	}

	public void setVergleich(JaNeinBeliebig vergleich) {
		m_vergleich = vergleich;
	}

	
	public String toString(){
		String s="Verweist auf Fahrstreifentyp "+m_fahrstreifenLage+" = "+m_vergleich+"\n";
		return s;
	}

	public FahrstreifenLage getFahrstreifenLage() {
		return m_fahrstreifenLage;
	}

	public void setFahrstreifenLage(FahrstreifenLage fahrstreifenLage) {
		this.m_fahrstreifenLage = fahrstreifenLage;
	}
	
}
