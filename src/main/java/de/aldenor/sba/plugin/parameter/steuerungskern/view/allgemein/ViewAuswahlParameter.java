/*
 * Offers a single-selection list of the areas a parameter kind can be edited for, and hands the
 * chosen area bit to OpenParameterViews.oeffne. init parses the secondary id before
 * createPartControl runs, and createPartControl reads _kennung and _maske from it. The list rows
 * and _bereiche are filled in the same loop, so a row index maps straight to its bit. Ok and a
 * double click share oeffneBereich, while Abbrechen hides this view.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.view.allgemein;

import de.aldenor.sba.plugin.parameter.steuerungskern.actions.OpenParameterViews;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.ViewParameterRegelnProAnzeigeTyp;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;

/**
 * Auswahl des Bereichs (Anlage, Anzeigequerschnitte, Anzeigen), für den die Parameter einer Art bearbeitet werden
 * sollen. Die sekundäre ID ist "Kennung;Bereich", Bereich die Maske der angebotenen Bereiche.
 */
public class ViewAuswahlParameter extends ViewPart {
	public static String ID = "de.aldenor.sba.plugin.parameter.steuerungskern.view.allgemein.ViewAuswahlParameter";

	/** Bits und Namen der Bereiche. */
	private static final int[] BITS = { 1, 2, 4 };
	/**
	 * NAMEN[i] is the label for BITS[i], so both arrays must keep the same length and order.
	 */
	private static final String[] NAMEN = { "Anlage", "Anzeigequerschnitte", "Anzeigen" };

	private Composite _parent;
	private org.eclipse.swt.widgets.List _liste;
	/** Die Bits der angebotenen Bereiche, in der Reihenfolge der Liste. */
	private final List<Integer> _bereiche = new ArrayList<Integer>();
	private String _kennung;
	/**
	 * Mask of offered areas: 7 offers all three, and 6 offers only Anzeigequerschnitte and
	 * Anzeigen.
	 */
	private int _maske;

	@Override
	public void init(IViewSite site, IMemento memento) throws PartInitException {
		String secId = site.getSecondaryId();
		// The last ';' splits the id, so "Trichterung;7" gives Kennung "Trichterung" and mask 7.
		// The id must contain a ';' and end in a number, otherwise substring or parseInt throws
		// here.
		int i = secId.lastIndexOf(';');
		_kennung = secId.substring(0, i);
		_maske = Integer.parseInt(secId.substring(i + 1));
		super.init(site, memento);
	}

	@Override
	public void createPartControl(Composite parent) {
		_parent = parent;
		setPartName("Auswahl Bereich " + _kennung);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(_parent, "de.aldenor.sba.plugin.parameter.steuerungskern.a8.auswahl");
		_parent.setLayout(new GridLayout());

		Group gruppe = new Group(_parent, SWT.NONE);
		gruppe.setLayout(new GridLayout());
		gruppe.setLayoutData(new GridData(GridData.FILL_BOTH));
		gruppe.setText("Auswahl Bereich:");
		_liste = new org.eclipse.swt.widgets.List(gruppe, SWT.SINGLE | SWT.BORDER);
		_liste.setLayoutData(new GridData(GridData.FILL_BOTH));
		// Bits are tested in ascending order, so with mask 6, row 0 is Anzeigequerschnitte (bit 2)
		// and row 1 is Anzeigen (bit 4). A mask of 0 leaves the list empty.
		for (int i = 0; i < BITS.length; i++) {
			if ((_maske & BITS[i]) != 0) {
				_bereiche.add(BITS[i]);
				_liste.add(NAMEN[i]);
			}
		}
		// Ein Doppelklick wirkt wie Ok.
		_liste.addMouseListener(new MouseAdapter() {
			public void mouseDoubleClick(MouseEvent e) {
				oeffneBereich();
			}
		});

		GridData gridData3 = new GridData();
		gridData3.horizontalAlignment = GridData.END;
		gridData3.grabExcessHorizontalSpace = true;
		RowLayout rowLayout = new RowLayout();
		// With pack false, every button in the row gets the same size.
		rowLayout.pack = false;
		Composite compositeBottom = new Composite(_parent, SWT.NONE);
		compositeBottom.setLayoutData(gridData3);
		compositeBottom.setLayout(rowLayout);
		ViewParameterRegelnProAnzeigeTyp.erzeugeButton(compositeBottom, "Ok", new Runnable() {
			public void run() {
				oeffneBereich();
			}
		});
		ViewParameterRegelnProAnzeigeTyp.erzeugeButton(compositeBottom, "Abbrechen", new Runnable() {
			public void run() {
				// Closes only this selection view and opens nothing.
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().hideView(ViewAuswahlParameter.this);
			}
		});
		ViewParameterRegelnProAnzeigeTyp.erzeugeButton(compositeBottom, "Hilfe", new Runnable() {
			public void run() {
				PlatformUI.getWorkbench().getHelpSystem().displayHelp("de.aldenor.sba.plugin.parameter.steuerungskern.a8.auswahl");
			}
		});
	}

	/**
	 * Öffnet den ausgewählten Bereich; ohne Auswahl geschieht nichts.
	 */
	private void oeffneBereich() {
		// getSelectionIndex returns -1 when no row is selected, so Ok without a choice does
		// nothing.
		int index = _liste.getSelectionIndex();
		if (index >= 0) {
			OpenParameterViews.oeffne(_kennung, _bereiche.get(index));
		}
	}

	@Override
	public void setFocus() {
		// Guards against calls that come before createPartControl has set _parent.
		if (_parent != null) {
			_parent.setFocus();
		}
	}
}
