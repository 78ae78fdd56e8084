package de.aldenor.sba.plugin.parameter.steuerungskern.dialog;

import java.util.TimerTask;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Shell;

/**
 * Schließt die Bildauswahl verzögert, wenn der Punkt, an dem die Maus ein Bild verlassen hat, außerhalb ihres Fensters
 * liegt. Läuft im Timer-Thread und schließt über den UI-Thread.
 */
public class SchliesseZeitGesteuert extends TimerTask {

	private final AnzeigeInhaltAuswahlDialog _dialog;

	/** Punkt in Bildschirmkoordinaten. */
	private final Point _punkt;

	public SchliesseZeitGesteuert(final AnzeigeInhaltAuswahlDialog dialog, final Point punkt) {
		_dialog = dialog;
		_punkt = punkt;
	}

	@Override
	public void run() {
		final Shell shell = _dialog.getShell();
		if ((shell == null) || shell.isDisposed()) {
			return;
		}
		shell.getDisplay().asyncExec(new Runnable() {
			@Override
			public void run() {
				if (!shell.isDisposed() && !shell.getBounds().contains(_punkt)) {
					_dialog.dispose();
				}
			}
		});
	}
}
