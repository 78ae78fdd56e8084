// Stand-in für das Eingabefeld einer Zeitdauer (zeitdauer.MyCompositeZeitDauer): ein Textfeld "Stunden:Minuten:Sekunden";
// die Dauer ist in Millisekunden ab dem Anfangszeitpunkt angegeben.
package zeitdauer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Eingabe einer Zeitdauer relativ zu einem Anfangszeitpunkt, als "h:mm:ss".
 */
public class MyCompositeZeitDauer extends Composite {

	private final Text _text;

	/**
	 * @param anfangsZeitpunkt Zeitpunkt in ms, ab dem die Dauer zählt; Dauern werden relativ zu ihm gesetzt und gelesen
	 * @param editierbar ob die Dauer geändert werden darf
	 */
	public MyCompositeZeitDauer(final Composite parent, final int style, final long anfangsZeitpunkt,
			final boolean editierbar) {
		super(parent, style);
		setLayout(new FillLayout());
		_text = new Text(this, SWT.BORDER);
		_text.setEditable(editierbar);
		setZeitDauerInBezugAufAnfangsZeitpunkt(0);
	}

	/** Die Dauer in ms ab dem Anfangszeitpunkt; eine Eingabe, die nicht "h:mm:ss" (oder "mm:ss", "ss") ist, gilt als 0. */
	public long getZeitDauer() {
		long sekunden = 0;
		try {
			for (final String teil : _text.getText().trim().split(":", 3)) {
				sekunden = sekunden * 60 + Long.parseLong(teil.trim());
			}
		}
		catch (final NumberFormatException e) {
			return 0;
		}
		return sekunden * 1000L;
	}

	/** Setzt die Dauer in ms ab dem Anfangszeitpunkt; Bruchteile von Sekunden entfallen. */
	public void setZeitDauerInBezugAufAnfangsZeitpunkt(final long zeitDauer) {
		final long sekunden = zeitDauer / 1000L;
		_text.setText(String.format("%d:%02d:%02d", sekunden / 3600L, sekunden / 60L % 60L, sekunden % 60L));
	}
}
