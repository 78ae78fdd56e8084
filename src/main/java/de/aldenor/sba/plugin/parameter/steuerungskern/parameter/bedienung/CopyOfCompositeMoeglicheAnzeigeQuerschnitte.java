/*
 * Builds an SWT panel for choosing display cross-sections: a left list holds every system object
 * of type "typ.anzeigeQuerschnitt" that is not yet assigned, and a right list holds the assigned
 * ones. Move buttons shift entries between the lists, a combo sets an assigned entry's
 * EAnzeigeQuerschnittTyp, and a button loads the configured defaults. Every wrapper lives in the
 * map _objekte, and the two Vectors hold references into it. Each Vector is the live input of a
 * ListViewer, so every change mutates a Vector and then calls refresh on its viewer. The
 * constructor seeds the assignment from copies of the ParameterBedienung's entries, and
 * getParameter returns the assigned entries when the caller reads the result.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.bedienung;

import de.aldenor.buv.rw.rw.dav.DaVVerbindung;
import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.config.DataModel;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.AnzeigeQuerschnittMitTyp;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.DefaultEinstellungen;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.EAnzeigeQuerschnittTyp;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;

/**
 * Stellt die möglichen Anzeigequerschnitte dar
 *
 */
public class CopyOfCompositeMoeglicheAnzeigeQuerschnitte extends Composite {

	/** Liste der aktuell noch möglichen Objekte (noch nicht zugewiesen) */
	private Vector<AnzeigeQuerschnittMitTyp> _moeglicheObjekte = new Vector<AnzeigeQuerschnittMitTyp>();

	/** Liste der aktuell bereits zugewiesenen Objekte */
	private Vector<AnzeigeQuerschnittMitTyp> _zugewieseneObjekte = new Vector<AnzeigeQuerschnittMitTyp>();

	/** Liste der Dialokomponente für alle Objekte, die noch nicht zugewiesen sind (_moeglicheObjekte) */
	private List _listeMoeglicherObjekte;

	/** Liste der Dialokomponente für alle Objekte, die bereits zugewiesen sind (_zugewieseneObjekte) */
	private List _listeZugewiesenerObjekte;

	/** Button für aktion "nach rechts" angedrückt */
	private Button _buttonNachRechts;

	/** Button für button "nach links" angedrückt */
	private Button _buttonNachLinks;

	/** ListViewer für die möglichen Objekte */
	private ListViewer _lvMoeglicheObjekte;

	/** List Viewer für die zugewiesenen Objekte */
	private ListViewer _lvZugewieseneObjekte;

	/** Alle Objekte, die ausgewählt werden können */
	private HashMap<SystemObject, AnzeigeQuerschnittMitTyp> _objekte = new HashMap<SystemObject, AnzeigeQuerschnittMitTyp>();

	/** Die ausgewählten Parameter */
	private java.util.List<AnzeigeQuerschnittMitTyp> _parameter = new ArrayList<AnzeigeQuerschnittMitTyp>();

	/** Combo Box mit den möglichen Typen von Anzeigequerschnitten */
	private Combo _combo;

	/** Button, um den Typ der Objekte in der rechten Liste zu ändern */
	private Button _buttonTypUebernehmen;



	/**
	 * Standardkonstruktor, Parameterübergabe sinnvoll
	 *
	 * @param parent
	 * @param style
	 * @param parameter
	 */
	CopyOfCompositeMoeglicheAnzeigeQuerschnitte(final Composite parent, final int style, final ParameterBedienung parameter) {
		super(parent, style);

		// Each entry is copied with getCopy, so type changes made in this panel touch only these
		// copies and not the objects held by the ParameterBedienung.
		for(AnzeigeQuerschnittMitTyp aqmt : parameter.getMoeglicheAnzeigeQuerschnitte()) {
			_parameter.add(aqmt.getCopy());
		}

		// initialize needs _parameter filled first, because it turns those copies into the
		// assigned entries.
		this.initialize();
	}

