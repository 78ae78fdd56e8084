/*
 * Builds a two-list picker inside a titled group: the left list holds the entries that are still
 * available and the right list holds the assigned ones, with "<" and ">" buttons between them.
 * Each button moves the selected entries from one list to the other and then re-sorts both lists.
 * setMoeglicheObjekte resets the picker by clearing both lists and filling only the left one.
 * setAngewaehlteObjekte then moves the given entries to the right. Callers read the result from
 * the right list widget that getZugeordneteObjekte returns, so they should call
 * setAngewaehlteObjekte only after setMoeglicheObjekte.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.vorgaengerNachfolger;

import java.util.Arrays;
import java.util.Comparator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;

/**
 * Klasse zur Auswahl mehrere Objekte
 */
public class AuswahlObjekte {

	/**
	 * Elternobjekt GUI - Element
	 */
	private Composite _parent;

	/**
	 * Vergleicher für die Sortierung von Listen
	 */
	private class MyComparator implements Comparator<String> {

		/**
		 * Vergleicht 2 String
		 * 
		 * @see java.util.Comparator#compare(java.lang.Object,
		 *      java.lang.Object)
		 */
		public int compare(final String o1, final String o2) {
			// A null first argument returns 0, which counts as equal to anything.
			int ret = 0;
			if (o1 != null) {
				ret = o1.compareTo(o2);
			}
			return ret;
		}
	}

	// Auswahllisten
	private List _list1 = null;
	/**
	 * The right list holds the assigned entries and the left list holds the available ones; both
	 * allow multiple selection.
	 */
	private List _list2 = null;

	// Comparator
	private MyComparator _comp = new MyComparator();

	private String _kennung;

	private Group _groupObjekte;

	/**
	 * Konstruktor
	 * 
	 * @param parent
	 *            - GUI Element
	 * @param kennung
	 */
	public AuswahlObjekte(Composite parent, final String kennung) {
		_parent = parent;
		_kennung = kennung;

		erzeugeEingabeElemente();
	}

	/**
	 * Erzeugt die Objektlisten
	 */
	private void erzeugeEingabeElemente() {

		// Layoutdaten erzeugen
		FillLayout fillLayout = new FillLayout();
		fillLayout.type = SWT.HORIZONTAL;

		RowLayout buttonRowLayout = new RowLayout();
		buttonRowLayout.type = SWT.VERTICAL;
		buttonRowLayout.justify = false;
		buttonRowLayout.wrap = false;
		buttonRowLayout.pack = false;
		buttonRowLayout.spacing = 25;
		buttonRowLayout.fill = false;

		GridData buttonCompositeLayoutData = new GridData();
		buttonCompositeLayoutData.horizontalAlignment = GridData.CENTER;
		buttonCompositeLayoutData.grabExcessVerticalSpace = false;
		buttonCompositeLayoutData.grabExcessHorizontalSpace = false;
		buttonCompositeLayoutData.verticalAlignment = GridData.CENTER;

		GridData groupLayoutData = new GridData();
		groupLayoutData.horizontalAlignment = GridData.FILL;
		groupLayoutData.grabExcessHorizontalSpace = true;
		groupLayoutData.grabExcessVerticalSpace = false;
		// The fixed height hint of 110 keeps the group from growing with the number of entries;
		// the lists scroll vertically instead.
		groupLayoutData.heightHint = 110;
		// -1 equals SWT.DEFAULT, so no width hint is set.
		groupLayoutData.widthHint = -1;
		groupLayoutData.horizontalIndent = 0;
		groupLayoutData.verticalAlignment = GridData.CENTER;

		_groupObjekte = new Group(_parent, SWT.NONE);
		_groupObjekte.setText(_kennung);
		_groupObjekte.setLayout(fillLayout);
		_groupObjekte.setLayoutData(groupLayoutData);

		GridData list2LayoutData = new GridData();
		list2LayoutData.horizontalAlignment = GridData.FILL;
		list2LayoutData.grabExcessHorizontalSpace = true;
		list2LayoutData.grabExcessVerticalSpace = true;
		list2LayoutData.verticalAlignment = GridData.FILL;

		GridData zugeordneteLabelLayoutData = new GridData();
		zugeordneteLabelLayoutData.horizontalAlignment = GridData.CENTER;
		zugeordneteLabelLayoutData.verticalAlignment = GridData.CENTER;

		GridData moeglicheLabelLayoutData = new GridData();
		moeglicheLabelLayoutData.horizontalAlignment = GridData.CENTER;
		moeglicheLabelLayoutData.verticalAlignment = GridData.CENTER;

		GridData list1LayoutData = new GridData();
		list1LayoutData.horizontalAlignment = GridData.FILL;
		list1LayoutData.grabExcessHorizontalSpace = true;
		list1LayoutData.verticalAlignment = GridData.FILL;
		list1LayoutData.grabExcessVerticalSpace = true;

		GridLayout gridLayout = new org.eclipse.swt.layout.GridLayout();
		// Four columns. The header row is the left label, a filler, the right label and a filler.
		// The next row is the left list, the button column and the right list, so each label sits
		// above its own list.
		gridLayout.numColumns = 4;
		gridLayout.marginHeight = 5;
		gridLayout.marginWidth = 5;

		Composite compositeObjekte = new Composite(_groupObjekte, SWT.NONE);

		// moegliche Objekte
		Label moeglicheLabel = new Label(compositeObjekte, SWT.NONE);
		moeglicheLabel.setText("mögliche " + _kennung);
		moeglicheLabel.setLayoutData(moeglicheLabelLayoutData);

		// GridLayout positions children when the layout runs, so the label created before this
		// call is still placed.
		compositeObjekte.setLayout(gridLayout);

		// The empty label fills the column above the buttons, so the "zugeordnete" label lands
		// over the right list.
		new Label(compositeObjekte, SWT.NONE);

		// zugeordnete Objekte
		Label zugeordneteLabel = new Label(compositeObjekte, SWT.NONE);
		zugeordneteLabel.setText("zugeordnete " + _kennung);
		zugeordneteLabel.setLayoutData(zugeordneteLabelLayoutData);

		// This filler completes the four-cell header row, so the left list starts the second row.
		new Label(compositeObjekte, SWT.NONE);

		// Composite
		_list1 = new List(compositeObjekte, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL);
		_list1.setLayoutData(list1LayoutData);

		Composite buttonComposite = new Composite(compositeObjekte, SWT.NONE);
		buttonComposite.setLayoutData(buttonCompositeLayoutData);
		buttonComposite.setLayout(buttonRowLayout);

		Button _addButton = new Button(buttonComposite, SWT.NONE);
		_addButton.setText("<");
		_addButton.addSelectionListener(new SelectionAdapter() {

			/**
			 * Selektierte Objekte der rechten Liste (_list2) in die linke
			 * Liste (_list1) verschieben
			 */
			@Override
			public void widgetSelected(final SelectionEvent e) {
				// getSelection returns an array, so removing entries inside the loop is fine.
				// remove(String) drops the first matching item, so with duplicates only one copy
				// moves per selected string.
				for (String string : _list2.getSelection()) {
					_list1.add(string);
					_list2.remove(string);
				}

				// add appends at the end, so both lists are re-sorted. For example, left [A, C]
				// plus a moved B becomes [A, C, B] and then [A, B, C].
				String[] items = _list1.getItems();
				Arrays.sort(items, _comp);
				_list1.setItems(items);

				items = _list2.getItems();
				Arrays.sort(items, _comp);
				_list2.setItems(items);
			}
		});

		Button _subButton = new Button(buttonComposite, SWT.NONE);
		_subButton.setText(">");
		_subButton.addSelectionListener(new SelectionAdapter() {

			/**
			 * Selektierte Objekte der linken Liste (_list1) in die rechte
			 * Liste (_list2) verschieben
			 */
			@Override
			public void widgetSelected(final SelectionEvent e) {
				// This is the mirror of the "<" handler: selected left entries are appended to the
				// right list and removed from the left list.
				for (String string : _list1.getSelection()) {
					_list2.add(string);
					_list1.remove(string);
				}

				String[] items = _list2.getItems();
				Arrays.sort(items, _comp);
				_list2.setItems(items);

				items = _list1.getItems();
				Arrays.sort(items, _comp);
				_list1.setItems(items);

			}
		});

		// Rechte Listem (_list2)
		_list2 = new List(compositeObjekte, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL);
		_list2.setLayoutData(list2LayoutData);

		_list1.setSize(_list1.getSize().x, 100);

	}

