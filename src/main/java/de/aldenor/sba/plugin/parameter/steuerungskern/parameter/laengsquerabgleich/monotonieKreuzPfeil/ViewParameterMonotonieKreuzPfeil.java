/*
 * Eclipse view that edits MonotonieKreuzPfeil rule parameters for one or more system objects, with
 * one tab per object, and sends them to DaV as a parameter record through a confirmation dialog.
 * The object pids come from the view's secondary id or, when the view is restored, from its
 * memento, separated by ';'. createPartControl builds the checkbox row, the tab folder and the
 * button row, then fills each tab with a CompositeAnzeigeTypen seeded from the shared
 * VerwaltungParaMonotonieKreuzPfeil singleton. Saving writes every tab's rules and the checkbox
 * state back into that singleton and sends its data; when sending is not confirmed, the
 * singleton's changes are discarded.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.monotonieKreuzPfeil;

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
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;
import de.aldenor.sys.funclib.debug.Debug;
import de.koelnloevenich.dif.basislib.urlasserdialog.UrlasserDialog;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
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

/**
 * View, welche Anzeigetypen fuer eine AQ parametrieren laesst
 */
public class ViewParameterMonotonieKreuzPfeil extends ViewPart {
	
	/** ID der View */
	public static final String ID = "de.aldenor.sba.plugin.parameter.steuerungskern.view.ViewParameterMonotonieKreuzPfeil";

	private Debug _debug = Debug.getLogger();

	/**
	 * Each tab's control is a Composite whose first child is a CompositeAnzeigeTypen; the
	 * listener, aktionAlle and saving all cast children[0] on that assumption.
	 */
	private CTabFolder _tabFolder = null;
	private Composite _composite = null;
	private Composite _compositeBottom;
	/** Button fuer Alle setzen */
	private Button buttonAlle;
	/** Button fuer Ok */
	private Button buttonOk;
	/** Button fuer Uebernehmen */
	private Button buttonUebernehemen;
	/** Button fuer Abbrechen */
	private Button buttonAbbrechen;
	/** Button fuer die Hilfe */
	private Button buttonHilfe;
	private IMemento _memento = null;
	/**
	 * Holds one pid or several pids joined by ';'; set in init and replaced by the memento value
	 * in restoreState.
	 */
	private String _secondViewId;
	private ClientDavInterface _connection;
	/**
	 * Objects resolved from _secondViewId, in pid order; the tabs are created in the same order.
	 */
	private List<SystemObject> _objekte = new ArrayList<SystemObject>();
	private PropertyChangeListener m_listener;
	private Composite _compositeRegelAnwenden;
	/**
	 * The checkbox state is only read when saving; it is preset from the singleton in
	 * verarbeiteDaten.
	 */
	private Button _bRegelAnwenden;
	/** Wird beim ersten Aufruf von dispose gesetzt */
	private boolean _disposed = false;
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.part.WorkbenchPart#createPartControl(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	public void createPartControl(Composite parent) {
		
		final GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessVerticalSpace = true;
		gridData.grabExcessHorizontalSpace = true;
		gridData.verticalAlignment = GridData.FILL;
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;

		_composite = new Composite(parent, SWT.NONE);
		_composite.setLayout(gridLayout);
		_composite.setLayoutData(gridData);
		
		// Uses the same help context id that aktionHilfe opens on demand.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(_composite, "de.aldenor.sba.plugin.parameter.steuerungskern.a8.parameter");
		
		// If the connection is null, no pid is resolved below, so the view shows no tabs.
		_connection = DaVVerbindung.getInstanz().getDaVVerbindung();
		
		// Creation order sets the vertical order in the one-column grid: checkbox row on top, tab
		// folder in the middle, buttons at the bottom.
		createCompositeRegelAnwenden();
		
		createCompositeTab();
		
		createCompositeButtons();
		
        // Must run before the pid parsing, because a restored memento replaces the secondary id.
        restoreState();
        
        _objekte.clear();
        
        // For example "pid.a;pid.b" yields two lookups and up to two tabs; pids the data model
        // does not know are skipped without a tab.
        if(_secondViewId.contains(";")){
        	String[] split = _secondViewId.split(";");
        	for(String s: split){
    			if(_connection != null){
    				SystemObject so = _connection.getDataModel().getObject(s);
    				if (so != null) {
    					_objekte.add(so);
    				}
    			}
        	}
        }
        else{
			if(_connection != null){
				SystemObject so = _connection.getDataModel().getObject(_secondViewId);
				if (so != null) {
					_objekte.add(so);
				}
			}
        }
        
        // Tabs start as empty composites; their content is created by verarbeiteDaten, which needs
        // the tabs to exist first.
        erzeugeTabItems(_objekte);
        
