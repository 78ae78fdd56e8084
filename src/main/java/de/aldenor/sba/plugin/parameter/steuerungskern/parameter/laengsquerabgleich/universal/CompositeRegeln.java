package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal;

import de.aldenor.dav.daf.main.config.SystemObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Spinner;

/**
 * Composite mit Reitern für die einzelnen Regel
 */
public class CompositeRegeln extends Composite {

	/** ausgewählte Matrixdaten. */
	private ListeMitRegeln _aktuelleParameter;
	/** T-Folder der Tabs. */
	private CTabFolder _tabFolder = null;
	/** Letzte ausgewählte PID. */
	private String _pid;
	/** Composite. */
	private Composite _composite;
	/** Anzahl der Regeln. */
	private int _anzahlRegeln;
	/** CompositeParameterUniversal */
	private CompositeParameterUniversal[] _compositeAlg;
	/** Spinner für Anzahl Regeln. */
	private Spinner _spinnerAnzahlRegeln;

	/**
	 * Liste für die Namen der folder
	 */
	private List<String> _list = new ArrayList<String>();

	/**
	 * Constructor.
	 * 
	 * @param parent
	 *            Eltern- Composite
	 * @param style
	 *            Eigenschaften
	 * @param listeMitRegeln
	 *            Liste mit allen Regeln
	 * @param pid
	 *            PID des ausgewählten Objkts
	 */
	public CompositeRegeln(final Composite parent, final int style,
			final ListeMitRegeln listeMitRegeln, final String pid) {
		super(parent, style);
		this._pid = pid;
		this._aktuelleParameter = listeMitRegeln;
		initialize();
	}

	/**
	 * Initialisiert die GUI.
	 */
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

