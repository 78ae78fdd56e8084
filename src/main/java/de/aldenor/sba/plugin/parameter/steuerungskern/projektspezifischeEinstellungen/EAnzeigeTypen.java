/*
 * Lists display types with the integer code each one carries, and resolves a code back to its
 * constant.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen;

/**
 * 
 * Enum aller BAQ-Anzeigetypen
 *
 * Kodierungen nach Datenverteiler!
 *
 */
public enum EAnzeigeTypen {
	TYP_WZG_A(1),
	TYP_WZG_B(2),
	TYP_WZG_C(3),
	TYP_WZG_D(4),
	TYP_WZG_E(5),
	TYP_WZG_A1(6),
	TYP_WZG_B1(7),
	TYP_WZG_C1(8),
	TYP_WZG_D1(9),
	TYP_WZG_E1(10),
	TYP_WZG_A2(11),
	TYP_WZG_B2(12),
	TYP_WZG_C2(13),
	TYP_WZG_D2(14),
	TYP_WZG_E2(15),
	TYP_BAQ(16),
	TYP_TAQ(17),
	TYP_WAQ(18),
	TYP_BLINKER(19),
	TYP_FAIL_SAFE_A(20),
	TYP_FAIL_SAFE_B(21),
	TYP_INFO_A(22),
	TYP_INFO_B(23),
	TYP_BAG(24);

	private int _kodieerungImDaV;
	private EAnzeigeTypen(int kodierung) {
		_kodieerungImDaV = kodierung;
	}
	/**
	 * Linear scan over all constants; an unknown code, such as 0 or 25, yields null, so callers
	 * must check the result before use.
	 */
	public static EAnzeigeTypen getTyp(int kodierung) {
		for(EAnzeigeTypen typ:EAnzeigeTypen.values()){
			if(typ.getKodieerungImDaV() == kodierung){
				return typ;
			}
		}
		return null;
	}
	public int getKodieerungImDaV() {
		return _kodieerungImDaV;
	}
}
