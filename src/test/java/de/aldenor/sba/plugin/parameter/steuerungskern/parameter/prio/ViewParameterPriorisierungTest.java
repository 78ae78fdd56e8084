/*
 * Tests for the priority parameters. Three tests drive the editor on display cross sections
 * through the shared test helpers: they press buttons and edit spinners, approve or refuse with
 * urlasser, press Übernehmen, and then inspect what parameter returns for
 * "atg.sswSbaPriorisierung". After that they reopen the views to compare the stars and editor
 * rows. Two further tests check ListeMitRegeln directly and check that VerwaltungParaPriorisierung
 * notifies its listeners. The tests that open views rely on the cross-section order of the
 * selection view, where row 0 is aq.A8.6029.HFB.O.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.prio;

import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.alle;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.druecke;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.fenster;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.oeffneAnzeigeQuerschnitte;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.parameter;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.urlasser;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.view;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.WVZInhalt;
import de.aldenor.sba.plugin.parameter.steuerungskern.dav.SendeParameter;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.Konfig;
import de.aldenor.sba.plugin.parameter.steuerungskern.view.allgemein.ViewAuswahlAnzeigeQuerschnitte;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.junit.jupiter.api.Test;

class ViewParameterPriorisierungTest {

	/** Der Editor des ersten Anzeigequerschnitts, Anzeigetyp WZG A. */
	private static CompositeParameterPriorisierung editor(final Shell fenster) {
		// The editor is looked up again on every call, and the tests call this after each press
		// instead of keeping a reference.
		return alle(fenster, CompositeParameterPriorisierung.class).get(0);
	}

	/** Die Zeilen des Editors als "Schaltgrund|Inhalt|Priorität". */
	private static List<String> zeilen(final CompositeParameterPriorisierung editor) {
		// Rows are built by position: the i-th combo, the i-th label of the first table and the
		// i-th spinner form row i. The spinner count decides the number of rows, so there must be
		// at least as many combos and labels as spinners, or get throws IndexOutOfBoundsException.
		final List<Combo> gruende = alle(editor, Combo.class);
		final List<Label> inhalte = alle(alle(editor, Table.class).get(0), Label.class);
		final List<Spinner> prios = alle(editor, Spinner.class);
		final List<String> zeilen = new ArrayList<String>();
		for (int i = 0; i < prios.size(); i++) {
			// The content part comes from the label's data, not its visible text.
			zeilen.add(gruende.get(i).getText() + "|" + inhalte.get(i).getData() + "|" + prios.get(i).getSelection());
		}
		return zeilen;
	}

	/** Die Sterne der Auswahl der Anzeigequerschnitte. */
	private static List<String> sterne() {
		final List<String> sterne = new ArrayList<String>();
		// Column 0 of each row in the first table of the selection view opened for "Priorisierung"
		// is read; "*" and "" are the two values the tests expect there.
		for (final TableItem item : alle(fenster(view(ViewAuswahlAnzeigeQuerschnitte.ID, "Priorisierung")), Table.class).get(0).getItems()) {
			sterne.add(item.getText(0));
		}
		return sterne;
	}

	@Test
	void defaultwerteUndNeueRegelKommenFuerDenAnzeigeQuerschnittZurueck() {
		Shell fenster = oeffneAnzeigeQuerschnitte("Priorisierung", 0, 1);
		druecke(editor(fenster), "Defaultwerte");
		druecke(editor(fenster), "Regel hinzufügen");
		final List<Spinner> prios = alle(editor(fenster), Spinner.class);
		// The last spinner belongs to the rule just added, and 99 makes its row distinct so it can
		// be recognised after reopening.
		prios.get(prios.size() - 1).setSelection(99);
		// This snapshot is taken before sending, so it includes the new rule's row.
		final List<String> vorher = zeilen(editor(fenster));
		urlasser(true);
		druecke(fenster, "Übernehmen");

		final Data.Array querschnitte = parameter("atg.sswSbaPriorisierung").getArray("AnzeigeQuerschnitt");
		assertEquals(1, querschnitte.getLength());
		assertEquals("aq.A8.6029.HFB.O", querschnitte.getItem(0).getReferenceValue("AnzeigeQuerschnitt").getSystemObject().getPid());
		// Je Inhalt eine Priorität ohne Schaltgrund und eine je Schaltgrund; die neue Regel ersetzt die ohne Schaltgrund von Dunkel.
		int gesendet = 0;
		final Data.Array typen = querschnitte.getItem(0).getArray("Parameter");
		// Each content adds one plus its number of switching reasons. For example, two contents
		// with 0 and 2 reasons add 1 + 3 = 4.
		for (int t = 0; t < typen.getLength(); t++) {
			final Data.Array inhalte = typen.getItem(t).getArray("Prioritäten");
			for (int i = 0; i < inhalte.getLength(); i++) {
				gesendet += 1 + inhalte.getItem(i).getItem("Prioritäten").getArray("Schaltgründe").getLength();
			}
		}
		// If the editor showed 10 rows before sending, exactly 9 priorities must be in the sent
		// dataset.
		assertEquals(vorher.size() - 1, gesendet);

		druecke(fenster, "Abbrechen");
		// Only cross section 0 is reopened, and the stars must then mark the first of the four
		// rows alone.
		fenster = oeffneAnzeigeQuerschnitte("Priorisierung", 0);
		assertEquals(List.of("*", "", "", ""), sterne());
		final List<String> nachher = zeilen(editor(fenster));
		// The new rule with priority 99 is expected back as the first row.
		assertEquals(vorher.get(vorher.size() - 1), nachher.get(0));
		assertEquals(vorher.size() - 1, nachher.size());
		// Together with the size check, this shows that reopening loses exactly one row and
		// changes no other row's text.
		assertTrue(vorher.containsAll(nachher));
	}

	@Test
	void ohneFreigabeBleibtDerAnzeigeQuerschnittOhneParameter() {
		// Cross section 2 is edited and refused. Afterwards it must have neither a star nor editor
		// rows.
		Shell fenster = oeffneAnzeigeQuerschnitte("Priorisierung", 2);
		druecke(editor(fenster), "Regel hinzufügen");
		urlasser(false);
		druecke(fenster, "Übernehmen");
		druecke(fenster, "Abbrechen");
		fenster = oeffneAnzeigeQuerschnitte("Priorisierung", 2);
		assertEquals("", sterne().get(2));
		assertEquals(List.of(), zeilen(editor(fenster)));
	}

	/** Die Priorität eines Schaltgrunds ersetzt nicht die ohne Schaltgrund desselben Inhalts. */
	@Test
	void schaltgrundErsetztNichtDiePrioritaetOhneSchaltgrund() {
		final WVZInhalt inhalt = new WVZInhalt();
		final ListeMitRegeln liste = new ListeMitRegeln();
		// A null aspect means the rule has no switching reason, and the rule is stored for this
		// content with priority 5.
		liste.addRegel(inhalt, 5, null);
		liste.addRegel(inhalt, 7, Konfig.getInstance().getAspekt("asp.sswSbaStau"));
		// getRegeln is keyed by content, so both calls share one entry.
		assertEquals(1, liste.getRegeln().size());
		assertEquals(5, liste.getRegeln().get(inhalt).getPrioritaet());
	}

	/** Neue Parameter vom DaV erreichen die Listener der Verwaltung. */
	@Test
	void neueParameterVomDaVBenachrichtigenDieListener() {
		// The manager is a shared singleton, so the listener is removed in finally to keep other
		// tests from receiving its events.
		final VerwaltungParaPriorisierung verwaltung = VerwaltungParaPriorisierung.getInstance();
		final List<String> ereignisse = new ArrayList<String>();
		final PropertyChangeListener listener = new PropertyChangeListener() {
			public void propertyChange(final PropertyChangeEvent evt) {
				ereignisse.add(evt.getPropertyName());
			}
		};
		verwaltung.addPropertyChangeListener(listener);
		try {
			// The manager's own current data is sent back, and exactly one event named
			// "Aktualisierung" is expected, not one per entry.
			new SendeParameter("atg.sswSbaPriorisierung").sendeParameter(verwaltung.getData());
			assertEquals(List.of("Aktualisierung"), ereignisse);
		}
		finally {
			verwaltung.removePropertyChangeListener(listener);
		}
	}
}
