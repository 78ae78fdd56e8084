package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.verdopplung;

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
 * Das Composite enthaelt fuer jeden Anzeigetyp jeweils einen eigenen Folder. In jedem dieser Folder
 * werden die Regeln fuer den aktuellen und den Anzeigetyp dargestellt.
 */
public class CompositeAnzeigeTypen extends Composite {

	/**
	 * Parameter der Regeln/Composites. Diese Parameter werden als Quelle fuer die Erzeugung der Parameterobjekte verwendet
	 */
	private RegelnProAnzeigeTyp _aktuelleParameter;
	
	/**
	 * Folder fuer die Verwaltung der Anzeigen
	 */
	private CTabFolder _tabFolder = null;
	
	/**
	 * Composite des Editors
	 */
	private Composite _composite;
	
	/**
	 * PID des aktuellen Typs. Diese Pid wird fuer die Bestimmung der dazugehoerenden Anzeigetypen benoetigt.
	 */
	private String _pid;	
	
	public CompositeAnzeigeTypen(Composite parent, int style, RegelnProAnzeigeTyp aktuell, String pid) {
		super(parent, style);
		// Both fields are read by initialize, so they must be assigned before it runs.
		_pid = pid;
		_aktuelleParameter = aktuell;
		initialize();
	}

	private void initialize() {
		GridData gridData1 = new GridData();		
		gridData1.horizontalAlignment = GridData.FILL;
		gridData1.grabExcessHorizontalSpace = true;
		gridData1.grabExcessVerticalSpace = true;
		gridData1.heightHint = -1;
		gridData1.widthHint = -1;
		gridData1.horizontalIndent = 0;
		gridData1.verticalAlignment = GridData.FILL;		
		setLayout(new GridLayout(1, false));
		setLayoutData(gridData1);		
	    
		_composite = new Composite(this, SWT.NONE);
		_composite.setLayout(new GridLayout(1, false));
		_composite.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));		
	
		// Ermittle alle Anzeigetypen
		Vector<SystemObject> anzeigeTypen = Tools.bestimmeAnzeigeTypen(_pid);		
		
		// Folder erzeugen
		createCompositeTab();
		
		// Erzeuge ein Tab-Item fuer jeden Anzeigetyp
		erzeugeTabItems(anzeigeTypen);

		// Tab items must exist before this loop: verarbeiteDaten looks up each type's tab and does
		// nothing if none is found.
		for (SystemObject so : anzeigeTypen) {
			verarbeiteDaten(so);						
		}		
	}
	
	/**
	 * Erzeugt den Folder
	 */
	private void createCompositeTab(){		
		GridData gridData = new GridData();		
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.verticalAlignment = GridData.FILL;	
		
		_tabFolder = new CTabFolder(_composite, SWT.NONE);
		_tabFolder.setLayout(new GridLayout());
		_tabFolder.setLayoutData(gridData);			
			
		_tabFolder.addSelectionListener(new SelectionListener(){
			public void widgetSelected(SelectionEvent e) {
				CTabFolder folder = (CTabFolder)e.getSource();
				CTabItem itemSel = folder.getSelection();
				
				aktualisiereFolder(itemSel);
				
			}
			
			public void widgetDefaultSelected(SelectionEvent e) {}			
			
		});	
	}
	
	/**
	 * Aktualisiert alle TableViewer
	 */
	public void aktualisiereAlleFolder(){
		CTabItem[] items = _tabFolder.getItems();
		
		for (CTabItem itemSel : items) {
			aktualisiereFolder(itemSel);
		}		
	}
	
	/**
	 * Aktualisiert den TableViewer eines Folder
	 * @param itemSel Auswahl
	 */
	public void aktualisiereFolder(CTabItem itemSel){
		Composite cSel = (Composite)itemSel.getControl();
		
		// A tab without a child is skipped. Otherwise the first child must be a
		// CompositeParameterVerdopplung.
		if(cSel.getChildren() != null && cSel.getChildren().length > 0){
			CompositeParameterVerdopplung compParSel = (CompositeParameterVerdopplung)cSel.getChildren()[0];					
			TableViewer tvParameter = compParSel.getTvAnzeige();
			tvParameter.refresh();
		}		
	}
	
	/**
	 * Erzeugt die Folder, entsprechend der Anzahl von Anzeigetypen
	 * @param anzeigeTypen Alle Typen, die innerhalb des aktuellen Typs angezeigt werden koennen 
	 */
	public void erzeugeTabItems(Vector<SystemObject> anzeigeTypen){
		GridData gridData = new GridData();		
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;		
		gridData.verticalAlignment = GridData.FILL;	
		
		for (SystemObject so : anzeigeTypen) {
			CTabItem tabItem = new CTabItem(_tabFolder, SWT.NONE);
			tabItem.setText(Tools.getBezeichnungAnzeigeTyp(so));
			// The PID is stored under the tab's label as key, so every lookup uses
			// getData(getText()). Changing a tab's text after this loses its PID.
			tabItem.setData(Tools.getBezeichnungAnzeigeTyp(so), so.getPid());
			
			Composite c1 = new Composite(_tabFolder, SWT.NONE);
			c1.setLayout(new GridLayout());
			c1.setLayoutData(gridData);
			tabItem.setControl(c1);
		}
		// SWT ignores an out-of-range index, so an empty type list leaves no tab selected.
		_tabFolder.setSelection(0);			
	}
	
	/**
	 * Erzeugt die Bedienoberflaeche fuer die Darstellung von Parametern innerhalb eines Composites
	 * @param so Anzeigetyp, dessen Folder befuellt wird
	 */
	private void verarbeiteDaten(SystemObject so){
		CTabItem item = null;
		
		for(CTabItem ti : _tabFolder.getItems()){
			String pid = (String)ti.getData(ti.getText());
			if(pid == so.getPid()){
				item = ti;
				break;
			}			
		}

		if(item != null){
			// Bestimme Regeln fuer einen aktuellen Typ und einen Anzeigetyp
			ListeMitRegeln aktuell = _aktuelleParameter.getParameter(so);
			
			Composite c = (Composite)item.getControl();
			Control[] children = c.getChildren();	
			
			// A tab is filled only once; calling this again for the same type keeps the existing
			// composite and its rules.
			if(children.length == 0){
				CompositeParameterVerdopplung compPar = new CompositeParameterVerdopplung(c, SWT.NONE, aktuell, so.getPid());
				compPar.layout(true);
				c.layout(true);
			}			
		}
	}
	
	/**
	 * Liefert die Regeln fuer alle Anzeigentypen zurueck
	 * @return Alle Regeln fuer alle Anzeigetypen
	 */
	public RegelnProAnzeigeTyp getParameter(){
		RegelnProAnzeigeTyp regeln = new RegelnProAnzeigeTyp();
		
		for(CTabItem item : _tabFolder.getItems()){			
			Composite c = (Composite)item.getControl();
			// Every tab must already hold its parameter composite; an empty tab raises
			// ArrayIndexOutOfBoundsException here.
			CompositeParameterVerdopplung compPar = (CompositeParameterVerdopplung)c.getChildren()[0];
			
			String pid = (String)item.getData(item.getText());
			ListeMitRegeln ergebnis = compPar.getParameter();
			
			// The display type is resolved back from the stored PID and becomes the key for this
			// tab's rules.
			regeln.addParameter(Tools.getAnzeigeTyp(pid), ergebnis);
		}
		
		return regeln;
	}

	public HashMap<String, TableViewer> getTableViewer(){
		HashMap<String, TableViewer> tableViewer = new HashMap<String, TableViewer>();
				
		for(CTabItem item : _tabFolder.getItems()){			
			Composite c = (Composite)item.getControl();
			CompositeParameterVerdopplung compPar = (CompositeParameterVerdopplung)c.getChildren()[0];
			TableViewer viewer = compPar.getTvAnzeige();
			
			String pid = (String)item.getData(item.getText());
			
			// Viewers are keyed by PID; if two tabs carry the same PID, only the last viewer is
			// kept.
			tableViewer.put(pid, viewer);
		}
				
		return tableViewer;
	}
	
	public void setTableViewer(HashMap<String, TableViewer> tableViewer) {
		for(CTabItem item : _tabFolder.getItems()){			
			Composite c = (Composite)item.getControl();
			CompositeParameterVerdopplung compPar = (CompositeParameterVerdopplung)c.getChildren()[0];
			
			String pid = (String)item.getData(item.getText());
			
			// A tab whose PID has no entry in the map keeps its current viewer.
			TableViewer viewer = tableViewer.get(pid);
			
			if(viewer != null){
				compPar.setTvAnzeige(viewer);
			}			
		}		
	}
}
