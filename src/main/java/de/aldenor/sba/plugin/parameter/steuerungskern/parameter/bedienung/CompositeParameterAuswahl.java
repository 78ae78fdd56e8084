/*
 * Shows four parameter editors in the tabs of one CTabFolder and collects their results into a
 * ParameterBedienung. initialize creates the folder and one empty Composite per tab, then
 * verarbeiteDaten places the matching editor as that Composite's first child, each editor built
 * with the same ParameterBedienung. Each tab is found again through the data stored under its own
 * text as key, so the tab text and these keys must stay equal. Selecting a tab calls refresh on
 * its editor, and getParameter asks every editor for its values and returns them in a new
 * ParameterBedienung.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.bedienung;

import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.AnzeigeQuerschnittMitTyp;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.ESpezialWVZInhalt;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.AnzeigeTypEigenschaften;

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
 * Composite-Klasse für Eingabe der Parameter in
 * Parameteredit Perspektive
 */
public class CompositeParameterAuswahl extends Composite {

	/**
	 * Tab titles, also used as each tab's data key and value and compared with equals to pick the
	 * editor type.
	 */
	private final String _aspekte = "Aspekte";
	private final String _spezialWVZInhalte = "Spezial WVZ-Inhalte";
	private final String _anzeigeQuerschnitte = "Anzeigequerschnitte";
	private final String _anzeigeTypen = "Anzeigetypen";

	private CTabFolder _tabFolder = null;

	private Composite _composite;
	
	/**
	 * Passed as it is to each editor's constructor; getParameter does not write back into it.
	 */
	private ParameterBedienung _parameter;
	
	public CompositeParameterAuswahl(Composite parent, int style, ParameterBedienung para) {
		super(parent, style);
		
		_parameter = para;
		
		initialize();
		
	}