	/**
	 * Initialisierung
	 */
	private void initialize() {
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.horizontalIndent = 0;
		gridData.verticalAlignment = GridData.FILL;

		this.setLayout(new GridLayout(1, false));
		this.setLayoutData(gridData);

		// Must run before the parameter loop below, so that the parameter copies overwrite the
		// fresh UNDEFINIERT wrappers for the same system object instead of being overwritten by
		// them.
		this.bestimmeMoeglicheObjekte();

		if(_parameter != null) {
			// Nun alle, die in _parameter enthalten sind, zu zugewiesenen Objekten machen.
			// Es wird angenommen, dass alle Objekte auch tatsächlich im Konfigurationsbereich vorhanden
			// sind, dessen Daten auch geladen wurden.

			// Doppelte Referenz
			for(AnzeigeQuerschnittMitTyp aqmt : _parameter) {
				// Replacing the map value with the parameter copy makes _objekte and _parameter
				// share one instance per cross-section, so the remove and add below, and later
				// type edits, act on the same object. A parameter entry whose system object was
				// not among the loaded objects is added here as a new key and still shows up.
				_objekte.put(aqmt.getAnzeigeQuerschnitt(), aqmt);
			}

			// Alle Objekte zu möglichen machen
			for(AnzeigeQuerschnittMitTyp aqmt : _objekte.values()) {
				// At this point every known cross-section is in the left list; the next loop moves
				// the configured ones over.
				_moeglicheObjekte.add(aqmt);
			}

			// Zu verwendende Objekte in der rechten Liste darstellen
			// und aus der linken Liste entfernen.
			for(AnzeigeQuerschnittMitTyp aqmt : _parameter) {
				// Vector.remove deletes the first element equal to aqmt, and the same instance was
				// added just above, so the entry leaves the left list.
				_moeglicheObjekte.remove(aqmt);
				_zugewieseneObjekte.add(aqmt);
			}
		}

		// The GridLayout has one column, so creation order puts the object area above the defaults
		// button.
		this.createCompositeObjekte(this);
		this.createCompositeButtons(this);
	}

	/**
	 * Bestimmt alle Objekte, die in den Parametern verwendet werden können
	 */
	private void bestimmeMoeglicheObjekte() {
		// Alle Objekte des Typs Anzeigequerschnitt
		java.util.List<SystemObject> objekte = Tools.getSystemObjekte("typ.anzeigeQuerschnitt");

		for(SystemObject so : objekte) {
			// Every object starts as UNDEFINIERT and only gets another type when it is replaced
			// from the parameters or changed via the combo or the defaults.
			_objekte.put(so, new AnzeigeQuerschnittMitTyp(so, EAnzeigeQuerschnittTyp.UNDEFINIERT));
		}
	}

	/**
	 * Bestimmt, welche Objekte gerade noch zugewiesen werden können
	 */
	private void initialisiereObjekte() {
		// Adds any wrapper from _objekte that is in neither list to the left list and leaves the
		// assigned list untouched; Vector.contains is a linear scan, so the cost grows
		// quadratically with the number of cross-sections.
		for(AnzeigeQuerschnittMitTyp a : _objekte.values()) {
			if(!_moeglicheObjekte.contains(a) && !_zugewieseneObjekte.contains(a)) {
				_moeglicheObjekte.add(a);
			}
		}

		// Only the left viewer is refreshed because only the left Vector can change here.
		_lvMoeglicheObjekte.refresh();
	}

