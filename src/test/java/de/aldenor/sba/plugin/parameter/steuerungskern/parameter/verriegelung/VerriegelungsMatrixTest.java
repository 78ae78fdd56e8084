/*
 * Opens the general and special interlocking matrices through the same entry points the
 * application uses. It selects rows in a selection view and finds the resulting matrix view by its
 * second key. That key is the opened pids joined with ";", a type name, or the plant pid. The
 * tests edit rules in the view's tabs, approve or refuse with urlasser, and read the dataset that
 * parameter returns for the attribute group. They then check the stars of the selection view and
 * reopen the matrix to see the rule again. The tests that refuse compare the managers' maps before
 * and after, so they depend on the shared singletons' state.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung;

import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.alle;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.bild;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.button;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.druecke;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.fenster;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.klicke;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.oeffneAnzeigeQuerschnitte;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.parameter;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.pumpe;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.urlasser;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.view;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.actions.OpenParameterViews;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.Konfig;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemeineVerriegelungsMatrix.VerwaltungParaAllgemeineVerriegelungsMatrix;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemeineVerriegelungsMatrix.ViewParameterAllgemeineVerriegelungsMatrix;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.spezielleVerriegelungsMatrix.VerwaltungParaSpezielleVerriegelungsMatrix;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.spezielleVerriegelungsMatrix.ViewParameterSpezielleVerriegelungsMatrix;
import de.aldenor.sba.plugin.parameter.steuerungskern.view.allgemein.OpenViewAuswahlAnzeigeQuerschnittTypen;
import de.aldenor.sba.plugin.parameter.steuerungskern.view.allgemein.ViewAuswahlAnzeigeQuerschnittTypen;
import de.aldenor.sba.plugin.parameter.steuerungskern.view.allgemein.ViewAuswahlAnzeigeQuerschnitte;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Set;
import java.util.TreeMap;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Test;

/**
 * Die allgemeine und die spezielle Verriegelungsmatrix, wie der Start sie öffnet: Regeln je Anzeigequerschnitt (über
 * die Auswahl der Anzeigequerschnitte) und je Anzeigequerschnitttyp (über die Typauswahl und die Anlage), bearbeitet,
 * über den Urlasser gesendet und wieder geöffnet. Die Datendatei hält keine Verriegelungsmatrix, aber die
 * Querbeziehung der Anzeigequerschnitte 6029, 6103 (A8 Typ 6) und 6052 (A8 Typ 13).
 */
class VerriegelungsMatrixTest {

	/**
	 * This label serves both to open the views and as the key under which the selection view is
	 * looked up.
	 */
	private static final String AVM = "Allgemeine Verriegelungsmatrix";

	private static final String ATG_AVM = "atg.sswSbaAllgemeineVerriegelungsMatrix";

	/**
	 * This is the pid that rules sent with the content chosen by bild("Dunkel") must reference.
	 */
	private static final String DUNKEL = "wvzInhalt.uz.A8.sba_stgt.Dunkel";

	/** Wählt in der Auswahl die Zeilen aus und drückt Ok. */
	private static void waehle(final IViewPart auswahl, final int... zeilen) {
		// setSelection takes row indices. Selecting 0 and 2 and pressing Ok opens a single matrix
		// view for both cross sections.
		alle(fenster(auswahl), Table.class).get(0).setSelection(zeilen);
		druecke(fenster(auswahl), "Ok");
	}

	/** Die Spalte "Versorgt" der Auswahl, nachdem sie wieder den Fokus hat. */
	private static List<String> sterne(final IViewPart auswahl) {
		// The selection view is activated first, and the column is read only after that.
		PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().activate(auswahl);
		final List<String> sterne = new ArrayList<String>();
		for (final TableItem item : alle(fenster(auswahl), Table.class).get(0).getItems()) {
			sterne.add(item.getText(0));
		}
		return sterne;
	}

	/** Die Tabs des Fensters einer Verriegelungsmatrix. */
	private static CTabItem[] tabs(final Shell fenster) {
		// Only the first tab folder is used. For the plant its tabs carry the type names, as
		// anlageOeffnetIhreObjekte shows.
		return alle(fenster, CTabFolder.class).get(0).getItems();
	}

	/** Die Regeln einer Verwaltung je Anzeigequerschnitt als Text, nach Pid geordnet. */
	private static Map<String, String> stand(final Map<SystemObject, ?> verwaltung) {
		// A TreeMap keyed by pid makes two snapshots compare equal regardless of the map's
		// iteration order. Values are compared only through their toString text.
		final Map<String, String> stand = new TreeMap<String, String>();
		for (final Map.Entry<SystemObject, ?> eintrag : verwaltung.entrySet()) {
			stand.put(eintrag.getKey().getPid(), eintrag.getValue().toString());
		}
		return stand;
	}

	/** Der Inhalt (Pid) eines WVZ-Inhalts im Datensatz. */
	private static String inhalt(final Data wvzInhalt) {
		// The pid is read from the AnzeigeInhalt reference of the given record.
		return wvzInhalt.getReferenceValue("AnzeigeInhalt").getSystemObject().getPid();
	}

