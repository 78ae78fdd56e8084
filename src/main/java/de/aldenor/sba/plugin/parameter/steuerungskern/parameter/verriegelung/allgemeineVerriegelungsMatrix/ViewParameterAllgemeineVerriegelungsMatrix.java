/*
 * An Eclipse view for editing one table of rules per tab, each tab being a system object or a
 * display cross-section type (EAnzeigeQuerschnittTyp). The view's secondary id, or the value
 * restored from the memento, holds one or more pids separated by ";". The first entry decides the
 * mode: if it resolves to a type, every entry is read as a type; otherwise each is looked up as a
 * system object. The view first creates one empty tab per entry, then fills each with a
 * CompositeParameterAllgemeineVerriegelungsMatrix built from the rules held by the singleton
 * VerwaltungParaAllgemeineVerriegelungsMatrix. "Ok" and "Übernehmen" write every tab's rules back
 * into that manager and send its data record for the SBA object through a UrlasserDialog; if
 * sending fails, the manager's changes are discarded.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemeineVerriegelungsMatrix;

import de.aldenor.buv.rw.rw.dav.DaVVerbindung;
import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.DataDescription;
import de.aldenor.dav.daf.main.ResultData;
import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.dav.daf.main.config.AttributeGroup;
import de.aldenor.dav.daf.main.config.DataModel;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.Konfig;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.VerwaltungAnzeigeTypen;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemein.Design;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemein.ICompositeParameterVerriegelungsMatrix;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.AnzeigeElementTyp;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.EAnzeigeQuerschnittTyp;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;
import de.aldenor.sys.funclib.debug.Debug;
import de.koelnloevenich.dif.basislib.urlasserdialog.UrlasserDialog;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;

public class ViewParameterAllgemeineVerriegelungsMatrix extends ViewPart
{

	/**
	 * View id under which the workbench opens this part; several instances are told apart by their
	 * secondary id.
	 */
	public static final String ID = "de.aldenor.sba.plugin.parameter.steuerungskern.view.ViewParameterAllgemeineVerriegelungsMatrix";

	private Debug _debug = Debug.getLogger();

	protected CTabFolder _tabFolder = null;

	private Composite _composite = null;

	private Composite _compositeBottom;

	private Button buttonAlle;

	private Button buttonOk;

	private Button buttonUebernehemen;

	private Button buttonAbbrechen;

	private Button buttonHilfe;

	/**
	 * Set in init, which runs before createPartControl; null when the workbench has no saved state
	 * for this view.
	 */
	private IMemento _memento = null;

	/**
	 * Pid list separated by ";". It starts as the secondary id, is replaced by the memento value
	 * if there is one, and is replaced by the list of types in use when it equals the SBA pid.
	 */
	private String _secondViewId;

	/**
	 * Fetched once in createPartControl. bestimmeObjekte skips object lookups while it is null,
	 * while sendeParameter reads the data model from it directly.
	 */
	private ClientDavInterface _connection;

	/**
	 * Only one of the two lists is filled, depending on the mode. Both are cleared before parsing
	 * so that a second createPartControl does not add entries twice.
	 */
	private List<SystemObject> _objekte = new ArrayList<SystemObject>();
	private List<EAnzeigeQuerschnittTyp> _typen = new ArrayList<EAnzeigeQuerschnittTyp>();

	
	private PropertyChangeListener m_listener;

	/**
	 * Chooses which setParameter overload uebergebeParameter uses: by type name or by object pid.
	 */
	private boolean _versorgungAnzeigeQuerschnittTypen = false;

	/** Wird beim ersten Aufruf von dispose gesetzt */
	private boolean _disposed = false;


	@Override
	public void createPartControl(final Composite parent)
	{
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessVerticalSpace = true;
		gridData.grabExcessHorizontalSpace = true;
		gridData.verticalAlignment = GridData.FILL;
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;

		_composite = new Composite(parent, SWT.NULL);

		_composite.setLayout(gridLayout);
		_composite.setLayoutData(gridData);

		// Same help context that aktionHilfe opens with the "Hilfe" button.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(_composite, "de.aldenor.sba.plugin.parameter.steuerungskern.a8.parameter");

		_connection = DaVVerbindung.getInstanz().getDaVVerbindung();

		// The tab folder is added before the button row so it sits above the buttons in the
		// one-column grid. restoreState must run before the id is parsed below.
		createCompositeTab();

		createCompositeButtons();

		restoreState();

		this._objekte.clear();
		this._typen.clear();

		// Die Regeln der Anlage führt die Verwaltung je Anzeigequerschnitttyp (setParameter übergeht die Pid der
		// SBA): die SBA öffnet die Objekte der Anlage.
		if (_secondViewId.equals(Konfig.getPidSBA())) {
			_secondViewId = getObjekteDerAnlage();
		}

		String pidErstesObjekt = null;

		// For example "T1;T2;" gives ["T1","T2"], because Java's split drops trailing empty
		// strings; a value without ";" is used as a single pid.
		if (_secondViewId.contains(";")) {
			String[] split = this._secondViewId.split(";");
			pidErstesObjekt = split[0];
		}
		else {
			pidErstesObjekt = this._secondViewId;
		}

		// Only the first entry decides the mode. In type mode, entries that do not resolve to a
		// type are dropped; in object mode, pids the data model does not know are dropped. The tab
		// count can therefore be smaller than the number of entries.
		_versorgungAnzeigeQuerschnittTypen = (EAnzeigeQuerschnittTyp.getTyp(pidErstesObjekt) != null);

		if (_versorgungAnzeigeQuerschnittTypen) {
			this.bestimmeTypen();
		}
		else {
			this.bestimmeObjekte();

		}

	}

	/**
	 * The tab items must exist before verarbeiteDatenObjekte runs, because verarbeiteDaten finds
	 * each object's tab through the pid stored on the item.
	 */
	private void bestimmeObjekte() {
		if (_secondViewId.contains(";")) {
			String[] split = _secondViewId.split(";");
			for (String s : split) {
				if (_connection != null) {
					SystemObject so = _connection.getDataModel().getObject(s);
					if (so != null) {
						_objekte.add(so);
					}
				}
			}
		}
		else {
			if (_connection != null) {
				SystemObject so = _connection.getDataModel().getObject(_secondViewId);
				if (so != null) {
					_objekte.add(so);
				}
			}
		}
		erzeugeTabItemsObjekte(_objekte);

		verarbeiteDatenObjekte();

	}
	/**
	 * Type counterpart of bestimmeObjekte: tabs are created first, then filled by name.
	 */
	private void bestimmeTypen() {
		if (_secondViewId.contains(";")) {
			String[] split = _secondViewId.split(";");
			for (String s : split) {
				EAnzeigeQuerschnittTyp typ = EAnzeigeQuerschnittTyp.getTyp(s);
				if (typ != null) {
					_typen.add(typ);
				}
			}
		}
		else {
			EAnzeigeQuerschnittTyp typ = EAnzeigeQuerschnittTyp.getTyp(_secondViewId);
			if (typ != null) {
				_typen.add(typ);
			}
		}
		erzeugeTabItemsTypen(_typen);

		verarbeiteDatenTypen();

	}

	@Override
	public void setFocus()
	{
		if (_composite != null) {
			_composite.setFocus();
		}
	}

	private void createCompositeTab()
	{
		GridData gridData3 = new GridData();
		gridData3.horizontalAlignment = GridData.FILL;
		gridData3.grabExcessHorizontalSpace = true;
		gridData3.grabExcessVerticalSpace = true;
		gridData3.verticalAlignment = GridData.FILL;

		_tabFolder = new CTabFolder(_composite, SWT.NULL);
		_tabFolder.setLayout(new GridLayout());
		_tabFolder.setLayoutData(gridData3);

		// On a tab switch, the newly selected tab's matrix refreshes itself through
		// aktualisiereFolder. A tab whose composite has no child yet is left alone.
		_tabFolder.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(final SelectionEvent e) {
				CTabFolder folder = (CTabFolder) e.getSource();
				CTabItem itemSel = folder.getSelection();
				Composite cSel = (Composite) itemSel.getControl();

				if (cSel.getChildren() != null && cSel.getChildren().length > 0) {
					ICompositeParameterVerriegelungsMatrix compParSel = 
							(ICompositeParameterVerriegelungsMatrix) cSel.getChildren()[0];
					compParSel.aktualisiereFolder();
				}
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

	}

	/**
	 * Each tab stores the object's pid as data under a key equal to the object name, which is also
	 * the tab text. Later lookups use item.getText() as the key to get the pid back. The composite
	 * starts empty and gets its matrix in verarbeiteDaten.
	 */
	public void erzeugeTabItemsObjekte(final List<SystemObject> list) {
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.verticalAlignment = GridData.FILL;

		for (SystemObject so : list) {
			CTabItem tabItem = new CTabItem(_tabFolder, SWT.NULL);
			tabItem.setText(so.getName());
			tabItem.setData(so.getName(), so.getPid());
			Composite c1 = new Composite(_tabFolder, SWT.NULL);
			c1.setLayout(new GridLayout());
			c1.setLayoutData(gridData);
			tabItem.setControl(c1);

		}
		_tabFolder.setSelection(0);
	}
	
	/**
	 * Here both key and value are the type name, so uebergebeParameter and verarbeiteDaten get the
	 * name back and resolve it with EAnzeigeQuerschnittTyp.getTyp.
	 */
	public void erzeugeTabItemsTypen(final List<EAnzeigeQuerschnittTyp> list) {
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.verticalAlignment = GridData.FILL;

		for (EAnzeigeQuerschnittTyp so : list) {
			CTabItem tabItem = new CTabItem(_tabFolder, SWT.NULL);
			tabItem.setText(so.getName());
			tabItem.setData(so.getName(), so.getName());
			Composite c1 = new Composite(_tabFolder, SWT.NULL);
			c1.setLayout(new GridLayout());
			c1.setLayoutData(gridData);
			tabItem.setControl(c1);

		}
		_tabFolder.setSelection(0);
	}

	private void createCompositeButtons()
	{
		RowLayout rowLayout = new RowLayout();
		// With pack false, RowLayout gives every button the size of the largest one, so the five
		// buttons are equal in width.
		rowLayout.pack = false;

		GridData gridData3 = new GridData();
		gridData3.horizontalAlignment = GridData.END;
		gridData3.grabExcessHorizontalSpace = true;
		gridData3.verticalAlignment = GridData.CENTER;

		_compositeBottom = new Composite(_composite, SWT.NULL);
		_compositeBottom.setLayoutData(gridData3);
		_compositeBottom.setLayout(rowLayout);

		this.buttonAlle = new Button(_compositeBottom, SWT.NULL);
		this.buttonAlle.setText("Alle setzen");
		this.buttonAlle.setToolTipText("Einstellungen bei allen ausgew\u00e4hlten gleichartigen AQs setzen");
		// This button is enabled only when all tabs match; see verarbeiteDatenObjekte and
		// verarbeiteDatenTypen.
		this.buttonAlle.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e)
			{
				aktionAlle();
			}
		});

		this.buttonOk = new Button(_compositeBottom, SWT.NULL);
		this.buttonOk.setText("Ok");
		this.buttonOk.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e)
			{
				aktionSchalten();
			}
		});

		this.buttonUebernehemen = new Button(_compositeBottom, SWT.NULL);
		this.buttonUebernehemen.setText("\u00dcbernehmen");
		this.buttonUebernehemen.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e)
			{
				aktionUebernehmen();
			}
		});

		this.buttonAbbrechen = new Button(_compositeBottom, SWT.NULL);
		this.buttonAbbrechen.setText("Abbrechen");
		this.buttonAbbrechen.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e)
			{
				// Closes the view through dispose, which also hides it on the active page. Nothing
				// is sent.
				dispose();
			}
		});

		this.buttonHilfe = new Button(_compositeBottom, SWT.NULL);
		this.buttonHilfe.setText("Hilfe");
		this.buttonHilfe.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e)
			{
				aktionHilfe();
			}
		});

	}
	protected void aktionHilfe()
	{

		String contextId = "de.aldenor.sba.plugin.parameter.steuerungskern.a8.parameter";

		_debug.fine("ContextID: " + contextId );
		PlatformUI.getWorkbench().getHelpSystem().displayHelp(contextId);
	}

	/**
	 * Copies the selected tab's table, or the first tab's table when none is selected, to every
	 * other tab by passing its TableViewer to setTvAnzeige. Any exception, such as a failed cast,
	 * is only printed.
	 */
	protected void aktionAlle()
	{
		CTabItem itemSel = _tabFolder.getSelection();

		Composite compSel = null;

		if (itemSel == null) {
			compSel = (Composite) _tabFolder.getItems()[0].getControl();
		}
		else {
			compSel = (Composite) itemSel.getControl();
		}

		if (compSel.getChildren() != null) {
			try {
				ICompositeParameterVerriegelungsMatrix compParSel = 
						(ICompositeParameterVerriegelungsMatrix) compSel.getChildren()[0];


				TableViewer modell = compParSel.getTvAnzeige();

				CTabItem[] items = _tabFolder.getItems();
				for (CTabItem item : items) {
					// When itemSel is null, no item equals it, so the first tab is also given its
					// own viewer back.
					if (!item.equals(itemSel)) {
						Composite c = (Composite) item.getControl();
						ICompositeParameterVerriegelungsMatrix compPar = 
								(ICompositeParameterVerriegelungsMatrix) c.getChildren()[0];

						compPar.setTvAnzeige(modell);


					}
				}



			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else {
			System.out.println("Kein selektierter Tab!!!");
		}
	}

	/**
	 * Closes the view only after a successful send. On failure the message box appears and the
	 * view stays open, but speichernDerParameterInDaV has already discarded the manager's unsent
	 * changes.
	 */
	protected void aktionSchalten()
	{
		if (speichernDerParameterInDaV()) {

			this.dispose();
		}
		else {
			MessageBox mb = new MessageBox(_composite.getShell(), SWT.ICON_INFORMATION | SWT.OK);
			mb.setText("Fehler Urlasser");
			mb.setMessage("Objekt konnte nicht parametriert werden: ");
			mb.open();
		}
	}

	/**
	 * Same send as "Ok", but the view stays open after success.
	 */
	protected void aktionUebernehmen()
	{
		if (!speichernDerParameterInDaV()) {
			MessageBox mb = new MessageBox(_composite.getShell(), SWT.ICON_INFORMATION | SWT.OK);
			mb.setText("Fehler Urlasser");
			mb.setMessage("Objekt konnte nicht parametriert werden: ");
			mb.open();
		}
	}


	@Override
	public void init(final IViewSite site, final IMemento memento) throws PartInitException
	{
		_memento = memento;
		_secondViewId = site.getSecondaryId();
		super.init(site, memento);
	}

	/**
	 * When a memento exists, its stored value replaces the secondary id taken in init.
	 */
	private void restoreState()
	{
		if (_memento == null) {
			return;
		}

		_secondViewId = _memento.getString("pidMemento");
	}

	@Override
	public void saveState(final IMemento memento)
	{
		// Stores the current id. After the SBA pid has been expanded, this is the list of type
		// names, so a restored view opens those types directly.
		memento.putString("pidMemento", _secondViewId);

		super.saveState(memento);
	}

	/**
	 * Order: gather all tabs into the manager, send the manager's record, and discard on failure.
	 * The result is false without any dialog when the manager returns null data.
	 */
	private Boolean speichernDerParameterInDaV() {
		Boolean schliessenOk = sendeParameter(uebergebeParameter());
		// Nicht gesendete Aenderungen bleiben nicht in der Verwaltung stehen.
		if (!schliessenOk) {
			verwerfeAenderungen();
		}
		return schliessenOk;
	}

	/**
	 * Verwirft die nicht gesendeten Regeln im Manager.
	 */
	protected void verwerfeAenderungen() {
		VerwaltungParaAllgemeineVerriegelungsMatrix.getInstance().verwerfeAenderungen();
	}

	/**
	 * Übergibt die Regeln aller Tabs dem Manager und liefert dessen Datensatz.
	 */
	protected Data uebergebeParameter() {
		// Each tab's composite must already contain its matrix as first child; verarbeiteDaten
		// creates it. Each iteration overwrites that tab's entry in the manager, and the record
		// returned after the loop covers the manager's whole state.
		CTabItem[] items = _tabFolder.getItems();
		for (CTabItem item : items) {
			Composite c = (Composite) item.getControl();
			CompositeParameterAllgemeineVerriegelungsMatrix compPar = 
					(CompositeParameterAllgemeineVerriegelungsMatrix) c.getChildren()[0];
			ListeMitRegeln listeMitregeln = compPar.getParameter();

			// The rules are stored under the WZG_A element type, the same key verarbeiteDaten
			// reads them from, so edits round-trip under one element type.
			SystemObject wzgTyp = Konfig.getInstance().getWZGTypByPid(AnzeigeElementTyp.WZG_A.getPid());
			RegelnProAnzeigeTyp regeln = new RegelnProAnzeigeTyp();
			regeln.addRegel(wzgTyp, listeMitregeln);
			
			
			String pid = (String) item.getData(item.getText());
			
			
			
			
			if (_versorgungAnzeigeQuerschnittTypen) {
				VerwaltungParaAllgemeineVerriegelungsMatrix.getInstance().setParameter(EAnzeigeQuerschnittTyp.getTyp(pid), regeln);
			}
			else {
				VerwaltungParaAllgemeineVerriegelungsMatrix.getInstance().setParameter(pid, regeln);
			}

		}

		return VerwaltungParaAllgemeineVerriegelungsMatrix.getInstance().getData();
	}

	/**
	 * Die Objekte, die für die Anlage geöffnet werden, durch ";" getrennt: die verwendeten Anzeigequerschnitttypen
	 * mit Design, wie sie die Typauswahl anbietet.
	 */
	protected String getObjekteDerAnlage() {
		String typen = "";
		// Example: types T1 and T2 are in use with a design, T3 is in use without one, giving
		// "T1;T2;".
		for (EAnzeigeQuerschnittTyp typ : VerwaltungAnzeigeTypen.getInstance().getTypen()) {
			if (VerwaltungAnzeigeTypen.getInstance().isAnzeigeTypInVerwendung(typ) && typ.getDesignVM() != null) {
				typen += typ.getName() + ";";
			}
		}
		return typen;
	}

	/**
	 * Attributgruppe, unter der die Parameter versandt werden.
	 */
	protected String getPidAtg() {
		return "atg.sswSbaAllgemeineVerriegelungsMatrix";
	}

	/**
	 * Sends a single ResultData for the SBA object, stamped with the current time, under
	 * getPidAtg's attribute group and the aspect asp.parameterVorgabe. The UrlasserDialog shows
	 * it, and its getEingabeOk result is returned.
	 */
	private Boolean sendeParameter(Data data) {
		Boolean schliessenOk = false;

		if (data != null) {

			DataModel dataModel = _connection.getDataModel();

			SystemObject sysObj = dataModel.getObject(Konfig.getInstance().getPidSBA());
			AttributeGroup atg = _connection.getDataModel().getAttributeGroup(getPidAtg());
			Aspect asp = _connection.getDataModel().getAspect("asp.parameterVorgabe");
			DataDescription dd = new DataDescription(atg, asp);
			ResultData result = new ResultData(sysObj, dd, new Date().getTime(), data);
			List<ResultData> list = new ArrayList<ResultData>();
			list.add(result);

			// Display.getCurrent() is only non-null on the UI thread, so this must be called from
			// the button handlers or other UI-thread code.
			UrlasserDialog urlasserDialog = new UrlasserDialog(Display.getCurrent().getActiveShell());
			schliessenOk = urlasserDialog.anzeigen(list).getEingabeOk();
		}
		return schliessenOk;
	}

	@Override
	public void dispose() {
		// Ok and Abbrechen call dispose directly, and hideView makes the workbench dispose the
		// part again. The flag turns that second call into a no-op.
		if (_disposed) {
			return;
		}
		_disposed = true;
		
		super.dispose();
		
		VerwaltungParaAllgemeineVerriegelungsMatrix.getInstance().removePropertyChangeListener(m_listener);
		
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage page = (window != null) ? window.getActivePage() : null;
		if (page != null) {
			page.hideView(this);
		}
	}

	private void verarbeiteDatenObjekte() {
		for (SystemObject so : this._objekte) {
			this.verarbeiteDaten(so);
		}

		// "Alle setzen" is enabled only with at least two tabs whose objects all have the same set
		// of display types and the same design as the first object, since the rows are copied
		// column by column. Order does not matter: {A,B} and {B,A} match, while {A,B} and {A,C}
		// disable the button.
		if (this._tabFolder.getItemCount() > 1) {
			Vector<SystemObject> vgl = null;
			boolean identisch = true;
			// The first object's design is the reference. Designs are compared by reference, so
			// each object must yield the same Design instance.
			Design vglDesign = VerwaltungAnzeigeTypen.getInstance().getTyp(this._objekte.get(0)).getDesignVM();

			for (SystemObject so : this._objekte) {
				Vector<SystemObject> typen = Tools.bestimmeAnzeigeTypen(so.getPid());
				if (VerwaltungAnzeigeTypen.getInstance().getTyp(so).getDesignVM() != vglDesign) {
					identisch = false;
				}

				if (vgl == null) {
					vgl = typen;
				}
				else {
					if (typen.size() != vgl.size()) {
						identisch = false;
					}
					for (SystemObject typ : typen) {
						if (!vgl.contains(typ)) {
							identisch = false;
						}
					}
				}
			}
			buttonAlle.setEnabled(identisch);

		}
		else {
			this.buttonAlle.setEnabled(false);
		}
	}
	
	private void verarbeiteDatenTypen() {
		for (EAnzeigeQuerschnittTyp so : this._typen) {
			this.verarbeiteDaten(so);
		}

		// Example: types T1 and T2 with the same design enable the button, while a third type with
		// another design disables it through the loop below.
		if (this._tabFolder.getItemCount() > 1) {
			Vector<SystemObject> vgl = null;
			boolean identisch = true;

			for (SystemObject so : this._objekte) {
				Vector<SystemObject> typen = Tools.bestimmeAnzeigeTypen(so.getPid());

				if (vgl == null) {
					vgl = typen;
				}
				else {
					if (typen.size() != vgl.size()) {
						identisch = false;
					}
					for (SystemObject typ : typen) {
						if (!vgl.contains(typ)) {
							identisch = false;
						}
					}
				}
			}
			// Im Typmodus bleibt _objekte leer: gleich sind die Tabs, deren Typen dasselbe Design haben.
			for (EAnzeigeQuerschnittTyp typ : this._typen) {
				identisch &= typ.getDesignVM() == this._typen.get(0).getDesignVM();
			}
			buttonAlle.setEnabled(identisch);

		}
		else {
			this.buttonAlle.setEnabled(false);
		}
	}


	/**
	 * Finds the tab whose stored pid matches the object. It builds the matrix only when the tab's
	 * composite is still empty, so repeated calls do not add a second matrix. The rules come from
	 * the manager under the object's pid, and the type from VerwaltungAnzeigeTypen.
	 */
	protected void verarbeiteDaten(final SystemObject so) {
		CTabItem[] items = _tabFolder.getItems();
		CTabItem item = null;
		for (CTabItem ti : items) {
			String pid = (String) ti.getData(ti.getText());
			if (pid == so.getPid()) {
				item = ti;
				break;
			}
		}
		if (item != null) {
			RegelnProAnzeigeTyp aktuell = VerwaltungParaAllgemeineVerriegelungsMatrix.getInstance().getParameter(so.getPid());

			Composite c = (Composite) item.getControl();

			Control[] children = c.getChildren();

			if (children.length == 0) {

				SystemObject wzgTyp = Konfig.getInstance().getWZGTypByPid(AnzeigeElementTyp.WZG_A.getPid());

				EAnzeigeQuerschnittTyp typ = VerwaltungAnzeigeTypen.getInstance().getTyp(so);

				// Picks from the object's rules the list stored under WZG_A, the key
				// uebergebeParameter also writes.
				ListeMitRegeln p = aktuell.getParameter(wzgTyp);

				CompositeParameterAllgemeineVerriegelungsMatrix compPar = new CompositeParameterAllgemeineVerriegelungsMatrix(c, SWT.NONE,
						p, typ);

				// The matrix is added after the tab is laid out, so both the matrix and its parent
				// are laid out again for it to show.
				compPar.layout(true);
				c.layout(true);
			}
		}
	}
	
	/**
	 * Type-mode counterpart: finds the tab by type name and reads the rules from the manager by
	 * type instead of by pid.
	 */
	private void verarbeiteDaten(final EAnzeigeQuerschnittTyp typ) {
		CTabItem[] items = _tabFolder.getItems();
		CTabItem item = null;
		for (CTabItem ti : items) {
			String pid = (String) ti.getData(ti.getText());
			if (pid == typ.getName()) {
				item = ti;
				break;
			}
		}
		if (item != null) {

			Konfig.getInstance().getPidSBA();

			RegelnProAnzeigeTyp aktuell = VerwaltungParaAllgemeineVerriegelungsMatrix.getInstance().getParameter(typ);

			Composite c = (Composite) item.getControl();

			Control[] children = c.getChildren();

			if (children.length == 0) {

				SystemObject wzgTyp = Konfig.getInstance().getWZGTypByPid(AnzeigeElementTyp.WZG_A.getPid());

				ListeMitRegeln p = aktuell.getParameter(wzgTyp);

				// The matrix receives the same type that keys the tab, so the display type and the
				// rules match.
				CompositeParameterAllgemeineVerriegelungsMatrix compPar = new CompositeParameterAllgemeineVerriegelungsMatrix(c, SWT.NONE,
						p, typ);


				compPar.layout(true);
				c.layout(true);
			}
		}
	}

	
	
}
