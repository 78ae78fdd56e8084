/*
 * Builds the parameter editing view: a tab folder with the single tab "Bedienung", which holds a
 * CompositeParameterAuswahl, and a row of buttons beneath it. createPartControl runs after init,
 * takes the DaV connection, lays out the tab and the buttons, restores the secondary ID from the
 * memento and fills the first tab from the four Verwaltung singletons through bestimmeParameter.
 * Ok and Übernehmen both call speichernDerParameterInDaV. It writes the tab values into those
 * singletons, turns their data into ResultData records for the SBA object and hands them to the
 * UrlasserDialog. If the dialog is not confirmed, the snapshot taken beforehand is written back,
 * so the singletons are the state shared by the view and the save path.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.bedienung;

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
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.VerwaltungAnzeigeTypMitWVZInhalt;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.VerwaltungMoeglicheAnzeigeQuerschnitte;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.VerwaltungMoeglicheSchaltgruende;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.VerwaltungSpezialWVZInhalte;
import de.aldenor.sys.funclib.debug.Debug;
import de.koelnloevenich.dif.basislib.urlasserdialog.UrlasserDialog;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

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

/**
 * Klasse zum Verwalten des UI der Parametrierung.
 *
 */
public class ViewParameterBedienung extends ViewPart {
	
	/**
	 * Same string as OpenViewParameterBedienung._viewID, which opens this view by this ID.
	 */
	public static final String ID = "de.aldenor.sba.plugin.parameter.bedienung.view.ViewParameterBedienung"; //$NON-NLS-1$
	/** Debug zum Protokollieren */
	private Debug _debug = Debug.getLogger();
	
	/** Configfolders */
    private CTabFolder _tabFolder =  null;
    
	/** Oberflaeche */
    private Composite _composite = null;      
	
    /** Panel der Buttons */
	private Composite _compositeBottom;
	private Button buttonAlle;
	private Button buttonOk;
	private Button buttonUebernehemen;
	private Button buttonAbbrechen;
	private Button buttonHilfe;
	
    /** Memento */
    private IMemento _memento = null;
    
    /** SecondaryId */
    private String _secondViewId;

    /** Verbindung zum Dav */
    private ClientDavInterface _connection;

    /** Verzeichnis der DaV Objektinformationen */
    private List<String> _objekte = new ArrayList<String>();

    private PropertyChangeListener m_listener;

    /** Wird beim ersten Aufruf von dispose gesetzt */
    private boolean _disposed = false;