	@Test
	void regelnJeAnzeigequerschnittGehenUeberDenUrlasserUndKommenWieder() {
		// The argument 2 leads to the cross-section selection, which is then looked up under the
		// view label.
		OpenParameterViews.oeffne(AVM, 2);
		final IViewPart auswahl = view(ViewAuswahlAnzeigeQuerschnitte.ID, AVM);
		waehle(auswahl, 0, 2);
		final Shell fenster = fenster(view(ViewParameterAllgemeineVerriegelungsMatrix.ID, "aq.A8.6029.HFB.O;aq.A8.6103.HFB.W"));
		final Composite tab = (Composite) tabs(fenster)[0].getControl();
		// Two rules are added so that one can be deleted and the other kept.
		druecke(tab, "Regel hinzuf\u00fcgen");
		druecke(tab, "Regel hinzuf\u00fcgen");
		bild("Dunkel");
		// After bild picks Dunkel, clicking the first label of the tab puts it into the first
		// rule, which is the content later expected in the sent dataset.
		klicke(alle(tab, Label.class).get(0));
		// The second check-style button belongs to the second rule. setSelection fires no event in
		// SWT, so the selection event is sent by hand.
		final Button loeschen = alle(tab, Button.class).stream().filter(b -> (b.getStyle() & SWT.CHECK) != 0).toList().get(1);
		loeschen.setSelection(true);
		loeschen.notifyListeners(SWT.Selection, new Event());
		// The model of row 1 is taken before the delete, so its observers can be counted
		// afterwards.
		final Observable geloescht = (Observable) alle(tab, Table.class).get(0).getItem(1).getData();
		druecke(tab, "Selektierte Regeln loeschen");
		// Das Modell der gelöschten Zeile beobachtet niemand mehr.
		assertEquals(0, geloescht.countObservers());
		// After "Alle setzen", both cross sections are expected to carry the single remaining
		// rule.
		druecke(fenster, "Alle setzen");
		urlasser(true);
		druecke(fenster, "\u00dcbernehmen");

		final Data.Array querschnitte = parameter(ATG_AVM).getArray("AnzeigeQuerschnitt");
		assertEquals(2, querschnitte.getLength());
		for (int i = 0; i < 2; i++) {
			// Only the first AnzeigeQuerschnittRegeln entry of each cross section is checked.
			final Data.Array regeln = querschnitte.getItem(i).getArray("AnzeigeQuerschnittRegeln").getItem(0).getArray("Regeln");
			assertEquals(1, regeln.getLength());
			assertEquals(DUNKEL, inhalt(regeln.getItem(0).getArray("Zeichenfolge").getItem(0)));
		}

		druecke(fenster, "Abbrechen");
		// After sending, rows 0 and 2, the two edited cross sections, show a star.
		assertEquals(List.of("*", "", "*", ""), sterne(auswahl));
		waehle(auswahl, 2);
		final Shell wieder = fenster(view(ViewParameterAllgemeineVerriegelungsMatrix.ID, "aq.A8.6103.HFB.W"));
		// The reopened view shows Dunkel as the data of its first label, which means the rule came
		// back from the dataset.
		assertEquals("Dunkel", alle(wieder, Label.class).get(0).getData());
	}

	@Test
	void regelnJeTypGehenUeberDenUrlasserUndKommenWieder() {
		// The type selection is used here, and row 1 opens the view keyed "A8 Typ 6".
		OpenViewAuswahlAnzeigeQuerschnittTypen.openView(AVM);
		final IViewPart auswahl = view(ViewAuswahlAnzeigeQuerschnittTypen.ID, AVM);
		waehle(auswahl, 1);
		final Shell fenster = fenster(view(ViewParameterAllgemeineVerriegelungsMatrix.ID, "A8 Typ 6"));
		druecke(fenster, "Regel hinzuf\u00fcgen");
		// The second combo is set to index 1, and the sent rule is then expected to hold
		// "Vorgänger".
		alle(fenster, Combo.class).get(1).select(1);
		urlasser(true);
		druecke(fenster, "Ok");

		// Per-type rules are sent in AnlageRegeln, identified by Kennung, not under
		// AnzeigeQuerschnitt.
		final Data regel = parameter(ATG_AVM).getArray("AnlageRegeln").getItem(0).getArray("Regeln").getItem(0);
		assertEquals("A8 Typ 6", regel.getTextValue("Kennung").getText());
		assertEquals("Vorg\u00e4nger", regel.getItem("Vorg\u00e4ngerNachfolger").asTextValue().getText());
		// Selecting the same type again reopens the view, which must show the saved value.
		waehle(auswahl, 1);
		assertEquals("Vorg\u00e4nger", alle(fenster(view(ViewParameterAllgemeineVerriegelungsMatrix.ID, "A8 Typ 6")), Combo.class).get(1).getText());
	}

