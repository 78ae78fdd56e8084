package de.aldenor.sba.plugin.parameter.steuerungskern.view.allgemein;

import de.aldenor.buv.rw.rw.dav.DaVVerbindung;
import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.Konfig;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.VerwaltungAnzeigeTypen;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.EAnzeigeQuerschnittTyp;
import de.aldenor.sys.funclib.debug.Debug;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;

/**
 * Klasse, die eine Auswahl der Anzeigequerschnitte anzeigt, fuer die die ueber die
 * sekundaere ID bestimmte Sicht geoeffnet werden soll
 * 
 * Klasse: ViewAuswahlAnzeigeQuerschnitte
 * 
 */
public class ViewAuswahlAnzeigeQuerschnitte extends ViewPart {
	public static String ID="de.aldenor.sba.plugin.parameter.steuerungskern.view.allgemein.ViewAuswahlAnzeigeQuerschnitte";

	/**
	 * Debug private Handle auf die private Debug Schnittstelle
	 */
	private Debug _debug = Debug.getLogger();

	/**
	 * private Handle auf das graphische Parent-Composite
	 */
	private Composite _parent;

	/**
	 * private Composite, das im oberen Teil des Editors angezeigt werden soll
	 */
	private Composite compositeTop;

	/**
	 * private Gruppe mit der Uebersicht
	 */
	protected Group _gruppeUebersicht;

	/**
	 * Tabelle mit den Anzeigequerschnitten
	 */
	private Table _tabelleAnzeigeQuerschnitte;

	/**
	 * private TableViewer fuer die Tabelle der Anzeigequerschnitte
	 */
	private TableViewer _tableViewerAnzeigeQuerschnitte;

	/**
	 * Aktion, die ausgefuehrt wird, sollte der Auswahlstatus des TableViewers sich aendern
	 */
	private ISelectionChangedListener _selectionChangedListener;
	
	/**
	 * private Composite fuer den unteren Teil des Composite (Buttons)
	 */
	private Composite compositeBottom;

	/*
	 * Buttons Ok und Abbrechen
	 */
	private Button buttonOk;
	private Button buttonAbbrechen;

	/**
	 * Verbindung zum Datenverteiler
	 */
	private ClientDavInterface _connection;

	private Button buttonHilfe;

	/**
	 * Liste mit den Objekten, fuer die in der _secondViewId eine Sicht geoeffnet werden soll
	 */
	protected List<SystemObject> m_angewaehlteObjekte;
	
	/**
	 * sekundaere ID, ueber die die anzuzeigende Sicht bestimmt wird
	 */
	protected String _secondViewId;

	/**
	 * Standardkonstruktor
	 */
	public ViewAuswahlAnzeigeQuerschnitte() {

	}

	/**
	 * liefert die zur Bearbeitung ausgewaehlten Objekte
	 * @return {@link #m_angewaehlteObjekte}
	 */
	public List<SystemObject> getAngewaehlteObjekte() {
		return m_angewaehlteObjekte;
	}
	
	/**
	 * Aufbau der Oberflaeche
	 * 
	 * @param parent [in] parent Composite gibt den Grafikkontext an .
	 * 
	 * @see org.eclipse.ui.part.WorkbenchPart#createPartControl(org.eclipse.swt.widgets.Composite).
	 */
	public void createPartControl(Composite parent) {
		_parent = parent;
		setPartName("Auswahl Anzeigequerschnitte " + _secondViewId);

		/** Kontexthilfe setzen */
	    PlatformUI.getWorkbench ().getHelpSystem ().setHelp (
	      _parent, "de.aldenor.sba.plugin.parameter.steuerungskern.a8.auswahl" );

		_parent.setLayout(new GridLayout());

		createCompositeTop(_parent);

		createCompositeBottom(_parent);

		_connection = DaVVerbindung.getInstanz().getDaVVerbindung();

		// This must run after createCompositeTop, because it fills _tableViewerAnzeigeQuerschnitte through
		// setInput.
		bestimmeAnzeigeQuerschnitte();
	}

	private void bestimmeAnzeigeQuerschnitte() {
		// wenn die Verriegelungsmatrix versorgt werden soll, werden
		// nur Anzeigequerschnitte, deren Typ ein Design fuer die
		// Verriegelungsmatrix besitzt, in der Liste dargestellt
		if (_secondViewId.equals("Spezielle Verriegelungsmatrix")) {
			bestimmeAnzeigeQuerschnitteSpezielleVerriegelungsMatrix();
		}
		else {
			bestimmeAlleAnzeigeQuerschnitte();
		}
	}

