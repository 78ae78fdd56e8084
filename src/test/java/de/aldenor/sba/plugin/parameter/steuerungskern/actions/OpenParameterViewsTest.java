/*
 * Drives the entry points of OpenParameterViews.oeffne through the SWT selection views against the
 * loaded data file. The tests check the rows offered, check that Ok without a selection opens
 * nothing, and check that Ok with rows selected opens the Trichterung view, whose secondary id
 * joins the chosen pids with ';'. TestHilfe finds views by id and secondary id, collects widgets
 * and presses buttons with the mouse-down and selection events the views evaluate.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.actions;

import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.alle;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.display;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.druecke;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.fenster;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.view;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import de.aldenor.sba.plugin.parameter.steuerungskern.view.allgemein.ViewAuswahlAnzeigeQuerschnitte;
import de.aldenor.sba.plugin.parameter.steuerungskern.view.allgemein.ViewAuswahlAnzeigen;
import de.aldenor.sba.plugin.parameter.steuerungskern.view.allgemein.ViewAuswahlParameter;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IViewPart;
import org.junit.jupiter.api.Test;

/**
 * Die Einstiege über OpenParameterViews.oeffne: Auswahl der Objekte mit Stern, wo die Datendatei Parameter der Art
 * hält (Trichterung: AQ 6029 und 6052, Anzeige 1 von AQ 6029), und Öffnen der View der Art mit den gewählten Pids.
 */
class OpenParameterViewsTest {

	/**
	 * Id of the view that Ok opens; its secondary id lists the chosen pids in row order.
	 */
	private static final String TRICHTERUNG = "de.aldenor.sba.plugin.parameter.steuerungskern.view.ViewParameterTrichterung";

	/** Die Zeilen der Auswahl als "Stern|Name". */
	private static List<String> zeilen(final Table tabelle) {
		final List<String> zeilen = new ArrayList<String>();
		for (final TableItem item : tabelle.getItems()) {
			// Column 0 holds the star that marks objects with parameters and column 1 holds the
			// name, giving rows such as "*|AQ 6029 HFB O".
			zeilen.add(item.getText(0) + "|" + item.getText(1));
		}
		return zeilen;
	}

	@Test
	void anzeigeQuerschnitteMitSternUndOkOeffnetDieArt() {
		// Bit 2 opens the Anzeigequerschnitte selection with the Kennung as its secondary id.
		OpenParameterViews.oeffne("Trichterung", 2);
		final IViewPart auswahl = view(ViewAuswahlAnzeigeQuerschnitte.ID, "Trichterung");
		final Table tabelle = alle(fenster(auswahl), Table.class).get(0);
		assertEquals(List.of("*|AQ 6029 HFB O", "*|AQ 6052 HFB O", "|AQ 6103 HFB W", "|AQ 6106 HFB W"), zeilen(tabelle));

		// Ohne Auswahl öffnet Ok nichts.
		final int anzahl = display().getShells().length;
		// An unchanged shell count shows that no new window appeared.
		druecke(fenster(auswahl), "Ok");
		assertEquals(anzahl, display().getShells().length);

		// Rows 0 and 2 are AQ 6029 and AQ 6103, and their pids form the expected secondary id in
		// that order.
		tabelle.setSelection(new int[] { 0, 2 });
		druecke(fenster(auswahl), "Ok");
		assertNotNull(view(TRICHTERUNG, "aq.A8.6029.HFB.O;aq.A8.6103.HFB.W"));
	}

	@Test
	void anzeigenMitSternUndOkOeffnetDieArt() {
		OpenParameterViews.oeffne("Trichterung", 4);
		final IViewPart auswahl = view(ViewAuswahlAnzeigen.ID, "Trichterung");
		final List<String> zeilen = zeilen(alle(fenster(auswahl), Table.class).get(0));
		assertEquals(25, zeilen.size());
		assertEquals("*|AQ 6029 HFB O Anzeige 1", zeilen.get(0));
		// Of the 25 Anzeigen, only Anzeige 1 of AQ 6029 carries a star.
		assertEquals(1, zeilen.stream().filter(z -> z.startsWith("*")).count());

		alle(fenster(auswahl), Table.class).get(0).setSelection(new int[] { 0, 1 });
		druecke(fenster(auswahl), "Ok");
		assertNotNull(view(TRICHTERUNG, "anzeige.A8.6029.HFB.O.anzeige1;anzeige.A8.6029.HFB.O.anzeige2"));
	}

	@Test
	void alleBereicheWerdenAngebotenUndDerGewaehlteGeoeffnet() {
		OpenParameterViews.oeffne("Trichterung");
		// oeffne without a mask offers all areas, so the secondary id carries 7, which is 1 + 2 +
		// 4.
		final IViewPart auswahl = view(ViewAuswahlParameter.ID, "Trichterung;7");
		final org.eclipse.swt.widgets.List liste = alle(fenster(auswahl), org.eclipse.swt.widgets.List.class).get(0);
		assertEquals(List.of("Anlage", "Anzeigequerschnitte", "Anzeigen"), List.of(liste.getItems()));

		// No row is selected yet, so Ok must not open the Anzeigequerschnitte selection.
		druecke(fenster(auswahl), "Ok");
		assertNull(view(ViewAuswahlAnzeigeQuerschnitte.ID, "Trichterung"));

		// Row 1 maps to bit 2, which opens the Anzeigequerschnitte selection.
		liste.setSelection(1);
		druecke(fenster(auswahl), "Ok");
		assertNotNull(view(ViewAuswahlAnzeigeQuerschnitte.ID, "Trichterung"));
	}
}