	/** Die Anlage öffnet die Typen der Anlage; "Alle setzen" bleibt bei verschiedenen Designs aus. */
	@Test
	void anlageOeffnetIhreObjekte() {
		// The argument 1 opens the view for the plant itself, keyed by the SBA pid.
		OpenParameterViews.oeffne(AVM, 1);
		final Shell fenster = fenster(view(ViewParameterAllgemeineVerriegelungsMatrix.ID, Konfig.getPidSBA()));
		// A set is used because the order of the two tabs is not asserted.
		final Set<String> namen = Set.of(tabs(fenster)[0].getText(), tabs(fenster)[1].getText());
		assertEquals(Set.of("A8 Typ 6", "A8 Typ 13"), namen);
		assertFalse(button(fenster, "Alle setzen").isEnabled());

		// Die spezielle Matrix führt Regeln nur je Anzeigequerschnitt: die Anlage öffnet ihre Anzeigequerschnitte.
		OpenParameterViews.oeffne("Spezielle Verriegelungsmatrix", 1);
		// The special matrix opens one tab per cross section of the plant, which is four here.
		assertEquals(4, tabs(fenster(view(ViewParameterSpezielleVerriegelungsMatrix.ID, Konfig.getPidSBA()))).length);
	}

	/** Was der Urlasser nicht freigibt, bleibt in keiner der beiden Verwaltungen: kein Stern, der Stand wie zuvor. */
	@Test
	void nichtFreigegebeneRegelnBleibenAusDerVerwaltung() {
		for (final String kennung : new String[] { AVM, "Spezielle Verriegelungsmatrix" }) {
			// The same steps run against the map of whichever manager belongs to the current
			// matrix.
			final Map<SystemObject, ?> verwaltung = kennung.equals(AVM)
					? VerwaltungParaAllgemeineVerriegelungsMatrix.getInstance().getParameterProAnzeigeQuerschnitt()
					: VerwaltungParaSpezielleVerriegelungsMatrix.getInstance().getParameterProAnzeigeQuerschnitt();
			final Map<String, String> vorher = stand(verwaltung);
			OpenParameterViews.oeffne(kennung, 2);
			final List<String> sterneVorher = sterne(view(ViewAuswahlAnzeigeQuerschnitte.ID, kennung));
			// Cross sections 0 and 1 are opened, and a rule is added in every tab of the resulting
			// window.
			final Shell fenster = oeffneAnzeigeQuerschnitte(kennung, 0, 1);
			for (final CTabItem tab : tabs(fenster)) {
				druecke((Composite) tab.getControl(), "Regel hinzuf\u00fcgen");
			}
			// With approval refused, Ok must leave the map snapshot and the stars exactly as they
			// were.
			urlasser(false);
			druecke(fenster, "Ok");

			assertEquals(vorher, stand(verwaltung));
			assertEquals(sterneVorher, sterne(view(ViewAuswahlAnzeigeQuerschnitte.ID, kennung)));
			// The window is closed with Abbrechen before the next kind is opened.
			druecke(fenster, "Abbrechen");
		}
	}

	@Test
	void spezielleRegelGehtUeberDenUrlasserUndSterntDenAnzeigequerschnitt() {
		OpenParameterViews.oeffne("Spezielle Verriegelungsmatrix", 2);
		final IViewPart auswahl = view(ViewAuswahlAnzeigeQuerschnitte.ID, "Spezielle Verriegelungsmatrix");
		// Before any edit, none of the four cross sections is starred.
		assertEquals(List.of("", "", "", ""), sterne(auswahl));
		waehle(auswahl, 1);
		final Shell fenster = fenster(view(ViewParameterSpezielleVerriegelungsMatrix.ID, "aq.A8.6052.HFB.O"));
		// Pending UI events are processed so that the table has been laid out before its height is
		// checked.
		pumpe();
		// Die Tabelle ist zu sehen.
		assertTrue(alle(fenster, Table.class).get(0).getSize().y > 0);
		druecke(fenster, "Regel hinzuf\u00fcgen");
		bild("Dunkel");
		klicke(alle(fenster, Label.class).get(0));
		urlasser(true);
		druecke(fenster, "Ok");

		final Data querschnitt = parameter("atg.sswSbaSpezielleVerriegelungsMatrix").getArray("AnzeigeQuerschnitt").getItem(0);
		assertEquals("aq.A8.6052.HFB.O", querschnitt.getReferenceValue("AnzeigeQuerschnitt").getSystemObject().getPid());
		// Here Zeichenfolge is a single item of each Verriegelung, while the general matrix holds
		// an array of Zeichenfolge.
		final Data verriegelung = querschnitt.getArray("AnlageRegeln").getItem(0).getArray("Verriegelungen").getItem(0);
		assertEquals("anzeige.A8.6052.HFB.O.anzeige2", verriegelung.getReferenceValue("Anzeige").getSystemObject().getPid());
		assertEquals(DUNKEL, inhalt(verriegelung.getItem("Zeichenfolge")));
		// Only row 1, the cross section just sent, gains a star.
		assertEquals(List.of("", "*", "", ""), sterne(auswahl));
		waehle(auswahl, 1);
		assertEquals("Dunkel", alle(fenster(view(ViewParameterSpezielleVerriegelungsMatrix.ID, "aq.A8.6052.HFB.O")), Label.class).get(0).getData());
	}
}