	/**
	 * Die Methode bestimmt alle Anzeigequerschnitte und belegt die Eingabetabelle mit diesen
	 */
	private void bestimmeAlleAnzeigeQuerschnitte() {
		List<SystemObject> aqs = getObjekte();
		// The TreeMap is keyed by name, so rows appear sorted by name. If several objects share a
		// name, only the last one from the list keeps a row. For example, two objects both named
		// "AQ 1" yield one row.
		Map<String, SystemObject> treeMap = new TreeMap<String, SystemObject>();
		for (SystemObject so : aqs) {
			treeMap.put(so.getName(), so);
		}
		List<Modell> sortList = new ArrayList<Modell>();
		for (SystemObject so : treeMap.values()) { 
			// The flag is evaluated once per row at build time. It shows up as "*" in column 0.
			boolean versorgt = isVersorgt(so);
			sortList.add(new Modell(so, versorgt));
		}
		_tableViewerAnzeigeQuerschnitte.setInput(sortList);
	}

	/**
	 * Die angebotenen Objekte: alle Anzeigequerschnitte.
	 */
	protected List<SystemObject> getObjekte() {
		return Konfig.getInstance().getAnzeigeQuerschnitte();
	}

	/**
	 * Ob für das Objekt schon Parameter der Art versorgt sind.
	 */
	protected boolean isVersorgt(SystemObject so) {
		return OpenVersorgungsViews.isParameterFuerAnzeigeQuerschnittVersorgt(_secondViewId, so);
	}

	/**
	 * Die Methode bestimmt alle Anzeigequerschnitte, die zur speziellen Verriegelungs-
	 * matrix zugeordnet werden koennen und setzt diese in der Eingabetabelle.
	 */
	private void bestimmeAnzeigeQuerschnitteSpezielleVerriegelungsMatrix() {
		List<SystemObject> aqs = getObjekte();
		List<SystemObject> versorgbareAQs = new ArrayList<SystemObject>();
		for (SystemObject so : aqs	) {
			// Objects with no known type, or whose type has no design for the Verriegelungsmatrix,
			// are left out of the list.
			EAnzeigeQuerschnittTyp typ = VerwaltungAnzeigeTypen.getInstance().getTyp(so.getPid());
			if (typ != null) {
				if (typ.getDesignVM() != null) {
					versorgbareAQs.add(so);
				}
			}
		}
		Map<String, SystemObject> treeMap = new TreeMap<String, SystemObject>();
		for (SystemObject so : versorgbareAQs) {
			treeMap.put(so.getName(), so);
		}
		List<Modell> sortList = new ArrayList<Modell>();
		for (SystemObject so : treeMap.values()) { 
			boolean versorgt = isVersorgt(so);
			sortList.add(new Modell(so, versorgt));
		}
		_tableViewerAnzeigeQuerschnitte.setInput(sortList);
	}


	/**
	 * setzt den Anzeigefokus und bestimmt die angezeigten Anzeigequerschnitte neu.
	 */
	public void setFocus() {
		if (_parent != null) {
			_parent.setFocus();
		}
		// Every focus gain rebuilds the rows, so the Versorgt marker reflects the current state.
		// The new Modell instances replace the old ones, so the previous selection does not
		// survive.
		bestimmeAnzeigeQuerschnitte();
	}