		verarbeiteDaten();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.part.WorkbenchPart#setFocus()
	 */
	@Override
	public void setFocus() {
		if (_composite != null){
			_composite.setFocus();
		}
		
	}
	
	/**
	 * Erzeugt einen CompositeTab
	 */
	private void createCompositeTab(){
		final GridData gridData3 = new GridData();
		gridData3.horizontalAlignment = GridData.FILL;
		gridData3.grabExcessHorizontalSpace = true;
		gridData3.grabExcessVerticalSpace = true;
		gridData3.verticalAlignment = GridData.FILL;
		
		//-------------------------------------------------- TABFOLDER
		_tabFolder = new CTabFolder(_composite, SWT.NONE);
		final GridLayout gridLayout3 = new GridLayout();
		_tabFolder.setLayout(gridLayout3);
		_tabFolder.setLayoutData(gridData3);

		_tabFolder.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				CTabFolder folder = (CTabFolder) e.getSource();
				CTabItem itemSel = folder.getSelection();
				Composite cSel = (Composite) itemSel.getControl();
				
				// A tab whose content has not been created yet has no children and is not
				// refreshed.
				if(cSel.getChildren() != null && cSel.getChildren().length > 0){
					CompositeAnzeigeTypen compParSel = (CompositeAnzeigeTypen) cSel.getChildren()[0];
					compParSel.aktualisiereAlleFolder();
				}
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
	}
	
	/**
	 * Erzeugt ein {@link CTabItem} fuer das uebergebene {@link SystemObject}
	 * 
	 * @param list list mit {@link SystemObject}
	 */
	public void erzeugeTabItems(List<SystemObject> list){
		final GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.verticalAlignment = GridData.FILL;

		for(SystemObject so: list){
			final CTabItem tabItem = new CTabItem(_tabFolder, SWT.NONE);
			tabItem.setText(so.getName());
			// The pid is stored under the object's name as key, and readers use getText() as the
			// key, so the lookup depends on the tab text staying equal to the name.
			tabItem.setData(so.getName(), so.getPid());

			// The content composite is parented to the tab folder, as CTabItem.setControl
			// requires.
			final Composite c1 = new Composite(_tabFolder, SWT.NONE);
			c1.setLayout(new GridLayout());
			c1.setLayoutData(gridData);

			tabItem.setControl(c1);
		}
		_tabFolder.setSelection(0);
	}
	
	private void createCompositeRegelAnwenden(){
		final RowLayout rowLayout = new RowLayout();
		rowLayout.pack = false;
		
		final GridData gridData3 = new GridData();
		gridData3.horizontalAlignment = GridData.BEGINNING;
		gridData3.grabExcessHorizontalSpace = true;
		gridData3.verticalAlignment = GridData.CENTER;
		_compositeRegelAnwenden = new Composite(_composite, SWT.NONE);
		_compositeRegelAnwenden.setLayoutData(gridData3);
		_compositeRegelAnwenden.setLayout(rowLayout);
		
		_bRegelAnwenden = new Button(_compositeRegelAnwenden, SWT.CHECK);
		_bRegelAnwenden.setText("Regel anwenden");
		_bRegelAnwenden.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent e) {
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
	}
	
