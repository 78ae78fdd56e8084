/*
 * Opens the parameter view for a named area, chosen by a bit mask: bit 1 the installation, bit 2
 * the cross-section display, bit 4 the route display. A mask with exactly one of these bits opens
 * that area's own view; any other mask, such as 7 or 3, goes to the general selection view along
 * with the mask.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.actions;

import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.Konfig;
import de.aldenor.sba.plugin.parameter.steuerungskern.view.allgemein.OpenVersorgungsViews;
import de.aldenor.sba.plugin.parameter.steuerungskern.view.allgemein.OpenViewAuswahlAnzeigeQuerschnitte;
import de.aldenor.sba.plugin.parameter.steuerungskern.view.allgemein.OpenViewAuswahlAnzeigen;
import de.aldenor.sba.plugin.parameter.steuerungskern.view.allgemein.OpenViewAuswahlParameter;

public class OpenParameterViews {

	private static boolean _oeffneNurAnlagenParameter = false;

	public static void oeffne(String bereichName){
		// 7: alle Bereiche (Anlage | Querschnittsanzeige | Streckenanzeige)
		oeffne(bereichName, 7);
	}
	
	public static void oeffne(String bereichName, int bereich) {
		Konfig konfig=Konfig.getInstance();
		String pidSBA=konfig.getPidSBA();
		
		// Bit 1: Anlage, Bit 2: Querschnittsanzeige, Bit 4: Streckenanzeige
		if (_oeffneNurAnlagenParameter && (bereich & 1) == 1){
			bereich=1; 
		}
			
		if (bereich == 1
			|| bereich == 2
			|| bereich == 4) {	
			
			if (bereich==1){
				OpenVersorgungsViews.openView(bereichName, pidSBA);			
			}
			else if (bereich==2){
				OpenViewAuswahlAnzeigeQuerschnitte.openView(bereichName);			
			}
			else if (bereich==4){
				OpenViewAuswahlAnzeigen.openView(bereichName);			
			}
			
		} 
		else {		
			OpenViewAuswahlParameter.openView(bereichName, bereich);
		}
	}

}
