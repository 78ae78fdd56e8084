/*
 * Holds the two travel directions, each with a display name, a short code and an integer code;
 * lookups by code or by name return null when nothing matches.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.daten;

public enum FahrtRichtung {
	STUTTGART("Stuttgart", "DD", 0),
	TUEBINGEN("Tübingen", "MD", 1);

	FahrtRichtung(String name, String kuerzel, int kodierung) {
		this.m_name = name;
		this.m_kuerzel = kuerzel;
		this.m_kodierung = kodierung;
	}

	private int m_kodierung;
	private String m_name;
	private String m_kuerzel;

	public int getKodierung() {
		return m_kodierung;
	}

	/**
	 * Only reads values(), yet it is an instance method, so a constant is needed to call it on.
	 */
	public FahrtRichtung getRichtung(int kodierung) {
		for (FahrtRichtung r : values()) {
			if (r.getKodierung() == kodierung)
				return r;
		}
		return null;
	}

	public static FahrtRichtung getRichtung(String nameRichtung) {
		for (FahrtRichtung r : values()) {
			if (r.getName().equals(nameRichtung))
				return r;
		}
		return null;
	}

	public String getName() {
		return m_name;
	}

	/**
	 * The setters change the shared constant itself, so lookups by name or code see the new value
	 * everywhere.
	 */
	public void setName(String name) {
		m_name = name;
	}

	public void setKodierung(int kodierung) {
		m_kodierung = kodierung;
	}

	public String getKuerzel() {
		return m_kuerzel;
	}

	public void setKuerzel(String kuerzel) {
		m_kuerzel = kuerzel;
	}
}
