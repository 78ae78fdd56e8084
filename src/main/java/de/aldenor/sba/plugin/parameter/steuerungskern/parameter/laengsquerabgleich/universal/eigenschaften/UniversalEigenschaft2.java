/*
 * Same structure as the single-content criterion: a Ja/Nein/Beliebig comparison plus a WVZInhalt
 * parsed from the "Anzeigeinhalt" item. toString labels the content as that of the
 * "Vorgängerintervall". The setters replace either field after parsing.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal.eigenschaften;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.WVZInhalt;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal.JaNeinBeliebig;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;

public class UniversalEigenschaft2 {
	
	private WVZInhalt						m_anzeigenInhalt=new WVZInhalt();
	
	private JaNeinBeliebig m_vergleich=JaNeinBeliebig.BELIEBIG;

	
	public void auswerteAttributgruppe(Data data){
		
		String jaNeinBeliebig=data.getItem("Kriterium").asTextValue().getText();
		
		// Exact string comparison. "Nein" selects NEIN, while variants such as "nein" or an empty
		// text end up as BELIEBIG.
		if(jaNeinBeliebig.equals("Ja")){
			m_vergleich=JaNeinBeliebig.JA;
		}
		else if(jaNeinBeliebig.equals("Nein")){
			m_vergleich=JaNeinBeliebig.NEIN;
		}
		else{
			m_vergleich=JaNeinBeliebig.BELIEBIG;
		}
		// Replacing the field with a fresh object means references handed out earlier keep their
		// old content. They do not see the newly parsed one.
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
		String s="Anzeigeninhalt des Vorgängerintervalls ist "+Tools.getWVZInhalt(m_anzeigenInhalt)+" = "+m_vergleich+"\n";
		return s;
	}


}
