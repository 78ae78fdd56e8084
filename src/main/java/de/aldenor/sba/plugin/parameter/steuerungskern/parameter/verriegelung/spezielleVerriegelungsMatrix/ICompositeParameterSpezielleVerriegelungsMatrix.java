package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.spezielleVerriegelungsMatrix;

import org.eclipse.jface.viewers.TableViewer;

/**
 * 
 * Gemeinsame Methoden der unterschiedlichen grafischen Repräsentationen der speziellen 
 * Verriegelungsmatrix (SVM) f&uuml;r den Anlagenteil "Wegweisungs- und Signalanlagen".
 * 
 * 
 */
public interface ICompositeParameterSpezielleVerriegelungsMatrix {

	int getAnzahlParameter();

	TableViewer getTvAnzeige();

	/**
	 * CompositeParameterSpezielleVerriegelungsMatrix calls aktualisiereFolder right after this,
	 * each time parameters are read.
	 */
	ListeMitRegeln getParameter();

	void setTvAnzeige(TableViewer tvAnzeige);

	void aktualisiereFolder();

}
