package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.steuerungskern;

/**
 * Speicherklasse der Parameter des Steuerungskerns.
 */
public class ParameterSteuerungsKern {

	/** Die Anzeigen des Steuerungskerns. */
	private ParaAnzeigen _paraAnzeigen = new ParaAnzeigen();

	public ParaAnzeigen getParaAnzeigen() {
		return _paraAnzeigen;
	}
}
