package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.spezielleVerriegelungsMatrix;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.Konfig;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.VerwaltungAnzeigeTypen;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemeineVerriegelungsMatrix.ViewParameterAllgemeineVerriegelungsMatrix;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.EAnzeigeQuerschnittTyp;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.Composite;

/**
 * View der speziellen Verriegelungsmatrix: ein Tab je Anzeigequerschnitt der Secondary-Id
 * ("pid;pid"), jeweils mit CompositeParameterSpezielleVerriegelungsMatrix. Aufbau, Knöpfe und
 * Versand über den Urlasser übernimmt sie von der View der allgemeinen Verriegelungsmatrix
 * (Objektmodus).
 */
public class ViewParameterSpezielleVerriegelungsMatrix extends ViewParameterAllgemeineVerriegelungsMatrix
{

	/**
	 * View id. The secondary id of each instance carries the pids to edit.
	 */
	public static final String ID = "de.aldenor.sba.plugin.parameter.steuerungskern.view.ViewParameterSpezielleVerriegelungsMatrix";

	/**
	 * Erzeugt im noch leeren Tab des Anzeigequerschnitts dessen Eingabemaske.
	 */
	@Override
	protected void verarbeiteDaten(final SystemObject so) {
		for (CTabItem item : _tabFolder.getItems()) {
			Composite c = (Composite) item.getControl();
			if (so.getPid().equals(item.getData(item.getText())) && c.getChildren().length == 0) {
				ListeMitRegeln aktuell = VerwaltungParaSpezielleVerriegelungsMatrix.getInstance().getParameter(so.getPid());
				CompositeParameterSpezielleVerriegelungsMatrix compPar = new CompositeParameterSpezielleVerriegelungsMatrix(c, SWT.NONE,
						aktuell, so.getPid());
				compPar.layout(true);
				c.layout(true);
			}
		}
	}

	@Override
	protected Data uebergebeParameter() {
		VerwaltungParaSpezielleVerriegelungsMatrix verwaltung = VerwaltungParaSpezielleVerriegelungsMatrix.getInstance();
		for (CTabItem item : _tabFolder.getItems()) {
			Composite c = (Composite) item.getControl();
			CompositeParameterSpezielleVerriegelungsMatrix compPar = (CompositeParameterSpezielleVerriegelungsMatrix) c.getChildren()[0];
			verwaltung.setParameter((String) item.getData(item.getText()), compPar.getParameter());
		}
		return verwaltung.getData();
	}

	/**
	 * Die spezielle Verriegelungsmatrix führt Regeln nur je Anzeigequerschnitt: für die Anlage öffnet sie deren
	 * Anzeigequerschnitte, deren Typ ein Design für die Matrix hat, wie sie die Auswahl anbietet.
	 */
	@Override
	protected String getObjekteDerAnlage() {
		String pids = "";
		for (SystemObject aq : Konfig.getInstance().getAnzeigeQuerschnitte()) {
			EAnzeigeQuerschnittTyp typ = VerwaltungAnzeigeTypen.getInstance().getTyp(aq.getPid());
			if (typ != null && typ.getDesignVM() != null) {
				pids += aq.getPid() + ";";
			}
		}
		return pids;
	}

	@Override
	protected void verwerfeAenderungen() {
		VerwaltungParaSpezielleVerriegelungsMatrix.getInstance().verwerfeAenderungen();
	}

	@Override
	protected String getPidAtg() {
		return "atg.sswSbaSpezielleVerriegelungsMatrix";
	}
}
