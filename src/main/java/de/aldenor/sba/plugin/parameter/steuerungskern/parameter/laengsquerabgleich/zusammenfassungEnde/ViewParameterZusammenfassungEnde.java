/*
 * An Eclipse view that shows one tab per system object named in its secondary view id, each
 * holding a parameter table, and sends the edited parameters as one data record through a
 * confirmation dialog. createPartControl builds a check box, the tab folder and a button row,
 * resolves the PIDs through the data model, creates empty tabs and then fills each one with a
 * CompositeParameterZusammenfassungEnde seeded from the VerwaltungParaZusammenfassungEnde
 * singleton. Saving copies the check box and every tab's rules into that singleton, builds a
 * ResultData for the SBA object and discards the singleton's changes if nothing was sent. The
 * secondary id is written to the memento so a restored view reopens the same objects.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.zusammenfassungEnde;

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
import java.util.List;
import java.util.Objects;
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

public class ViewParameterZusammenfassungEnde
extends
ViewPart {

	/**
	 * Identifier of this view in the workbench; a second part of the id, the secondary id, names
	 * the objects to show.
	 */
	public static final String ID = "de.aldenor.sba.plugin.parameter.steuerungskern.view.ViewParameterZusammenfassungEnde"; //$NON-NLS-1$

	/** Debug-Logger */
	private Debug _debug = Debug.getLogger();

	private CTabFolder _tabFolder = null;

	private Composite _composite = null;
	
	private Composite _compositeBottom;

	private Button buttonAlle;

	private Button buttonOk;

	private Button buttonUebernehemen;

	private Button buttonAbbrechen;

	private Button buttonHilfe;

	/**
	 * Memento passed to init; kept until createPartControl so restoreState can read the stored
	 * PIDs.
	 */
	private IMemento _memento = null; 

	/**
	 * One PID or several PIDs separated by ";". It is set from the site's secondary id in init and
	 * replaced by the memento value in restoreState.
	 */
	private String _secondViewId;

	private ClientDavInterface _connection;

	/**
	 * Objects resolved from _secondViewId, in the order the PIDs appear; the tabs follow this
	 * order.
	 */
	private List<SystemObject> _objekte = new ArrayList<SystemObject>();

	private PropertyChangeListener m_listener;

	private Composite _compositeRegelAnwenden;

	private Button _bRegelAnwenden;

	@Override
	public void createPartControl(
			final Composite parent) {

		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessVerticalSpace = true;
		gridData.grabExcessHorizontalSpace = true;
		gridData.verticalAlignment = GridData.FILL;

		final GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;

		_composite = new Composite(parent, SWT.NONE);
		_composite.setLayout(gridLayout);
		_composite.setLayoutData(gridData);
		PlatformUI.getWorkbench().getHelpSystem().
		setHelp(_composite, "de.aldenor.sba.plugin.parameter.steuerungskern.a8.parameter");
		
		// The connection is fetched before the PIDs are resolved; if it is null, no objects are
		// found and the view gets no tabs.
		this._connection = DaVVerbindung.getInstanz().getDaVVerbindung();

		createCompositeRegelAnwenden();

		createCompositeTab();

		createCompositeButtons();
		
		// Runs before the PIDs are parsed, so a stored memento value takes precedence over the
		// secondary id from init.
		restoreState();	

		_objekte.clear();

		// Die sekundaere View-ID enthaelt eine oder mehrere durch ";" getrennte PIDs
		if(_secondViewId.contains(";")){
			// Example: "a.x;a.y" gives two lookups. A PID the data model does not know is skipped,
			// so it gets no tab.
			final String[] split = this._secondViewId.split(";");
			for(final String s : split){
				if(_connection != null){
					final SystemObject so = this._connection.getDataModel().getObject(s);
					if(so != null){
						_objekte.add(so);
					}
				}

			}
		}
		else{
			if(_connection != null){
				final SystemObject so = this._connection.getDataModel().getObject(this._secondViewId);
				if(so != null){
					_objekte.add(so);
				}
			}
		}

		// Tabs are created empty first; verarbeiteDaten then puts a parameter composite into each
		// tab whose PID matches an object.
		erzeugeTabItems(_objekte);
		verarbeiteDaten();
	}

	@Override
	public void setFocus() {
		if (this._composite != null) {
			this._composite.setFocus();
		}
	}

	private void createCompositeTab(){

		final GridData gridDataTab = new GridData();
		gridDataTab.horizontalAlignment = GridData.FILL;
		gridDataTab.grabExcessHorizontalSpace = true;
		gridDataTab.grabExcessVerticalSpace = true;
		gridDataTab.verticalAlignment = GridData.FILL;

		_tabFolder = new CTabFolder(this._composite, SWT.NONE);
		_tabFolder.setLayout(new GridLayout());
		_tabFolder.setLayoutData(gridDataTab);
		_tabFolder.addSelectionListener(new SelectionListener(){

			@Override
			public void widgetSelected(
					final SelectionEvent e) {
				// Refreshes the table of the newly selected tab so it shows values that were set
				// while it was hidden, for example by "Alle setzen".
				final CTabFolder folder = ((CTabFolder) e.getSource());
				final CTabItem itemSel = folder.getSelection();
				Composite cSel;
				cSel = (Composite) itemSel.getControl();
				// Tabs without content yet are skipped; otherwise the first child is taken to be
				// the parameter composite.
				if(cSel.getChildren() != null && cSel.getChildren().length > 0){
					
					final CompositeParameterZusammenfassungEnde compParSel = (CompositeParameterZusammenfassungEnde) cSel.getChildren()[0];
					final TableViewer tvParameter = compParSel.getTvAnzeige();
					tvParameter.refresh();
				}
			}

			@Override
			public void widgetDefaultSelected(
					final SelectionEvent e) {
				
			}

		});
	}

	/**
	 * Adds one tab per object with an empty composite as its control. The object name is both the
	 * tab text and the data key for the PID, so lookups by getText() find the PID only while the
	 * text stays the object's name.
	 */
	public void erzeugeTabItems(final List<SystemObject> list){

		final GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.verticalAlignment = GridData.FILL;

		for(final SystemObject so : list){
			final CTabItem tabItem = new CTabItem(_tabFolder, SWT.NONE);
			tabItem.setText(so.getName());
			// Die PID wird unter dem Namen des Objekts am Tab abgelegt
			tabItem.setData(so.getName(), so.getPid());

			final Composite tabComposite = new Composite(_tabFolder, SWT.NONE);
			tabComposite.setLayout(new GridLayout());
			tabComposite.setLayoutData(gridData);

			tabItem.setControl(tabComposite);
		}

		_tabFolder.setSelection(0);
	}

	private void createCompositeRegelAnwenden() {
		final RowLayout rowLayout = new RowLayout();
		rowLayout.pack = false;
		
		final GridData gridDataRegel = new GridData();
		gridDataRegel.horizontalAlignment = GridData.BEGINNING;
		gridDataRegel.grabExcessHorizontalSpace = true;
		gridDataRegel.verticalAlignment = GridData.CENTER;

		_compositeRegelAnwenden = new Composite(_composite, SWT.NONE);
		_compositeRegelAnwenden.setLayoutData(gridDataRegel);
		_compositeRegelAnwenden.setLayout(rowLayout);
		
		// Its state is read only when saving, where it is passed to the singleton, and set from
		// the singleton in verarbeiteDaten.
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
	
	/**
	 * Builds the right-aligned button row: "Alle setzen" copies the current tab's table to the
	 * others, Ok saves and closes, Übernehmen saves and stays open, Abbrechen closes without
	 * saving, Hilfe opens the context help.
	 */
	private void createCompositeButtons() {
		final RowLayout rowLayout = new RowLayout();
		rowLayout.pack = false;

		final GridData gridDataButtons = new GridData();
		gridDataButtons.horizontalAlignment = GridData.END;
		gridDataButtons.grabExcessHorizontalSpace = true;
		gridDataButtons.verticalAlignment = GridData.CENTER;

		_compositeBottom = new Composite(_composite, SWT.NONE);
		_compositeBottom.setLayoutData(gridDataButtons);
		_compositeBottom.setLayout(rowLayout);

		buttonAlle = new Button(_compositeBottom, SWT.NONE);
		buttonAlle.setText("Alle setzen");
		buttonAlle.setToolTipText("Einstellungen bei allen ausgewählten gleichartigen AQs setzen");
		buttonAlle.addSelectionListener(
				new SelectionAdapter(){
					@Override
					public void widgetSelected(
							final SelectionEvent e) {
						aktionAlle();
					}
				});

		buttonOk = new Button(_compositeBottom, SWT.NONE);
		buttonOk.setText("Ok");
		buttonOk.addSelectionListener(
				new SelectionAdapter(){
					@Override
					public void widgetSelected(
							final SelectionEvent e) {
						aktionSchalten();
					}
				});

		buttonUebernehemen = new Button(_compositeBottom, SWT.NONE);
		buttonUebernehemen.setText("Übernehmen");
		buttonUebernehemen.addSelectionListener(
				new SelectionAdapter(){
					@Override
					public void widgetSelected(
							final SelectionEvent e) {
						aktionUebernehmen();
					}
				});

		buttonAbbrechen = new Button(_compositeBottom, SWT.NONE);
		buttonAbbrechen.setText("Abbrechen");
		buttonAbbrechen.addSelectionListener(
				new SelectionAdapter(){
					@Override
					public void widgetSelected(
							final SelectionEvent e) {
						schliessen();
					}
				});

		buttonHilfe = new Button(_compositeBottom, SWT.NONE);
		buttonHilfe.setText("Hilfe");
		buttonHilfe.addSelectionListener(
				new SelectionAdapter(){
					@Override
					public void widgetSelected(
							final SelectionEvent e) {
						aktionHilfe();
					}
				});
	}

	/**
	 * Uses the same help context id that createPartControl attaches to the main composite.
	 */
	protected void aktionHilfe() {

		final String contextId = "de.aldenor.sba.plugin.parameter.steuerungskern.a8.parameter";
		_debug.fine("ContextID: " + contextId);
		PlatformUI.getWorkbench().getHelpSystem().displayHelp(contextId);
	}

	/**
	 * Takes the table viewer of the selected tab and hands it to every other tab through
	 * setTvAnzeige. If no tab is selected, the first tab's content is used as the source.
	 */
	protected void aktionAlle() {
		
		final CTabItem itemSel = _tabFolder.getSelection();
		Composite compSel = null;
		if(itemSel == null){
			compSel = (Composite) _tabFolder.getItems()[0].getControl();
		}
		else{
			compSel = (Composite) itemSel.getControl();
		}
		if(compSel.getChildren() != null){
			final CompositeParameterZusammenfassungEnde compParSel = (CompositeParameterZusammenfassungEnde) compSel.getChildren()[0];
			final TableViewer tvAnzeige = compParSel.getTvAnzeige();
			final CTabItem[] items = _tabFolder.getItems();
			for(final CTabItem item : items){
				// Skips the source tab itself so it is not set from its own viewer.
				if(item.equals(itemSel) ==false){
					final Composite c = (Composite) item.getControl();
					final CompositeParameterZusammenfassungEnde compPar = (CompositeParameterZusammenfassungEnde) c.getChildren()[0];
					compPar.setTvAnzeige(tvAnzeige);
				}
			}
		}
		else{
			System.out.println("Kein selektierter Tab!!!");
		}
		
	}

	/**
	 * Ok closes the view only when the dialog confirmed the send; otherwise a message box appears
	 * and the view stays open with its tabs intact.
	 */
	protected void aktionSchalten() {
		if (this.speichernDerParameterInDaV()){
			schliessen();
		}else{
			final MessageBox mb = new MessageBox(
					getSite().getShell(), SWT.ICON_INFORMATION | SWT.OK);
			mb.setText("Fehler Urlasser");
			mb.setMessage("Objekt konnte nicht parametriert werden: ");
			mb.open();
		}
	}

	/**
	 * Same save as Ok, but the view stays open after a successful send.
	 */
	protected void aktionUebernehmen() {
		if (this.speichernDerParameterInDaV()){
			
		}else{
			final MessageBox mb = new MessageBox(
					getSite().getShell(), SWT.ICON_INFORMATION | SWT.OK);
			mb.setText("Fehler Urlasser");
			mb.setMessage("Objekt konnte nicht parametriert werden: ");
			mb.open();
		}
	}

	@Override
	public void init(
			final IViewSite site,
			final IMemento memento)
			throws PartInitException {
		_memento = memento;
		_secondViewId = site.getSecondaryId();
		super.init(site, memento);
	}

	/**
	 * Without a memento, the secondary id from init stays in effect.
	 */
	private void restoreState(){
		if(_memento == null)
			return;
		_secondViewId = _memento.getString("pidMemento");
	}

	@Override
	public void saveState(
			IMemento memento) {
		// Stores the current PID string so restoreState can reopen the same objects.
		memento.putString("pidMemento", _secondViewId);
		super.saveState(memento);
	}
	
	/**
	 * Returns true only when the singleton produced data and the dialog reported the input as
	 * confirmed. The steps run in this order: check box state, then every tab's rules keyed by
	 * PID, then getData builds the record from what was just stored.
	 */
	private Boolean speichernDerParameterInDaV(){
		
		Boolean schliessenOk = false;
		
		VerwaltungParaZusammenfassungEnde.getInstance().setRegelAnwenden(_bRegelAnwenden.getSelection());
		
		final CTabItem[] items = _tabFolder.getItems();
		for(final CTabItem item : items){
			final Composite c = (Composite) item.getControl();
			final CompositeParameterZusammenfassungEnde compPar = (CompositeParameterZusammenfassungEnde) c.getChildren()[0];
			// Reads the PID back under the tab text, which is the key erzeugeTabItems used.
			final String pid = (String)item.getData(item.getText());
			final ListeMitRegeln regeln = compPar.getParameter();
			VerwaltungParaZusammenfassungEnde.getInstance().setParameter(pid, regeln);
		}
		
		final Data data = VerwaltungParaZusammenfassungEnde.getInstance().getData();
		
		// A null record leaves the result false, so the changes are discarded below and the caller
		// shows its error box.
		if(data != null){
			final DataModel dataModel = _connection.getDataModel();
			// The record is addressed to the SBA object from the configuration, not to the objects
			// shown in the tabs; each PID travels inside the data.
			final SystemObject sysObj = dataModel.getObject(Konfig.getInstance().getPidSBA());
			final AttributeGroup atg = _connection.getDataModel().getAttributeGroup(
					VerwaltungParaZusammenfassungEnde._pidAtg);
			final Aspect asp = _connection.getDataModel().getAspect("asp.parameterVorgabe");

			final DataDescription dd = new DataDescription(atg, asp);
			// Time stamp is the current system time in milliseconds.
			final ResultData result = new ResultData(sysObj, dd, new Date().getTime(), data);

			final List<ResultData> list = new ArrayList<ResultData>();
			list.add(result);
			final UrlasserDialog urlasserDialog = new UrlasserDialog(
					Display.getCurrent().getActiveShell());

			schliessenOk = urlasserDialog.anzeigen(list).getEingabeOk();
		}
		// Nicht gesendete Aenderungen bleiben nicht in der Verwaltung stehen.
		if (!schliessenOk) {
			VerwaltungParaZusammenfassungEnde.getInstance().verwerfeAenderungen();
		}
		return schliessenOk;
	}
	
	@Override
	public void dispose() {
		super.dispose();
		VerwaltungParaZusammenfassungEnde.getInstance().removePropertyChangeListener(m_listener);
	}

	/**
	 * Removes the view from the active page, if there is one, so Abbrechen and Ok close it.
	 */
	private void schliessen() {
		final IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		final IWorkbenchPage page = window == null ? null : window.getActivePage();
		if (page != null) {
			page.hideView(this);
		}
	}
	
	/**
	 * Sets the check box from the singleton, fills every tab, then enables "Alle setzen" only when
	 * there is more than one tab and all objects have the same display types.
	 */
	private void verarbeiteDaten(){
		_bRegelAnwenden.setSelection(VerwaltungParaZusammenfassungEnde.getInstance().isRegelAnwenden());
		for(final SystemObject so : _objekte){
			verarbeiteDaten(so);
		}
		if(_tabFolder.getItemCount() > 1){
			
			// "Alle setzen" nur erlauben, wenn alle Objekte dieselben Anzeigetypen haben
			Vector<SystemObject> vergleich = null;
			boolean identisch = true;
			// Each object's types are compared with the first object's: the sizes must match and
			// every type must be contained. Example: first {A,B}, second {B,A} counts as
			// identical; second {A,C} does not, and neither does {A}.
			for(final SystemObject so : _objekte){
				final Vector<SystemObject> typen = Tools.bestimmeAnzeigeTypen(so.getPid());
				
				if(vergleich == null){
					vergleich = typen;
					continue;
				}
				
				if(typen.size() != vergleich.size()){
					identisch = false;
				}
				
				for(final SystemObject typ : typen){
					if(vergleich.contains(typ) == false){
						identisch = false;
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
	 * Finds the tab whose stored PID equals the object's PID and builds the parameter composite
	 * with the singleton's current rules for that PID.
	 */
	private void verarbeiteDaten(final SystemObject so){
		CTabItem item = null;
		final CTabItem[] items = _tabFolder.getItems();
		
		for(final CTabItem ti : items){
			final String pid = (String)ti.getData(ti.getText());
			if(Objects.equals(pid, so.getPid())){
				item = ti;
				break;
			}
		}
		
		if(item != null){
			final ListeMitRegeln aktuell = VerwaltungParaZusammenfassungEnde.getInstance().getParameter(so.getPid());
			final Composite c = (Composite) item.getControl();
			final Control[] children = c.getChildren();
			// Only a tab without children gets a composite, so repeated calls add no second table;
			// other code always reads getChildren()[0] as the parameter composite.
			if(children.length == 0){
				final CompositeParameterZusammenfassungEnde compPar = new CompositeParameterZusammenfassungEnde(
								c, SWT.NONE, aktuell);
				compPar.layout(true);
				c.layout(true);
			}
		}
	}
}