	/**
	 * Setzt die moeglichen Objekte in der linken Liste
	 * 
	 * @param moeglicheObjekte
	 *            - Liste
	 */
	public void setMoeglicheObjekte(final java.util.List<String> moeglicheObjekte) {
		// Clearing the right list here drops every earlier assignment, which is why
		// setAngewaehlteObjekte must follow this call.
		_list1.removeAll();
		_list2.removeAll();

		for (String str : moeglicheObjekte) {
			_list1.add(str);
		}

		String[] items = _list1.getItems();
		Arrays.sort(items, _comp);
		_list1.setItems(items);

		items = _list2.getItems();
		Arrays.sort(items, _comp);
		_list2.setItems(items);
	}

	/**
	 * Setzt die Objekte vor
	 * 
	 * @param moeglicheObjekte
	 *            - Liste
	 * @param angewaehlteObjekte
	 *            - vorselektierte Objekte
	 */
	public void setAngewaehlteObjekte(final java.util.List<String> moeglicheObjekte,
			final java.util.List<String> angewaehlteObjekte) {

		// Preselected entries that are missing from moeglicheObjekte are added to the caller's
		// list itself, so that list must be modifiable; null entries are skipped. For example,
		// moeglicheObjekte [A, B] with angewaehlteObjekte [C, A] becomes [A, B, C].
		for (String s1 : angewaehlteObjekte) {
			if (s1 == null) {
				continue;
			}
			boolean vorhanden = false;
			for (String s2 : moeglicheObjekte) {
				if (s1.equals(s2)) {
					vorhanden = true;
				}
			}
			if (!vorhanden) {
				moeglicheObjekte.add(s1);
			}
		}
		setMoeglicheObjekte(moeglicheObjekte);

		for (String s : angewaehlteObjekte) {
			if (s != null) {
				// remove throws if the entry is no longer in the left list, and the catch then
				// also skips add. For example, angewaehlteObjekte [A, A] leaves A only once on the
				// right. The right list is not re-sorted here, so it keeps the given order.
				try {
					_list1.remove(s);
					_list2.add(s);
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * @return - zugeordnete Objekte
	 */
	public List getZugeordneteObjekte() {
		// Returns the live widget, not a copy; its items reflect every later button click.
		return _list2;
	}

	/**
	 * setzt selektierte Obejekte
	 * 
	 * @param angewaehlteObjekte
	 *            - Liste selektierter Objekte
	 */
	public void setAngewaehlteObjekte(final java.util.List<String> angewaehlteObjekte) {
		// Every entry must currently be in the left list. Otherwise SWT's remove throws and the
		// loop stops, while the entries before it stay moved.
		for (String s : angewaehlteObjekte) {
			_list1.remove(s);
			_list2.add(s);
		}
	}

	/**
	 * Eigenschaften entsorgen
	 */
	public void dispose() {
		_list1.dispose();
		_list2.dispose();
		_groupObjekte.dispose();
	}
}
