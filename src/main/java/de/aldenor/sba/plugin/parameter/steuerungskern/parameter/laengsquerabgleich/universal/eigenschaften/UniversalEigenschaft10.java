/*
 * Reads a Ja/Nein/Beliebig comparison and a list of WVZInhalt entries from the "WVZInhalt" array
 * of a Data record. auswerteAttributgruppe refills the existing list in place, and toString joins
 * all entries before appending the comparison.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal.eigenschaften;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.WVZInhalt;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal.JaNeinBeliebig;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class UniversalEigenschaft10 {
	
	private List<WVZInhalt>							m_inhalte=new ArrayList<WVZInhalt>();
	
	private JaNeinBeliebig m_vergleich=JaNeinBeliebig.BELIEBIG;

	
	public void auswerteAttributgruppe(Data data){
		
		String jaNeinBeliebig=data.getItem("Kriterium").asTextValue().getText();
		
		// Only the exact strings "Ja" and "Nein" select JA and NEIN; every other text counts as
		// BELIEBIG.
		if(jaNeinBeliebig.equals("Ja")){
			m_vergleich=JaNeinBeliebig.JA;
		}
		else if(jaNeinBeliebig.equals("Nein")){
			m_vergleich=JaNeinBeliebig.NEIN;
		}
		else{
			m_vergleich=JaNeinBeliebig.BELIEBIG;
		}
		
		// Inhalte
		m_inhalte.clear();
		
		// The list is cleared rather than replaced. A list passed in through setInhalte, or held
		// by a caller from getInhalte, is emptied and refilled here. An array of length 0 leaves
		// it empty.
		Data.Array array=data.getArray("WVZInhalt");
		int anzahl=array.getLength();
		
		for(int x=0;x<anzahl;x++){
			// Entry x of the list always corresponds to array element x, because entries are
			// appended in loop order.
			WVZInhalt inhalt=new WVZInhalt();
			m_inhalte.add(inhalt);
			inhalt.auswerteAttributgruppe(array.getItem(x));
		}
		
	}


	public JaNeinBeliebig getVergleich() {
		return m_vergleich;
	}

	public void setVergleich(JaNeinBeliebig vergleich) {
		m_vergleich = vergleich;
	}

	public List<WVZInhalt> getInhalte() {
		return m_inhalte;
	}

	public void setInhalte(List<WVZInhalt> inhalte) {
		m_inhalte = inhalte;
	}

	
	/**
	 * With two entries A and B the result reads "WVZInhalt in A B  = JA". The trailing separator
	 * after the last entry produces the double space.
	 */
	public String toString(){
		String s="WVZInhalt in ";
		
		for(WVZInhalt wi:m_inhalte){
			s+=Tools.getWVZInhalt(wi)+" ";
		}
		s+=" = "+m_vergleich+"\n";
		return s;
	}

}
