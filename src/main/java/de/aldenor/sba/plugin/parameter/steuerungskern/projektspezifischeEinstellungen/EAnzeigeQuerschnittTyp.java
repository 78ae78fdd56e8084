/*
 * Maps each display cross-section type to a fixed integer code, a display label and, for most
 * constants, a column layout taken from SchilderTypenVM. Lookups go either by label or by code,
 * and the two differ on a miss: one returns null, the other returns UNDEFINIERT. The layout is
 * held per constant and can be replaced through setDesignVM, which changes it for every user of
 * that constant in the running JVM.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemein.Design;

public enum EAnzeigeQuerschnittTyp {
	UNDEFINIERT(0, "Undefiniert"),
	/**
	 * Codes are not contiguous: 2 to 5 and 14 to 17 are unassigned, so getTyp(int) maps them to
	 * UNDEFINIERT.
	 */
	A14_TYP1(1, "A14 Typ 1", SchilderTypenVM._A14_Typ1),
	B27_TYP1(6, "B27 Typ 1", SchilderTypenVM._B27_Typ1),
	B27_TYP2(7, "B27 Typ 2", SchilderTypenVM._B27_Typ2),
	B27_TYP3(8, "B27 Typ 3", SchilderTypenVM._B27_Typ3),
	B27_TYP4(9, "B27 Typ 4", SchilderTypenVM._B27_Typ4),
	B27_TYP5(10, "B27 Typ 5", SchilderTypenVM._B27_Typ5),
	B27_TYP6(11, "B27 Typ 6", SchilderTypenVM._B27_Typ6),
	B27_TYP7(12, "B27 Typ 7", SchilderTypenVM._B27_Typ7),
	B27_TYP8(13, "B27 Typ 8", SchilderTypenVM._B27_Typ8),
	A8_TYP1(18, "A8 Typ 1", SchilderTypenVM._A8_Typ1),
	A8_TYP2(19, "A8 Typ 2", SchilderTypenVM._A8_Typ2),
	A8_TYP3(20, "A8 Typ 3"),
	A8_TYP4(21, "A8 Typ 4", SchilderTypenVM._A8_Typ4),
	A8_TYP5(22, "A8 Typ 5", SchilderTypenVM._A8_Typ5),
	A8_TYP6(23, "A8 Typ 6", SchilderTypenVM._A8_Typ6),
	/**
	 * Each d variant passes the same Design object as its base type, so A8_TYP6 and A8_TYP6d share
	 * one layout instance.
	 */
	A8_TYP6d(24, "A8 Typ 6d", SchilderTypenVM._A8_Typ6),
	A8_TYP7(25, "A8 Typ 7", SchilderTypenVM._A8_Typ7),
	A8_TYP7d(26, "A8 Typ 7d", SchilderTypenVM._A8_Typ7),
	A8_TYP8(27, "A8 Typ 8"),
	A8_TYP9(28, "A8 Typ 9", SchilderTypenVM._A8_Typ9),
	A8_TYP10(29, "A8 Typ 10", SchilderTypenVM._A8_Typ10),
	A8_TYP10d(30, "A8 Typ 10d", SchilderTypenVM._A8_Typ10),
	A8_TYP11(31, "A8 Typ 11", SchilderTypenVM._A8_Typ11),
	A8_TYP11d(32, "A8 Typ 11d", SchilderTypenVM._A8_Typ11),
	A8_TYP12(33, "A8 Typ 12", SchilderTypenVM._A8_Typ12),
	A8_TYP12d(34, "A8 Typ 12d", SchilderTypenVM._A8_Typ12),
	A8_TYP13(35, "A8 Typ 13", SchilderTypenVM._A8_Typ13),
	A8_TYP14(36, "A8 Typ 14", SchilderTypenVM._A8_Typ14),
	A8_TYP14d(37, "A8 Typ 14d", SchilderTypenVM._A8_Typ14),
	A8_TYP15(38, "A8 Typ 15", SchilderTypenVM._A8_Typ15),

	A8_TYP16(39, "A8 Typ 16"),
	A8_TYP17(40, "A8 Typ 17"),
	A8_TYP18(41, "A8 Typ 18"),
	A8_TYP19(42, "A8 Typ 19"),
	A2_TYPBAG(43, "A2 Typ BAG"),
	A2_TYP_ABC(44, "A2 Typ A/B/C", SchilderTypenVM._A2_TypABC),
	A2_TYP_AB(45, "A2 Typ A/B", SchilderTypenVM._A2_TypAB);
	
	
	private String _name;
	private int _kodierung;
	/**
	 * Stays null for constants built with the two-argument constructor, such as UNDEFINIERT and
	 * A8_TYP3, until setDesignVM is called.
	 */
	private Design _designVM;
	
	EAnzeigeQuerschnittTyp(int kodierung, String name) {
		_kodierung = kodierung;
		_name = name;
	}
	EAnzeigeQuerschnittTyp(int kodierung, String name, Design typVM) {
		_kodierung = kodierung;
		_name = name;
		_designVM = typVM;
	}
	
	public String getName() {
		return _name;
	}
	/**
	 * Linear scan by exact, case-sensitive label; returns null when nothing matches, including for
	 * a null argument.
	 */
	public static EAnzeigeQuerschnittTyp getTyp(String name){
		for(EAnzeigeQuerschnittTyp aqt:EAnzeigeQuerschnittTyp.values()) {
			if(aqt.getName().equals(name)){
				return aqt;
			}
		}
		return null;
	}
	public static EAnzeigeQuerschnittTyp getTyp(int kodierung){
		for(EAnzeigeQuerschnittTyp aqt:EAnzeigeQuerschnittTyp.values()) {
			if(aqt.getKodierung() == kodierung){
				return aqt;
			}
		}
		return UNDEFINIERT;
	}
	public int getKodierung() {
		return _kodierung;
	}
	public Design getDesignVM() {
		return _designVM;
	}
	public void setDesignVM(Design designVM) {
		_designVM = designVM;
	}
	
}
