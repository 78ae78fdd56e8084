/*
 * Keeps a fixed set of display element types as static constants. Each constant pairs an
 * EAnzeigeTypen value and a display name with a pid and a default image, both looked up from the
 * VerwaltungWvzInhalte singleton when the class is initialised. Each constant that is built
 * without an exception registers itself in a shared list. The static lookups by pid, system object
 * or name search that list in declaration order and return the first match or null.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen;

import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.dialog.AnzeigeInhaltTyp;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.VerwaltungWvzInhalte;

import java.util.ArrayList;
import java.util.List;

public class AnzeigeElementTyp {

	/**
	 * Declared before the constants so that it exists when their constructors add to it. If it
	 * were placed after them, each add would throw, the constructor's catch would swallow the
	 * error, and the lookups would find nothing.
	 */
	private static List<AnzeigeElementTyp> elementTypen = new ArrayList<AnzeigeElementTyp>();
	public static AnzeigeElementTyp WZG_A = new AnzeigeElementTyp(EAnzeigeTypen.TYP_WZG_A, "WZG A");
	public static AnzeigeElementTyp WZG_B = new AnzeigeElementTyp(EAnzeigeTypen.TYP_WZG_B, "WZG B");
	public static AnzeigeElementTyp WZG_C = new AnzeigeElementTyp(EAnzeigeTypen.TYP_WZG_C, "WZG C");
	public static AnzeigeElementTyp WZG_D = new AnzeigeElementTyp(EAnzeigeTypen.TYP_WZG_D, "WZG D");
	public static AnzeigeElementTyp WZG_D2 = new AnzeigeElementTyp(EAnzeigeTypen.TYP_WZG_D2, "WZG D2");
	public static AnzeigeElementTyp WZG_BAQ = new AnzeigeElementTyp(EAnzeigeTypen.TYP_BAQ, "BAQ");
	public static AnzeigeElementTyp WZG_TAQ = new AnzeigeElementTyp(EAnzeigeTypen.TYP_TAQ, "TAQ");
	public static AnzeigeElementTyp WZG_WAQ = new AnzeigeElementTyp(EAnzeigeTypen.TYP_WAQ, "WAQ");
	public static AnzeigeElementTyp BLINKER = new AnzeigeElementTyp(EAnzeigeTypen.TYP_BLINKER, "Blinker");
	public static AnzeigeElementTyp FAIL_SAFE_A = new AnzeigeElementTyp(EAnzeigeTypen.TYP_FAIL_SAFE_A, "FailSave A");
	public static AnzeigeElementTyp INFO_A = new AnzeigeElementTyp(EAnzeigeTypen.TYP_INFO_A, "Info A");
	public static AnzeigeElementTyp WZG_BAG = new AnzeigeElementTyp(EAnzeigeTypen.TYP_BAG, "BAG");

	private EAnzeigeTypen _typ;
	private String _pid;
	private AnzeigeInhaltTyp _defaultBild;
	private String _name;

	
	/**
	 * A missing pid or default image only prints a warning, and the type is still registered. An
	 * exception can only happen before the add, so a failing constant still exists as a field but
	 * no lookup finds it.
	 */
	private AnzeigeElementTyp(EAnzeigeTypen typ, String name) {
		try {
			_typ = typ;
			_name = name;
			_pid = VerwaltungWvzInhalte.getInstance().getPidAnzeigeTyp(typ);
			if(_pid == null)
				System.err.println("**** Keine Pid zu Anzeigetyp " + typ + " definiert ! ***");
			_defaultBild = VerwaltungWvzInhalte.getInstance().getDefaultBild(typ);
			if(_defaultBild == null)
				System.err.println("**** Kein Defaultbild zu Anzeigetyp " + typ + " definiert ! ***");
			elementTypen.add(this);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}	
	
	/**
	 * A type whose pid is null never matches, and a null argument matches nothing, so both cases
	 * return null.
	 */
	public static AnzeigeElementTyp getTypByPid(String pid) {

		for(AnzeigeElementTyp aet : elementTypen) {
			if((aet.getPid() != null) && (aet.getPid().equals(pid)))
				return aet;
		}
		return null;
	}

	public static AnzeigeElementTyp getTypBySystemObject(SystemObject so) {
		if(so != null)
			return getTypByPid(so.getPid());
		return null;
	}

	public static AnzeigeElementTyp getTypByName(String name) {

		for(AnzeigeElementTyp aet : elementTypen) {
			if((aet.getName() != null) && (aet.getName().equals(name)))
				return aet;
		}
		return null;
	}

	public String getPid() {
		return _pid;
	}

	public AnzeigeInhaltTyp getDefaultBild() {
		return _defaultBild;
	}

	public EAnzeigeTypen getTyp() {
		return _typ;
	}

	/**
	 * Builds a new list on each call, holding only the types for which a pid was found, in
	 * declaration order.
	 */
	public static List<AnzeigeElementTyp> getVersorgteTypen() {

		List<AnzeigeElementTyp> l = new ArrayList<AnzeigeElementTyp>();
		for(AnzeigeElementTyp aet : elementTypen) {
			if(aet.getPid() != null)
				l.add(aet);
		}
		return l;
	}

	public String getName() {
		return _name;
	}

	@Override
	public String toString() {
		return _name;
	}
}
