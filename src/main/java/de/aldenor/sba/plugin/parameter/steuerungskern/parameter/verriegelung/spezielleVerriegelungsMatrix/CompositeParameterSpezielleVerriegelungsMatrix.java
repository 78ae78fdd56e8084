/*
 * Wraps a single CompositeSVM child that shows the parameters of a special interlocking matrix,
 * and forwards each of its public calls to that child. The constructor looks up the display
 * cross-section type for the given pid, takes that type's matrix design, and passes the design,
 * the rule list and the pid to the child. FillLayout lets that one child take the whole area of
 * this composite. Each method casts the child to ICompositeParameterSpezielleVerriegelungsMatrix,
 * so the child must implement that interface.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.spezielleVerriegelungsMatrix;

import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.VerwaltungAnzeigeTypen;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemein.Design;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemein.ICompositeParameterVerriegelungsMatrix;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.EAnzeigeQuerschnittTyp;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * 
 * Grafische Repräsentation der Parameter für eine spezielle Verriegelungsmatrix (SVM) 
 * f&uuml;r den Anlagenteil "Wegweisung und Signalanlagen".
 * 
 * 
 */
public class CompositeParameterSpezielleVerriegelungsMatrix extends Composite implements ICompositeParameterVerriegelungsMatrix {

	/**
	 * The only child; it is typed as Composite but is always used through the SVM interface by
	 * casting.
	 */
	private Composite _composite;
	private EAnzeigeQuerschnittTyp _anzeigeQuerschnittTyp;

	CompositeParameterSpezielleVerriegelungsMatrix(Composite parent, int style, ListeMitRegeln aktuell, String pidAnzeigeQuerschnitt) {
		super(parent, style);
		// Resolved once per instance; getDesignVM on the next line needs a non-null type for this
		// pid.
		_anzeigeQuerschnittTyp = VerwaltungAnzeigeTypen.getInstance().getTyp(pidAnzeigeQuerschnitt);

		Design d = _anzeigeQuerschnittTyp.getDesignVM();

		setLayout(new FillLayout());
		// Lets this composite stretch in both directions when the parent lays it out with a
		// GridLayout.
		setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
		_composite = new CompositeSVM(this, style, aktuell, pidAnzeigeQuerschnitt, d);
	}

	public int getAnzahlParameter() {
		return ((ICompositeParameterSpezielleVerriegelungsMatrix)_composite).getAnzahlParameter();
	}

	public TableViewer getTvAnzeige() {
		return ((ICompositeParameterSpezielleVerriegelungsMatrix)_composite).getTvAnzeige();
	}

	public ListeMitRegeln getParameter() {
		ICompositeParameterSpezielleVerriegelungsMatrix c = ((ICompositeParameterSpezielleVerriegelungsMatrix)_composite); 
		ListeMitRegeln para = null;
		if(c != null) {
			para = c.getParameter();

			// The folder is refreshed as a side effect of every read of the parameters, after the
			// list has been fetched.
			c.aktualisiereFolder();
		}
		return para;
	}

	public void setTvAnzeige(TableViewer tvAnzeige) {
		((ICompositeParameterSpezielleVerriegelungsMatrix)_composite).setTvAnzeige(tvAnzeige);
	}

	public void aktualisiereFolder() {
		((ICompositeParameterSpezielleVerriegelungsMatrix)_composite).aktualisiereFolder();
	}
}
