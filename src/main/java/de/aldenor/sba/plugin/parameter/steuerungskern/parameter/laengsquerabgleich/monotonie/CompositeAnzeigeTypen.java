package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.monotonie;

import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;

import java.util.HashMap;
import java.util.Vector;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * One tab per display type returned by Tools.bestimmeAnzeigeTypen for the pid. Once filled, each
 * tab's control holds exactly one CompositeParameterMonotonie as its first child.
 */
public class CompositeAnzeigeTypen extends Composite{
	private RegelnProAnzeigeTyp _aktuelleParameter; 
	private CTabFolder _tabFolder = null;	
	private String _pid;
	private Composite _composite;
	
	/**
	 * Standardkonstruktor
	 * 
	 * @param parent übergeordnetes Composite
	 * @param style Darstellungsstil; SWT - Parameter
	 * @param aktuell die aktuellen Parameter, die evtl. bereits gesetzt sind.
	 * @param pid die Pid, bei der die Regeln der Monotonie konfiguriert werden sollen.
	 */
	public CompositeAnzeigeTypen(Composite parent,int style,RegelnProAnzeigeTyp aktuell,String pid){
		super(parent,style);
		_pid = pid;
		_aktuelleParameter = aktuell;
		initialize();
	}
	
	/**
	 * Initialisiert die Auswahl-Elemente zur Bestimmung der Anzeigen.
	 */
	private void initialize() {
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.heightHint = -1;
		gridData.widthHint = -1;
		gridData.horizontalIndent = 0;
		gridData.verticalAlignment = GridData.FILL;
		
		this.setLayout(new GridLayout(1,false));
				this.setLayoutData(gridData);
		
		_composite = new Composite(this,SWT.NONE);
		
		_composite.setLayout(new GridLayout(1,false));
		_composite.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
		
		Vector<SystemObject> anzeigeTypen = Tools.bestimmeAnzeigeTypen(_pid);		
		// The folder must exist before tabs are added to it, and the tabs must exist before
		// verarbeiteDaten looks them up by pid.
		createCompositeTab();
		erzeugeTabItems(anzeigeTypen);
		for(SystemObject so:anzeigeTypen){
			verarbeiteDaten(so);
		}
	}
	
	/**
	 * Erzeugt den Folder zum Einfügen von einzelnen Tabs.
	 */
	private void createCompositeTab(){
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.verticalAlignment = GridData.FILL;
		
		_tabFolder = new CTabFolder(_composite,SWT.NONE);
		_tabFolder.setLayout(new GridLayout());
		_tabFolder.setLayoutData(gridData);
		_tabFolder.addSelectionListener(new SelectionListener(){
			// Only the table of the newly selected tab is refreshed.
			public void widgetSelected(SelectionEvent e){
				CTabFolder folder = (CTabFolder) e.getSource(); 
				CTabItem itemSel =(CTabItem)folder.getSelection();
				aktualisiereFolder(itemSel);
			}

			public void widgetDefaultSelected(SelectionEvent e){
						
			}
				
		});
	}
	
	/**
	 * Aktualisiert alle Folder und passt den Inhalt der Tabellen an.
	 */
	public void aktualisiereAlleFolder(){
		CTabItem[] items = _tabFolder.getItems();
		for(CTabItem itemSel: items){
			aktualisiereFolder(itemSel);
		}
	}

	/**
	 * Aktualisiert den Folder und passt den Inhalt der Tabelle an.
	 */
	public void aktualisiereFolder(CTabItem  itemSel){
		Composite cSel = (Composite)itemSel.getControl();
		// A tab may not yet hold its parameter composite; in that case there is nothing to
		// refresh.
		if(cSel.getChildren() != null&&cSel.getChildren().length>0){
			CompositeParameterMonotonie compParSel = (CompositeParameterMonotonie)cSel.getChildren()[0];
			TableViewer tvParameter = compParSel.getTvAnzeige();
			tvParameter.refresh();
		}
	}
	
	
	/**
	 * Erzeugt so viele Tabs, wie notwendig sind, um die Konfiguration für die Parameter durchzuführen
	 * 
	 * @param anzeigeTypen eine Liste mit den Darstellungen für die die Parameter der Monotonie konfiguriert werden sollen.
	 */
	public void erzeugeTabItems(Vector<SystemObject> anzeigeTypen){
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.verticalAlignment = GridData.FILL;
		
		for(SystemObject so:anzeigeTypen){
			CTabItem tabItem = new CTabItem(_tabFolder,SWT.NONE);
			tabItem.setText(Tools.getBezeichnungAnzeigeTyp(so));
			// The pid is stored under the tab's label as key, so every lookup reads
			// getData(getText()). Changing a tab's text after this makes those lookups return
			// null.
			tabItem.setData(Tools.getBezeichnungAnzeigeTyp(so),so.getPid());
			Composite composite = new Composite(_tabFolder, SWT.NONE);
			composite.setLayout(new GridLayout());
			composite.setLayoutData(gridData);
			tabItem.setControl(composite);
		}
		_tabFolder.setSelection(0); 
	}
	
