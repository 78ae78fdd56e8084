/*
 * Serves as the front end for the project-specific default settings. Each static getter asks
 * getProjektEinstellungen for the IProjektEinstellungen implementation that matches the configured
 * SBA and delegates to it. When no implementation matches, the getters return an empty Vector,
 * array or map instead of null, so callers need no null check.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen;

import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.abhaengigkeiten.Abhaengigkeiten;

import java.util.HashMap;
import java.util.Vector;

public class DefaultEinstellungen {

	
	public static Vector<Abhaengigkeiten> getDefaultAbhaengigkeiten(SystemObject soAQ) {
		
		IProjektEinstellungen ipe = getProjektEinstellungen();
		if(ipe != null)
			return ipe.getDefaultAbhaengigkeiten(soAQ);
		return new Vector<Abhaengigkeiten>();
	}

	public static SystemObject[] getDefaultQuerBeziehung(SystemObject soAQ) {
		
		IProjektEinstellungen ipe = getProjektEinstellungen();
		if(ipe != null)
			return ipe.getDefaultQuerBeziehung(soAQ);
		return new SystemObject[0];
	}

	public static Vector<AnzeigeTypEigenschaften> getDefaultAnzeigeTypen() {
		IProjektEinstellungen ipe = getProjektEinstellungen();
		if(ipe != null)
			return ipe.getDefaultAnzeigeTypen();
		return new Vector<AnzeigeTypEigenschaften>();
	}

	public static HashMap<String, EAnzeigeQuerschnittTyp> getDefaultAnzeigeQuerschnitte() {
		
		IProjektEinstellungen ipe = getProjektEinstellungen();
		if(ipe != null)
			return ipe.getDefaultAnzeigeQuerschnitte();
		return new HashMap<String, EAnzeigeQuerschnittTyp>();
	}
	
	/**
	 * Compares the configured SBA with each known value in turn and creates a new instance on
	 * every call. An SBA value not listed here yields null, and the getters above turn that into
	 * their empty defaults.
	 */
	public static IProjektEinstellungen getProjektEinstellungen() {

		IProjektEinstellungen ipe = null;
		if(ProjektSpezifischeEinstellungen.getInstance().getSba() == ProjektSpezifischeEinstellungen.SBA.A14) {
			ipe = new DefaultEinstellungenA14();
		}
		if(ProjektSpezifischeEinstellungen.getInstance().getSba() == ProjektSpezifischeEinstellungen.SBA.B27)
			ipe = new DefaultEinstellungenB27();
		if(ProjektSpezifischeEinstellungen.getInstance().getSba() == ProjektSpezifischeEinstellungen.SBA.A8)
			ipe = new DefaultEinstellungenA8();
		if(ProjektSpezifischeEinstellungen.getInstance().getSba() == ProjektSpezifischeEinstellungen.SBA.A81)
			ipe = new DefaultEinstellungenA81();
		if(ProjektSpezifischeEinstellungen.getInstance().getSba() == ProjektSpezifischeEinstellungen.SBA.A2)
			ipe = new DefaultEinstellungenA2();
		return ipe;
		
	}
}