	/**
	 * This method initializes this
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
		setLayout(new GridLayout(1, false));
		setLayoutData(gridData);
		
		_composite = new Composite(this, SWT.NONE);
		_composite.setLayout(new GridLayout(1, false));
		// _composite gets its own GridData instance with the same settings.
		_composite.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));

		Vector<String> parameterArten = new Vector<String>();
		parameterArten.add(_aspekte);
		parameterArten.add(_spezialWVZInhalte);
		parameterArten.add(_anzeigeQuerschnitte);
		parameterArten.add(_anzeigeTypen);

		// The folder must exist before tabs are added to it, and the tabs must exist before
		// verarbeiteDaten looks them up.
		createCompositeTab();
		erzeugeTabItems(parameterArten);

		for (String s : parameterArten) {
			verarbeiteDaten(s);
		}

	}

	/**
	 * Die Methode erstellt den TabFolder.
	 * 
	 */
	private void createCompositeTab () {
		GridData gridDataTab = new GridData();
		gridDataTab.horizontalAlignment = GridData.FILL;
		gridDataTab.grabExcessHorizontalSpace = true;
		gridDataTab.grabExcessVerticalSpace = true;
		gridDataTab.verticalAlignment = GridData.FILL;

		_tabFolder = new CTabFolder(_composite, SWT.NONE);
		_tabFolder.setLayout(new GridLayout());
		_tabFolder.setLayoutData(gridDataTab);
		// Wenn ein anderes TabItem selektiert wird (durch Mausklick) soll
		// folgendes gemacht werden:
		_tabFolder.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {

				// Selektiertes TabItem kriegen
				CTabFolder folder = (CTabFolder) e.getSource();
				CTabItem itemSel = folder.getSelection();
				aktualisiereFolder(itemSel);
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

	}
	
	public void aktualisiereAlleFolder() {
		CTabItem[]items = _tabFolder.getItems();
		for(CTabItem itemSel : items) {
			aktualisiereFolder(itemSel);
		}	
	}
	
	public void aktualisiereFolder(CTabItem itemSel) {

		Composite cSel = (Composite) itemSel.getControl();
		// Tabs whose Composite is still empty are skipped, so the cast of the first child runs
		// only after an editor exists.
		if(cSel.getChildren() != null && cSel.getChildren().length > 0){
			// getData with the tab text returns the name stored by erzeugeTabItems; if a tab's
			// text no longer matches its key, this yields null and the equals call below throws.
			String pid = (String) itemSel.getData(itemSel.getText());
			if (pid.equals(_aspekte)) {
					CompositeAspekte compParSel = (CompositeAspekte) cSel.getChildren()[0];
					compParSel.refresh();
			}
			if (pid.equals(_spezialWVZInhalte)) {
					CompositeSpezialWVZInhalte compParSel = (CompositeSpezialWVZInhalte) cSel.getChildren()[0];
					compParSel.refresh();
			}
			if (pid.equals(_anzeigeQuerschnitte)) {
					CompositeMoeglicheAnzeigeQuerschnitte compParSel = (CompositeMoeglicheAnzeigeQuerschnitte) cSel.getChildren()[0];
					compParSel.refresh();
			}
			if (pid.equals(_anzeigeTypen)) {
					CompositeAnzeigeTypen compParSel = (CompositeAnzeigeTypen) cSel.getChildren()[0];
					compParSel.refresh();
			}

		}
	
	}
	
	/**
	 * Mehrere TabItems werden erzeugt.
	 * 
	 * @param parameterArten
	 */
	public void erzeugeTabItems(Vector<String> parameterArten) {
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.verticalAlignment = GridData.FILL;

		for (String s : parameterArten) {
			CTabItem tabItem = new CTabItem(_tabFolder, SWT.NONE);
			tabItem.setText(s);
			// The title is stored as data under itself, so getData(getText()) returns it later.
			tabItem.setData(s, s);
			Composite c = new Composite(_tabFolder, SWT.NONE);
			c.setLayout(new GridLayout());
			c.setLayoutData(gridData);
			tabItem.setControl(c);
		}
		// Index 0 is the first name passed in, here the Aspekte tab.
		_tabFolder.setSelection(0);
	}

	/**
	 * In dieser Methode werden je nach Parameterart die Daten verarbeitet.
	 * 
	 * @param parameterArt
	 */
	private void verarbeiteDaten(String parameterArt) {

		CTabItem item = null;
		CTabItem[] items = _tabFolder.getItems();
		// Linear search for the tab whose stored name equals parameterArt; if no tab matches,
		// nothing is created.
		for(CTabItem ti : items) {
			String pid = (String) ti.getData(ti.getText());
			if (pid.equals(parameterArt)) {
				item = ti;
				break;
			}
		}

		if (item != null) {
			Composite c = (Composite) item.getControl();
			Control[] children = c.getChildren();
			// An editor is created only in an empty tab Composite, so calling this twice for one
			// kind does not add a second editor.
			if (children.length == 0) {
				if (parameterArt.equals(_aspekte)) {
					CompositeAspekte compPar = new CompositeAspekte(c, SWT.NONE, _parameter);
					// Lays out the new editor and then the tab Composite, so the newly added child
					// is sized at once.
					compPar.layout(true);
					c.layout(true);
				}
				if (parameterArt.equals(_spezialWVZInhalte)) {
					CompositeSpezialWVZInhalte compPar = new CompositeSpezialWVZInhalte(c, SWT.NONE, _parameter);
					compPar.layout(true);
					c.layout(true);
				}
				
				if(parameterArt.equals(_anzeigeQuerschnitte)) {
					CompositeMoeglicheAnzeigeQuerschnitte compPar = new CompositeMoeglicheAnzeigeQuerschnitte(c, SWT.NONE, _parameter);
					compPar.layout(true);
					c.layout(true);
				}
				
				if(parameterArt.equals(_anzeigeTypen)) {
					CompositeAnzeigeTypen compPar = new CompositeAnzeigeTypen(c, SWT.NONE, _parameter);
					compPar.layout(true);
					c.layout(true);
				}
			}
		}
	}

	/**
	 * Die aktuellen Parameter werden bestimmt.
	 */
	public ParameterBedienung getParameter() {
		// Each of the four tabs fills one part of this new object; any part that none of the
		// setters covers stays as the no-argument constructor leaves it.
		ParameterBedienung para = new ParameterBedienung();

		CTabItem[] items = _tabFolder.getItems();
		for(CTabItem item : items) {
			
			String pid = (String) item.getData(item.getText());
			if (pid.equals(_aspekte)) {

				Composite c = (Composite) item.getControl();
				// Unlike aktualisiereFolder, this does not check for children, so every tab must
				// already hold its editor, as initialize ensures.
				CompositeAspekte compPar = (CompositeAspekte) c.getChildren()[0];
				Vector<SystemObject> p = compPar.getParameter();
				para.setMoeglicheSchaltgruende(p);
			}
			if (pid.equals(_spezialWVZInhalte)) {
				Composite c = (Composite) item.getControl();
				CompositeSpezialWVZInhalte compPar = (CompositeSpezialWVZInhalte) c.getChildren()[0];
				HashMap<ESpezialWVZInhalt, SystemObject>p =  compPar.getParameter();
				para.setSpezialWVZInhalte(p);
			}
			
			if(pid.equals(_anzeigeQuerschnitte)) {
				Composite c = (Composite) item.getControl();
				CompositeMoeglicheAnzeigeQuerschnitte compPar = (CompositeMoeglicheAnzeigeQuerschnitte) c.getChildren()[0];
				Vector<AnzeigeQuerschnittMitTyp>p =  compPar.getParameter();
				para.setMoeglicheAnzeigeQuerschnitte(p);
			}

			if(pid.equals(_anzeigeTypen)) {
				Composite c = (Composite) item.getControl();
				CompositeAnzeigeTypen compPar = (CompositeAnzeigeTypen) c.getChildren()[0];
				Vector<AnzeigeTypEigenschaften> p =  compPar.getParameter();
				para.setAnzeigeTypen(p);
			}
		}
		
		return para;
	}

	/**
	 * Liefert eine leere Map; es werden keine TableViewer ermittelt.
	 */
	public HashMap<String, TableViewer> getTableViewer() {
		HashMap<String, TableViewer> tableViewer = new HashMap<String, TableViewer>();

		_tabFolder.getItems();
		return tableViewer;
	}

	/**
	 * Übernimmt keine TableViewer; die übergebene Map wird nicht verwendet.
	 * @param tableViewer
	 */
	public void setTableViewer(HashMap<String, TableViewer> tableViewer) {
		_tabFolder.getItems();
	}

}
