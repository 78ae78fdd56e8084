/*
 * Opens the active workbench window's shell at 400 by 100 pixels, calls one plug-in entry point
 * chosen by the first argument, then serves the SWT event loop until that shell is disposed. The
 * two dialog entries print the dialog's result and exit with 0 before reaching the loop. An
 * unknown or incomplete call prints the usage and exits with 1.
 */
package beispiel;

import de.aldenor.sba.plugin.parameter.steuerungskern.actions.OpenParameterViews;
import de.aldenor.sba.plugin.parameter.steuerungskern.dialog.DialogNeueInstanz;
import de.aldenor.sba.plugin.parameter.steuerungskern.dialog.DialogNeueTreppenFunktion;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.bedienung.OpenViewParameterBedienung;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.vorgaengerNachfolger.OpenViewParameterVorgaengerNachfolgerQuer;
import de.aldenor.sba.plugin.parameter.steuerungskern.view.allgemein.OpenViewAuswahlAnzeigeQuerschnittTypen;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * Beispiel, das den Teil des Host-Programms übernimmt: ruft einen Einstiegspunkt des Plug-ins auf und bedient die
 * Ereignisschleife, bis das Hauptfenster geschlossen wird.
 */
public class Start {

	public static void main(final String[] args) {
		final Display display = PlatformUI.getWorkbench().getDisplay();
		final Shell hauptfenster = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		hauptfenster.setSize(400, 100);
		hauptfenster.open();
		// Without arguments the entry is empty, so it matches no branch and ends in the usage
		// message.
		final String einstieg = args.length > 0 ? args[0] : "";
		if (einstieg.equals("oeffne") && args.length == 2) {
			OpenParameterViews.oeffne(args[1]);
		}
		else if (einstieg.equals("oeffne") && args.length == 3) {
			// The third argument must be a decimal integer: "oeffne X abc" makes parseInt throw
			// NumberFormatException. Any other argument count for oeffne falls through to the
			// usage.
			OpenParameterViews.oeffne(args[1], Integer.parseInt(args[2]));
		}
		else if (einstieg.equals("bedienung")) {
			OpenViewParameterBedienung.openView();
		}
		else if (einstieg.equals("vorgaengerNachfolger")) {
			OpenViewParameterVorgaengerNachfolgerQuer.openView();
		}
		else if (einstieg.equals("anzeigeQuerschnittTypen") && args.length == 2) {
			OpenViewAuswahlAnzeigeQuerschnittTypen.openView(args[1]);
		}
		else if (einstieg.equals("neueInstanz")) {
			System.out.println(new DialogNeueInstanz(hauptfenster).open());
			System.exit(0);
		}
		else if (einstieg.equals("neueTreppenFunktion")) {
			System.out.println(new DialogNeueTreppenFunktion(hauptfenster).open());
			System.exit(0);
		}
		else {
			System.err.println("Aufruf: oeffne <Kennung> [<Bereich>] | bedienung | vorgaengerNachfolger"
					+ " | anzeigeQuerschnittTypen <Kennung> | neueInstanz | neueTreppenFunktion");
			System.exit(1);
		}
		while (!hauptfenster.isDisposed()) {
			try {
				// readAndDispatch returns false when no event is pending, so the thread sleeps
				// until the next one. A RuntimeException from a handler is printed and the loop
				// goes on.
				if (!display.readAndDispatch()) {
					display.sleep();
				}
			}
			catch (final RuntimeException e) {
				// wie die Workbench: den Fehler eines Handlers ausgeben und weiter bedienen
				e.printStackTrace();
			}
		}
		System.exit(0);
	}
}
