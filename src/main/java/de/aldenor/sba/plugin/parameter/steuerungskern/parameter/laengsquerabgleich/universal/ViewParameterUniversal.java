/*
 * Builds an Eclipse view with one tab per system object. The objects' PIDs come from the view's
 * secondary ID, or from the saved memento, and each tab holds a CompositeRegeln filled from the
 * rules kept by VerwaltungParaUniversal. createPartControl lays out the tab folder and the button
 * row, resolves the PIDs through the data distributor's data model, creates the tabs and then
 * fills them. Ok and Übernehmen hand the selected tab's rules to VerwaltungParaUniversal and send
 * the resulting Data as a parameter preset through a UrlasserDialog, and Ok closes the view once
 * sending succeeds. A failed or cancelled send discards the pending changes in
 * VerwaltungParaUniversal.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal;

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
 * View zur Parametrierung der universellen Regeln, ein Reiter je Objekt.
 **/

public class ViewParameterUniversal extends ViewPart {

	/** View-ID dieser View. */
	public static final String ID = "de.aldenor.sba.plugin.parameter.steuerungskern.view.ViewParameterUniversal"; //$NON-NLS-1$

	/** der Debug-Logger */
	private Debug _debug = Debug.getLogger();

	/** das Tabfolder */
	private CTabFolder _tabFolder = null;

	/** Parent-Composite mit dem Tabfolder und dem Button-Bereich. */
	private Composite _composite = null;

	/** Composite mit den Buttons */
	private Composite _compositeBottom;

	// Elemente des unteren Bereichs
	private Button buttonOk;

	private Button buttonUebernehemen;

	private Button buttonAbbrechen;

	private Button buttonHilfe;

	/** Gespeicherter Zustand der View */
	private IMemento _memento = null;

	/** Secondary-ID der View mit den durch ';' getrennten PIDs der Objekte */
	private String _secondViewId;
	
	/** Verbindung zum Datenverteiler */
 	private ClientDavInterface _connection;

	/**  Liste mit den Objekten */
 	private List<SystemObject> _objekte = new ArrayList<SystemObject>();

	/** Listener, der beim Schliessen der View abgemeldet wird */
	private PropertyChangeListener m_listener;

	/** Wird beim ersten Aufruf von dispose gesetzt */
	private boolean _disposed = false;
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.ui.part.WorkbenchPart#createPartControl(org.eclipse.swt.widgets.Composite)
	 */

