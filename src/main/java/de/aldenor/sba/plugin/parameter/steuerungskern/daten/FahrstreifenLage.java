/*
 * Translates lane positions between constants, display labels and integer codes from -1 to 7. Both
 * lookups scan the constants in declaration order and fall back to UNBEKANNT, so an unknown code
 * like 9, an unmatched label or a null label never yields null.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.daten;

public enum FahrstreifenLage {
	UNBEKANNT("unbekannt", -1),
	HFS("HFS", 0),
	UEFS1("ÜFS1",1),
	UEFS2("ÜFS2",2),
	UEFS3("ÜFS3",3),
	UEFS4("ÜFS4",4),
	UEFS5("ÜFS5",5),
	UEFS6("ÜFS6",6),
	STNDS("Standstreifen", 7);

	private int m_kodierung;
	
	private String m_kennung;

	FahrstreifenLage(String kennung, int kodierung){
		this.m_kennung = kennung;
		this.m_kodierung = kodierung;
	}
	
	public static FahrstreifenLage getValue(int kodierung){
		for (FahrstreifenLage s : values()){
			if (s.m_kodierung == kodierung){
				return s;
			}
		}
		return UNBEKANNT;
	}
	
	public static FahrstreifenLage getValue(String kennung){
		for (FahrstreifenLage s : values()){
			if (s.m_kennung.equals(kennung)) {
				return s;
			}
		}
		return UNBEKANNT;
	}

	public int getKodierung() {
		return m_kodierung;
	}

	public String getKennung() {
		return m_kennung;
	}

}