	/**
	 * erzeugt den Composite, der die Objekte darstellt
	 *
	 * @param parent
	 */
	private void createCompositeObjekte(final Composite parent) {
		// Layout des Eingangsbereiches
		FillLayout fillLayout = new FillLayout();
		fillLayout.marginHeight = 5;
		fillLayout.marginWidth = 5;
		fillLayout.type = SWT.HORIZONTAL;

		GridData gdEingang = new GridData();
		gdEingang.horizontalAlignment = GridData.FILL;
		gdEingang.grabExcessHorizontalSpace = true;
		gdEingang.grabExcessVerticalSpace = true;
		gdEingang.verticalAlignment = GridData.FILL;

		Composite eingang = new Composite(parent, SWT.BORDER);
		eingang.setLayout(fillLayout);
		eingang.setLayoutData(gdEingang);

		// Erzeuge die Zeile 0 (dort befinden sich die Objekte)

		GridData gdZeile0 = new GridData();
		gdZeile0.horizontalAlignment = GridData.FILL;
		gdZeile0.verticalAlignment = GridData.FILL;
		gdZeile0.grabExcessHorizontalSpace = true;
		gdZeile0.grabExcessVerticalSpace = false;

		Group zeile0 = new Group(eingang, SWT.NONE);
		// Three columns: the left list, the move buttons, and the right list with the type
		// controls; children are placed in creation order.
		zeile0.setLayout(new GridLayout(3, false));

		// Links
		GridData gdZeile0Spalte1 = new GridData();
		gdZeile0Spalte1.horizontalAlignment = GridData.FILL;
		gdZeile0Spalte1.verticalAlignment = GridData.FILL;
		gdZeile0Spalte1.grabExcessHorizontalSpace = true;
		gdZeile0Spalte1.grabExcessVerticalSpace = true;
		// Both list columns grab spare width, and minimumWidth keeps each at least 200 pixels wide
		// when the panel is narrowed.
		gdZeile0Spalte1.minimumWidth = 200;

		Composite zeile0Spalte1 = new Composite(zeile0, SWT.BORDER);
		zeile0Spalte1.setLayout(new FillLayout());
		zeile0Spalte1.setLayoutData(gdZeile0Spalte1);

		// Buttons zum Kopieren der Objekte
		GridData gdZeile0Spalte2 = new GridData();
		gdZeile0Spalte2.horizontalAlignment = GridData.CENTER;
		gdZeile0Spalte2.grabExcessHorizontalSpace = false;
		gdZeile0Spalte2.minimumWidth = 80;

		Composite zeile0Spalte2 = new Composite(zeile0, SWT.BORDER);
		zeile0Spalte2.setLayout(new GridLayout(1, true));
		zeile0Spalte2.setLayoutData(gdZeile0Spalte2);

		// Rechts
		GridData gdZeile0Spalte3 = new GridData();
		gdZeile0Spalte3.horizontalAlignment = GridData.FILL;
		gdZeile0Spalte3.verticalAlignment = GridData.FILL;
		gdZeile0Spalte3.grabExcessHorizontalSpace = true;
		gdZeile0Spalte3.grabExcessVerticalSpace = true;
		gdZeile0Spalte3.minimumWidth = 200;

		Composite zeile0Spalte3 = new Composite(zeile0, SWT.BORDER);
		zeile0Spalte3.setLayout(new GridLayout(1, false));
		zeile0Spalte3.setLayoutData(gdZeile0Spalte3);

		// The left viewer must be created first because createCompositeZugewieseneObjekte ends by
		// refreshing _lvMoeglicheObjekte; swapping these calls would reach a null viewer.
		this.createCompositeMoeglicheObjekte(zeile0Spalte1);
		this.createCompositeKopierenButtons(zeile0Spalte2);
		this.createCompositeZugewieseneObjekte(zeile0Spalte3);
		// Uses the same parent as the right list, so its GridLayout(1) stacks the label, combo and
		// button beneath the list.
		this.createCompositeTyp(zeile0Spalte3);
	}

