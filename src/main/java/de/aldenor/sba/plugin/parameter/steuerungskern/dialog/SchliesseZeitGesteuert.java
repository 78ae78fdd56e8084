package de.aldenor.sba.plugin.parameter.steuerungskern.dialog;

import java.util.TimerTask;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Shell;

/**
 * Schließt die Bildauswahl, wenn die Maus kurz nach dem Verlassen eines Bildes nicht wieder in ihrem Fenster steht,
 * also nicht bloß zum nächsten Bild gewechselt ist. Läuft im Timer-Thread und schließt über den UI-Thread.
 */
public class SchliesseZeitGesteuert extends TimerTask {

	private final AnzeigeInhaltAuswahlDialog _dialog;

	/**
	 * @param dialog die Bildauswahl
	 * @param punkt Punkt, an dem die Maus das Bild verlassen hat; entscheidend ist, wo sie nach der Wartezeit steht
	 */
	public SchliesseZeitGesteuert(final AnzeigeInhaltAuswahlDialog dialog, final Point punkt) {
		_dialog = dialog;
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
				if (!shell.isDisposed() && !shell.getBounds().contains(shell.getDisplay().getCursorLocation())) {
					_dialog.dispose();
				}
			}
		});
	}
}
