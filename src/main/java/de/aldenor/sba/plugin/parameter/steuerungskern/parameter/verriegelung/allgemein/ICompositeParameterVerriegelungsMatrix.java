package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemein;

import org.eclipse.jface.viewers.TableViewer;

/**
 * Gemeinsame Methoden der Schnittstellencomposites der allgemeinen und der speziellen
 * Verriegelungsmatrix, die die Views je Tab aufrufen.
 */
public interface ICompositeParameterVerriegelungsMatrix {

	TableViewer getTvAnzeige();

	void setTvAnzeige(TableViewer tvAnzeige);

	void aktualisiereFolder();
}
