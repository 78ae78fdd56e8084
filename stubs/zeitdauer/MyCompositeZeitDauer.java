// Stand-in für das Eingabefeld einer Zeitdauer (zeitdauer.MyCompositeZeitDauer): Stunden, Minuten und Sekunden als
// Spinner; die Dauer ist in Millisekunden ab dem Anfangszeitpunkt angegeben.
package zeitdauer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;

/**
 * Eingabe einer Zeitdauer relativ zu einem Anfangszeitpunkt.
 */
public class MyCompositeZeitDauer extends Composite {

	private final Spinner _stunden;

	private final Spinner _minuten;

	private final Spinner _sekunden;

	/**
	 * @param anfangsZeitpunkt Zeitpunkt in ms, ab dem die Dauer zählt; Dauern werden relativ zu ihm gesetzt und gelesen
	 * @param editierbar ob die Dauer geändert werden darf
	 */
	public MyCompositeZeitDauer(final Composite parent, final int style, final long anfangsZeitpunkt,
			final boolean editierbar) {
		super(parent, style);
		setLayout(new GridLayout(6, false));
		_stunden = feld(999, "h");
		_minuten = feld(59, "min");
		_sekunden = feld(59, "s");
		_stunden.setEnabled(editierbar);
		_minuten.setEnabled(editierbar);
		_sekunden.setEnabled(editierbar);
	}

	private Spinner feld(final int maximum, final String einheit) {
		final Spinner spinner = new Spinner(this, SWT.BORDER);
		spinner.setMaximum(maximum);
		new Label(this, SWT.NONE).setText(einheit);
		return spinner;
	}

	/** Die Dauer in ms ab dem Anfangszeitpunkt. */
	public long getZeitDauer() {
		return ((_stunden.getSelection() * 60L + _minuten.getSelection()) * 60L + _sekunden.getSelection()) * 1000L;
	}

	/** Setzt die Dauer in ms ab dem Anfangszeitpunkt; Bruchteile von Sekunden entfallen. */
	public void setZeitDauerInBezugAufAnfangsZeitpunkt(final long zeitDauer) {
		final long sekunden = zeitDauer / 1000L;
		_stunden.setSelection((int) (sekunden / 3600L));
		_minuten.setSelection((int) (sekunden / 60L % 60L));
		_sekunden.setSelection((int) (sekunden % 60L));
	}
}
