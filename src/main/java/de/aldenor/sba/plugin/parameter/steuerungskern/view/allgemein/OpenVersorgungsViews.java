/*
 * Routes a parameter-type label (kennung) to per-type classes. openView passes the object PID text
 * to the matching OpenViewParameter* class, and the two isParameter...Versorgt methods ask the
 * matching VerwaltungPara* singleton whether its map holds a key for a given SystemObject. The
 * public constants are the only labels recognised, and they are matched with exact String.equals,
 * so spelling, case, spaces and umlauts must agree character for character. An unknown label makes
 * openView do nothing and makes both checks return false. The class keeps no state of its own, and
 * its methods can be called in any order.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.view.allgemein;

import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.aufhebungen.aufhebung.OpenViewParameterAufhebung;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.aufhebungen.aufhebung.VerwaltungParaAufhebung;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.ausfallbehandlung.ausfallandereszeichen.OpenViewParameterAusfallAnderesZeichen;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.ausfallbehandlung.ausfallandereszeichen.VerwaltungParaAusfallAnderesZeichen;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.ausfallbehandlung.ausfallgleicheszeichen.OpenViewParameterAusfallGleichesZeichen;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.ausfallbehandlung.ausfallgleicheszeichen.VerwaltungParaAusfallGleichesZeichen;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.ausfallbehandlung.ausschaltregel.OpenViewParameterAusschaltRegel;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.ausfallbehandlung.ausschaltregel.VerwaltungParaAusschaltRegel;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.lueckenfuellen.OpenViewParameterLueckenFuellen;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.lueckenfuellen.VerwaltungParaLueckenFuellen;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.monotonie.OpenViewParameterMonotonie;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.monotonie.VerwaltungParaMonotonie;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.monotonieKreuzPfeil.OpenViewParameterMonotonieKreuzPfeil;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.monotonieKreuzPfeil.VerwaltungParaMonotonieKreuzPfeil;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.trichterung.OpenViewParameterTrichterung;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.trichterung.VerwaltungParaTrichterung;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal.OpenViewParameterUniversal;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.verdopplung.OpenViewParameterVerdopplung;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.verdopplung.VerwaltungParaVerdopplung;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.zusammenfassen.OpenViewParameterZusammenfassen;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.zusammenfassen.VerwaltungParaZusammenfassen;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.zusammenfassungEnde.OpenViewParameterZusammenfassungEnde;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.zusammenfassungEnde.VerwaltungParaZusammenfassungEnde;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.notwendigeschaltungen.absolutnotwendigeschaltung.OpenViewParameterAbsolutNotwendigeSchaltung;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.notwendigeschaltungen.absolutnotwendigeschaltung.VerwaltungParaAbsolutNotwendigeSchaltung;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.notwendigeschaltungen.notwendigeschaltung.OpenViewParameterNotwendigeSchaltung;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.notwendigeschaltungen.notwendigeschaltung.VerwaltungParaNotwendigeSchaltung;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.prio.OpenViewParameterPriorisierung;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.prio.VerwaltungParaPriorisierung;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemeineVerriegelungsMatrix.OpenViewParameterAllgemeineVerriegelungsMatrix;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemeineVerriegelungsMatrix.VerwaltungParaAllgemeineVerriegelungsMatrix;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.spezielleVerriegelungsMatrix.OpenViewParameterSpezielleVerriegelungsMatrix;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.spezielleVerriegelungsMatrix.VerwaltungParaSpezielleVerriegelungsMatrix;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verschiebungen.verschieben.OpenViewParameterVerschieben;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verschiebungen.verschieben.VerwaltungParaVerschieben;

public class OpenVersorgungsViews {

	/**
	 * Each constant below is a branch key in openView, so every one of these labels can open a
	 * view, but the two checks further down cover fewer of them.
	 */
	public static final String _trichterung = "Trichterung";
	/**
	 * Handled by openView only: neither check has a branch for it, so both return false for this
	 * label whatever object is passed.
	 */
	public static final String _universal = "Universal";
	public static final String _verdopplung = "Verdopplung";
	public static final String _monotonie = "Monotonie";
	public static final String _zusammenfassen = "Zusammenfassen";
	public static final String _prio = "Priorisierung";
	public static final String _ausfallGleichesZeichen = "Ausfall gleiches Zeichen";
	public static final String _ausfallAnderesZeichen = "Ausfall anderes Zeichen";
	public static final String _ausschaltRegel = "Ausschaltregel";
	public static final String _allgemeineVerriegelungsMatrix = "Allgemeine Verriegelungsmatrix";
	/**
	 * Checked per display cross-section but not per display, so isParameterFuerAnzeigeVersorgt
	 * returns false for it.
	 */
	public static final String _spezielleVerriegelungsMatrix = "Spezielle Verriegelungsmatrix";
	public static final String _aufhebung = "Aufhebung";
	/**
	 * Contains umlauts and a space; equals does no normalisation, so a caller must pass exactly
	 * these characters for any branch to match.
	 */
	public static final String _lueckenFuellen = "Lücken füllen";
	public static final String _verschieben = "Verschieben";
	public static final String _notwendigeSchaltung = "notwendige Schaltung";
	public static final String _absolutNotwendigeSchaltung = "absolut notwendige Schaltung";
	/**
	 * Like _universal and _spezielleVerriegelungsMatrix, this label and the next have a
	 * cross-section check but no per-display check, so isParameterFuerAnzeigeVersorgt returns
	 * false for them.
	 */
	public static final String _monotonieKreuzPfeil = "Monotonie Kreuz/Pfeil";
	public static final String _zusammenfassungEnde = "Zusammenfassung Ende";	

	/**
	 * kennung must not be null, because the first comparison calls kennung.equals and would throw
	 * a NullPointerException. pidObjekte is handed on unchanged, and each branch forwards the same
	 * text. If pidObjekte is null, StringBuffer.append stores the four characters "null", and the
	 * chosen view receives that string instead of null.
	 */
	public static void openView(String kennung, String pidObjekte) {
		// The buffer only copies pidObjekte, and sb.toString() is evaluated once, inside whichever
		// branch matches.
		StringBuffer sb = new StringBuffer();				
		sb.append(pidObjekte);
		// The labels are all distinct, so at most one branch runs and the order of the chain does
		// not change the result. A label with no branch falls through silently: no view opens and
		// no error is reported.
		if (kennung.equals(_trichterung))
			OpenViewParameterTrichterung.openView(sb.toString());		
		else if (kennung.equals(_verdopplung))
			OpenViewParameterVerdopplung.openView(sb.toString());	
		else if (kennung.equals(_monotonie))
			OpenViewParameterMonotonie.openView(sb.toString());	
		else if (kennung.equals(_zusammenfassen))
			OpenViewParameterZusammenfassen.openView(sb.toString());	
		else if (kennung.equals(_prio))
			OpenViewParameterPriorisierung.openView(sb.toString());	
		else if (kennung.equals(_ausfallGleichesZeichen))
			OpenViewParameterAusfallGleichesZeichen.openView(sb.toString());	
		else if (kennung.equals(_ausfallAnderesZeichen))
			OpenViewParameterAusfallAnderesZeichen.openView(sb.toString());	
		else if (kennung.equals(_ausschaltRegel))
			OpenViewParameterAusschaltRegel.openView(sb.toString());
		else if (kennung.equals(_allgemeineVerriegelungsMatrix))
			OpenViewParameterAllgemeineVerriegelungsMatrix.openView(sb.toString());	
		else if (kennung.equals(_spezielleVerriegelungsMatrix))
			OpenViewParameterSpezielleVerriegelungsMatrix.openView(sb.toString());	
		else if (kennung.equals(_aufhebung))
			OpenViewParameterAufhebung.openView(sb.toString());	
		else if (kennung.equals(_lueckenFuellen))
			OpenViewParameterLueckenFuellen.openView(sb.toString());	
		else if (kennung.equals(_verschieben))
			OpenViewParameterVerschieben.openView(sb.toString());	
		else if (kennung.equals(_notwendigeSchaltung))
			OpenViewParameterNotwendigeSchaltung.openView(sb.toString());	
		else if (kennung.equals(_absolutNotwendigeSchaltung))
			OpenViewParameterAbsolutNotwendigeSchaltung.openView(sb.toString());	
		else if (kennung.equals(_universal))
			OpenViewParameterUniversal.openView(sb.toString());	
		else if (kennung.equals(_monotonieKreuzPfeil))
			OpenViewParameterMonotonieKreuzPfeil.openView(sb.toString());	
		else if (kennung.equals(_zusammenfassungEnde))
			OpenViewParameterZusammenfassungEnde.openView(sb.toString());	
	}
	/**
	 * Tells whether the parameter type named by kennung holds an entry for this
	 * anzeigeQuerschnitt. The check is a key lookup in the map of that type's singleton.
	 * _universal has no branch here and always gives false.
	 */
	public static boolean  isParameterFuerAnzeigeQuerschnittVersorgt(String kennung, SystemObject anzeigeQuerschnitt){
		// Each branch fetches that parameter type's singleton through getInstance on every call
		// and returns containsKey from its per-cross-section map. A null kennung throws here
		// before any lookup.
		if(kennung.equals(_trichterung)){
			return VerwaltungParaTrichterung.getInstance().getParameterProAnzeigeQuerschnitt().containsKey(anzeigeQuerschnitt); 
		}else if(kennung.equals(_verdopplung)){
			return VerwaltungParaVerdopplung.getInstance().getParameterProAnzeigeQuerschnitt().containsKey(anzeigeQuerschnitt);
		}else if(kennung.equals(_monotonie)){
			return VerwaltungParaMonotonie.getInstance().getParameterProAnzeigeQuerschnitt().containsKey(anzeigeQuerschnitt);
		}else if(kennung.equals(_zusammenfassen)){
			return VerwaltungParaZusammenfassen.getInstance().getParameterProAnzeigeQuerschnitt().containsKey(anzeigeQuerschnitt);
		}else if(kennung.equals(_prio)){
			return VerwaltungParaPriorisierung.getInstance().getParameterProAnzeigeQuerschnitt().containsKey(anzeigeQuerschnitt);
		}else if(kennung.equals(_ausfallGleichesZeichen)){
			return VerwaltungParaAusfallGleichesZeichen.getInstance().getParameterProAnzeigeQuerschnitt().containsKey(anzeigeQuerschnitt);
		}else if(kennung.equals(_ausfallAnderesZeichen)){
			return VerwaltungParaAusfallAnderesZeichen.getInstance().getParameterProAnzeigeQuerschnitt().containsKey(anzeigeQuerschnitt);
		}else if(kennung.equals(_ausschaltRegel)){
			return VerwaltungParaAusschaltRegel.getInstance().getParameterProAnzeigeQuerschnitt().containsKey(anzeigeQuerschnitt);
		}else if(kennung.equals(_allgemeineVerriegelungsMatrix)){
			return VerwaltungParaAllgemeineVerriegelungsMatrix.getInstance().getParameterProAnzeigeQuerschnitt().containsKey(anzeigeQuerschnitt);
		}else if(kennung.equals(_aufhebung)){
			return VerwaltungParaAufhebung.getInstance().getParameterProAnzeigeQuerschnitt().containsKey(anzeigeQuerschnitt);
		}else if(kennung.equals(_lueckenFuellen)){
			return VerwaltungParaLueckenFuellen.getInstance().getParameterProAnzeigeQuerschnitt().containsKey(anzeigeQuerschnitt);
		}else if(kennung.equals(_verschieben)){
			return VerwaltungParaVerschieben.getInstance().getParameterProAnzeigeQuerschnitt().containsKey(anzeigeQuerschnitt);
		}else if(kennung.equals(_notwendigeSchaltung)){
			return VerwaltungParaNotwendigeSchaltung.getInstance().getParameterProAnzeigeQuerschnitt().containsKey(anzeigeQuerschnitt);
		}else if(kennung.equals(_absolutNotwendigeSchaltung)){
			return VerwaltungParaAbsolutNotwendigeSchaltung.getInstance().getParameterProAnzeigeQuerschnitt().containsKey(anzeigeQuerschnitt);
		}else if(kennung.equals(_spezielleVerriegelungsMatrix)){
			return VerwaltungParaSpezielleVerriegelungsMatrix.getInstance().getParameterProAnzeigeQuerschnitt().containsKey(anzeigeQuerschnitt);
		}else if(kennung.equals(_monotonieKreuzPfeil)){
			return VerwaltungParaMonotonieKreuzPfeil.getInstance().getParameterProAnzeigeQuerschnitt().containsKey(anzeigeQuerschnitt);
		}else if(kennung.equals(_zusammenfassungEnde)){
			return VerwaltungParaZusammenfassungEnde.getInstance().getParameterProAnzeigeQuerschnitt().containsKey(anzeigeQuerschnitt);
		}
		// Reached for _universal and for any label outside the constants. For example, kennung
		// "Universal" matches no branch and ends here with false.
		return false;
	}
	/**
	 * Works like the cross-section check, but it looks the object up in getParameterProAnzeige,
	 * the per-display map of the same singleton. Only fourteen labels have a branch. _universal,
	 * _spezielleVerriegelungsMatrix, _monotonieKreuzPfeil and _zusammenfassungEnde fall through to
	 * false, even when the cross-section check for the same label returns true. For example,
	 * kennung "Monotonie Kreuz/Pfeil" matches nothing here and returns false. A null kennung
	 * throws at the first equals.
	 */
	public static boolean  isParameterFuerAnzeigeVersorgt(String kennung, SystemObject anzeige){
		if(kennung.equals(_trichterung)){
			return VerwaltungParaTrichterung.getInstance().getParameterProAnzeige().containsKey(anzeige); 
		}else if(kennung.equals(_verdopplung)){
			return VerwaltungParaVerdopplung.getInstance().getParameterProAnzeige().containsKey(anzeige);
		}else if(kennung.equals(_monotonie)){
			return VerwaltungParaMonotonie.getInstance().getParameterProAnzeige().containsKey(anzeige);
		}else if(kennung.equals(_zusammenfassen)){
			return VerwaltungParaZusammenfassen.getInstance().getParameterProAnzeige().containsKey(anzeige);
		}else if(kennung.equals(_prio)){
			return VerwaltungParaPriorisierung.getInstance().getParameterProAnzeige().containsKey(anzeige);
		}else if(kennung.equals(_ausfallGleichesZeichen)){
			return VerwaltungParaAusfallGleichesZeichen.getInstance().getParameterProAnzeige().containsKey(anzeige);
		}else if(kennung.equals(_ausfallAnderesZeichen)){
			return VerwaltungParaAusfallAnderesZeichen.getInstance().getParameterProAnzeige().containsKey(anzeige);
		}else if(kennung.equals(_ausschaltRegel)){
			return VerwaltungParaAusschaltRegel.getInstance().getParameterProAnzeige().containsKey(anzeige);
		}else if(kennung.equals(_allgemeineVerriegelungsMatrix)){
			return VerwaltungParaAllgemeineVerriegelungsMatrix.getInstance().getParameterProAnzeige().containsKey(anzeige);
		}else if(kennung.equals(_aufhebung)){
			return VerwaltungParaAufhebung.getInstance().getParameterProAnzeige().containsKey(anzeige);
		}else if(kennung.equals(_lueckenFuellen)){
			return VerwaltungParaLueckenFuellen.getInstance().getParameterProAnzeige().containsKey(anzeige);
		}else if(kennung.equals(_verschieben)){
			return VerwaltungParaVerschieben.getInstance().getParameterProAnzeige().containsKey(anzeige);
		}else if(kennung.equals(_notwendigeSchaltung)){
			return VerwaltungParaNotwendigeSchaltung.getInstance().getParameterProAnzeige().containsKey(anzeige);
		}else if(kennung.equals(_absolutNotwendigeSchaltung)){
			return VerwaltungParaAbsolutNotwendigeSchaltung.getInstance().getParameterProAnzeige().containsKey(anzeige);
		}
		// Reached for the four labels listed above and for any unknown label.
		return false;
	}
	
	
}
