package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal;

/**
 * Enumeration zur Festlegung von Filtergruppen.
 */
public enum JaNeinBeliebig {

	/** Ja. */
	JA("Ja"),

	/** Nein. */
	NEIN("Nein"),

	/** Beliebig. */
	BELIEBIG("Beliebig");

	/** Übersetzungswert. */
	String m_kennung = "";

	/**
	 * Standardkonstruktor.
	 * 
	 * @param kennung
	 *            Kennung
	 */
	private JaNeinBeliebig(final String kennung) {
		m_kennung = kennung;
	}

	/**
	 * Gibt m_kennung zurück.
	 * 
	 * @return m_kennung Kennung
	 */
	public String getKennung() {
		return m_kennung;
	}

	/**
	 * Setzt m_kennung neu.
	 * 
	 * @param kennung
	 *            Kennung
	 */
	public void setKennung(final String kennung) {
		// Changes the label of this constant for every user; getWert then matches only the new
		// label.
		this.m_kennung = kennung;
	}

	/**
	 * Holt den entsprechenden Wert anhand der Kennung.
	 * 
	 * @param kennung
	 *            Kennung
	 * @return enum
	 */
	public static JaNeinBeliebig getWert(final String kennung) {
		// Unknown or null labels fall back to BELIEBIG rather than failing.
		for (JaNeinBeliebig jnb : JaNeinBeliebig.values()) {
			if (jnb.getKennung().equals(kennung)) {
				return jnb;
			}
		}
		return BELIEBIG;
	}

}
