/*
 * Opens the priorisation view through OeffneView as a detached 1300 by 700 window, returning null
 * if it cannot be opened.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.prio;

import de.aldenor.sba.plugin.parameter.steuerungskern.view.allgemein.OeffneView;

public class OpenViewParameterPriorisierung {

	public static ViewParameterPriorisierung openView() {
		// A null secondary id opens the view's single instance.
		return openView(null);
	}

	public static ViewParameterPriorisierung openView(final String secId) {
		return OeffneView.oeffne(ViewParameterPriorisierung.ID, secId, ViewParameterPriorisierung.class, 1300, 700);
	}
}
