/*
 * Determines once which SBA the connected data distribution system holds and exposes it through a
 * lazily created singleton. The constructor runs bestimmeSBA, which queries the DaVVerbindung
 * connection, so the first getInstance call needs that connection ready. The result lives in
 * static fields shared by the instance and the static getPidSba.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen;

import de.aldenor.buv.rw.rw.dav.DaVVerbindung;
import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.config.SystemObject;

import java.util.ArrayList;
import java.util.List;

public class ProjektSpezifischeEinstellungen {
	
	public static enum SBA{UNBEKANNT, A14, B27, A8, A81, A2, };
	
	private static String _pidSBAB27 = "bw.uz.B27.streckenBeeinflussungsAnlage.SBA";
	private static String _pidSBAA14 = "st.sba.uz.a14.streckenBeeinflussungsAnlage.SBA";
	private static String _pidSBAA8 = "bw.uz.A8.sba_stgt.streckenBeeinflussungsAnlage.SBA";
	private static String _pidSBAA81 = "bw.uz.A81.sba_stgt.streckenBeeinflussungsAnlage.SBA";
	private static String _pidSBAA2 = "st.sba.uz.a2.streckenBeeinflussungsAnlage.SBA";
	
	private static SBA _sba;
	
	private static String _pidSba;
	private static volatile ProjektSpezifischeEinstellungen _instance = null;
	private ProjektSpezifischeEinstellungen() {
		bestimmeSBA();
	}
	/**
	 * Collects all objects of the SBA type except those whose pid starts with a fixed prefix. With
	 * exactly one left, its pid is taken even if it is none of the five known pids, which leaves
	 * _sba at UNBEKANNT; with zero or several left, the first known pid in list order wins.
	 */
	private static void bestimmeSBA() {
		ClientDavInterface connection = DaVVerbindung.getInstanz().getDaVVerbindung();
		List<SystemObject> imDaVVorhandeneSBA = new ArrayList<SystemObject>();
		List<SystemObject> tmp = connection.getDataModel().getType("typ.sswSbaStreckenBeeinflussungsAnlage").getElements();
		for(SystemObject so:tmp) {
			if(!so.getPid().startsWith("swarco.pua")) {
				imDaVVorhandeneSBA.add(so);
			}
		}
		if(imDaVVorhandeneSBA.size()!=1) {
			for(SystemObject so:imDaVVorhandeneSBA) {
				if(	so.getPid().equals(_pidSBAA14) || 
					so.getPid().equals(_pidSBAB27) ||
					so.getPid().equals(_pidSBAA8) ||
					so.getPid().equals(_pidSBAA81) ||
					so.getPid().equals(_pidSBAA2) ){
					_pidSba = so.getPid();
					break;
				}
			}
			
		}else {
			_pidSba = imDaVVorhandeneSBA.get(0).getPid();
		}
		// _pidSba bleibt null, wenn keine bekannte SBA gefunden wurde
		_sba = ProjektSpezifischeEinstellungen.SBA.UNBEKANNT;
		if(_pidSBAA14.equals(_pidSba)) {
			_sba = ProjektSpezifischeEinstellungen.SBA.A14;
		}
		if(_pidSBAB27.equals(_pidSba)) {
			_sba = ProjektSpezifischeEinstellungen.SBA.B27;
		}
		if(_pidSBAA8.equals(_pidSba)) {
			_sba = ProjektSpezifischeEinstellungen.SBA.A8;
		}
		if(_pidSBAA81.equals(_pidSba)) {
			_sba = ProjektSpezifischeEinstellungen.SBA.A81;
		}
		if(_pidSBAA2.equals(_pidSba)) {
			_sba = ProjektSpezifischeEinstellungen.SBA.A2;
		}
		System.out.println("ProjektSpezifischeEinstellungen.bestimmeSBA() Aktuelle SBA: "+ _sba);
	}
	/**
	 * Double-checked locking; the volatile field ensures other threads see a fully constructed
	 * instance.
	 */
	public static ProjektSpezifischeEinstellungen getInstance() {
		if(_instance == null)
	        { 
	            synchronized (ProjektSpezifischeEinstellungen.class)
	            { 
	                if (_instance == null) 
	                { 
	                    _instance = new ProjektSpezifischeEinstellungen();
	                } 
	            } 
	        } 
	        return _instance; 
	        
	}
	
	/**
	 * @return the _pidSba
	 */
	public static String getPidSba() {
		// While no pid has been found, each call repeats the full query and console output of
		// bestimmeSBA.
		if(_pidSba == null)
			bestimmeSBA();
		return _pidSba;
	}
	/**
	 * @return the _sba
	 */
	public SBA getSba() {
		return _sba;
	}
	
	public int getAusrichtung() {
		// Only A8 gives 1; every other value, A81 and UNBEKANNT included, gives 3.
		int ausrichtung = 3;
		if(_sba == SBA.A8) {
			ausrichtung = 1;
		}
		return ausrichtung;
	}
	
}