	/**
	 * Buttons zu defaultwerten
	 *
	 * @param parent
	 */
	private void createCompositeButtons(final Composite parent) {
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;

		Composite composite = new Composite(parent, SWT.BORDER);
		composite.setLayout(new GridLayout(1, false));
		composite.setLayoutData(gridData);

		GridData gdComboItem = new GridData();
		gdComboItem.horizontalAlignment = GridData.END;

		Button buttonDefault = new Button(composite, SWT.NONE);
		buttonDefault.setText("Defaultwerte");
		buttonDefault.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(final SelectionEvent e) {
				// defaultWerte replaces the current assignment without asking, so the previous
				// list contents are lost.
				defaultWerte();
			}});
	}

	/**
	 * Setzt die Default-Anzeigequerschnitte gemäß der Konfiguration
	 */
	private void defaultWerte() {
		// Übergegebene Einstellungen aus der Konfiguration kommen
		// nun in _moeglicheObjekte
		ArrayList<AnzeigeQuerschnittMitTyp> aqs = new ArrayList<AnzeigeQuerschnittMitTyp>();

		// Requires an established data-manager connection, because the default cross-sections are
		// given as strings and resolved here to system objects.
		ClientDavInterface connection = DaVVerbindung.getInstanz().getDaVVerbindung();

		DataModel model = connection.getDataModel();

		HashMap<String, EAnzeigeQuerschnittTyp> querschnitte = DefaultEinstellungen.getDefaultAnzeigeQuerschnitte();
		Iterator<Map.Entry<String, EAnzeigeQuerschnittTyp>> it = querschnitte.entrySet().iterator();

		while(it.hasNext()) {
			Map.Entry<String, EAnzeigeQuerschnittTyp> entry = it.next();
			// Names that the data model does not resolve (null), or that are not keys of _objekte,
			// are skipped silently, so a default for an unknown cross-section has no effect.
			SystemObject so = model.getObject(entry.getKey());

			if(so != null) {
				if(_objekte.containsKey(so)) {
					// The type is set on the shared wrapper in place. Objects not listed in the
					// defaults keep whatever type they currently have, even though they return to
					// the left list.
					_objekte.get(so).setTyp(entry.getValue());
					aqs.add(_objekte.get(so));
				}
			}
		}

		// Both lists are rebuilt from _objekte rather than patched, so manual moves made before
		// the click are discarded.
		_moeglicheObjekte.clear();
		_zugewieseneObjekte.clear();

		_moeglicheObjekte.addAll(_objekte.values());

		// in richtige Liste geben
		for(AnzeigeQuerschnittMitTyp aqmt : aqs) {
			_moeglicheObjekte.remove(aqmt);
			// Example: with defaults for A and C among the known A, B and C, the left list ends as
			// [B] and the right list as [A, C], displayed in sorter order.
			_zugewieseneObjekte.add(aqmt);
		}

		_lvMoeglicheObjekte.refresh();
		_lvZugewieseneObjekte.refresh();
	}

	/**
	 * erzeugt den Composite für alle Objekte, die noch nicht zugewiesen wurden
	 *
	 * @param parent
	 */
	private void createCompositeMoeglicheObjekte(final Composite parent) {
		Group group = new Group(parent, SWT.BORDER);
		group.setText("Mögliche Anzeigequerschnitte");
		group.setLayout(new FillLayout(SWT.VERTICAL));

		// SWT.MULTI lets several entries be selected and moved in one action.
		_listeMoeglicherObjekte = new List(group, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL);
		_listeMoeglicherObjekte.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(final SelectionEvent e) {
			}

			public void widgetSelected(final SelectionEvent e) {
				boolean anwahlMoeglich = true;

				// The enable state follows only the selection count; actionNachRechts disables the
				// button again after a move until the next selection event.
				if(_listeMoeglicherObjekte.getSelectionCount() == 0) {
					anwahlMoeglich = false;
				}

				_buttonNachRechts.setEnabled(anwahlMoeglich);
			}});

		_listeMoeglicherObjekte.addMouseListener(new MouseListener() {

			public void mouseUp(final MouseEvent e) {
			}

			public void mouseDown(final MouseEvent e) {
			}

			public void mouseDoubleClick(final MouseEvent e) {
				// A double-click first selects the clicked item, so it is moved together with any
				// other entries still selected.
				actionNachRechts();
			}});

		_lvMoeglicheObjekte = new ListViewer(_listeMoeglicherObjekte);

		_lvMoeglicheObjekte.setContentProvider(new IStructuredContentProvider() {

			public void dispose() {
			}

			public Object[] getElements(final Object inputElement) {
				// The input is the live Vector set below, and toArray gives the viewer a snapshot
				// of its current contents at each refresh.
				Vector v = (Vector)inputElement;
				return v.toArray();
			}

			public void inputChanged(final Viewer viewer, final Object oldInput, final Object newInput) {
			}});

		// Passing the field itself means later add and remove calls on _moeglicheObjekte show up
		// after refresh, without calling setInput again.
		_lvMoeglicheObjekte.setInput(_moeglicheObjekte);

		_lvMoeglicheObjekte.setLabelProvider(new LabelProvider() {
			@Override
			public Image getImage(final Object element) {
				return null;
			}

			@Override
			public String getText(final Object element) {
				// The labels come from getBezeichnung, which the sorter also uses, so the
				// displayed text and the order always agree.
				return getBezeichnung((AnzeigeQuerschnittMitTyp)element);
			}
		});

		_lvMoeglicheObjekte.setSorter(new ViewerSorter() {

			@Override
			public int compare(final Viewer viewer, final Object e1, final Object e2) {
				// String.compareTo orders by UTF-16 code units and is case-sensitive, so "B..."
				// sorts before "a..." and umlauts come after all ASCII letters.
				return getBezeichnung((AnzeigeQuerschnittMitTyp)e1).compareTo(getBezeichnung((AnzeigeQuerschnittMitTyp)e2));
			}
		});
	}

	/**
	 * erzeugt den Composite für alle Objekte, die zugewiesen wurden
	 *
	 * @param parent
	 */
	private void createCompositeZugewieseneObjekte(final Composite parent) {
		Group group = new Group(parent, SWT.BORDER);
		group.setText("Zugeordnete Anzeigequerschnitte");
		group.setLayout(new FillLayout(SWT.VERTICAL));

		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.verticalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		// Unlike the left group, this one gets GridData because its parent uses a GridLayout and
		// also holds the type controls.
		group.setLayoutData(gd);

		_listeZugewiesenerObjekte = new List(group, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL);
		_listeZugewiesenerObjekte.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(final SelectionEvent e) {
			}

			public void widgetSelected(final SelectionEvent e) {
				int anzahl = _listeZugewiesenerObjekte.getSelectionCount();

				// The move-left button, the combo and the type button share one enable state, so a
				// type can be changed only while at least one assigned entry is selected.
				boolean enabled = anzahl != 0;

				_buttonNachLinks.setEnabled(enabled);
				_buttonTypUebernehmen.setEnabled(enabled);
				_combo.setEnabled(enabled);

				if(enabled) {
					IStructuredSelection selection = (IStructuredSelection)_lvZugewieseneObjekte.getSelection();
					StructuredSelection ss = (StructuredSelection)selection;

					// With several entries selected, the combo shows only the type of the first
					// selected element, while aendereTyp still applies the chosen type to all of
					// them.
					Object obj = ss.toArray()[0];

					if(obj instanceof AnzeigeQuerschnittMitTyp) {
						AnzeigeQuerschnittMitTyp aqmt = (AnzeigeQuerschnittMitTyp)obj;

						EAnzeigeQuerschnittTyp typ = aqmt.getTyp();

						selektiereTyp(typ);
					}
				}
			}});

		_listeZugewiesenerObjekte.addMouseListener(new MouseListener() {

			public void mouseUp(final MouseEvent e) {
			}

			public void mouseDown(final MouseEvent e) {
			}

			public void mouseDoubleClick(final MouseEvent e) {
				actionNachLinks();
			}});

		_lvZugewieseneObjekte = new ListViewer(_listeZugewiesenerObjekte);
		_lvZugewieseneObjekte.setContentProvider(new IStructuredContentProvider() {

			public void inputChanged(final Viewer viewer, final Object oldInput, final Object newInput) {
			}

			public void dispose() {
			}

			public Object[] getElements(final Object inputElement) {
				Vector v = (Vector)inputElement;
				return v.toArray();
			}});

		_lvZugewieseneObjekte.setInput(_zugewieseneObjekte);

		_lvZugewieseneObjekte.setLabelProvider(new LabelProvider() {
			@Override
			public Image getImage(final Object element) {
				return null;
			}

			@Override
			public String getText(final Object element) {
				return getBezeichnung((AnzeigeQuerschnittMitTyp)element);
			}
		});

		_lvZugewieseneObjekte.setSorter(new ViewerSorter() {

			@Override
			public int compare(final Viewer viewer, final Object e1, final Object e2) {
				return getBezeichnung((AnzeigeQuerschnittMitTyp)e1).compareTo(getBezeichnung((AnzeigeQuerschnittMitTyp)e2));
			}
		});

		// Takes out of the left list any wrapper that is also assigned, so after this loop no
		// wrapper appears on both sides.
		if(_zugewieseneObjekte != null) {
			// Moegliche Objekte entferne alle
			// die schon zugewiesen wurden.
			for(AnzeigeQuerschnittMitTyp inhalt : _zugewieseneObjekte) {
				if(_moeglicheObjekte.contains(inhalt)) {
					_moeglicheObjekte.remove(inhalt);
				}
			}
		}

		_lvMoeglicheObjekte.refresh();
		_lvZugewieseneObjekte.refresh();
	}

	/**
	 * Selektiert den Typ
	 *
	 * @param typ
	 */
	protected void selektiereTyp(final EAnzeigeQuerschnittTyp typ) {
		// The index stays -1 if typ is null or not found, and SWT Combo.select ignores an
		// out-of-range index, leaving the previous combo choice shown.
		int index = -1;

		for(int i = 0; i < EAnzeigeQuerschnittTyp.values().length; i++) {
			// The loop index matches the combo item index because createCompositeTyp fills the
			// combo from values() in the same order; for example, the third constant selects item
			// 2.
			if(EAnzeigeQuerschnittTyp.values()[i] == typ) {
				index = i;
			}
		}

		_combo.select(index);
	}

	/**
	 * erzeugt einen Composite mit den Knöpfen um die SU-Auswahl von rechts nach links oder links nach rechts zu übertragen
	 *
	 * @param parent
	 */
	private void createCompositeKopierenButtons(final Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		_buttonNachRechts = new Button(composite, SWT.PUSH);
		_buttonNachRechts.setText(" Hinzufügen >>");
		_buttonNachRechts.setEnabled(false);
		_buttonNachRechts.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(final SelectionEvent e) {
				actionNachRechts();
			}

		});
		_buttonNachLinks = new Button(composite, SWT.PUSH);
		_buttonNachLinks.setText(" << Entfernen ");
		_buttonNachLinks.setEnabled(false);
		_buttonNachLinks.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(final SelectionEvent e) {
				actionNachLinks();
			}

		});

		RowLayout rlUnten = new RowLayout(SWT.VERTICAL);
		// With pack false, RowLayout gives both buttons the size of the larger one, so they line
		// up at equal width.
		rlUnten.pack = false;
		composite.setLayout(rlUnten);
	}

	/**
	 * Aktion fuer den Button "nach rechts"
	 */
	private void actionNachRechts() {
		// The cast relies on the ListViewer returning a StructuredSelection; its elements are
		// processed in selection order.
		IStructuredSelection selection = (IStructuredSelection)_lvMoeglicheObjekte.getSelection();
		StructuredSelection ss = (StructuredSelection)selection;

		for(int x = 0; x < ss.size(); x++) {
			Object obj = ss.toArray()[x];
			if(obj instanceof AnzeigeQuerschnittMitTyp) {
				AnzeigeQuerschnittMitTyp as = (AnzeigeQuerschnittMitTyp)obj;
				// The contains check keeps the right list free of duplicates if an entry already
				// sits there.
				if(!_zugewieseneObjekte.contains(as)) {
					_zugewieseneObjekte.add(as);
				}
				_moeglicheObjekte.remove(as);
			}
		}
		_lvMoeglicheObjekte.refresh();
		_lvZugewieseneObjekte.refresh();

		// The moved entries are no longer in the left list, so the button is disabled until a new
		// selection event re-enables it.
		_buttonNachRechts.setEnabled(false);
	}

	/**
	 * Aktion fuer den Button "nach links"
	 */
	private void actionNachLinks() {
		IStructuredSelection selection = (IStructuredSelection)_lvZugewieseneObjekte.getSelection();
		StructuredSelection ss = (StructuredSelection)selection;

		for(int x = 0; x < ss.size(); x++) {
			Object obj = ss.toArray()[x];
			if(obj instanceof AnzeigeQuerschnittMitTyp) {
				AnzeigeQuerschnittMitTyp as = (AnzeigeQuerschnittMitTyp)obj;
				// Mirrors actionNachRechts; an entry keeps its type when moved back left, so
				// reassigning it later restores that type.
				if(!_moeglicheObjekte.contains(as)) {
					_moeglicheObjekte.add(as);
				}
				_zugewieseneObjekte.remove(as);
			}
		}

		_lvMoeglicheObjekte.refresh();
		_lvZugewieseneObjekte.refresh();

		// Only the move-left button is disabled; the combo and the type button keep their state
		// until the next selection event in the right list.
		_buttonNachLinks.setEnabled(false);
	}

	/**
	 * Liefert die ausgewählten Anzeigequerschnitte zurück
	 *
	 * @return die zugewiesenen Anzeigequerschnitte
	 */
	public Vector<AnzeigeQuerschnittMitTyp> getParameter() {
		// The returned Vector reflects the assignment at the time of the call; later moves in the
		// panel do not change it.
		Vector<AnzeigeQuerschnittMitTyp> a = leseAktuelleEinstellungen();
		return a;
	}

	/**
	 * Liest die aktuellen Einstellungen
	 *
	 * @return Kopie der Liste der zugewiesenen Objekte
	 */
	private Vector<AnzeigeQuerschnittMitTyp> leseAktuelleEinstellungen() {
		Vector<AnzeigeQuerschnittMitTyp> objekte = new Vector<AnzeigeQuerschnittMitTyp>();
		for(AnzeigeQuerschnittMitTyp so : _zugewieseneObjekte) {
			// Only the Vector is new; the elements are the same wrappers shown in the panel, so a
			// later type change there also shows through the returned entries.
			objekte.add(so);
		}

		return objekte;
	}

	/**
	 * Aktualisiert die Darstellung
	 */
	public void refresh() {
	}

	/**
	 * Erzeugt die Bezeichnung für einen Anzeigequerschnitt
	 *
	 * @param objekt
	 * @return die Bezeichnung
	 */
	private String getBezeichnung(final AnzeigeQuerschnittMitTyp objekt) {
		// The single source of label text for both label providers and both sorters, so changing
		// it changes display and order together.
		return objekt.toString();
	}

	/**
	 * Zeige Composite, mit der der Typ des Anzeigequerschnittes vergeben werden kann
	 *
	 * @param parent
	 */
	private void createCompositeTyp(final Composite parent) {
		GridData gdTextItem = new GridData();
		gdTextItem.horizontalAlignment = GridData.FILL;
		gdTextItem.grabExcessHorizontalSpace = true;
		gdTextItem.verticalAlignment = GridData.BEGINNING;

		GridData gdComboItem = new GridData();
		// Fills the column width so the combo is as wide as the list above it.
		gdComboItem.horizontalAlignment = GridData.FILL;

		Label dummy = new Label(parent, SWT.LEFT);
		dummy.setText("Anzeigetyp");
		dummy.setLayoutData(gdTextItem);

		_combo = new Combo(parent, SWT.BORDER);
		_combo.setLayoutData(gdComboItem);
		// The items are the getName values of the constants in declaration order; selektiereTyp
		// and aendereTyp rely on item i meaning values()[i].
		int anzahl = EAnzeigeQuerschnittTyp.values().length;
		String[] sa = new String[anzahl];

		for(int j = 0; j < anzahl; j++) {
			sa[j] = EAnzeigeQuerschnittTyp.values()[j].getName();
		}
		_combo.setItems(sa);
		// Item 0 is preselected, but the combo stays disabled until an assigned entry is selected,
		// and selektiereTyp then sets that entry's type.
		_combo.select(0);

		_buttonTypUebernehmen = new Button(parent, SWT.NONE);
		_buttonTypUebernehmen.setText("Anzeigetyp übernehmen");
		_buttonTypUebernehmen.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(final SelectionEvent e) {
				aendereTyp();
			}
		});

		_combo.setEnabled(false);
		_buttonTypUebernehmen.setEnabled(false);
	}

	/**
	 * Ändert den Typ der ausgewählten Anzeigequerschnitte in der rechten Liste
	 */
	protected void aendereTyp() {
		int index = _combo.getSelectionIndex();

		// The combo is created with SWT.BORDER rather than READ_ONLY, so typed text can leave no
		// item selected, and in that case nothing is changed.
		if(index == -1) {
			return;
		}

		// Maps the index back to the constant through the same values() order that filled the
		// combo.
		EAnzeigeQuerschnittTyp typ = EAnzeigeQuerschnittTyp.values()[index];
		IStructuredSelection selection = (IStructuredSelection)_lvZugewieseneObjekte.getSelection();
		StructuredSelection ss = (StructuredSelection)selection;

		for(int x = 0; x < ss.size(); x++) {
			Object obj = ss.toArray()[x];
			if(obj instanceof AnzeigeQuerschnittMitTyp) {
				AnzeigeQuerschnittMitTyp as = (AnzeigeQuerschnittMitTyp)obj;
				// Changes the wrapper in place; it is the instance referenced by _objekte and, for
				// initial entries, by _parameter, so no list needs rebuilding.
				as.setTyp(typ);
			}
		}

		// The refresh re-reads labels and re-sorts the right list, so the display keeps up with
		// the changed wrappers.
		_lvZugewieseneObjekte.refresh();
	}


}
