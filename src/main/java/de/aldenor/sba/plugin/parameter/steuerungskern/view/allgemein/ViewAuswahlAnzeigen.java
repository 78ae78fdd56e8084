package de.aldenor.sba.plugin.parameter.steuerungskern.view.allgemein;

import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.Konfig;

import java.util.List;

import org.eclipse.swt.widgets.Composite;

/**
 * Auswahl der Anzeigen, für die die über die sekundäre ID bestimmte Sicht geöffnet werden soll.
 */
public class ViewAuswahlAnzeigen extends ViewAuswahlAnzeigeQuerschnitte {
	public static String ID = "de.aldenor.sba.plugin.parameter.steuerungskern.view.allgemein.ViewAuswahlAnzeigen";

	@Override
	public void createPartControl(Composite parent) {
		super.createPartControl(parent);
		setPartName("Auswahl Anzeigen " + _secondViewId);
		_gruppeUebersicht.setText("Auswahl Anzeigen:");
	}

	/**
	 * Die angebotenen Objekte: alle Anzeigen.
	 */
	@Override
	protected List<SystemObject> getObjekte() {
		return Konfig.getInstance().getAnzeigen();
	}

	@Override
	protected boolean isVersorgt(SystemObject so) {
		return OpenVersorgungsViews.isParameterFuerAnzeigeVersorgt(_secondViewId, so);
	}
}
