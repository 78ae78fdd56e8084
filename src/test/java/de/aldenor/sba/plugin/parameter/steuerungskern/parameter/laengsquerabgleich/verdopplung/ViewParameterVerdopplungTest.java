/*
 * Opens the Verdopplung editor for querschnitt index 0 and checks the rows of its table: exactly
 * two, whose texts contain the Verdopplung and the Stau schaltgrund PIDs, in that order.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.verdopplung;

import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.alle;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.oeffneAnzeigeQuerschnitte;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.junit.jupiter.api.Test;

/**
 * Die Datendatei hält für AQ 6029 zwei Regeln der Verdopplung für Typ A (Schaltgrund Verdopplung und Stau).
 */
class ViewParameterVerdopplungTest {

	@Test
	void zeigtDieRegelnDesAnzeigeQuerschnitts() {
		final Table tabelle = alle(alle(oeffneAnzeigeQuerschnitte("Verdopplung", 0), CompositeParameterVerdopplung.class).get(0), Table.class).get(0);
		final TableItem[] regeln = tabelle.getItems();
		assertEquals(2, regeln.length);
		// The row text is passed as the failure message, so a mismatch shows the actual text.
		assertTrue(regeln[0].getText().contains("asp.sswSbaVerdopplung"), regeln[0].getText());
		assertTrue(regeln[1].getText().contains("asp.sswSbaStau"), regeln[1].getText());
	}
}
