package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemeineVerriegelungsMatrix;

import org.eclipse.jface.viewers.TableViewer;

/**
 * Schnittstelle für Composites, die die Regeln der allgemeinen
 * Verriegelungsmatrix darstellen.
 */
public interface ICompositeParameterAllgemeineVerriegelungsMatrix {

	/**
	 * Liefert die Anzahl der Parameter.
	 * 
	 * @return Anzahl der Parameter.
	 */
	public abstract int getAnzahlParameter();

	/**
	 * Liefert die Tabelle, in der die Parameter dargestellt werden.
	 * 
	 * @return Anzeigetabelle.
	 */
	public abstract TableViewer getTvAnzeige();

	/**
	 * Liefert die Liste mit allen Regeln.
	 * 
	 * @return Liste mit Regeln.
	 */
	public abstract ListeMitRegeln getParameter();

	/**
	 * Setzt die Tabelle, in der die Darstellung der Parameter erfolgt.
	 * 
	 * @param tvAnzeige
	 */
	public abstract void setTvAnzeige(final TableViewer tvAnzeige);

	/**
	 * Refreshes the folder display. CompositeParameterAllgemeineVerriegelungsMatrix calls it after
	 * every getParameter.
	 */
	public abstract void aktualisiereFolder();

}
