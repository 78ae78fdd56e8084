package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.monotonie;

import org.eclipse.swt.widgets.Composite;

/**
 * Bindet die Elemente einer Zeile der Tabelle der Monotonie: Loeschen, Schaltgrund, Richtung und
 * je ein Bild X, Y und Z. Gelesen und gesetzt wird wie im TableModel der Monotonie Kreuz/Pfeil,
 * dessen Laengsrichtung hier die Richtung ist; eine Querrichtung gibt es nicht.
 */
public class TableModel extends de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.monotonieKreuzPfeil.TableModel {

	public TableModel(Composite loeschen, Composite schaltgrund, Composite richtung, Composite x, Composite y, Composite z) {
		super(loeschen, schaltgrund, richtung, null, x, y, z);
	}

	public Composite getRichtung() {
		return getRichtungLaengs();
	}

	public String getSelectedRichtung() {
		return getSelectedRichtungLaengs();
	}

	public void setSelectedRichtung(String selWert) {
		setSelectedRichtungLaengs(selWert);
	}

	/**
	 * @return die Elemente der Zeile in der Reihenfolge der Spalten
	 */
	public Composite[] getZellen() {
		return new Composite[] { getLoeschen(), getSchaltgrund(), getRichtung(), getX(), getY(), getZ() };
	}
}