	private void createCompositeButtons(){
		final RowLayout rowLayout = new RowLayout();
		rowLayout.pack = false;
		
		final GridData gridData3 = new GridData();
		gridData3.horizontalAlignment = GridData.END;
		gridData3.grabExcessHorizontalSpace = true;
		gridData3.verticalAlignment = GridData.CENTER;
		_compositeBottom = new Composite(_composite, SWT.NONE);
		_compositeBottom.setLayoutData(gridData3);
		_compositeBottom.setLayout(rowLayout);
		
		buttonAlle = new Button(_compositeBottom, SWT.NONE);
		buttonAlle.setText("Alle setzen");
		// The tooltip text reads "set settings on all selected AQs of the same kind".
		buttonAlle.setToolTipText("Einstellungen bei allen ausgew\u00E4hlten gleichartigen AQs setzen");
		buttonAlle.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				aktionAlle();
			}
		});
		
		buttonOk = new Button(_compositeBottom, SWT.NONE);
		buttonOk.setText("Ok");
		buttonOk.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				aktionSchalten();
			}
		});
		
		buttonUebernehemen = new Button(_compositeBottom, SWT.NONE);
		buttonUebernehemen.setText("\u00DCbernehmen");
		buttonUebernehemen.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				aktionUebernehmen();
			}
		});
		
		buttonAbbrechen = new Button(_compositeBottom, SWT.NONE);
		buttonAbbrechen.setText("Abbrechen");
		buttonAbbrechen.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				// Closes the view without sending; edits in the tabs are not written to the
				// singleton.
				dispose();
			}
		});
		
		buttonHilfe = new Button(_compositeBottom, SWT.NONE);
		buttonHilfe.setText("Hilfe");
		buttonHilfe.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				aktionHilfe();
			}
		});
	}
	
	/**
	 * Hilfe
	 */
	protected void aktionHilfe() {
		String contextId = "de.aldenor.sba.plugin.parameter.steuerungskern.a8.parameter";
		_debug.fine("ContextID: " + contextId);
		PlatformUI.getWorkbench().getHelpSystem().displayHelp(contextId);
	}
	
	/**
	 * Wird die Schaltflaeche Alle setzen ausgewaehlt,
	 * so werden die gleichen Parameter-Einstellungen bei allen gleichen Objekten eingestellt.
	 */
	protected void aktionAlle(){
		// Uses the selected tab as the source, falling back to the first tab when nothing is
		// selected.
		CTabItem itemSel = _tabFolder.getSelection();
		Composite compSel = null;
		if(itemSel == null){
			compSel = (Composite) _tabFolder.getItems()[0].getControl();
		}
		else{
			compSel = (Composite) itemSel.getControl();
		}
		
		if(compSel.getChildren() != null){
			CompositeAnzeigeTypen compParSel = (CompositeAnzeigeTypen) compSel.getChildren()[0];
			HashMap<String, TableViewer> modelle = compParSel.getTableViewer();
			
			for(CTabItem item: _tabFolder.getItems()){
				// Every tab except the source receives the source's map of table viewers; with no
				// selection, the first tab is both source and a target.
				if(!item.equals(itemSel)){
					Composite c = (Composite) item.getControl();
					CompositeAnzeigeTypen compPar = (CompositeAnzeigeTypen) c.getChildren()[0];
					compPar.setTableViewer(modelle);
				}
			}
		}
		else{
			System.out.println("Kein selektierter Tab!!!");
		}
	}
	
	protected void aktionSchalten() {
		// Ok closes the view only when the send was confirmed; otherwise the error box appears and
		// the view stays open.
		if(speichernDerParameterInDaV()){
			dispose();
		}
		else{
			MessageBox mb = new MessageBox(_composite.getShell(), SWT.ICON_INFORMATION | SWT.OK);
			mb.setText("Fehler Urlasser");
			mb.setMessage("Objekt konnte nicht parametriert werden: ");
			mb.open();
		}
	}
	
	/**
	 * Sends like Ok but leaves the view open in either case.
	 */
	protected void aktionUebernehmen() {
		if(!speichernDerParameterInDaV()){
			MessageBox mb = new MessageBox(_composite.getShell(), SWT.ICON_INFORMATION | SWT.OK);
			mb.setText("Fehler Urlasser");
			mb.setMessage("Objekt konnte nicht parametriert werden: ");
			mb.open();
		}
	}

	@Override
	public void init(IViewSite site, IMemento memento) throws PartInitException {
		// The workbench calls init before createPartControl, so _memento and _secondViewId are
		// ready when the widgets are filled.
		_memento = memento;
		_secondViewId = site.getSecondaryId();
		super.init(site, memento);
	}
	
	private void restoreState() {
		if (_memento == null) {
			return;
		}
		// A restored view takes its pids from the memento, not from the secondary id.
		_secondViewId = _memento.getString("pidMemento");
	}

	@Override
	public void saveState(IMemento memento) {
		// Persists the pid string so that a restored view reopens the same objects.
		memento.putString("pidMemento", _secondViewId);
		super.saveState(memento);
	}

	/**
	 * Speichere in VerwaltungParaMonotonieKreuzPfeil die gespeicherten Parameter und steuere den Urlasser an
	 * @return <code>true</code> Schliessen <code>false</code> nicht Schliessen
	 */
	private Boolean speichernDerParameterInDaV() {
		Boolean schliessenOk = false;
		
		// The flag is written into the singleton before the per-object rules so it is part of the
		// data sent below.
		VerwaltungParaMonotonieKreuzPfeil.getInstance().setRegelAnwenden(_bRegelAnwenden.getSelection());
		
		CTabItem[] items = _tabFolder.getItems();

		for(CTabItem item: items){
			Composite c = (Composite) item.getControl();
			CompositeAnzeigeTypen compPar = (CompositeAnzeigeTypen) c.getChildren()[0];
			// Reads back the pid that erzeugeTabItems stored under the tab's text.
			String pid = (String) item.getData(item.getText());
			RegelnProAnzeigeTyp regeln = compPar.getParameter();
			
			// Each tab overwrites the singleton's entry for its pid; objects without a tab keep
			// their previous entry.
			VerwaltungParaMonotonieKreuzPfeil.getInstance().setParameter(pid, regeln);
		}
		
		/**
		 * Parameter an DaV senden
		 */
		final Data data = VerwaltungParaMonotonieKreuzPfeil.getInstance().getData();
		// With no data, nothing is sent, the result stays false, and the changes are discarded
		// below.
		if(data != null){
			final DataModel dataModel = _connection.getDataModel();
			Konfig.getInstance();
			// The record is addressed to the object whose pid Konfig supplies, not to the objects
			// shown in the tabs.
			final SystemObject sysObj = dataModel.getObject(Konfig.getPidSBA());
			final AttributeGroup atg = _connection.getDataModel().getAttributeGroup("atg.sswSbaMonotonieKreuzPfeil");
			final Aspect asp = _connection.getDataModel().getAspect("asp.parameterVorgabe");
			DataDescription dd = new DataDescription(atg, asp);
			// The record is stamped with the current time in milliseconds.
			final ResultData result = new ResultData(sysObj, dd, new Date().getTime(), data);
			final List<ResultData> list = new ArrayList<ResultData>();
			list.add(result);
			
			UrlasserDialog urlasserDialog = new UrlasserDialog(Display.getCurrent().getActiveShell());
			// The dialog's input-ok state decides whether the send counts as done and whether Ok
			// may close the view.
			schliessenOk = urlasserDialog.anzeigen(list).getEingabeOk();
		}
		// Nicht gesendete Aenderungen bleiben nicht in der Verwaltung stehen.
		if (!schliessenOk) {
			VerwaltungParaMonotonieKreuzPfeil.getInstance().verwerfeAenderungen();
		}
		return schliessenOk;
	}
	
	@Override
	public void dispose() {
		// Abbrechen and Ok call dispose directly, and hideView below disposes the part again
		// through the workbench; the flag makes the second call return at once.
		if (_disposed) {
			return;
		}
		_disposed = true;
		// Listener von Verwaltungsklasse entfernen
		super.dispose();
		// Detaches this view from the singleton's property changes, so the singleton no longer
		// calls into a closed view.
		VerwaltungParaMonotonieKreuzPfeil.getInstance().removePropertyChangeListener(m_listener);
		// Either the window or the page can be null, for example during workbench shutdown, so
		// both are checked before hiding.
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage page = window == null ? null : window.getActivePage();
		if (page != null) {
			page.hideView(this);
		}
	}
	
	/**
	 * Verarbeite die Daten und setze Informationen vorein
	 */
	private void verarbeiteDaten(){
		
		// Presets the checkbox from the singleton's stored flag.
		_bRegelAnwenden.setSelection(VerwaltungParaMonotonieKreuzPfeil.getInstance().isRegelAnwenden());
		
		for(SystemObject so: _objekte){
			verarbeiteDaten(so);
		}

		// Alle setzen is only enabled with at least two tabs whose objects have the same display
		// types. For example, A with {x,y} and B with {y,x} count as identical, while adding C
		// with {x} fails the size check and disables the button.
		if(_tabFolder.getItemCount() > 1){
			Vector<SystemObject> vgl = null;
			boolean identisch = true;
			for(SystemObject so: _objekte){
				// The first object's types become the reference; each later object is compared
				// against it by size and by membership.
				Vector<SystemObject> typen = Tools.bestimmeAnzeigeTypen(so.getPid());
				if(vgl == null){
					vgl = typen;
				}
				else{
					if(typen.size() != vgl.size()){
						identisch = false;
					}
					for(SystemObject typ: typen){
						if(!vgl.contains(typ)){
							identisch = false;
						}
					}
				}
			}
			buttonAlle.setEnabled(identisch);
		}
		else{
			buttonAlle.setEnabled(false);
		}
	}
	
	/**
	 * Verarbeite die Daten und setze Informationen vorein
	 * @param so das uebergebene {@link SystemObject}
	 */
	private void verarbeiteDaten(SystemObject so){
		CTabItem[] items = _tabFolder.getItems();
		CTabItem item = null;
		for(CTabItem ti: items){
			String pid = (String) ti.getData(ti.getText());
			// Finds the tab whose stored pid is compared with the object's pid; if no tab is
			// found, the object gets no content.
			if(pid == so.getPid()){
				item = ti;
				break;
			}
		}
		
		if(item != null){
			// The tab is seeded with the singleton's current parameters for this pid.
			RegelnProAnzeigeTyp aktuell = VerwaltungParaMonotonieKreuzPfeil.getInstance().getParameter(so.getPid());
			
			Composite c = (Composite) item.getControl();
			Control[] children = c.getChildren();
			// Content is created only for a tab that is still empty, so calling this again does
			// not stack a second CompositeAnzeigeTypen onto the tab.
			if(children.length == 0){
				CompositeAnzeigeTypen compPar = new CompositeAnzeigeTypen(c, SWT.NONE, aktuell, so.getPid());
				// Both composites are laid out again because the child is added after the tab
				// folder was already laid out.
				compPar.layout(true);
				c.layout(true);
			}
		}
	}
}
