/*
 * Wraps a CompositeAVM built for the design that the given EAnzeigeQuerschnittTyp reports through
 * getDesignVM, and forwards each interface call to it. FillLayout lets that single inner composite
 * take all of this composite's space, while the GridData makes this composite fill and grab space
 * in a parent using a grid layout. Each forwarding method casts _composite to
 * ICompositeParameterAllgemeineVerriegelungsMatrix, so the inner object must implement that
 * interface or the call throws ClassCastException.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemeineVerriegelungsMatrix;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemein.ICompositeParameterVerriegelungsMatrix;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.EAnzeigeQuerschnittTyp;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * Schnittstellencomposite, das die Darstellung eines Querschnitts nach dem
 * Design des {@link EAnzeigeQuerschnittTyp} erzeugt und alle Aufrufe an diese
 * Darstellung weiterreicht.
 */
public class CompositeParameterAllgemeineVerriegelungsMatrix extends Composite implements ICompositeParameterVerriegelungsMatrix {

	/**
	 * Only child of this composite; typed as Composite, so every access needs the cast.
	 */
	private Composite _composite;

	/**
	 * Erzeugt die eigentliche Darstellung in diesem Composite.
	 * 
	 * @param parent
	 * @param style
	 * @param aktuell
	 * @param typ
	 */
	CompositeParameterAllgemeineVerriegelungsMatrix(final Composite parent, final int style, final ListeMitRegeln aktuell, final EAnzeigeQuerschnittTyp typ) {
		super(parent, style);
		setLayout(new FillLayout());
		setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
		this._composite = new CompositeAVM(this, style, aktuell, typ.getDesignVM());
	}

	public int getAnzahlParameter() {
		return ((ICompositeParameterAllgemeineVerriegelungsMatrix) this._composite).getAnzahlParameter();
	}

	public TableViewer getTvAnzeige() {
		return ((ICompositeParameterAllgemeineVerriegelungsMatrix) this._composite).getTvAnzeige();
	}

	/**
	 * Besides returning the inner list, this also calls aktualisiereFolder on the inner composite,
	 * so reading the parameters refreshes the display as well.
	 */
	public ListeMitRegeln getParameter() {
		final ICompositeParameterAllgemeineVerriegelungsMatrix c = ((ICompositeParameterAllgemeineVerriegelungsMatrix) this._composite);
		ListeMitRegeln para = null;
		if (c != null) {
			para = c.getParameter();
			c.aktualisiereFolder();
		}
		// Null only when _composite is null.
		return para;
	}

	public void setTvAnzeige(final TableViewer tvAnzeige) {
		((ICompositeParameterAllgemeineVerriegelungsMatrix) this._composite).setTvAnzeige(tvAnzeige);
	}

	public void aktualisiereFolder() {
		((ICompositeParameterAllgemeineVerriegelungsMatrix) this._composite).aktualisiereFolder();
	}

}