	/**
	 * Fügt die aktuellen Daten der Darstellung zu jedem Tab hinzu. Dabei werden alle Elemente berücksichtigt, 
	 * die als Parameter aktuell zur Verfügung standen.
	 * 
	 * @param so von diesem SystemObject aus werden die eingestellten Parameter ausgelesen
	 */
	private void verarbeiteDaten(SystemObject so){
		CTabItem[] items = _tabFolder.getItems();
		CTabItem item = null;
		for(CTabItem ti:items){
			String pid = (String)ti.getData(ti.getText());
			if(pid==so.getPid()){
				item = ti;
				break;
			}			
		}
		// If no tab matches, this display type is skipped and its tab stays empty.
		if(item != null){
			ListeMitRegeln aktuell = _aktuelleParameter.getParameter(so);
			Composite c = (Composite)item.getControl();
			Control[] children = c.getChildren();
			// The composite is created only once, so calling this again for the same object keeps
			// the existing one.
			if(children.length == 0){
				CompositeParameterMonotonie compPar = new CompositeParameterMonotonie(c,SWT.NONE,aktuell,so.getPid());			
				compPar.layout(true);
				c.layout(true);
			}	
		}
	}
	
	/**
	 * Bestimmt alle Regeln (für alle Darstellungen) um daraus die Parameter der Konfiguration zusammen zu stellen.
	 * 
	 * @return die Parameter, um von jeder Darstellung die Regel zu bestimmen
	 */
	public RegelnProAnzeigeTyp getParameter(){
		RegelnProAnzeigeTyp regeln = new RegelnProAnzeigeTyp();
		CTabItem[] items = _tabFolder.getItems();
		for(CTabItem item:items){
			Composite c = (Composite)item.getControl();
			// Assumes every tab has its composite. An empty tab throws
			// ArrayIndexOutOfBoundsException here, and likewise in getTableViewer and
			// setTableViewer.
			CompositeParameterMonotonie compPar = (CompositeParameterMonotonie)c.getChildren()[0];
			
			String pid =  (String)item.getData(item.getText());
			
			ListeMitRegeln ergebnis = compPar.getParameter();
			// The stored pid is resolved back to the display type object, which is used as the key
			// of the result.
			regeln.addParameter(Tools.getAnzeigeTyp(pid), ergebnis);
			
		}
		return regeln;
		
	}

	/**
	 * Bestimmt zu jedem Tab-Item den jeweiligen TableViewer
	 * 
	 * @return eine Map mit dem Inhalt: PID der Darstellung auf SWT:TabViewer 
	 */
	public HashMap<String, TableViewer> getTableViewer() {
		HashMap<String, TableViewer> tableViewer = new HashMap<String, TableViewer>();
		CTabItem[] items = _tabFolder.getItems();
		for(CTabItem item:items){
			Composite c = (Composite)item.getControl();
			CompositeParameterMonotonie compPar = (CompositeParameterMonotonie)c.getChildren()[0];
			TableViewer viewer = compPar.getTvAnzeige();
			String pid =  (String)item.getData(item.getText());
			tableViewer.put(pid,viewer);
		}
		return tableViewer;
	}

	/**
	 * Setzt zu den einzelnen Tabs in den TableViewern wieder diejenigen Einträge ein, welche
	 * Regeln abbilden
	 * 
	 * @param tableViewer eine Map mit dem Inhalt: PID der Darstellung auf SWT:TabViewer
	 */
	public void setTableViewer(HashMap<String, TableViewer> tableViewer){
		CTabItem[] items = _tabFolder.getItems();
		for(CTabItem item:items){
			Composite c = (Composite)item.getControl();
			CompositeParameterMonotonie compPar = (CompositeParameterMonotonie)c.getChildren()[0];
			String pid =  (String)item.getData(item.getText());
			TableViewer viewer = tableViewer.get(pid);
			
			// Tabs whose pid is missing from the map keep their current viewer.
			if(viewer!=null){
				compPar.setTvAnzeige(viewer);
			}			
		}
	}
}
