package de.aldenor.sba.plugin.parameter.steuerungskern;

import de.aldenor.buv.rw.rw.dav.DaVVerbindung;
import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.DataDescription;
import de.aldenor.dav.daf.main.ReceiverRole;
import de.aldenor.dav.daf.main.config.DataModel;
import de.aldenor.sba.plugin.parameter.steuerungskern.actions.OpenParameterViews;
import de.aldenor.sba.plugin.parameter.steuerungskern.dialog.AnzeigeInhaltTyp;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.Konfig;
import de.aldenor.sba.plugin.parameter.steuerungskern.view.allgemein.ViewAuswahlAnzeigeQuerschnitte;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.PlatformUI;

/**
 * Hilfen der Oberflächentests: Ereignisse abarbeiten, Views und Widgets finden, Buttons drücken, den Urlasserdialog
 * und die Bildauswahl beantworten und lesen, was der DaV-Stand-in hält.
 */
public final class TestHilfe {

	private TestHilfe() {
	}

	public static Display display() {
		return PlatformUI.getWorkbench().getDisplay();
	}

	/** Arbeitet alle anstehenden Ereignisse ab. */
	public static void pumpe() {
		while (display().readAndDispatch()) {
			// weiter
		}
	}

	/** Die offene View zu ID und secondary Id, oder null. */
	@SuppressWarnings("unchecked")
	public static <T extends IViewPart> T view(final String id, final String secId) {
		final IViewReference ref = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findViewReference(id, secId);
		return ref == null ? null : (T) ref.getView(false);
	}

	/** Das Fenster einer View. */
	public static Shell fenster(final IViewPart view) {
		return view.getSite().getShell();
	}

	/** Alle Widgets der Klasse unter der Wurzel (sie selbst eingeschlossen), in Reihenfolge des Baums. */
	public static <T extends Control> List<T> alle(final Control wurzel, final Class<T> art) {
		final List<T> liste = new ArrayList<T>();
		sammle(wurzel, art, liste);
		return liste;
	}

	private static <T extends Control> void sammle(final Control c, final Class<T> art, final List<T> liste) {
		if (art.isInstance(c)) {
			liste.add(art.cast(c));
		}
		if (c instanceof Composite) {
			for (final Control kind : ((Composite) c).getChildren()) {
				sammle(kind, art, liste);
			}
		}
	}

	/** Der erste Button mit dem Text unter der Wurzel. */
	public static Button button(final Control wurzel, final String text) {
		for (final Button b : alle(wurzel, Button.class)) {
			if (text.equals(b.getText())) {
				return b;
			}
		}
		throw new AssertionError("Kein Button " + text);
	}

	/** Drückt den Button so, wie die Views es auswerten: Maus gedrückt (linke Taste) und Auswahl. */
	public static void druecke(final Control wurzel, final String text) {
		klicke(button(wurzel, text));
	}

	/** Maus gedrückt (linke Taste) und Auswahl auf dem Widget. */
	public static void klicke(final Control c) {
		final Event e = new Event();
		e.button = 1;
		c.notifyListeners(SWT.MouseDown, e);
		if (!c.isDisposed()) {
			c.notifyListeners(SWT.Selection, new Event());
		}
		pumpe();
	}

	/**
	 * Öffnet wie der Einstieg OpenParameterViews.oeffne(kennung, 2) die Auswahl der Anzeigequerschnitte, wählt die
	 * Zeilen (0 AQ 6029, 1 AQ 6052, 2 AQ 6103) und drückt Ok.
	 * @return das Fenster, das Ok geöffnet hat
	 */
	public static Shell oeffneAnzeigeQuerschnitte(final String kennung, final int... zeilen) {
		OpenParameterViews.oeffne(kennung, 2);
		final Shell auswahl = fenster(view(ViewAuswahlAnzeigeQuerschnitte.ID, kennung));
		alle(auswahl, Table.class).get(0).setSelection(zeilen);
		final List<Shell> vorher = Arrays.asList(display().getShells());
		druecke(auswahl, "Ok");
		return neuesFenster(vorher);
	}

	/**
	 * Öffnet wie der Einstieg OpenParameterViews.oeffne(kennung, 1) die View der Art für die Anlage.
	 * @return ihr Fenster
	 */
	public static Shell oeffneAnlage(final String kennung) {
		final List<Shell> vorher = Arrays.asList(display().getShells());
		OpenParameterViews.oeffne(kennung, 1);
		return neuesFenster(vorher);
	}

