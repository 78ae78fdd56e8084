package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.ausfallbehandlung.ausfallandereszeichen;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.VerwaltungParaEintraege;

/**
 * Verwaltet die Parameter "Ausfall anderes Zeichen".
 */
public class VerwaltungParaAusfallAnderesZeichen extends VerwaltungParaEintraege {

	/** Pid des Defaultaspekts */
	public static String _pidDefaultAspekt = "asp.sswSbaAusfallAnderesZeichen";

	private VerwaltungParaAusfallAnderesZeichen() {
		super("atg.sswSbaAusfallAnderesZeichen");
	}

	/**
	 * Singleton.
	 * @return Instanz.
	 */
	public static VerwaltungParaAusfallAnderesZeichen getInstance() {
		return instanz(VerwaltungParaAusfallAnderesZeichen.class, VerwaltungParaAusfallAnderesZeichen::new);
	}
}
