/*
 * An Eclipse workbench view that lists display cross-section types in a one-column table and
 * passes the chosen type names to OpenVersorgungsViews.openView. The workbench calls init first,
 * which stores the view's secondary id, and createPartControl then uses that id in the part name.
 * createPartControl builds the table and the Ok/Abbrechen/Hilfe buttons and fills the table
 * through bestimmeAnzeigeQuerschnitte, which setFocus calls again on each focus gain. A
 * double-click or Ok unwraps the selected Modell rows, joins their names with ";" and hands them
 * to openView along with the secondary id.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.view.allgemein;

import de.aldenor.buv.rw.rw.dav.DaVVerbindung;
import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.VerwaltungAnzeigeTypen;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.EAnzeigeQuerschnittTyp;
import de.aldenor.sys.funclib.debug.Debug;

import java.util.ArrayList;
import java.util.List;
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

public class ViewAuswahlAnzeigeQuerschnittTypen extends ViewPart {
	/**
	 * Identifier string of this view; it equals the fully qualified class name.
	 */
	public static String ID = "de.aldenor.sba.plugin.parameter.steuerungskern.view.allgemein.ViewAuswahlAnzeigeQuerschnittTypen"; //$NON-NLS-1$

	private Debug _debug = Debug.getLogger();

	private Composite _parent;
	private Composite compositeTop;
	private Group _gruppeUebersicht;
	private Table _tabelleAnzeigeQuerschnittTypen;

	private TableViewer _tableViewerAnzeigeQuerschnittTypen;
	private ISelectionChangedListener _selectionChangedListener;
	private Composite compositeBottom;
	private Button buttonOk;
	private Button buttonAbbrechen;
	private ClientDavInterface _connection;
	private Button buttonHilfe;
	protected List<SystemObject> m_angewaehlteObjekte;
	/**
	 * Secondary id of this view instance, read in init; it appears in the part name and is the
	 * first argument to OpenVersorgungsViews.openView.
	 */
	private String _secondViewId;


	public List<SystemObject> getAngewaehlteObjekte() {
		return m_angewaehlteObjekte;
	}

	@Override
	public void createPartControl(final Composite parent) {
		_parent = parent;
		// Because the secondary id is in the part name, several open instances of this view can be
		// told apart.
		setPartName("Auswahl Anzeigequerschnitttypen " + _secondViewId);
		// Uses the same help context id that aktionHilfe displays.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(_parent, "de.aldenor.sba.plugin.parameter.steuerungskern.a8.auswahl"); //$NON-NLS-1$
		parent.setLayout(new GridLayout());
		// The top part must be created first, because the single-column GridLayout stacks children
		// in creation order; this puts the table above the buttons.
		createCompositeTop(parent);
		createCompositeBottom(parent);

		_connection = DaVVerbindung.getInstanz().getDaVVerbindung();
		// Must run after createCompositeTop, because it sets input on the table viewer created
		// there.
		bestimmeAnzeigeQuerschnitte();

	}

	/**
	 * Fills the table with the types that are in use and have a design VM, sorted by name. For
	 * example, with types named "B", "A" and "C", where "C" is not in use, the rows are "A" then
	 * "B". Each call builds new Modell wrappers and replaces the viewer's whole input.
	 */
	private void bestimmeAnzeigeQuerschnitte() {

		final EAnzeigeQuerschnittTyp[] typen = VerwaltungAnzeigeTypen.getInstance().getTypen();
		List<Modell> sortList = new ArrayList<>();
		final TreeMap<String, EAnzeigeQuerschnittTyp> sorter = new TreeMap<String, EAnzeigeQuerschnittTyp>();
		for (EAnzeigeQuerschnittTyp eaqt : typen) {
			// Types that are not in use, or that have no design VM, are left out of the table.
			if (!VerwaltungAnzeigeTypen.getInstance().isAnzeigeTypInVerwendung(eaqt)
					|| eaqt.getDesignVM() == null) {
				continue;
			}
			// The TreeMap sorts by natural String order, which is case-sensitive ("Z" comes before
			// "a"). If two types share a name, the later one replaces the earlier, so only one row
			// per name remains.
			sorter.put(eaqt.getName(), eaqt);
		}
		for (EAnzeigeQuerschnittTyp eaqt : sorter.values()) {
			sortList.add(new Modell(eaqt));

		}
		_tableViewerAnzeigeQuerschnittTypen.setInput(sortList);
	}

	@Override
	public void setFocus() {
		if (_parent != null) {
			_parent.setFocus();
		}
		// Refilling on every focus gain lets changes made in VerwaltungAnzeigeTypen appear without
		// reopening the view.
		bestimmeAnzeigeQuerschnitte();
	}

	private void createCompositeTop(final Composite parent) {
		final GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessVerticalSpace = true;
		gridData.grabExcessHorizontalSpace = true;
		gridData.verticalAlignment = GridData.FILL;

		compositeTop = new Composite(parent, SWT.NONE);
		compositeTop.setLayout(new GridLayout());
		compositeTop.setLayoutData(gridData);

		// ////////Widgets für Tabelle////////////////////
		final GridData gridDataTabelle = new GridData();
		gridDataTabelle.horizontalAlignment = GridData.FILL;
		gridDataTabelle.grabExcessHorizontalSpace = true;
		gridDataTabelle.grabExcessVerticalSpace = true;
		gridDataTabelle.verticalAlignment = GridData.FILL;

		// //Widgets für GruppeÜbersicht////////////////////////
		final GridData gridDataGruppeUebersicht = new GridData();
		gridDataGruppeUebersicht.horizontalAlignment = GridData.FILL;
		gridDataGruppeUebersicht.grabExcessHorizontalSpace = true;
		gridDataGruppeUebersicht.grabExcessVerticalSpace = true;
		gridDataGruppeUebersicht.verticalAlignment = GridData.FILL;

		_gruppeUebersicht = new Group(compositeTop, SWT.NONE);
		_gruppeUebersicht.setLayout(new GridLayout());
		_gruppeUebersicht.setLayoutData(gridDataGruppeUebersicht);
		_gruppeUebersicht.setText("Auswahl Typen:");

		// Without SWT.MULTI the table allows only single selection, so a user can select at most
		// one row.
		_tabelleAnzeigeQuerschnittTypen = new Table(_gruppeUebersicht, SWT.BORDER | SWT.FULL_SELECTION);
		_tabelleAnzeigeQuerschnittTypen.setHeaderVisible(true);
		_tabelleAnzeigeQuerschnittTypen.setLayoutData(gridDataTabelle);
		_tabelleAnzeigeQuerschnittTypen.setLinesVisible(true);

		_tableViewerAnzeigeQuerschnittTypen = new TableViewer(_tabelleAnzeigeQuerschnittTypen);
		// The only column, so the label provider sees only column index 0.
		final TableColumn tcKey = new TableColumn(_tabelleAnzeigeQuerschnittTypen, SWT.LEFT);
		tcKey.setText("Name:");
		tcKey.setWidth(250);

		_tableViewerAnzeigeQuerschnittTypen.setContentProvider(new ContentProvider());
		_tableViewerAnzeigeQuerschnittTypen.setLabelProvider(new LabelProvider());

		_selectionChangedListener = new ISelectionChangedListener() {
			@Override
			public void selectionChanged(final SelectionChangedEvent event) {
				final IStructuredSelection selection = (IStructuredSelection) event.getSelection();

				final Object firstElement = selection.getFirstElement();
				final boolean isSystemObject = firstElement instanceof SystemObject;

			}
		};
		_tableViewerAnzeigeQuerschnittTypen.addSelectionChangedListener(_selectionChangedListener);

		// A double-click has the same effect as the Ok button.
		_tableViewerAnzeigeQuerschnittTypen.addDoubleClickListener(new IDoubleClickListener() {
			@Override
			public void doubleClick(final DoubleClickEvent arg0) {
				openViewParameter();

			}
		});

	}

	/**
	 * Returns the selected rows as SystemObjects if the first selected element is a SystemObject,
	 * and otherwise returns an empty list.
	 */
	private List<SystemObject> bestimmeAngewaehlteObjekte() {
		List<SystemObject> angewaehlteObjekte = new ArrayList<SystemObject>();
		IStructuredSelection selection = (IStructuredSelection) _tableViewerAnzeigeQuerschnittTypen.getSelection();
		final Object firstElement = selection.getFirstElement();
		if (firstElement instanceof SystemObject) {
			Object[] array = selection.toArray();
			for (Object object : array) {
				SystemObject so = (SystemObject) object;
				angewaehlteObjekte.add(so);
			}
		} else {
			return angewaehlteObjekte;
		}
		return angewaehlteObjekte;

	}

	/**
	 * Does nothing if the selection is empty or its first element is not a Modell. Otherwise it
	 * unwraps each selected Modell into its type and passes the joined names to
	 * OpenVersorgungsViews.openView together with the secondary id.
	 */
	private void openViewParameter() {
		IStructuredSelection selection = (IStructuredSelection) _tableViewerAnzeigeQuerschnittTypen.getSelection();
		final Object firstElement = selection.getFirstElement();
		if (firstElement instanceof Modell) {
			Object[] array = selection.toArray();
			List<EAnzeigeQuerschnittTyp> angewaehlteTypen = new ArrayList<>();
			for (Object object : array) {
				EAnzeigeQuerschnittTyp typ = ((Modell) object).getObjekt();
				angewaehlteTypen.add(typ);
			}

			final IWorkbenchWindow dw = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			dw.getActivePage();

			if (angewaehlteTypen.size() > 0) {
				// Namen der ausgewählten Typen durch ";" getrennt
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < angewaehlteTypen.size(); ++i) {
					EAnzeigeQuerschnittTyp typ = angewaehlteTypen.get(i);
					// The separator goes only between names, so there is none at the end; types A,
					// B and C produce "A;B;C", and a single type A produces "A".
					if (i < angewaehlteTypen.size() - 1) {
						sb.append(typ.getName() + ";");
					} else {
						sb.append(typ.getName());
					}
				}
				OpenVersorgungsViews.openView(_secondViewId, sb.toString());

			}

		} else {
			return;
		}
	}

	/**
	 * Expects the viewer input to be a List, as set by bestimmeAnzeigeQuerschnitte, and returns
	 * its elements in the same order as an array. Any other input type fails at the cast.
	 */
	private class ContentProvider implements IStructuredContentProvider {

		@Override
		public Object[] getElements(final Object inputElement) {
			List list = (List) inputElement;
			Object[] re = new Object[list.size()];
			for (int i = 0; i < list.size(); i++) {
				re[i] = list.get(i);
			}
			return re;
		}

		@Override
		public void dispose() {
		}

		@Override
		public void inputChanged(final Viewer viewer, final Object oldInput, final Object newInput) {
		}

	}

	/**
	 * Shows the Modell's type name in column 0 and an empty string in any other column, with no
	 * images. Listener registration is ignored and isLabelProperty returns false, so a property
	 * change never forces a relabel.
	 */
	private class LabelProvider implements ITableLabelProvider {

		@Override
		public Image getColumnImage(final Object element, final int columnIndex) {
			return null;
		}

		@Override
		public String getColumnText(final Object element, final int columnIndex) {
			String returnString = null;
			switch (columnIndex) {
			case 0:
				returnString = ((Modell) element).getObjekt().getName();
				break;
			default:
				returnString = "";
				break;
			}
			return returnString;
		}

		@Override
		public void addListener(final ILabelProviderListener listener) {

		}

		@Override
		public void dispose() {

		}

		@Override
		public boolean isLabelProperty(final Object element, final String property) {
			return false;
		}

		@Override
		public void removeListener(final ILabelProviderListener listener) {

		}
	}

	/**
	 * erstellt die Button und Composite,sowie setzen des LayoutManagers
	 *
	 * @param parent
	 */
	private void createCompositeBottom(final Composite parent) {

		final RowLayout rowLayout = new RowLayout();
		// With pack set to false, RowLayout gives all three buttons the size of the largest one.
		rowLayout.pack = false;

		final GridData gridDataBottom = new GridData();
		// END alignment together with horizontal grab pushes the button row to the right edge.
		gridDataBottom.horizontalAlignment = GridData.END;
		gridDataBottom.grabExcessHorizontalSpace = true;
		gridDataBottom.verticalAlignment = GridData.CENTER;

		compositeBottom = new Composite(parent, SWT.NONE);
		compositeBottom.setLayoutData(gridDataBottom);
		compositeBottom.setLayout(rowLayout);

		buttonOk = new Button(compositeBottom, SWT.NONE);
		buttonOk.setText("Ok");
		buttonOk.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				openViewParameter();

			}
		});

		buttonAbbrechen = new Button(compositeBottom, SWT.NONE);
		buttonAbbrechen.setText("Abbrechen");
		buttonAbbrechen.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				aktionAbbrechen();

			}
		});

		buttonHilfe = new Button(compositeBottom, SWT.NONE);
		buttonHilfe.setText("Hilfe");
		buttonHilfe.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				aktionHilfe();

			}
		});
	}

	/**
	 * Schließt diese Ansicht.
	 */
	protected void aktionAbbrechen() {
		// Closes this view in the active page of the active workbench window.
		PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().hideView(this);

	}

	/**
	 * Zeigt die Hilfe zu dieser Ansicht an.
	 */
	protected void aktionHilfe() {
		String contextId = "de.aldenor.sba.plugin.parameter.steuerungskern.a8.auswahl"; //$NON-NLS-1$
		_debug.fine("ContextID: " + contextId); //$NON-NLS-1$
		// Opens the help for the same context id that createPartControl registers on the parent
		// composite.
		PlatformUI.getWorkbench().getHelpSystem().displayHelp(contextId);
	}

	@Override
	public void init(final IViewSite site, final IMemento memento) throws PartInitException {
		// Stored before super.init so the value is ready when createPartControl later builds the
		// part name.
		_secondViewId = site.getSecondaryId();
		super.init(site, memento);
	}

	/**
	 * Wraps one type as a table row. It does not override equals, so rows compare by identity, and
	 * wrappers from an earlier refill never equal the new ones.
	 */
	private class Modell {

		public Modell(EAnzeigeQuerschnittTyp objekt) {
			_objekt = objekt;
		}

		EAnzeigeQuerschnittTyp _objekt;

		public EAnzeigeQuerschnittTyp getObjekt() {
			return _objekt;
		}

		public void setObjekt(EAnzeigeQuerschnittTyp objekt) {
			_objekt = objekt;
		}

	}
}
