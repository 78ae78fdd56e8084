/*
 * Tests the Bedienung view, whose tabs each edit one parameter attribute group: aspects, special
 * WVZ contents, possible anzeigequerschnitte and display types. The helpers find a tab composite
 * by class, pick one of its two lists and move entries between them by selecting and pressing a
 * button. The tests change values, then send with urlasser(true) or refuse with urlasser(false),
 * and compare what the parameters or a reopened view show afterwards. One test works on the
 * management instance directly and restores the sent record in a finally block.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.bedienung;

import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.alle;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.button;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.druecke;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.fenster;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.parameter;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.pumpe;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.shell;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.urlasser;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.sba.plugin.parameter.steuerungskern.dav.SendeParameter;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.VerwaltungMoeglicheAnzeigeQuerschnitte;

import java.util.Arrays;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;

class ViewParameterBedienungTest {

	/**
	 * List text of a querschnitt entry; it is matched exactly when selecting, so it must equal the
	 * displayed item.
	 */
	private static final String AQ_6103 = "AQ 6103 HFB W (A8 Typ 6)";

	private static final String SCHALTGRUENDE = "atg.sswSbaMoeglicheSchaltgruende";

	/** Öffnet die View wie der Start. */
	private static Shell oeffne() {
		// Wraps openView so every test gets the shell of a freshly opened view.
		return fenster(OpenViewParameterBedienung.openView());
	}

	/** Das Composite eines Tabs. */
	private static <T extends Composite> T tab(final Shell fenster, final Class<T> art) {
		// Takes the first composite of the class, so a window holding several composites of that
		// class yields the first one.
		return alle(fenster, art).get(0);
	}

	/** Die Liste eines Tabs: 0 die möglichen, 1 die zugeordneten Objekte. */
	private static List liste(final Composite tab, final int index) {
		return alle(tab, List.class).get(index);
	}

	/** Selektiert den Eintrag und verschiebt ihn mit dem Button in die andere Liste. */
	private static void verschiebe(final Composite tab, final int index, final String eintrag, final String button) {
		// setSelection with an array replaces the whole selection, so only this entry is moved by
		// the button.
		liste(tab, index).setSelection(new String[] { eintrag });
		druecke(tab, button);
	}

	/** Wählt im Combo den Eintrag mit dem Text aus. */
	private static void waehle(final Combo combo, final String text) {
		// An unknown text gives indexOf -1, which Combo.select ignores, leaving the old selection
		// and firing no event.
		combo.select(combo.indexOf(text));
	}

	/** Das Combo des Inhalts "Dunkel" im Tab Spezial WVZ-Inhalte. */
	private static Combo dunkel(final Shell fenster) {
		return alle(tab(fenster, CompositeSpezialWVZInhalte.class), Combo.class).get(0);
	}

	@Test
	void okSendetDieVierAttributgruppenUeberDenUrlasser() {
		final Shell fenster = oeffne();
		final CompositeAspekte aspekte = tab(fenster, CompositeAspekte.class);
		// Number of assigned schaltgruende before any edit. The assigned list must show the same
		// count, and after Stau is removed the sent array must be one shorter.
		final int anzahl = parameter(SCHALTGRUENDE).getReferenceArray("Schaltgruende").getLength();
		assertEquals(anzahl, liste(aspekte, 1).getItemCount());
		verschiebe(aspekte, 1, "Stau", " << Entfernen ");
		waehle(dunkel(fenster), "DunkelHP");
		verschiebe(tab(fenster, CompositeMoeglicheAnzeigeQuerschnitte.class), 1, AQ_6103, " << Entfernen ");
		// Combo 2 of the display types tab is set to DunkelHP. The check below looks for this
		// value as the Defaultbild of the definition with AnzeigeTyp 1.
		waehle(alle(tab(fenster, CompositeAnzeigeTypen.class), Combo.class).get(2), "DunkelHP");
		urlasser(true);
		druecke(fenster, "Ok");

		assertTrue(fenster.isDisposed());
		assertEquals(anzahl - 1, parameter(SCHALTGRUENDE).getReferenceArray("Schaltgruende").getLength());
		assertEquals("wvzInhalt.uz.A8.sba_stgt.DunkelHP",
				parameter("atg.sswSbaSpezialWVZInhalte").getReferenceValue("Dunkel").getSystemObject().getPid());
		// After AQ 6103 is removed, exactly three querschnitte are expected in the sent data.
		assertEquals(3, parameter("atg.sswSbaMoeglicheAnzeigeQuerschnitte").getArray("AnzeigeQuerschnitte").getLength());
		final Data.Array definitionen = parameter("atg.sswSbaAnzeigeTypMitWVZInhalt").getArray("Definitionen");
		boolean wzgA = false;
		// Only definitions with AnzeigeTyp 1 set the flag; if several exist the last one decides,
		// and if none exists the flag stays false and the test fails.
		for (int i = 0; i < definitionen.getLength(); i++) {
			final Data definition = definitionen.getItem(i);
			if (definition.getUnscaledValue("AnzeigeTyp").intValue() == 1) {
				wzgA = "wvzInhalt.uz.A8.sba_stgt.DunkelHP".equals(definition.getReferenceValue("Defaultbild").getSystemObject().getPid());
			}
		}
		assertTrue(wzgA);
	}

	@Test
	void anzeigequerschnitteBleibenNachTypUebernehmenUndDefaultwertenErhalten() {
		final CompositeMoeglicheAnzeigeQuerschnitte aq = tab(oeffne(), CompositeMoeglicheAnzeigeQuerschnitte.class);
		final String aq6052 = "AQ 6052 HFB O (A8 Typ 13)";
		// Moves AQ 6052 out of the assigned list, then applies type A8 Typ 7 to the first assigned
		// entry. The removed entry must still be in the possible list afterwards.
		verschiebe(aq, 1, aq6052, " << Entfernen ");
		liste(aq, 1).select(0);
		waehle(alle(aq, Combo.class).get(0), "A8 Typ 7");
		druecke(aq, "Anzeigetyp übernehmen");
		assertTrue(Arrays.asList(liste(aq, 0).getItems()).contains(aq6052));

		// Defaultwerte is expected to fill the assigned list with four entries, whatever the edits
		// before it.
		druecke(aq, "Defaultwerte");
		assertEquals(4, liste(aq, 1).getItemCount());
	}

	@Test
	void verworfeneEingabenBleibenAusDenVerwaltungen() {
		Shell fenster = oeffne();
		// First phase: DunkelHP is sent and stored.
		waehle(dunkel(fenster), "DunkelHP");
		urlasser(true);
		druecke(fenster, "Ok");

		fenster = oeffne();
		// Second phase: both tabs are changed but the send is refused, so after Abbrechen the
		// third window must still show DunkelHP and keep Universal assigned.
		druecke(tab(fenster, CompositeSpezialWVZInhalte.class), "Defaultwerte");
		verschiebe(tab(fenster, CompositeAspekte.class), 1, "Universal", " << Entfernen ");
		urlasser(false);
		druecke(fenster, "Übernehmen");
		druecke(fenster, "Abbrechen");

		fenster = oeffne();
		assertEquals("DunkelHP", dunkel(fenster).getText());
		assertTrue(Arrays.asList(liste(tab(fenster, CompositeAspekte.class), 1).getItems()).contains("Universal"));
	}

	@Test
	void hilfeZeigtDenTextIhresKontexts() {
		druecke(oeffne(), "Hilfe");
		// The help window is found by its title and its first text field must start with the help
		// text of this view.
		assertTrue(alle(shell("Hilfe"), Text.class).get(0).getText().startsWith("Parameter des SBA-Steuerungskerns"));
	}

	@Test
	void abbrechenPerTastaturSchliesst() {
		final Shell fenster = oeffne();
		// Sends Selection straight to the button, as a keyboard activation would, rather than
		// going through druecke; pumpe runs before the disposal is checked.
		button(fenster, "Abbrechen").notifyListeners(SWT.Selection, new Event());
		pumpe();
		assertTrue(fenster.isDisposed());
	}

	@Test
	void freierTextImSystemobjektGiltAlsUndefiniert() {
		final Shell fenster = oeffne();
		final CompositeAnzeigeTypen typen = tab(fenster, CompositeAnzeigeTypen.class);
		final Combo typ = alle(typen, Combo.class).get(0);
		final Combo systemobjekt = alle(typen, Combo.class).get(1);
		// Free text is typed into the systemobjekt combo, then the type selection is switched away
		// and back with events. On return the combo must show undefiniert instead of the typed
		// text.
		systemobjekt.setText("frei");
		typ.select(1);
		typ.notifyListeners(SWT.Selection, new Event());
		typ.select(0);
		typ.notifyListeners(SWT.Selection, new Event());
		assertEquals("undefiniert", systemobjekt.getText());
		druecke(fenster, "Abbrechen");
	}

	@Test
	void verwaltungVergisstQuerschnitteOhneNeuenDatensatz() {
		// No window is opened; the management singleton and a sender for its attribute group are
		// used directly.
		final VerwaltungMoeglicheAnzeigeQuerschnitte verwaltung = VerwaltungMoeglicheAnzeigeQuerschnitte.getInstance();
		final SendeParameter sende = new SendeParameter(VerwaltungMoeglicheAnzeigeQuerschnitte._pidAtg);
		// voll is read before einer is shortened, and it is sent back in the finally block to
		// restore the full list.
		final Data voll = verwaltung.getData();
		final Data einer = verwaltung.getData();
		einer.getArray("AnzeigeQuerschnitte").setLength(1);
		sende.sendeParameter(einer);
		try {
			// After a record with one entry is sent, the management must report one querschnitt,
			// so entries missing from the new record are dropped.
			assertEquals(1, verwaltung.getAnzeigeQuerschnitte().size());
		} finally {
			sende.sendeParameter(voll);
		}
	}
}
