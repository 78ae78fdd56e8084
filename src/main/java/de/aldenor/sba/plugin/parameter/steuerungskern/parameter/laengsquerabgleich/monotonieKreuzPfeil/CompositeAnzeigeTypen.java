/*
 * Builds a tabbed SWT panel with one tab per display element type, and each tab holds a
 * CompositeParameterMonotonieKreuzPfeil that edits that type's rule list. During construction,
 * initialize fetches the WZG_A type object from the data distributor connection, creates the tab
 * folder, adds a tab for that type and fills the tab with an editor fed from the
 * RegelnProAnzeigeTyp passed in. Each tab stores its type's pid as widget data, keyed by the tab's
 * own text. Every later lookup reads the pid back through that same key. Selecting a tab refreshes
 * the table viewer of the editor inside it.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.monotonieKreuzPfeil;

import de.aldenor.buv.rw.rw.dav.DaVVerbindung;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.AnzeigeElementTyp;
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

public class CompositeAnzeigeTypen extends Composite {
	/**
	 * Rules per display type supplied by the caller, which verarbeiteDaten reads when it builds a
	 * tab's editor; getParameter never writes back here and instead builds a new object.
	 */
	private RegelnProAnzeigeTyp _aktuelleParameter;
	private CTabFolder _tabFolder = null;
	private String _pid;
	/**
	 * Inner container between this composite and the tab folder; createCompositeTab places the
	 * folder in it, so initialize must create it first.
	 */
	private Composite _composite;

	public CompositeAnzeigeTypen(Composite parent, int style, RegelnProAnzeigeTyp aktuell, String pid) {
		super(parent, style);
		_pid = pid;
		_aktuelleParameter = aktuell;
		// Builds all widgets at once, so the data distributor connection must already be up when
		// the constructor runs.
		initialize();
	}

	private void initialize() {
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		// -1 is SWT.DEFAULT, which leaves width and height to the computed preferred size.
		gridData.heightHint = -1;
		gridData.widthHint = -1;
		gridData.horizontalIndent = 0;
		gridData.verticalAlignment = GridData.FILL;
		this.setLayout(new GridLayout(1,false));
		this.setLayoutData(gridData);
		_composite = new Composite(this, 0);
		_composite.setLayout(new GridLayout(1,false));
		_composite.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
		// Only the WZG_A display type gets a tab here, and each type added to this vector would
		// get its own tab and editor.
		Vector<SystemObject> anzeigeTypen = new Vector<SystemObject>();
		SystemObject soTypA = DaVVerbindung.getInstanz().getDaVVerbindung().getDataModel().getObject(AnzeigeElementTyp.WZG_A.getPid());
		anzeigeTypen.add(soTypA);
		// The order matters: the folder must exist before tabs are added, and the tabs must exist
		// before verarbeiteDaten can look them up by pid.
		createCompositeTab();
		erzeugeTabItems(anzeigeTypen);
		for (SystemObject so : anzeigeTypen) {
			verarbeiteDaten(so);
		}
	}
	
	private void createCompositeTab() {
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.verticalAlignment = GridData.FILL;
		_tabFolder = new CTabFolder(_composite, 0);
		_tabFolder.setLayout(new GridLayout());
		_tabFolder.setLayoutData(gridData);
		_tabFolder.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				CTabFolder folder = (CTabFolder)e.getSource();
				// Only the newly selected tab is refreshed; the other tabs keep their table
				// contents until they are selected or aktualisiereAlleFolder runs.
				CTabItem itemSel = folder.getSelection();
				aktualisiereFolder(itemSel);
			}

			public void widgetDefaultSelected(SelectionEvent e) {				
			}
			
		});
	}
	
	/**
	 * Refreshes the table viewer in every tab by handing each item to aktualisiereFolder.
	 */
	public void aktualisiereAlleFolder() {
		CTabItem items[] = _tabFolder.getItems();
        for (CTabItem itemSel : items) {
			aktualisiereFolder(itemSel);
		}
	}
	
	public void aktualisiereFolder(CTabItem itemSel) {
		Composite cSel = (Composite) itemSel.getControl();
		// A tab whose editor has not been created yet has no children and is skipped; otherwise
		// its first child is cast to the editor type.
		if (cSel.getChildren() != null && cSel.getChildren().length > 0) {
			CompositeParameterMonotonieKreuzPfeil compParSel = (CompositeParameterMonotonieKreuzPfeil) cSel.getChildren()[0];
			TableViewer tvParameter = compParSel.getTvAnzeige();
			tvParameter.refresh();
		}
	}
	
	public void erzeugeTabItems(Vector<SystemObject> anzeigeTypen) {
		// Eine Registerkarte pro Anzeigetyp erzeugen
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.verticalAlignment = GridData.FILL;
		for (SystemObject so : anzeigeTypen) {
			CTabItem tabItem = new CTabItem(_tabFolder, SWT.NULL);
			tabItem.setText(Tools.getBezeichnungAnzeigeTyp(so));
			// The pid is stored under the tab text as key, so changing a tab's text later makes
			// every getData(getText()) lookup in this class return null.
			tabItem.setData(Tools.getBezeichnungAnzeigeTyp(so), so.getPid());
			Composite c1 = new Composite(_tabFolder, SWT.NULL);
			c1.setLayout(new GridLayout());
			// The same GridData instance is shared by the content composites of all tabs.
			c1.setLayoutData(gridData);
			tabItem.setControl(c1);
		}
		// Selects the first tab so that a type is visible when the panel opens.
		_tabFolder.setSelection(0);
	}
	
	
	// ***** Auswertung der Daten *****
	private void verarbeiteDaten(SystemObject so) {
		// Searches the tabs for the one whose stored pid matches the given type object.
		CTabItem items[] = _tabFolder.getItems();
		CTabItem item = null;
		for (CTabItem ti : items)  {
			String pid = (String)ti.getData(ti.getText());
			if (pid == so.getPid())  {
				item = ti;
				break;
			}
		}
		
		// If no tab matches, nothing is built for this type.
		if (item != null) {
			ListeMitRegeln aktuell = _aktuelleParameter.getParameter(so);
			Composite c = (Composite)item.getControl();
			Control controls[] = c.getChildren();
			// The editor is created only once per tab; a tab that already has children keeps its
			// existing editor and data.
			if(controls.length == 0) {
				CompositeParameterMonotonieKreuzPfeil compPar = new CompositeParameterMonotonieKreuzPfeil(c, 0, aktuell, so.getPid());
				// Lays out the new editor and its tab container so that the freshly added widgets
				// get sizes.
				compPar.layout(true);
				c.layout(true);			
			}
		}		
	}

	/**
	 * Collects the edited rule list from each tab's editor into a new RegelnProAnzeigeTyp, mapping
	 * each tab's pid back to its display type via Tools.getAnzeigeTyp; every tab must already hold
	 * its editor as first child.
	 */
	public RegelnProAnzeigeTyp getParameter() {
		RegelnProAnzeigeTyp regeln = new RegelnProAnzeigeTyp();
		CTabItem items[] = _tabFolder.getItems();
		for (CTabItem item : items) {
			Composite c = (Composite)item.getControl();
			CompositeParameterMonotonieKreuzPfeil compPar = (CompositeParameterMonotonieKreuzPfeil)c.getChildren()[0];
			String pid = (String)item.getData(item.getText());
			ListeMitRegeln ergebnis = compPar.getParameter(); 
			regeln.addParameter(Tools.getAnzeigeTyp(pid), ergebnis);
		}
		return regeln;
	}
	
	/**
	 * Returns each tab's table viewer keyed by that tab's pid, which is the same map shape that
	 * setTableViewer accepts.
	 */
	public HashMap<String, TableViewer> getTableViewer() {
		HashMap<String, TableViewer> tableViewer = new HashMap<String, TableViewer>();
		CTabItem items[] = _tabFolder.getItems();
		for (CTabItem item : items) {
			Composite c = (Composite)item.getControl();
			CompositeParameterMonotonieKreuzPfeil compPar = (CompositeParameterMonotonieKreuzPfeil)c.getChildren()[0];
			TableViewer viewer = compPar.getTvAnzeige();
			String pid = (String)item.getData(item.getText());
			tableViewer.put(pid, viewer);
		}
		return tableViewer;
	}
	
	public void setTableViewer(HashMap<String, TableViewer> tableViewer) {
		CTabItem items[] = _tabFolder.getItems();
		for (CTabItem item : items) {
			Composite c = (Composite)item.getControl();
			CompositeParameterMonotonieKreuzPfeil compPar = (CompositeParameterMonotonieKreuzPfeil)c.getChildren()[0];
			String pid = (String)item.getData(item.getText());
			TableViewer viewer = tableViewer.get(pid);
			// A tab whose pid has no entry in the map keeps its current viewer.
			if (viewer != null) {
				compPar.setTvAnzeige(viewer);
			}
		}
	}
}