	private static Shell neuesFenster(final List<Shell> vorher) {
		for (final Shell s : display().getShells()) {
			if (!vorher.contains(s)) {
				return s;
			}
		}
		throw new AssertionError("Es wurde keine View geöffnet");
	}

	/** Das offene Fenster mit dem Titel, oder null. */
	public static Shell shell(final String titel) {
		for (final Shell s : display().getShells()) {
			if (!s.isDisposed() && titel.equals(s.getText())) {
				return s;
			}
		}
		return null;
	}

	/**
	 * Beantwortet den nächsten Urlasserdialog mit OK oder Abbrechen, sobald er offen ist. Nach Abbrechen schließt es
	 * die Meldung "Fehler Urlasser", die die Views dann zeigen (eine native MessageBox), mit Escape.
	 */
	public static void urlasser(final boolean ok) {
		wennOffen(new Runnable() {
			public void run() {
				final Shell s = shell("Urlasser");
				if (s == null) {
					urlasser(ok);
				}
				else {
					button(s, ok ? "OK" : "Abbrechen").notifyListeners(SWT.Selection, new Event());
					if (!ok) {
						display().timerExec(300, () -> taste(SWT.ESC));
					}
				}
			}
		});
	}

	/** Drückt die Taste (Tastencode), wie es ein Benutzer täte: an das Fenster mit dem Fokus. */
	private static void taste(final int code) {
		for (final int art : new int[] { SWT.KeyDown, SWT.KeyUp }) {
			final Event e = new Event();
			e.type = art;
			e.keyCode = code;
			display().post(e);
		}
	}

	/**
	 * Wählt in der nächsten Bildauswahl den Inhalt mit dem Bildinhalt (z.B. "TLS.Stau") aus: sobald sie aktiviert wird
	 * oder, wird sie es nicht, sobald sie offen ist. Aktiviert wird früh geantwortet, weil GTK der Auswahl ohne
	 * Fenstermanager kurz nach der Aktivierung den Fokus wieder nehmen kann und sie sich dann schließt.
	 */
	public static void bild(final String bildInhalt) {
		final boolean[] gewaehlt = new boolean[1];
		final Listener beiAktivierung = e -> gewaehlt[0] |= !gewaehlt[0] && (e.widget instanceof Shell) && waehle((Shell) e.widget, bildInhalt);
		display().addFilter(SWT.Activate, beiAktivierung);
		wennOffen(new Runnable() {
			public void run() {
				for (final Shell s : display().getShells()) {
					gewaehlt[0] |= !gewaehlt[0] && waehle(s, bildInhalt);
				}
				if (gewaehlt[0]) {
					display().removeFilter(SWT.Activate, beiAktivierung);
				}
				else {
					wennOffen(this);
				}
			}
		});
	}

	/** Klickt im Fenster das Bild mit dem Bildinhalt an, falls es eines hat. */
	private static boolean waehle(final Shell s, final String bildInhalt) {
		for (final Label l : alle(s, Label.class)) {
			if ((l.getData() instanceof AnzeigeInhaltTyp) && bildInhalt.equals(((AnzeigeInhaltTyp) l.getData()).getBildInhalt())) {
				final Event e = new Event();
				e.button = 1;
				l.notifyListeners(SWT.MouseDown, e);
				return true;
			}
		}
		return false;
	}

	private static void wennOffen(final Runnable r) {
		display().timerExec(50, r);
	}

	/** Der Datensatz, den der DaV-Stand-in für das SBA-Objekt unter asp.parameterSoll hält, oder null. */
	public static Data parameter(final String pidAtg) {
		final ClientDavInterface verbindung = DaVVerbindung.getInstanz().getDaVVerbindung();
		final DataModel model = verbindung.getDataModel();
		final Data[] daten = new Data[1];
		verbindung.subscribeReceiver(results -> daten[0] = results[results.length - 1].getData(),
				model.getObject(Konfig.getInstance().getPidSBA()),
				new DataDescription(model.getAttributeGroup(pidAtg), model.getAspect("asp.parameterSoll")), ReceiverRole.receiver());
		return daten[0];
	}
}