    /**
     * {@inheritDoc}
     */
    public void createPartControl(Composite parent) {    	
    	
        // Fills the view area in both directions and takes any extra space, so the outer composite
        // covers the whole part.
        GridData gridData;
        gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        gridData.grabExcessVerticalSpace = true;
        gridData.grabExcessHorizontalSpace = true;
        gridData.verticalAlignment = GridData.FILL;
        
        GridLayout gridLayout;
        gridLayout = new GridLayout();
        gridLayout.numColumns = 1;

        _composite = new Composite( parent, SWT.NULL );
		_composite.setLayout(gridLayout);
		_composite.setLayoutData(gridData);
		
		// Hilfe
        PlatformUI.getWorkbench().getHelpSystem()
			.setHelp(_composite, "de.aldenor.sba.plugin.parameter.steuerungskern.a8.parameter");
		
		// speichernDerParameterInDaV reads the data model from this connection, so it has to be
		// set before any button can save.
		_connection = DaVVerbindung.getInstanz().getDaVVerbindung();
		
		// Panel fuer die Tabs 
		createCompositeTab();
		// Panel fuer die Buttons
		createCompositeButtons();
    	
    	// restoreState runs after init, so a value in the memento replaces the secondary ID taken
    	// from the site; if the memento lacks the key, the ID becomes null.
    	restoreState();
    	
    	_objekte.clear();
    	
		// verarbeiteDaten reads the first tab item, so the tab has to exist before it runs.
		erzeugeTabItems();
    	verarbeiteDaten();
    	
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setFocus() {
        // Covers a call made before createPartControl has built the composite.
        if (_composite != null) {
        	_composite.setFocus();
        }
    }
    
	/**
	 * Methode zum Anlegen einer {@link CTabFolder} zur Aufnahme der View
	 */
	private void createCompositeTab(){
		GridData gridData3 = new GridData();
		gridData3 = new GridData();
		// Together with the grab flags, lets the tab folder take all the space the button row
		// leaves over.
		gridData3.horizontalAlignment = GridData.FILL;
		gridData3.grabExcessHorizontalSpace = true;
		gridData3.grabExcessVerticalSpace = true;
		gridData3.verticalAlignment = GridData.FILL;

		_tabFolder = new CTabFolder(_composite, SWT.NONE);	
		_tabFolder.setLayout(new GridLayout());
		_tabFolder.setLayoutData(gridData3);

		// Switching tabs reloads the content of the tab that was selected.
		_tabFolder.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				CTabFolder folder = (CTabFolder) e.getSource();
				CTabItem itemSel = folder.getSelection();
				
				// The cast relies on every tab control being a Composite, as erzeugeTabItems
				// creates them.
				Composite cSel = (Composite) itemSel.getControl();
				
				// Nur wenn die Tabelle schon erzeugt wurde.
				if (cSel.getChildren() != null && cSel.getChildren().length > 0){
					// A tab whose composite is still empty is skipped by the length check;
					// otherwise its first child must be a CompositeParameterAuswahl.
					CompositeParameterAuswahl compParSel = (CompositeParameterAuswahl) cSel.getChildren()[0];
					// Jede Tabelle wird aktualisiert
					compParSel.aktualisiereAlleFolder();
				}
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				
			}
		});
	}
	
	/**
	 * Adds exactly one tab with an empty composite; verarbeiteDaten puts the
	 * CompositeParameterAuswahl into it later.
	 */
	public void erzeugeTabItems(){
		GridData gridData;
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.verticalAlignment = GridData.FILL;
		
		CTabItem tabItem = new CTabItem(_tabFolder, SWT.NONE);	
		tabItem.setText("Bedienung");
		Composite c1 = new Composite(_tabFolder, SWT.NONE);
		c1.setLayout(new GridLayout());
		c1.setLayoutData(gridData);
		tabItem.setControl(c1);
	}
	
	/**
	 * Methode zum Anlegen der Parameter-Buttons.
	 */
	private void createCompositeButtons(){
		// With pack set to false, RowLayout gives every button the same size.
		RowLayout rowLayout = new RowLayout();
		rowLayout.pack = false;
		
		GridData gridData3 = new GridData();
		gridData3 = new GridData();
		// END plus horizontal grab pushes the button row to the right edge below the tabs.
		gridData3.horizontalAlignment = GridData.END;
		gridData3.grabExcessHorizontalSpace = true;
		gridData3.verticalAlignment = GridData.CENTER;
		
		_compositeBottom = new Composite(_composite, SWT.NONE);
		_compositeBottom.setLayoutData(gridData3);
		_compositeBottom.setLayout(rowLayout);
		
		buttonOk = new Button(_compositeBottom, SWT.NONE);
		buttonOk.setText("Ok");
		// Actions run on button selection, by mouse or keyboard.
		buttonOk.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Saves and closes the view only when the save is confirmed.
				aktionSchalten();
			}
		});
		
		buttonUebernehemen = new Button(_compositeBottom, SWT.NONE);
		buttonUebernehemen.setText("Übernehmen");
		buttonUebernehemen.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				aktionUebernehmen();
			}
		});
		
		buttonAbbrechen = new Button(_compositeBottom, SWT.NONE);
		buttonAbbrechen.setText("Abbrechen");
		buttonAbbrechen.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Closes without saving; values edited in the tab never reach the managers,
				// because only the save path calls setzeParameter.
				dispose();
			}
		});
		
		buttonHilfe = new Button(_compositeBottom, SWT.NONE);
		buttonHilfe.setText("Hilfe");
		buttonHilfe.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				aktionHilfe();
			}
		});
	}
	
	/**
	 * Hilfe
	 */
	protected void aktionHilfe() {
		// Same context ID that createPartControl attaches to the composite.
		String contextId = "de.aldenor.sba.plugin.parameter.steuerungskern.a8.parameter";
		_debug.fine("ContextID: " + contextId);
		PlatformUI.getWorkbench().getHelpSystem().displayHelp(contextId);
	}

	/**
	 * Uebertraegt die Tabellen des ausgewaehlten Tabs auf alle anderen Tabs.
	 */
	protected void aktionAlle() {
		// Ausgewaehltes TabItem
		CTabItem itemSel = _tabFolder.getSelection();

		Composite compSel = null;

		if (itemSel == null ){
			compSel = (Composite) _tabFolder.getItems()[0].getControl(); // Es sind alle gleich
		} else {		
			compSel = (Composite) itemSel.getControl();
		}
					
		if (compSel.getChildren() != null){
			CompositeParameterAuswahl compParSel = (CompositeParameterAuswahl) compSel.getChildren()[0];
			

			HashMap<String, TableViewer> modelle = compParSel.getTableViewer();

			// Durchsuchen alle Tabs
			for(CTabItem item : _tabFolder.getItems()){
				if(!item.equals(itemSel)){
					Composite c = (Composite) item.getControl();

					CompositeParameterAuswahl compPar = (CompositeParameterAuswahl) c.getChildren()[0];
					compPar.setTableViewer(modelle);
				}
			}
		}else{
			System.out.println("Kein selektierter Tab!!!");
		}
	}

	/**
	 * Speichert die Parameter und schliesst bei Erfolg die View.
	 */
	protected void aktionSchalten() {
		
		// Speichern der Parameter in der DaV
		if(speichernDerParameterInDaV()){
			// dispose also hides the view, so a successful Ok removes it from the page.
			dispose();
		}else{
			// The message box is parented to the view's shell.
			MessageBox mb = new MessageBox(getSite().getShell(), SWT.ICON_INFORMATION | SWT.OK);
		    // Reached both when sending fails and when the dialog is not confirmed or nothing was
		    // sent; the view stays open so the user can try again.
		    mb.setText("Fehler Urlasser");
		    mb.setMessage("Objekt konnte nicht parametriert werden: ");
		    mb.open();
		}
		

	}

	/**
	 * Speichert die Parameter, ohne die View zu schliessen.
	 */
	protected void aktionUebernehmen() {
		// Speichern der Parameter in der DaV
		if(!speichernDerParameterInDaV()){
			// Unlike Ok, the view stays open here even after a successful save.
			MessageBox mb = new MessageBox(getSite().getShell(), SWT.ICON_INFORMATION | SWT.OK);
		    mb.setText("Fehler Urlasser");
		    mb.setMessage("Objekt konnte nicht parametriert werden: ");
		    mb.open();
		}
	}

	@Override
	public void init(IViewSite site, IMemento memento) throws PartInitException {
		// The memento is null when no saved state exists, and restoreState then returns at once.
		_memento = memento;
		_secondViewId = site.getSecondaryId();
		super.init( site, memento );
	}
	/**
	 * Wiederherstellen wesentlicher Parameter nach dem Schließen der View
	 */
	private void restoreState() {
		if (_memento == null ){
			return;
		}
		// The key has to match the one written in saveState.
		_secondViewId = _memento.getString("pidMemento");   //$NON-NLS-1$
	}
	
	/**
	 * Sichert die SecondaryId im Memento.
	 */
	@Override
	public void saveState(IMemento memento) {
		// Stores the current secondary ID, which restoreState reads back when the view is rebuilt.
		memento.putString("pidMemento",_secondViewId); //$NON-NLS-1$
		super.saveState(memento);
	}

	/**
	 * Speichern der Parameter in das DaV-System.
	 * 
	 * @return true parametrieren OK
	 */
	private Boolean speichernDerParameterInDaV() {
		// Stays false when no manager supplies data, so nothing is sent and the snapshot is
		// restored.
		Boolean schliessenOk = false;
		// Stand der Verwaltungen, der ohne Freigabe im Urlasserdialog wiederhergestellt wird
		ParameterBedienung bisher = bestimmeParameter();
				
		// holt Daten aus den Tabellen
		for(CTabItem item : _tabFolder.getItems()){
			// Each tab's first child must be a CompositeParameterAuswahl; a tab with no children
			// would fail here.
			Composite c = (Composite) item.getControl();
			
			CompositeParameterAuswahl compPar = (CompositeParameterAuswahl) c.getChildren()[ 0 ];

			String data = (String) item.getData(item.getText());

			// setzeParameter replaces all four sets on each pass, so with several tabs the last
			// tab's values win.
			ParameterBedienung parameter = compPar.getParameter();
			// Speichern der Daten
			setzeParameter(parameter);
		}
		
		
		// Erzeugen der DAVDaten
		List<ResultData> list = new ArrayList<ResultData>();
		// Only the data model is used, to resolve the object, the attribute groups and the aspect.
		DataModel dataModel = _connection.getDataModel();
			
		Konfig.getInstance();
    	// All four records are addressed to this one object, found by the PID that Konfig
    	// supplies.
    	SystemObject sysObj = dataModel.getObject(Konfig.getPidSBA());
			
			// Each manager is asked for its Data after setzeParameter has updated it; a null
			// result skips that record, so the list holds zero to four records.
			Data data = VerwaltungMoeglicheSchaltgruende.getInstance().getData();
			if(data != null){
				String pidAtg = VerwaltungMoeglicheSchaltgruende._pidAtg;
				AttributeGroup atg = _connection.getDataModel().getAttributeGroup(pidAtg);

				// Aspekt
				Aspect asp = _connection.getDataModel().getAspect("asp.parameterVorgabe");  //$NON-NLS-1$


				DataDescription dd = new DataDescription(atg, asp);
				// The record is stamped with the current time in milliseconds.
				ResultData result = new ResultData(sysObj, dd, new Date().getTime(), data);
				list.add(result);
			}

			
			// Same pattern for the special WVZ contents, using that manager's attribute group.
			Data data2 = VerwaltungSpezialWVZInhalte.getInstance().getData();
			if(data2 != null){
				String pidAtg = VerwaltungSpezialWVZInhalte._pidAtg;
				AttributeGroup atg = _connection.getDataModel().getAttributeGroup(pidAtg);

				// Aspekt
				Aspect asp = _connection.getDataModel().getAspect("asp.parameterVorgabe");  //$NON-NLS-1$

				// Erzeuge Resultat Konfigurationsänderungen
				DataDescription dd = new DataDescription(atg, asp);
				ResultData result = new ResultData(sysObj, dd, new Date().getTime(), data2);
				list.add(result);
			}
		
			
			// Same pattern for the display cross-sections.
			Data data3 = VerwaltungMoeglicheAnzeigeQuerschnitte.getInstance().getData();
			if(data3 != null){
				String pidAtg = VerwaltungMoeglicheAnzeigeQuerschnitte._pidAtg;
				AttributeGroup atg = _connection.getDataModel().getAttributeGroup(pidAtg);

				// Aspekt
				Aspect asp = _connection.getDataModel().getAspect("asp.parameterVorgabe");  //$NON-NLS-1$

				// Erzeuge Resultat Konfigurationsänderungen
				DataDescription dd = new DataDescription(atg, asp);
				ResultData result = new ResultData(sysObj, dd, new Date().getTime(), data3); 
				
				list.add(result);
			}

			
			// Same pattern for the display types with their WVZ contents.
			Data data4 = VerwaltungAnzeigeTypMitWVZInhalt.getInstance().getData();
			if(data4 != null){
				String pidAtg = VerwaltungAnzeigeTypMitWVZInhalt._pidAtg;
				AttributeGroup atg = _connection.getDataModel().getAttributeGroup(pidAtg);

				// Aspekt
				Aspect asp = _connection.getDataModel().getAspect("asp.parameterVorgabe");  //$NON-NLS-1$

				// Erzeuge Resultat Konfigurationsänderungen
				DataDescription dd = new DataDescription(atg, asp);
				ResultData result = new ResultData(sysObj, dd, new Date().getTime(), data4); 
				
				list.add(result);
			}
			// The dialog opens only when at least one record exists, and its confirmation becomes
			// the result.
			if (list.size() > 0 ){
				// Urlasserdialog
				UrlasserDialog urlasserDialog = new UrlasserDialog(Display.getCurrent().getActiveShell());
				schliessenOk = urlasserDialog.anzeigen(list).getEingabeOk();
			}
			// Writes back the snapshot taken before the tab values were applied, so the managers
			// do not keep values that were never sent.
			if (!schliessenOk) {
				setzeParameter(bisher);
			}

		return schliessenOk;
	}

	/**
	 * Setzt die Parameter in den vier Verwaltungen.
	 */
	private void setzeParameter(ParameterBedienung parameter) {
		// Hands over the holder's collections as they are, in the same order in which
		// bestimmeParameter reads them.
		VerwaltungMoeglicheSchaltgruende.getInstance().setSchaltgruende(parameter.getMoeglicheSchaltgruende());
		VerwaltungSpezialWVZInhalte.getInstance().setSpezialWVZInhalte(parameter.getSpezialWVZInhalte());
		VerwaltungMoeglicheAnzeigeQuerschnitte.getInstance().setMoeglicheAnzeigeQuerschnitte(parameter.getMoeglicheAnzeigeQuerschnitte());
		VerwaltungAnzeigeTypMitWVZInhalt.getInstance().setEigenschaften(parameter.getAnzeigeTypen());
	}
	
	@Override
	public void dispose() {
		// hideView makes the workbench dispose the part again, and this flag ends that second call
		// at once.
		if (_disposed) {
			return;
		}
		_disposed = true;
		// The part is disposed first, then hidden. The null checks cover a missing active window
		// or a window without an active page.
		super.dispose();
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage page = window == null ? null : window.getActivePage();
		if (page != null){
			page.hideView(this);	
		}		
	}
	
	private void verarbeiteDaten(){
		// Starting from i = 1, items[i-1] is items[0], so only the first tab is filled.
		CTabItem[] items = _tabFolder.getItems();
		int i = 1;

		CTabItem item = items[i-1];		
		if(item != null){
			
			// Reads the current state of the four managers at the moment the view is built.
			ParameterBedienung para = bestimmeParameter();
			Composite c = (Composite) item.getControl();
			
			Control[] children = c.getChildren();
			
			// Wenn keine Children vorhanden sind, dann wurde die Composite noch nicht erzeugt.
			if(children.length == 0){
				// Created only while the tab is empty, so a repeated call does not add a second
				// CompositeParameterAuswahl.
				CompositeParameterAuswahl compPar = new CompositeParameterAuswahl(c, SWT.NONE, para);
				compPar.layout(true);
				// Lays out the parent too, so the newly added child gets its size.
				c.layout(true);
			}
		}
	} 
	
	/**
	 * Serves both as the content for the first tab and as the restore point in
	 * speichernDerParameterInDaV, holding whatever the four manager getters return.
	 */
	private ParameterBedienung bestimmeParameter(){
		ParameterBedienung para = new ParameterBedienung();
		// Setzen der moeglichen Schaltgruende
		para.setMoeglicheSchaltgruende(VerwaltungMoeglicheSchaltgruende.getInstance().getSchaltgruende());
		// Setzen der SpezialWVZInhalte
		para.setSpezialWVZInhalte(VerwaltungSpezialWVZInhalte.getInstance().getSpezialWVZInhalte());
		// Setzen der Anzeigequerschnitte
		para.setMoeglicheAnzeigeQuerschnitte(VerwaltungMoeglicheAnzeigeQuerschnitte.getInstance().getMoeglicheAnzeigeQuerschnitte());
		// Setzen der Anzeigetypen mit deren dazugehoerigen WVZInhalte
		para.setAnzeigeTypen(VerwaltungAnzeigeTypMitWVZInhalt.getInstance().getEigenschaften());
		return para;
	}




}
