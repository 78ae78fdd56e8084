/*
 * Shows a borderless popup at the mouse cursor with one image label per display content of an
 * element type, then returns the content whose label was left-clicked. oeffne builds the shell,
 * wires the focus and mouse-track listeners, lets createCompositeImage add the labels, sizes the
 * shell and blocks in its own event loop. Losing focus, leaving the shell area or clicking a label
 * each call dispose, which ends the loop. The shorter oeffne variants differ only in which content
 * list they get from AnzeigeElementFigure.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.dialog;

import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.AnzeigeElementTyp;

import java.util.List;
import java.util.Timer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackAdapter;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class AnzeigeInhaltAuswahlDialog extends Dialog {

	/**
	 * Each constructor sets this to the newest instance, and the delayed task scheduled on a label
	 * exit receives this reference.
	 */
	private static AnzeigeInhaltAuswahlDialog _instanz = null;
	private Shell shell = null;
	private AnzeigeElementTyp _typ = null;
	private List<AnzeigeInhaltTyp> _inhalte = null;
	private AnzeigeInhaltTyp _inhalt = null;
	private Label[] _labels;
	private MouseAdapter _mouseAdapter;
	private MouseTrackListener _mouseTrackListener;
	private FocusAdapter _focusAdapter;
	/**
	 * When false, a left click still closes the popup but stores no content, so oeffne returns
	 * null.
	 */
	private boolean _schalten = true;
	/**
	 * Created for each oeffne call and cancelled once the event loop ends, so no scheduled task
	 * runs after the popup has closed.
	 */
	private Timer timer = null;

	public AnzeigeInhaltAuswahlDialog(final Shell parent) {
		this(parent, true);
	}

	public AnzeigeInhaltAuswahlDialog(final Shell parent, final boolean schalten) {
		super(parent);
		_instanz = this;
		_schalten = schalten;
	}

	public AnzeigeInhaltTyp oeffne(final AnzeigeElementTyp typ) {
		return oeffne(typ, AnzeigeElementFigure.createAnzeigeInhalte(typ));
	}

	public AnzeigeInhaltTyp oeffne(final AnzeigeElementTyp typ, final boolean mitDontCare, final boolean mitBeliebig, final boolean mitNegiertenInhalten) {
		return oeffne(typ, AnzeigeElementFigure.createAnzeigeInhalte(typ, mitBeliebig, mitDontCare, mitNegiertenInhalten));
	}

	public AnzeigeInhaltTyp oeffneMitBeliebig(final AnzeigeElementTyp typ) {
		return oeffne(typ, AnzeigeElementFigure.createAnzeigeInhalteMitBeliebig(typ));
	}

	public AnzeigeInhaltTyp oeffneMitBeliebigUndNegiertenInhalten(final AnzeigeElementTyp typ) {
		return oeffne(typ, AnzeigeElementFigure.createAnzeigeInhalteMitBeliebigundNegiertenInhalten(typ));
	}

	public AnzeigeInhaltTyp oeffneMitDontCare(final AnzeigeElementTyp typ) {
		return oeffne(typ, AnzeigeElementFigure.createAnzeigeInhalteMitDontCare(typ));
	}

	public AnzeigeInhaltTyp oeffne(final AnzeigeElementTyp typ, final List<AnzeigeInhaltTyp> inhalte) {
		_typ = typ;
		_inhalte = inhalte;
		shell = new Shell(getParent(), SWT.NONE);
		timer = new Timer();
		_focusAdapter = new FocusAdapter() {
			@Override
			public void focusLost(final FocusEvent e) {
				dispose();
			}
		};
		shell.addFocusListener(_focusAdapter);
		_mouseTrackListener = new MouseTrackAdapter() {
			@Override
			public void mouseExit(final MouseEvent e) {
				// The shell also gets an exit event when the pointer moves onto one of its child
				// labels. Only coordinates outside the client area count as leaving the popup.
				if (e.getSource() instanceof Shell) {
					final Shell s = (Shell)e.getSource();
					final Rectangle ca = s.getClientArea();
					if ((e.x < 0) || (e.x >= ca.width) || (e.y < 0) || (e.y >= ca.height)) {
						dispose();
					}
				} else if (e.getSource() instanceof Label) {
					// Converted to display coordinates so the task, which runs 100 ms later, gets
					// a position that no longer depends on the label that was left.
					final Point pt = ((Label)e.getSource()).toDisplay(e.x, e.y);
					timer.schedule(new SchliesseZeitGesteuert(_instanz, pt), 100);
				}
			}
		};
		shell.addMouseTrackListener(_mouseTrackListener);
		final RowLayout rowLayout = new RowLayout();
		rowLayout.type = SWT.HORIZONTAL;
		rowLayout.wrap = true;
		shell.setLayout(rowLayout);
		createCompositeImage();
		final Display display = shell.getDisplay();
		final Point p = display.getCursorLocation();

		final Image image = AnzeigeElementFigure.getImage(typ, typ.getDefaultBild());
		final int h = image.getBounds().height;
		final int b = image.getBounds().width;

		int anzahlBilderProZeile = 6;
		// Fewer than six contents shrink the row to their count. For example, 4 contents give 4
		// per row and one row.
		if (inhalte.size() < anzahlBilderProZeile) {
			anzahlBilderProZeile = inhalte.size();
		}
		// Rounds up: 14 contents at 6 per row give 2 full rows plus a remainder of 2, so 3 rows.
		int anzahlZeilen = inhalte.size() / anzahlBilderProZeile;
		if ((inhalte.size() % anzahlBilderProZeile) != 0) {
			anzahlZeilen++;
		}
		int breite = 211;
		int hoehe = 120;
		// Each image slot is its own size plus 5 pixels. With 20x16 images, 3 rows of 6 come to
		// 150 by 63 pixels, and a single row gets 5 extra pixels of height.
		breite = anzahlBilderProZeile * (b + 5);
		hoehe = anzahlZeilen * (h + 5);
		if (anzahlZeilen == 1) {
			hoehe += 5;
		}

		// Shifted 10 pixels up and left so the cursor starts inside the popup, and moving out of
		// it later can close it.
		shell.setBounds(new Rectangle(p.x - 10, p.y - 10, breite, hoehe));
		shell.open();

		// Blocks the caller until the shell is destroyed, either by dispose or from elsewhere.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		timer.cancel();

		// Null unless a label carrying data was left-clicked while _schalten was true.
		return _inhalt;
	}

	private void createCompositeImage() {
		_mouseAdapter = new MouseAdapter() {
			@Override
			public void mouseDown(final MouseEvent e) {
				// Only the primary button makes a choice; other buttons leave the popup open.
				if (e.button == 1) {
					if (_schalten) {
						final Label l = (Label)e.widget;
						final AnzeigeInhaltTyp inhalt = (AnzeigeInhaltTyp)l.getData();

						_inhalt = inhalt;
					}
					dispose();
				}
			}
		};

		_labels = new Label[_inhalte.size()];
		int i = 0;
		for (final AnzeigeInhaltTyp inhalt : _inhalte) {
			// Die Grafiken unter einer Shell aufspannen
			_labels[i] = new Label(shell, SWT.NONE);
			_labels[i].addMouseListener(_mouseAdapter);
			_labels[i].addMouseTrackListener(_mouseTrackListener);
			// If no image is found, the label gets neither data nor an image, so clicking it
			// stores null.
			final Image image = AnzeigeElementFigure.getImage(_typ, inhalt);
			if (image != null) {
				_labels[i].setData(inhalt);
				_labels[i].setImage(image);
			} else {
				System.out.println("Path ist null");
			}
			i++;
		}
	}

	public void dispose() {
		// Focus loss, mouse exit and a click can each call dispose, so repeat calls are skipped.
		// The listeners are removed before the shell is destroyed.
		if (!shell.isDisposed()) {
			shell.removeFocusListener(_focusAdapter);
			shell.removeMouseTrackListener(_mouseTrackListener);
			for (final Label l : _labels) {
				if (l != null) {
					l.removeMouseListener(_mouseAdapter);
					l.removeMouseTrackListener(_mouseTrackListener);
				}
			}
			shell.dispose();
		}
	}

	public Shell getShell() {
		return shell;
	}

	public void setShell(final Shell shell) {
		this.shell = shell;
	}

}
