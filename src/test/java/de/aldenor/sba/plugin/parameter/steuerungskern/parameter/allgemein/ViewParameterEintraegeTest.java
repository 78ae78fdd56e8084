package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein;

import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.alle;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.oeffneAnzeigeQuerschnitte;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;

/**
 * Die View der Trichterung zeigt je Anzeigequerschnitt die Einträge, die die Datendatei hält (AQ 6029: Typ A mit
 * Schaltgrund Trichterung, Typ B mit Stau), oder dass es keine gibt (AQ 6103).
 */
class ViewParameterEintraegeTest {

	@Test
	void zeigtJeAnzeigeQuerschnittDessenEintraege() {
		final CTabItem[] tabs = alle(oeffneAnzeigeQuerschnitte("Trichterung", 0, 2), CTabFolder.class).get(0).getItems();
		assertEquals(List.of("AQ 6029 HFB O", "AQ 6103 HFB W"), List.of(tabs[0].getText(), tabs[1].getText()));

		final String aq6029 = ((Text) tabs[0].getControl()).getText();
		assertEquals(2, aq6029.lines().count());
		for (final String teil : List.of("Eintrag 1: ", "TypA", "asp.sswSbaTrichterung", "Eintrag 2: ", "TypB", "asp.sswSbaStau")) {
			assertTrue(aq6029.contains(teil), teil);
		}
		assertEquals("Für AQ 6103 HFB W sind keine Parameter vorhanden.", ((Text) tabs[1].getControl()).getText());
	}
}