	public void createPartControl(final Composite parent) {

		// Lets the outer composite fill the parent in both directions, so the tab folder inside it
		// can grow with the view.
		GridData gridData = new GridData();
		gridData.horizontalAlignment = SWT.FILL;
		gridData.grabExcessVerticalSpace = true;
		gridData.grabExcessHorizontalSpace = true;
		gridData.verticalAlignment = SWT.FILL;

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;

		_composite = new Composite(parent, SWT.NONE);
		_composite.setLayout(gridLayout);
		_composite.setLayoutData(gridData);

		// Registers the same help context ID that aktionHilfe opens with the Hilfe button.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(_composite, "de.aldenor.sba.plugin.parameter.steuerungskern.a8.parameter");

		// If the connection is null, none of the PID lookups below run, so no objects are found
		// and no tabs are created.
		_connection = DaVVerbindung.getInstanz().getDaVVerbindung(); 
		// The order matters: the tab folder is created before the button row so it sits above it
		// in the one-column grid, and restoreState must run before the split because it may
		// replace the secondary ID with the memento value.
		createCompositeTab();
		createCompositeButtons();
		restoreState();
		
		// Ids wieder umwandeln 
		_objekte.clear();
		
		// For example, "a;b" yields two lookups, while an ID without ';' is looked up as one PID;
		// any PID the data model does not know is skipped.
		if(_secondViewId.contains(";")){
			String[] split = _secondViewId.split(";");
			
			for (String s : split){
				if (_connection != null) {
					SystemObject so = _connection.getDataModel().getObject(s);
					if (so != null) {
						_objekte.add(so);
					}
				}
			}
		}
		else{
			if (_connection != null) {
				SystemObject so = _connection.getDataModel().getObject(_secondViewId);
				if (so != null) {
					_objekte.add(so);
				}
			}
		}
			
		// The tabs must exist before verarbeiteDaten, which finds each object's tab by the PID
		// stored on it.
		erzeugeTabItems(_objekte);
		verarbeiteDaten();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.ui.part.WorkbenchPart#setFocus()
	 */
	public void setFocus() {
		if (_composite != null) {
			_composite.setFocus();
		}
	}

	/**
	 * Erstellt das Tabfolder fuer die Reiter der Objekte
	 */
	private void createCompositeTab() {

		GridData gridData3 = new GridData();
		gridData3.horizontalAlignment = SWT.FILL;
		gridData3.grabExcessHorizontalSpace = true;
		gridData3.grabExcessVerticalSpace = true;
		gridData3.verticalAlignment = SWT.FILL;

		_tabFolder = new CTabFolder(_composite, SWT.NONE);
		_tabFolder.setLayout(new GridLayout());
		_tabFolder.setLayoutData(gridData3);
		// Selecting a tab refreshes the CompositeRegeln that is the first child of the tab's
		// composite; a tab whose composite has no children yet is left alone.
		_tabFolder.addSelectionListener(new SelectionListener() {
			
			public void widgetSelected(SelectionEvent e) {
				CTabFolder folder = (CTabFolder) e.getSource();
				CTabItem itemSel = folder.getSelection();
				Composite cSel = (Composite) itemSel.getControl();
				if ((cSel.getChildren() != null)&&(cSel.getChildren().length>0)) {
					CompositeRegeln compParSel = (CompositeRegeln) cSel.getChildren()[0];
					compParSel.aktualisiereAlleFolder();
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
	}

	/**
	 * Erstellt die Buttons
	 */
	private void createCompositeButtons() {
		// With pack false, RowLayout gives all buttons the same size.
		RowLayout rowLayout = new RowLayout();
		rowLayout.pack = false;

		GridData gridData3 = new GridData();
		// Places the button row at the right end of the grid cell.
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
				// Eingaben, die die Reiter schon in die Regeln der Verwaltung schrieben (z.B. beim
				// Ändern der Anzahl Anzeigen), werden verworfen.
				VerwaltungParaUniversal.getInstance().verwerfeAenderungen();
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
	 * Opens the help page for the context ID that createPartControl also registered on the outer
	 * composite.
	 */
	protected void aktionHilfe() {
		String contextId = "de.aldenor.sba.plugin.parameter.steuerungskern.a8.parameter"; //$NON-NLS-1$
		_debug.fine("ContextID: " + contextId); //$NON-NLS-1$
		PlatformUI.getWorkbench().getHelpSystem().displayHelp(contextId);

	}


	/**
	 * Uebertraegt die Tabellen des selektierten Reiters auf alle anderen Reiter
	 */
	protected void aktionAlle() {
		// Copies the table viewer map of the selected tab into every other tab through
		// setTableViewer. With tabs A, B and C and B selected, A and C receive B's map. If nothing
		// is selected, the first tab is the source, and since itemSel is null the equals check
		// matches no item, so every tab, the first included, is given the map.
		CTabItem itemSel = _tabFolder.getSelection();
		Composite compSel = null;
		if (itemSel == null) {
			compSel = (Composite) _tabFolder.getItems()[0].getControl();
		} else {
			compSel = (Composite) itemSel.getControl();
		}
		if (compSel.getChildren() != null) {
			CompositeRegeln compParSel = (CompositeRegeln) compSel.getChildren()[0];
			HashMap<String, TableViewer> modelle = compParSel.getTableViewer();
			for (CTabItem item : _tabFolder.getItems()) {
				if (!item.equals(itemSel)) {
					Composite c = (Composite) item.getControl();
					CompositeRegeln compPar = (CompositeRegeln) c.getChildren()[0];
					compPar.setTableViewer(modelle);
				}
			}
		} else {
			System.out.println("Kein selektierter Tab!!!");
		}
	}

	/**
	 * Closes the view only when the send succeeded; otherwise a message box is shown and the view
	 * stays open with its entries.
	 */
	protected void aktionSchalten() {
		if(speichernDerParameterInDaV()){
			dispose();
		}
		else{
			MessageBox mb = new MessageBox(getSite().getShell(), SWT.ICON_INFORMATION | SWT.OK);
			mb.setText("Fehler Urlasser");
			mb.setMessage("Objekt konnte nicht parametriert werden: ");
			mb.open();
		}
	}

	/**
	 * Sends like Ok but keeps the view open; by the time the message appears,
	 * speichernDerParameterInDaV has already discarded the changes in VerwaltungParaUniversal.
	 */
	protected void aktionUebernehmen() {
		if(!speichernDerParameterInDaV()){
			MessageBox mb = new MessageBox(getSite().getShell(), SWT.ICON_INFORMATION | SWT.OK);
			mb.setText("Fehler Urlasser");
			mb.setMessage("Objekt konnte nicht parametriert werden: ");
			mb.open();
			return;
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.ui.part.ViewPart#init(org.eclipse.ui.IViewSite, org.eclipse.ui.IMemento)
	 */
	@Override
	public void init(IViewSite site, IMemento memento) throws PartInitException {
		// Kept for restoreState, which createPartControl calls after init has run.
		_memento = memento;
		// Speichert die PIDs fuer das Wiederherstellen der View
		_secondViewId = site.getSecondaryId();
		super.init(site, memento);
	}

	/**
	 * Die View wiederherstellen
	 */
	private void restoreState() {
		// The memento is null when the view opens for the first time, so the secondary ID from
		// init is kept.
		if (_memento == null) {
			return;
		}
		// Reads the key that saveState writes, so a restored view rebuilds the same tabs.
		_secondViewId = _memento.getString("pidMemento");
	}

	public void saveState(IMemento memento) {
		// Stores the PID string so the next session can resolve the same objects again.
		memento.putString("pidMemento", _secondViewId);
		super.saveState(memento);
	}

	/**
	 * Sendet die Parameter des gewählten Reiters ueber den Urlasserdialog an den Datenverteiler
	 */
	private Boolean speichernDerParameterInDaV() {
		// Stays false when no Data is produced, which also leads to the discard below.
		Boolean schliessenOk = false;
		// Die Verwaltung erhält die Anlagenregeln, die der gewählte Reiter zeigt.
		CTabItem item = _tabFolder.getSelection();
		// With no selected tab, or an empty one, the method returns before touching
		// VerwaltungParaUniversal, so nothing is discarded in that case.
		if (item == null || ((Composite) item.getControl()).getChildren().length == 0) {
			return false;
		}
		Composite c = (Composite) item.getControl();
		CompositeRegeln compPar = (CompositeRegeln) c.getChildren()[0];
		ListeMitRegeln parameter = compPar.getParameter();
		VerwaltungParaUniversal.getInstance().setParameterAnlage(parameter);
		// hole Data
		Data data = VerwaltungParaUniversal.getInstance().getData();
		// If no Data can be built from the handed-over rules, nothing is sent and schliessenOk
		// stays false.
		if (data != null) {
			DataModel dataModel = _connection.getDataModel();
			// SBA Steuerung
			SystemObject sysObj = dataModel.getObject(((Konfig.getInstance()).getPidSBA()));
			AttributeGroup atg;
			// The preset always goes to the SBA object named in Konfig, under a fixed attribute
			// group and aspect, whatever object the tab shows.
			atg = _connection.getDataModel().getAttributeGroup("atg.sswSbaUniversal");
			Aspect asp = _connection.getDataModel().getAspect("asp.parameterVorgabe");
			DataDescription dd = new DataDescription(atg, asp);
			// Stamped with the current time in milliseconds since the epoch.
			ResultData result = new ResultData(sysObj, dd, new Date().getTime(), data);
			List<ResultData> list = new ArrayList<ResultData>();
			list.add(result);
			UrlasserDialog urlasserDialog = new UrlasserDialog(Display.getCurrent().getActiveShell());
			// Only the input result of the dialog, shown for this single record, decides success.
			schliessenOk = urlasserDialog.anzeigen(list).getEingabeOk();
		}
		// Nicht gesendete Aenderungen bleiben nicht in der Verwaltung stehen.
		if (!schliessenOk) {
			VerwaltungParaUniversal.getInstance().verwerfeAenderungen();
		}
		return schliessenOk;
	}

	@Override
	public void dispose() {
		// hideView below can make the workbench dispose the part a second time; the flag is set
		// first, so any repeated call returns at once.
		if (_disposed) {
			return;
		}
		_disposed = true;
		super.dispose();
		// Unregisters from the singleton so it no longer calls back into this view once it is
		// closed.
		VerwaltungParaUniversal.getInstance().removePropertyChangeListener(m_listener);
		// Hides the view through the active page. The active window or its page may be null, for
		// example while the workbench shuts down.
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		// Without an active window or page, the part is left for the workbench to close.
		IWorkbenchPage page = window == null ? null : window.getActivePage();
		if (page != null) {
			page.hideView(this);
		}
	}

	/**
	 * Data der View ergänzen
	 */
	private void verarbeiteDaten() {	
		// Fills the tabs in the order of the objects resolved in createPartControl.
		for (SystemObject so : _objekte) {
			verarbeiteDaten(so);
		}
	}	
		
	/**
	 * Data der View ergänzen
	 */
	private void verarbeiteDaten(SystemObject so) {
		CTabItem item = null;
		// Each tab stores its object's PID as data under a key equal to its text, the object's
		// name, as set in erzeugeTabItems; the loop stops at the first tab that matches.
		for (CTabItem ti : _tabFolder.getItems()) {
			String pid = (String) ti.getData(ti.getText());
			if (pid == so.getPid()) {
				item = ti;
				break;
			}
		}
		if (item != null) {
			// Every tab gets the same current rules from VerwaltungParaUniversal and differs only
			// by the PID it is given.
			ListeMitRegeln aktuell = VerwaltungParaUniversal.getInstance().getParameterAnlage();
			Composite c = (Composite) item.getControl();
			Control[] children = c.getChildren();
			// Builds the CompositeRegeln only if the tab is still empty, so a repeated call does
			// not stack a second one on the tab.
			if(children.length == 0){
				CompositeRegeln compPar = new CompositeRegeln(c, SWT.NONE, aktuell, so.getPid());
				// Lays out again after adding the child so the new content takes its size in the
				// tab.
				compPar.layout(true);
				c.layout(true);
			}
		}
	}

	/**
	 * Erzeugt eine Reiter(item) für eine System Object
	 * 
	 * @param list die Objekte, fuer die je ein Reiter erzeugt wird
	 */
	public void erzeugeTabItems(List<SystemObject> list) {

		// One GridData object is shared by every tab composite created in the loop.
		GridData gridData = new GridData();
		gridData.horizontalAlignment = SWT.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.verticalAlignment = SWT.FILL;

		// After the loop the first tab is selected, which is the tab the Ok and Übernehmen buttons
		// send from until the user picks another.
		for (SystemObject so : list) {
			CTabItem tabItem = new CTabItem(_tabFolder, SWT.NONE);
			tabItem.setText(so.getName());
			// Keyed by the name, so a lookup via getText on the tab returns this PID; two objects
			// with the same name still get separate tabs, each with its own data.
			tabItem.setData(so.getName(), so.getPid());
			// The content composite must be a child of the tab folder for CTabItem.setControl to
			// accept it.
			Composite c1 = new Composite(_tabFolder, SWT.NONE);
			c1.setLayout(new GridLayout());
			c1.setLayoutData(gridData);
			tabItem.setControl(c1);
		}

		// Selektiere den Ersten
		_tabFolder.setSelection(0);
	}
}
