/*
 * Kinds of predecessor or successor relation, direct or of the same type, each with a label and an
 * integer code. Both lookups fall back to GLEICHERTYP instead of null, so an unknown code such as
 * 5 or an unmatched label counts as same type.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.daten;

public enum VorgaengerNachfolgerArt {
	DIREKT("Direkt", 0),
	GLEICHERTYP("Gleicher Typ", 1);

	private int m_kodierung;
	
	private String m_kennung;

	VorgaengerNachfolgerArt(String kennung, int kodierung){
		this.m_kennung = kennung;
		this.m_kodierung = kodierung;
	}
	
	public static VorgaengerNachfolgerArt getArt(int kodierung){
		for (VorgaengerNachfolgerArt s : values()){
			if (s.m_kodierung == kodierung){
				return s;
			}
		}
		return GLEICHERTYP;
	}
	
	public static VorgaengerNachfolgerArt getArt(String kennung){
		for (VorgaengerNachfolgerArt s : values()){
			if (s.m_kennung.equals(kennung)) {
				return s;
			}
		}
		return GLEICHERTYP;
	}

	public int getKodierung() {
		return m_kodierung;
	}

	public String getKennung() {
		return m_kennung;
	}

}