		// Order matters: erzeugeBenoetigteReiter reads _tabFolder, so the folder must exist first.
		// The spinner must also exist so its value can be set to the rule count. With zero stored
		// rules no tab is built, because the count already equals the initial zero.
		createSpinnerAnzahlRegeln();
		createCompositeTab();
		int anzahl = bestimmeAnzahlFahrstreifen();
		erzeugeBenoetigteReiter(anzahl);
	}

	/**
	 * Erzeugt den Spinner, um die Anzahl der Regeln zu verändern.
	 */
	private void createSpinnerAnzahlRegeln() {
		GridData gridData2 = new GridData();
		gridData2.horizontalAlignment = GridData.FILL;
		gridData2.grabExcessHorizontalSpace = true;
		gridData2.grabExcessVerticalSpace = false;

		Group groupFahrstreifen = new Group(_composite, SWT.NONE);
		groupFahrstreifen.setText("Anzahl Regeln");
		groupFahrstreifen.setLayout(new GridLayout(1, false));
		groupFahrstreifen.setLayoutData(gridData2);
		Composite compositeSpinnerFahrstreifen = new Composite(
				groupFahrstreifen, SWT.NONE);
		compositeSpinnerFahrstreifen.setLayout(new GridLayout(1, false));
		_spinnerAnzahlRegeln = new Spinner(compositeSpinnerFahrstreifen,
				SWT.BORDER);
		// _anzahlRegeln is still zero here; the spinner gets the real count later from
		// erzeugeBenoetigteReiter.
		_spinnerAnzahlRegeln.setSelection(_anzahlRegeln);
		_spinnerAnzahlRegeln.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(final SelectionEvent e) {
				if (e.getSource() instanceof Spinner) {
					Spinner sp = (Spinner) e.getSource();
					int selection = sp.getSelection();
					erzeugeBenoetigteReiter(selection);
				}
			}

			@Override
			public void widgetDefaultSelected(final SelectionEvent e) {
			}
		});
	}

	/**
	 * Erzeugt die benötigten Reiter an den Folder an
	 * 
	 * @param anzahl
	 *            die Anzahl der benötigten Reiter
	 */
	private void erzeugeBenoetigteReiter(int anzahl) {
		// Same count as now: nothing to add or remove, so tabs and their edits stay as they are.
		if (anzahl == _anzahlRegeln) {
			return;
		}
		// The first build selects the first tab; later changes select the last one. Shrinking to
		// zero gives -1, which skips the selection below.
		int indexAnwahl = 0;
		if (_compositeAlg != null) {
			indexAnwahl = anzahl - 1;
		}
		if (_spinnerAnzahlRegeln != null) {
			_spinnerAnzahlRegeln.setSelection(anzahl);
		}
		// Tab titles are numbered from one, e.g. three rules give Regel 1, Regel 2, Regel 3.
		_list.clear();
		for (int i = 0; i < anzahl; i++) {
			_list.add("Regel " + (i + 1));
		}
		// Keep the old composites before the array is replaced by one sized to the new count.
		Vector<CompositeParameterUniversal> tmp = new Vector<CompositeParameterUniversal>();
		if (_compositeAlg != null) {
			for (CompositeParameterUniversal cpa : _compositeAlg) {
				tmp.add(cpa);
			}
		}
		CTabItem[] items = _tabFolder.getItems();
		// Dispose surplus tabs from the end, e.g. five tabs shrunk to three drop indices 4 and 3.
		// When growing, the loop does not run.
		for (int i = items.length - 1; i >= anzahl; i--) {
			Control control = items[i].getControl();
			items[i].dispose();
			if (control != null) {
				control.dispose();
			}
		}
		_compositeAlg = new CompositeParameterUniversal[_list.size()];
		// Copies the first min(old count, new count) composites; new slots stay null until
		// updataDataAlgorithmus fills them.
		for (int i = 0; i < tmp.size() && i < anzahl; i++) {
			_compositeAlg[i] = tmp.get(i);
		}
		if (anzahl > _anzahlRegeln) {
			// Only new tabs are appended, starting at the old count, so existing tabs keep their
			// widgets. Tab i sits at index i because tabs 0 to old count minus one remain.
			for (int i = _anzahlRegeln; i < anzahl; i++) {
				erzeugeTabItem(_list.get(i));
				updataDataAlgorithmus(i);
			}
		}

		// Updated only after the loop, which needs the old count as its start.
		_anzahlRegeln = anzahl;
		if (indexAnwahl >= 0) {
			_tabFolder.setSelection(indexAnwahl);
		}
		_tabFolder.redraw();
	}

	/**
	 * Erzeugt einen Reiter mit dem angegebenen Namen.
	 * 
	 * @param name
	 *            Name des Reiters
	 */
	private void erzeugeTabItem(final String name) {
		String so = name;
		// The tab holds an empty composite; updataDataAlgorithmus later adds the parameter
		// composite into it.
		CTabItem tabItem = new CTabItem(_tabFolder, SWT.NONE);
		String tabName = so;
		tabItem.setText(tabName);
		tabItem.setData(tabName, so);

		GridData gridData2 = new GridData();
		gridData2.horizontalAlignment = GridData.FILL;
		gridData2.grabExcessHorizontalSpace = true;
		gridData2.grabExcessVerticalSpace = true;
		gridData2.verticalAlignment = GridData.FILL;

		Composite c1 = new Composite(_tabFolder, SWT.NONE);
		c1.setLayout(new GridLayout());
		c1.setLayoutData(gridData2);
		tabItem.setControl(c1);
	}

	/**
	 * Aktualisiert die Daten im Composite mit gewählten Fahrstreifen
	 * 
	 * @param indexReiter
	 *            index des Folders
	 */
	private void updataDataAlgorithmus(int indexReiter) {
		CTabItem[] items = _tabFolder.getItems();
		final CTabItem item = items[indexReiter];
		if (item != null) {
			Composite c = (Composite) item.getControl();
			CompositeParameterUniversal compPar = null;
			Control[] children = c.getChildren();
			RegelUniversal para = null;
			// For an index beyond the stored rules, a new rule with the general Schaltgrund is
			// shown instead.
			if (_aktuelleParameter.getRegeln().size() > indexReiter) {
				para = _aktuelleParameter.getRegeln().get(indexReiter);
			} else {
				para = new RegelUniversal();
				para.setSchaltgrundRegel(VerwaltungParaUniversal.getInstance()
						.getSchaltgrundAllgemein());

			}
			// Empty tab: build the composite and register it in _compositeAlg. Otherwise the first
			// child is taken as the existing CompositeParameterUniversal and given the rule.
			if (children.length == 0) {
				compPar = new CompositeParameterUniversal(c, SWT.NONE, para);
				_compositeAlg[indexReiter] = compPar;
				compPar.layout(true);
				c.layout(true);
				compPar.refresh();
			} else {
				compPar = (CompositeParameterUniversal) children[0];
				compPar.update(para);
			}

		}
	}

	/**
	 * Bestimmt die Anzahl der anzuzeigenden Fahrstreifen.
	 * 
	 * @return Anzahl der Fahrstreifen
	 */
	private int bestimmeAnzahlFahrstreifen() {
		int anzahl = _aktuelleParameter.getRegeln().size();
		return anzahl;
	}

	/**
	 * Erzeugt das Composite mit TabItem.
	 */
	private void createCompositeTab() {
		GridData gridData3 = new GridData();
		gridData3.horizontalAlignment = GridData.FILL;
		gridData3.grabExcessHorizontalSpace = true;
		gridData3.grabExcessVerticalSpace = true;
		gridData3.verticalAlignment = GridData.FILL;

		_tabFolder = new CTabFolder(_composite, SWT.NONE);
		_tabFolder.setLayout(new GridLayout());
		_tabFolder.setLayoutData(gridData3);
		_tabFolder.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(final SelectionEvent e) {
			}

			// Switching tabs refreshes the composite of the newly selected tab.
			public void widgetSelected(final SelectionEvent e) {
				CTabFolder folder = (CTabFolder) e.getSource();
				CTabItem itemSel = folder.getSelection();
				aktualisiereFolder(itemSel);
			}
		});
	}

	/**
	 * Aktualisiert jedes Composite in Folder
	 */
	public void aktualisiereAlleFolder() {
		for (CTabItem itemSel : _tabFolder.getItems()) {
			aktualisiereFolder(itemSel);
		}
	}

	/**
	 * Aktualisiert das Composite im angegebenen Reiter
	 * 
	 * @param selTab
	 *            Folder in dem neu refresht werden soll
	 */
	public void aktualisiereFolder(CTabItem selTab) {
		Composite cSel = (Composite) selTab.getControl();
		// Tabs without a child, such as those from erzeugeTabItems, are skipped.
		if (cSel.getChildren() != null && cSel.getChildren().length > 0) {
			CompositeParameterUniversal compParSel = (CompositeParameterUniversal) cSel
					.getChildren()[0];
			compParSel.refresh();
		}
	}

	/**
	 * Erzeugt alle TabItems (siehe Fahrzeugdetektion dort Fahrzeugtypen).
	 * 
	 * @param anzeigeTypen
	 *            Typen die zur Anzeige verwendet werden können.
	 */
	public void erzeugeTabItems(final Vector<SystemObject> anzeigeTypen) {
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.verticalAlignment = GridData.FILL;
		for (SystemObject so : anzeigeTypen) {
			// Each type gets a tab named after it and an empty composite. The tab's data is keyed
			// by the name and holds the PID.
			CTabItem tabItem = new CTabItem(_tabFolder, SWT.NONE);
			tabItem.setText(so.getName());
			tabItem.setData(so.getName(), so.getPid());

			Composite c1 = new Composite(_tabFolder, SWT.NONE);
			c1.setLayout(new GridLayout());
			c1.setLayoutData(gridData);
			tabItem.setControl(c1);
		}
		_tabFolder.setSelection(0);
	}

	/**
	 * Liefert eine Map der TableViewer der Reiter zurück; die Map bleibt
	 * derzeit leer.
	 * 
	 * @return Map der TableViewer
	 */
	public HashMap<String, TableViewer> getTableViewer() {
		HashMap<String, TableViewer> tableViewer = new HashMap<String, TableViewer>();
		for (CTabItem item : _tabFolder.getItems()) {
			Composite c = (Composite) item.getControl();
			CompositeParameterUniversal universal = (CompositeParameterUniversal) c
					.getChildren()[0];
		}
		return tableViewer;
	}

	/**
	 * Nimmt TableViewer entgegen; derzeit ohne Wirkung.
	 * 
	 * @param tableViewer
	 *            der TableViewer
	 */
	public void setTableViewer(final HashMap<String, TableViewer> tableViewer) {
	}

	/**
	 * Ruft die Parameter für alle TabItems ab.
	 * 
	 * @return alle Daten der Parameterbox.
	 */
	public ListeMitRegeln getParameter() {
		ListeMitRegeln parameter = new ListeMitRegeln();
		// Tab order becomes rule order and every tab gives one rule, so the result has as many
		// rules as tabs. Each tab must hold a CompositeParameterUniversal as its first child.
		for (CTabItem item : _tabFolder.getItems()) {
			Composite c = (Composite) item.getControl();
			CompositeParameterUniversal compPar = (CompositeParameterUniversal) c
					.getChildren()[0];
			RegelUniversal regel = compPar.getParameter();
			parameter.addRegel(regel);
		}
		return parameter;
	}

}