	/**
	 * Aufbau des Anzeigebereiches
	 * 
	 * @param parent Composite, der berechnet werden soll
	 */
	private void createCompositeTop(Composite parent) {
		GridData gridData = new GridData();
		TableColumn tableColumn;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessVerticalSpace = true;
		gridData.grabExcessHorizontalSpace = true;
		gridData.verticalAlignment = GridData.FILL;
		compositeTop = new Composite(parent, SWT.NONE);
		compositeTop.setLayout(new GridLayout());
		compositeTop.setLayoutData(gridData);

		GridData gridDataTabelle = new GridData();
		gridDataTabelle.horizontalAlignment = GridData.FILL;
		gridDataTabelle.grabExcessHorizontalSpace = true;
		gridDataTabelle.grabExcessVerticalSpace = true;
		gridDataTabelle.verticalAlignment = GridData.FILL;

		GridData gridDataGruppeUebersicht = new GridData();
		gridDataGruppeUebersicht.horizontalAlignment = GridData.FILL;
		gridDataGruppeUebersicht.grabExcessHorizontalSpace = true;
		gridDataGruppeUebersicht.grabExcessVerticalSpace = true;
		gridDataGruppeUebersicht.verticalAlignment = GridData.FILL;
		_gruppeUebersicht = new Group(compositeTop, SWT.NONE);
		_gruppeUebersicht.setLayout(new GridLayout());
		_gruppeUebersicht.setLayoutData(gridDataGruppeUebersicht);
		_gruppeUebersicht.setText("Auswahl AQ:");

		// SWT.MULTI allows several rows to be selected. openViewParameter passes all of them to
		// the opened view.
		_tabelleAnzeigeQuerschnitte = new Table(_gruppeUebersicht, SWT.MULTI | SWT.BORDER | SWT.FULL_SELECTION);
		_tabelleAnzeigeQuerschnitte.setHeaderVisible(true);
		_tabelleAnzeigeQuerschnitte.setLayoutData(gridDataTabelle);
		_tabelleAnzeigeQuerschnitte.setLinesVisible(true);
		_tableViewerAnzeigeQuerschnitte = new TableViewer(_tabelleAnzeigeQuerschnitte);
		/*
		 * Sichtbar sind die Spalten Versorgt und Name.
		 */
		tableColumn = new TableColumn(_tabelleAnzeigeQuerschnitte, SWT.LEFT);
		tableColumn.setText("Versorgt:");
		tableColumn.setWidth(60);

		tableColumn = new TableColumn(_tabelleAnzeigeQuerschnitte, SWT.LEFT);
		tableColumn.setText("Name:");
		tableColumn.setWidth(250);

		// IStructuredContentProvider fuer den Inhalt der Elemente der Tabelle.
		_tableViewerAnzeigeQuerschnitte.setContentProvider(new ContentProvider());
		_tableViewerAnzeigeQuerschnitte.setLabelProvider(new LabelProvider());

		_selectionChangedListener = new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				IStructuredSelection selection = (IStructuredSelection) event.getSelection();
				Object firstElement = selection.getFirstElement();
				boolean isSystemObject = (firstElement instanceof SystemObject);
			}
		};		
		
		_tableViewerAnzeigeQuerschnitte.addSelectionChangedListener(_selectionChangedListener);

		// A double-click does the same as the Ok button.
		_tableViewerAnzeigeQuerschnitte.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				openViewParameter();
			}
		});
		
	}

	/**
	 * Returns an empty list unless the first selected element is a SystemObject.
	 */
	private List<SystemObject> bestimmeAngewaehlteObjekte() {
		List<SystemObject> angewaehlteObjekte = new ArrayList<SystemObject>();
		IStructuredSelection selection = (IStructuredSelection) _tableViewerAnzeigeQuerschnitte.getSelection();
		Object firstElement = selection.getFirstElement();
		if (firstElement instanceof SystemObject) {
			Object array[] = selection.toArray();
			for (Object object : array) {
				SystemObject so = (SystemObject)object;
				angewaehlteObjekte.add(so);
			}
			return angewaehlteObjekte;
		}
		return angewaehlteObjekte;
	}
	
	/**
	 * oeffnen der anderen Sicht mit den in der Tabelle ausgewaehlten Objekten
	 */
	private void openViewParameter() {
		IStructuredSelection selection = (IStructuredSelection) _tableViewerAnzeigeQuerschnitte.getSelection();
		Object firstElement = selection.getFirstElement();
		// The table elements are Modell instances. With an empty selection the first element is
		// null and nothing is opened.
		if (firstElement instanceof Modell) {
			Object array[] = selection.toArray();
			List<SystemObject> angewaehlteObjekte = new ArrayList<SystemObject>();
			for (Object object : array) {
				SystemObject so = ((Modell)object).getObjekt();
				angewaehlteObjekte.add(so);
			}
			IWorkbenchWindow dw = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			dw.getActivePage();

			if (angewaehlteObjekte.size() > 0) {
				// The PIDs are joined with ";" and no trailing separator. For example, PIDs aq.1,
				// aq.2 and aq.3 give "aq.1;aq.2;aq.3".
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < angewaehlteObjekte.size(); i++) {
					SystemObject so = angewaehlteObjekte.get(i);
					if (i < angewaehlteObjekte.size() - 1) {
						sb.append(so.getPid() + ";");
					}
					else {
						sb.append(so.getPid());
					}
				}
				// The opened view is chosen by the secondary ID of this view and receives the
				// joined PID string.
				OpenVersorgungsViews.openView(_secondViewId, sb.toString());
			}
		}
	}
	
	/**
	 * Aufbau des Bereiches mit den Buttons
	 * 
	 * @param parent Composite, in dem der Bereich aufgebaut wird
	 */
	private void createCompositeBottom(Composite parent) {
		GridData gridData3;
		gridData3 = new GridData();
		RowLayout rowLayout = new RowLayout();
		// With pack set to false, RowLayout gives all three buttons the same size.
		rowLayout.pack = false;
		gridData3.horizontalAlignment = GridData.END;
		gridData3.grabExcessHorizontalSpace = true;
		gridData3.verticalAlignment = GridData.CENTER;
		compositeBottom = new Composite(parent, SWT.NONE);
		compositeBottom.setLayoutData(gridData3);
		compositeBottom.setLayout(rowLayout);
		buttonOk = new Button(compositeBottom, SWT.NONE);
		buttonOk.setText("Ok");
		buttonOk.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				openViewParameter();
			}
		});
		
		buttonAbbrechen = new Button(compositeBottom, SWT.NONE);
		buttonAbbrechen.setText("Abbrechen");
		buttonAbbrechen.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				aktionAbbrechen();
			}
		});

		buttonHilfe = new Button(compositeBottom, SWT.NONE);
		buttonHilfe.setText("Hilfe");
		buttonHilfe.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				aktionHilfe();
			}
		});
	}

	/**
	 * Beim Ausloesen der Aktion wird diese View geschlossen
	 */
	protected void aktionAbbrechen() {
		// Only this view instance is closed, on the active page of the active window.
		PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().hideView(this);
	}

	/**
	 * Anzeige der Kontexthilfe fuer die global gesetzte Kontext-ID
	 */
	protected void aktionHilfe() {
		// This must stay equal to the context ID registered for _parent in createPartControl.
		String contextId = "de.aldenor.sba.plugin.parameter.steuerungskern.a8.auswahl";

		_debug.fine("ContextID: " + contextId);
		PlatformUI.getWorkbench().getHelpSystem().displayHelp(contextId);
	}

	/**
	 * Turns the List of Modell rows passed to setInput into the element array shown by the table.
	 */
	private class ContentProvider implements IStructuredContentProvider {

		/**
		 * The input is always a List, as set by the bestimme methods. An empty list yields an
		 * empty table.
		 */
		public Object[] getElements(Object inputElement) {
			List list = (List) inputElement;
			Object[] re = new Object[list.size()];
			for (int i = 0; i < list.size(); i++) {
				re[i] = list.get(i);
			}
			return re;
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

		}

	}

	/**
	 * LabelProvider der View
	 * 
	 * 
	 */
	private class LabelProvider implements ITableLabelProvider {

		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		public String getColumnText(Object element, int columnIndex) {
			String returnString = null;

			switch (columnIndex) {
				case 0:
					// An asterisk marks an Anzeigequerschnitt whose parameters are already
					// provided. Otherwise the cell stays empty.
					if (((Modell)element).isVersorgt()) {
						returnString = "*";
					}
					else {
						returnString = "";
					}
					break;
				case 1:
					returnString = ((Modell)element).getObjekt().getName();
					break;
				case 2:
					returnString = ((Modell)element).getObjekt().getPid();
					break;
				default:
					returnString = "default";
			}

			return returnString;
		}

		public void addListener(ILabelProviderListener listener) {
		}

		public void dispose() {
		}

		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		public void removeListener(ILabelProviderListener listener) {
		}
	}

	@Override
	public void init(IViewSite site, IMemento memento) throws PartInitException {
		// The secondary ID must be read before super.init and before createPartControl, because
		// the part name and the row filter both use it. The view has to be opened with a secondary
		// ID; otherwise _secondViewId stays null and the equals call in
		// bestimmeAnzeigeQuerschnitte throws a NullPointerException.
		_secondViewId = site.getSecondaryId();
		super.init(site, memento);
	}
	
	/**
	 * One table row: the Anzeigequerschnitt together with the Versorgt flag computed when the rows
	 * were built. Equality is by identity, since equals is not overridden.
	 */
	private class Modell {
		SystemObject _objekt;
		boolean _versorgt = false;
		public Modell(SystemObject objekt, boolean versorgt) {
			_objekt = objekt;
			_versorgt = versorgt;
		}
		public SystemObject getObjekt() {
			return _objekt;
		}
		public void setObjekt(SystemObject objekt) {
			_objekt = objekt;
		}
		public boolean isVersorgt() {
			return _versorgt;
		}
		public void setVersorgt(boolean versorgt) {
			_versorgt = versorgt;
		}
	}
}
