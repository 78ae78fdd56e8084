package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal;

import de.aldenor.sba.plugin.parameter.steuerungskern.daten.WVZInhalt;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.VerwaltungWvzInhalte;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal.eigenschaften.UniversalEigenschaften;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Spinner;

/**
 * Tabbed editor for one RegelUniversal, with the tabs "Allgemein", E1 to E11, the requested
 * content and the alternative content. Each tab's inner composite is created on the first
 * updateData and reused afterwards.
 */
public class CompositeParameterUniversal extends Composite {
	private Composite _composite = null;

	private ArrayList<String> _list = null;

	private RegelUniversal _aktuelleRegel;

	private CTabFolder _tabFolder = null;

	private CompositeParameterAllgemein _compositeParaAllgemein;

	private CompositeParameterEigenschaft1 _compositeParaEigenschaft1;

	private CompositeParameterEigenschaft2 _compositeParaEigenschaft2;

	private CompositeParameterEigenschaft3 _compositeParaEigenschaft3;

	private CompositeParameterEigenschaft4 _compositeParaEigenschaft4;

	private CompositeParameterEigenschaft5 _compositeParaEigenschaft5;

	private CompositeParameterEigenschaft6 _compositeParaEigenschaft6;

	private CompositeParameterEigenschaft7 _compositeParaEigenschaft7;

	private CompositeParameterEigenschaft8 _compositeParaEigenschaft8;

	private CompositeParameterEigenschaft9 _compositeParaEigenschaft9;

	private CompositeParameterEigenschaft10 _compositeParaEigenschaft10;

	private CompositeParameterEigenschaft11 _compositeParaEigenschaft11;

	private CompositeParameterAlternativerInhalt _compositeParaAlternativerInhalt;

	private CompositeParameterAngeforderterInhalt _compositeParaAngeforderterInhalt;

	// Name des Tabs mit dem angeforderten Inhalt
	private String _angeforderterInhalt;

	// Name des Tabs mit dem alternativen Inhalt
	private String _alternativerInhalt;

	// Index des Tabs mit dem angeforderten Inhalt
	private int _indexAngeforderterInhalt;

	// Index des Tabs mit dem alternativen Inhalt
	private int _indexAlternativerInhalt;

	private Spinner _spinnerAnzahl;

	/**
	 * aktuell must not be null, because it is dereferenced immediately.
	 */
	CompositeParameterUniversal(final Composite parent, final int style, RegelUniversal aktuell) {
		super(parent, style);
		_aktuelleRegel = aktuell;
		// A rule without properties is padded to one property and one requested content before any
		// tab is built. This changes the passed rule object itself.
		if (_aktuelleRegel.getEigenschaften().size() == 0) {
			erweitereReduziereDatenstruktur(1);
		}
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		final GridData gridData1 = new GridData();
		gridData1.horizontalAlignment = GridData.FILL;
		gridData1.grabExcessHorizontalSpace = true;
		gridData1.grabExcessVerticalSpace = true;
		gridData1.heightHint = -1;
		gridData1.widthHint = -1;
		gridData1.horizontalIndent = 0;
		gridData1.verticalAlignment = GridData.FILL;
		// The outer composite has one column, and its layout data lets it fill the parent in both
		// directions.
		this.setLayout(new GridLayout(1, false));
		this.setLayoutData(gridData1);
		final GridLayout gridLayout = new GridLayout();
		gridLayout.makeColumnsEqualWidth = false;
		gridLayout.numColumns = 1;
		final GridData gridData2 = new GridData();
		gridData2.horizontalAlignment = GridData.FILL;
		gridData2.grabExcessHorizontalSpace = true;
		gridData2.grabExcessVerticalSpace = true;
		gridData2.heightHint = -1;
		gridData2.widthHint = -1;
		gridData2.horizontalIndent = 0;
		gridData2.verticalAlignment = GridData.FILL;
		_composite = new Composite(this, SWT.NONE);
		_composite.setLayoutData(gridData2);
		_composite.setLayout(gridLayout);

		// Must run before erzeugeTabItems, because it creates _tabFolder, which the tabs are added
		// to.
		createCompositeTab();

		// Both names must be set before the list is built and before any selection event arrives.
		// The listener and the index fields depend on them.
		_angeforderterInhalt = "Schaltbild";
		_alternativerInhalt = "Alternatives Schaltbild";

		_list = new ArrayList<String>();
		_list.add("Allgemein"); //$NON-NLS-1$
		_list.add("E1"); //$NON-NLS-1$
		_list.add("E2"); //$NON-NLS-1$
		_list.add("E3"); //$NON-NLS-1$
		_list.add("E4"); //$NON-NLS-1$
		_list.add("E5"); //$NON-NLS-1$
		_list.add("E6"); //$NON-NLS-1$
		_list.add("E7"); //$NON-NLS-1$
		_list.add("E8"); //$NON-NLS-1$
		_list.add("E9"); //$NON-NLS-1$
		_list.add("E10"); //$NON-NLS-1$
		_list.add("E11"); //$NON-NLS-1$

		_list.add(_angeforderterInhalt);
		// The index is taken after the add, so it is the position of the entry just added. With
		// "Allgemein" and E1 to E11 before it, this is 12, and the alternative tab below gets 13.
		_indexAngeforderterInhalt = _list.size() - 1; // Indizierung bei 0

		_list.add(_alternativerInhalt);
		_indexAlternativerInhalt = _list.size() - 1; // Indizierung bei 0

		// Tab order is exactly the order of _list. The updateData methods fetch their tab by the
		// fixed positions 0 to 11 and by the two stored indices, so inserting, removing or
		// reordering names here breaks that mapping.
		erzeugeTabItems(_list);

		// Runs only after all tabs exist, because the updateData methods index into
		// _tabFolder.getItems().
		updateData();

	}

	private void createCompositeTab() {
		final GridData gridDataGroup = new GridData();
		gridDataGroup.horizontalAlignment = GridData.FILL;
		gridDataGroup.grabExcessHorizontalSpace = true;
		gridDataGroup.grabExcessVerticalSpace = true;
		gridDataGroup.verticalAlignment = GridData.FILL;
		final GridData gridDataTabFolder = new GridData();
		gridDataTabFolder.horizontalAlignment = GridData.FILL;
		gridDataTabFolder.grabExcessHorizontalSpace = true;
		gridDataTabFolder.grabExcessVerticalSpace = true;
		gridDataTabFolder.verticalAlignment = GridData.FILL;

		final Group _groupParameter = new Group(_composite, SWT.NONE);
		_groupParameter.setText("Parameter"); //$NON-NLS-1$
		_groupParameter.setLayout(new GridLayout(1, false));
		_groupParameter.setLayoutData(gridDataGroup);
		this._tabFolder = new CTabFolder(_groupParameter, SWT.NONE);
		this._tabFolder.setLayout(new GridLayout());
		this._tabFolder.setLayoutData(gridDataTabFolder);
		// Refreshes only the selected tab, and only if its content already exists. Tabs whose
		// content was never created are skipped.
		this._tabFolder.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(final SelectionEvent e) {
			}

			public void widgetSelected(final SelectionEvent e) {

				// Inhalt des gewaehlten Tabs aktualisieren, sofern bereits erzeugt
				final CTabFolder folder = (CTabFolder) e.getSource();
				final CTabItem itemSel = folder.getSelection();
				// The cast holds because erzeugeTabItems gives every tab a Composite as its
				// control.
				final Composite cSel = (Composite) itemSel.getControl();

				if ((cSel.getChildren()).length > 0) {
					// Tabs are matched by their text, so tab names must stay unique.
					if (itemSel.getText().equals(_list.get(0))) {
						if (_compositeParaAllgemein != null) {
							_compositeParaAllgemein.refresh();
						}
					}
					if (itemSel.getText().equals(_list.get(1))) {
						if (_compositeParaEigenschaft1 != null) {
							_compositeParaEigenschaft1.refresh();
						}
					}
					if (itemSel.getText().equals(_list.get(2))) {
						if (_compositeParaEigenschaft2 != null) {
							_compositeParaEigenschaft2.refresh();
						}
					}
					if (itemSel.getText().equals(_list.get(3))) {
						if (_compositeParaEigenschaft3 != null) {
							_compositeParaEigenschaft3.refresh();
						}
					}
					if (itemSel.getText().equals(_list.get(4))) {
						if (_compositeParaEigenschaft4 != null) {
							_compositeParaEigenschaft4.refresh();
						}
					}
					if (itemSel.getText().equals(_list.get(5))) {
						if (_compositeParaEigenschaft5 != null) {
							_compositeParaEigenschaft5.refresh();
						}
					}
					if (itemSel.getText().equals(_list.get(6))) {
						if (_compositeParaEigenschaft6 != null) {
							_compositeParaEigenschaft6.refresh();
						}
					}
					if (itemSel.getText().equals(_list.get(7))) {
						if (_compositeParaEigenschaft7 != null) {
							_compositeParaEigenschaft7.refresh();
						}
					}
					if (itemSel.getText().equals(_list.get(8))) {
						if (_compositeParaEigenschaft8 != null) {
							_compositeParaEigenschaft8.refresh();
						}
					}
					if (itemSel.getText().equals(_list.get(9))) {
						if (_compositeParaEigenschaft9 != null) {
							_compositeParaEigenschaft9.refresh();
						}
					}
					if (itemSel.getText().equals(_list.get(10))) {
						if (_compositeParaEigenschaft10 != null) {
							_compositeParaEigenschaft10.refresh();
						}
					}
					if (itemSel.getText().equals(_list.get(11))) {
						if (_compositeParaEigenschaft11 != null) {
							_compositeParaEigenschaft11.refresh();
						}
					}
					// The two content tabs are matched by the stored names rather than by _list
					// positions.
					if (itemSel.getText().equals(_angeforderterInhalt)) {
						if (_compositeParaAngeforderterInhalt != null) {
							_compositeParaAngeforderterInhalt.refresh();
						}
					}
					if (itemSel.getText().equals(_alternativerInhalt)) {
						if (_compositeParaAlternativerInhalt != null) {
							_compositeParaAlternativerInhalt.refresh();
						}
					}
				}
			}
		});

	}

	/**
	 * Hilfsfunktion zum Erzeugen von Tabs
	 * 
	 * @param list
	 *            : Auflistung der Tab-Namen
	 */
	public void erzeugeTabItems(final List<String> list) {
		// Each call appends new tabs behind any existing ones. The fixed indices used in the
		// updateData methods always address the first tabs created.
		for (int i = 0; i < list.size(); i++) {
			final String s = list.get(i);
			final CTabItem tabItem = new CTabItem(_tabFolder, SWT.NULL);
			final String tabName = s;
			tabItem.setText(tabName);
			// The tab name is stored both as data key and as value.
			tabItem.setData(tabName, s);

			final GridData gridData2 = new GridData();
			gridData2.horizontalAlignment = GridData.FILL;
			gridData2.grabExcessHorizontalSpace = true;
			gridData2.grabExcessVerticalSpace = true;
			gridData2.verticalAlignment = GridData.FILL;

			final Composite c1 = new Composite(_tabFolder, SWT.NULL);
			c1.setLayout(new GridLayout());
			c1.setLayoutData(gridData2);

			tabItem.setControl(c1);

		}
		// Selects "Allgemein". A programmatic setSelection in SWT does not send a selection event,
		// so the listener does not run here.
		_tabFolder.setSelection(0);

	}

	private void updateData() {

		// "Allgemein" goes first, because its first creation supplies _spinnerAnzahl and attaches
		// the listener that resizes the data.
		updateDataAllgemein();
		updateEigenschaften();

	}

	/**
	 * Does not touch the "Allgemein" tab. The spinner that triggered aktualisiereEingabeFelder is
	 * therefore not rebuilt while its own listener is running.
	 */
	public void updateEigenschaften() {

		updateDataEigenschaft1();

		updateDataEigenschaft2();

		updateDataEigenschaft3();

		updateDataEigenschaft4();

		updateDataEigenschaft5();

		updateDataEigenschaft6();

		updateDataEigenschaft7();

		updateDataEigenschaft8();

		updateDataEigenschaft9();

		updateDataEigenschaft10();

		updateDataEigenschaft11();

		updateDataAngeforderterInhalt();

		updateDataAlternativerInhalt();

	}

	private void updateDataAllgemein() {
		// Parameterdaten der Regel

		// Verbindung der Darstellung mit den Daten herstellen

		// per Index Cparameter des Regeltabs uebergeben und dort die
		// Werte darstellen
		final CTabItem[] items = _tabFolder.getItems();

		final CTabItem item = items[0];
		if (item != null) {
			final Composite c = (Composite) item.getControl();
			final Control[] children = c.getChildren();
			CompositeParameterAllgemein compPar = null;
			// An empty tab composite means this tab's parameter composite has not been created
			// yet. Otherwise, the first child is taken as that composite, so no other control may
			// be added to c before it.
			if (children.length == 0) {

				// Cparameter der Regel erzeugen und mit daten befuellen
				compPar = new CompositeParameterAllgemein(c, SWT.NONE, _aktuelleRegel, this);
				_compositeParaAllgemein = compPar;

				// The listener is attached only on first creation, so the spinner gets exactly one
				// such listener however often updateData runs.
				_spinnerAnzahl = _compositeParaAllgemein.getSpinnerAnzahlAnzeigen();
				if (_spinnerAnzahl != null) {
					_spinnerAnzahl.addModifyListener(new ModifyListener() {

						@Override
						public void modifyText(ModifyEvent e) {
							// Runs on every change of the spinner value, including each step of
							// typing.
							aktualisiereEingabeFelder();

						}
					});
				}

				compPar.layout(true);
				c.layout(true);
				compPar.refresh();
			}
			else {

				// altes Parameterobjekt verwenden

				compPar = (CompositeParameterAllgemein) children[0];

				// The reused composite is given the current rule. Only its table viewer is
				// refreshed, not the whole composite.
				compPar.update(_aktuelleRegel);
				compPar.layout(true);
				c.layout(true);
				compPar.getTvParameter().refresh();

			}
		}
	}

	/**
	 * Handler für Eingabe
	 */
	protected void aktualisiereEingabeFelder() {
		// The order matters here. The spinner value is read first. Then getParameter lets every
		// created tab commit its inputs via uebernehmeDaten. Only after that are the vectors
		// resized and the property tabs reloaded.
		final int anzahl = _spinnerAnzahl.getSelection();
		// aktuelle Regel ermitteln
		_aktuelleRegel = getParameter();
		// Resizes the rule's data to the spinner value before the tabs are refilled, so every
		// property tab sees vectors of the new length.
		erweitereReduziereDatenstruktur(anzahl);
		// alle anderen Tabs neu befüllen
		updateEigenschaften();

	}

	private void updateDataEigenschaft1() {
		// Parameterdaten der Regel

		// Verbindung der Darstellung mit den Daten herstellen

		// per Index Cparameter des Regeltabs uebergeben und dort die
		// Werte darstellen
		final CTabItem[] items = _tabFolder.getItems();

		// Fixed tab position 1 corresponds to "E1" in _list.
		final CTabItem item = items[1];
		if (item != null) {
			final Composite c = (Composite) item.getControl();
			final Control[] children = c.getChildren();
			CompositeParameterEigenschaft1 compPar = null;
			if (children.length == 0) {

				// Cparameter der Regel erzeugen und mit daten befuellen
				compPar = new CompositeParameterEigenschaft1(c, SWT.NONE, _aktuelleRegel);
				_compositeParaEigenschaft1 = compPar;
				compPar.layout(true);
				c.layout(true);
				compPar.refresh();
				// Tooltips are set only when the tab content is first created.
				item.setToolTipText("Anzeigeinhalt");
			}
			else {

				// altes Parameterobjekt verwenden

				compPar = (CompositeParameterEigenschaft1) children[0];

				compPar.update(_aktuelleRegel);
				compPar.layout(true);
				c.layout(true);
				compPar.getTvParameter().refresh();

			}
		}
	}

	private void updateDataEigenschaft2() {
		// Parameterdaten der Regel

		// Verbindung der Darstellung mit den Daten herstellen

		// per Index Cparameter des Regeltabs uebergeben und dort die
		// Werte darstellen
		final CTabItem[] items = _tabFolder.getItems();

		final CTabItem item = items[2];
		if (item != null) {
			final Composite c = (Composite) item.getControl();
			final Control[] children = c.getChildren();
			CompositeParameterEigenschaft2 compPar = null;
			if (children.length == 0) {

				// Cparameter der Regel erzeugen und mit daten befuellen
				compPar = new CompositeParameterEigenschaft2(c, SWT.NONE, _aktuelleRegel);
				_compositeParaEigenschaft2 = compPar;
				compPar.layout(true);
				c.layout(true);
				compPar.refresh();
				item.setToolTipText("Anzeigeinhalt Vorintervall");
			}
			else {

				// altes Parameterobjekt verwenden

				compPar = (CompositeParameterEigenschaft2) children[0];

				compPar.update(_aktuelleRegel);
				compPar.layout(true);
				c.layout(true);
				compPar.getTvParameter().refresh();

			}
		}
	}

	private void updateDataEigenschaft3() {
		// Parameterdaten der Regel

		// Verbindung der Darstellung mit den Daten herstellen

		// per Index Cparameter des Regeltabs uebergeben und dort die
		// Werte darstellen
		final CTabItem[] items = _tabFolder.getItems();

		final CTabItem item = items[3];
		if (item != null) {
			final Composite c = (Composite) item.getControl();
			final Control[] children = c.getChildren();
			CompositeParameterEigenschaft3 compPar = null;
			if (children.length == 0) {

				// Cparameter der Regel erzeugen und mit daten befuellen
				compPar = new CompositeParameterEigenschaft3(c, SWT.NONE, _aktuelleRegel);
				_compositeParaEigenschaft3 = compPar;
				compPar.layout(true);
				c.layout(true);
				compPar.refresh();
				item.setToolTipText("Vorgänger");
			}
			else {

				// altes Parameterobjekt verwenden

				compPar = (CompositeParameterEigenschaft3) children[0];

				compPar.update(_aktuelleRegel);
				compPar.layout(true);
				c.layout(true);
				compPar.getTvParameter().refresh();

			}
		}
	}

	private void updateDataEigenschaft4() {
		// Parameterdaten der Regel

		// Verbindung der Darstellung mit den Daten herstellen

		// per Index Cparameter des Regeltabs uebergeben und dort die
		// Werte darstellen
		final CTabItem[] items = _tabFolder.getItems();

		final CTabItem item = items[4];
		if (item != null) {
			final Composite c = (Composite) item.getControl();
			final Control[] children = c.getChildren();
			CompositeParameterEigenschaft4 compPar = null;
			if (children.length == 0) {

				// Cparameter der Regel erzeugen und mit daten befuellen
				compPar = new CompositeParameterEigenschaft4(c, SWT.NONE, _aktuelleRegel);
				_compositeParaEigenschaft4 = compPar;
				compPar.layout(true);
				c.layout(true);
				compPar.refresh();
				item.setToolTipText("Nachfolger");
			}
			else {

				// altes Parameterobjekt verwenden

				compPar = (CompositeParameterEigenschaft4) children[0];

				compPar.update(_aktuelleRegel);
				compPar.layout(true);
				c.layout(true);
				compPar.getTvParameter().refresh();

			}
		}
	}

	private void updateDataEigenschaft5() {
		// Parameterdaten der Regel

		// Verbindung der Darstellung mit den Daten herstellen

		// per Index Cparameter des Regeltabs uebergeben und dort die
		// Werte darstellen
		final CTabItem[] items = _tabFolder.getItems();

		final CTabItem item = items[5];
		if (item != null) {
			final Composite c = (Composite) item.getControl();
			final Control[] children = c.getChildren();
			CompositeParameterEigenschaft5 compPar = null;
			if (children.length == 0) {

				// Cparameter der Regel erzeugen und mit daten befuellen
				compPar = new CompositeParameterEigenschaft5(c, SWT.NONE, _aktuelleRegel);
				_compositeParaEigenschaft5 = compPar;
				compPar.layout(true);
				c.layout(true);
				compPar.refresh();
				item.setToolTipText("WZG Typ");
			}
			else {

				// altes Parameterobjekt verwenden

				compPar = (CompositeParameterEigenschaft5) children[0];

				compPar.update(_aktuelleRegel);
				compPar.layout(true);
				c.layout(true);
				compPar.getTvParameter().refresh();

			}
		}
	}

	private void updateDataEigenschaft6() {
		// Parameterdaten der Regel

		// Verbindung der Darstellung mit den Daten herstellen

		// per Index Cparameter des Regeltabs uebergeben und dort die
		// Werte darstellen
		final CTabItem[] items = _tabFolder.getItems();

		final CTabItem item = items[6];
		if (item != null) {
			final Composite c = (Composite) item.getControl();
			final Control[] children = c.getChildren();
			CompositeParameterEigenschaft6 compPar = null;
			if (children.length == 0) {

				// Cparameter der Regel erzeugen und mit daten befuellen
				compPar = new CompositeParameterEigenschaft6(c, SWT.NONE, _aktuelleRegel);
				_compositeParaEigenschaft6 = compPar;
				compPar.layout(true);
				c.layout(true);
				compPar.refresh();
				item.setToolTipText("Anzeige");
			}
			else {

				// altes Parameterobjekt verwenden

				compPar = (CompositeParameterEigenschaft6) children[0];

				compPar.update(_aktuelleRegel);
				compPar.layout(true);
				c.layout(true);
				compPar.getTvParameter().refresh();

			}
		}
	}

	private void updateDataEigenschaft7() {
		// Parameterdaten der Regel

		// Verbindung der Darstellung mit den Daten herstellen

		// per Index Cparameter des Regeltabs uebergeben und dort die
		// Werte darstellen
		final CTabItem[] items = _tabFolder.getItems();

		final CTabItem item = items[7];
		if (item != null) {
			final Composite c = (Composite) item.getControl();
			final Control[] children = c.getChildren();
			CompositeParameterEigenschaft7 compPar = null;
			if (children.length == 0) {

				// Cparameter der Regel erzeugen und mit daten befuellen
				compPar = new CompositeParameterEigenschaft7(c, SWT.NONE, _aktuelleRegel);
				_compositeParaEigenschaft7 = compPar;
				compPar.layout(true);
				c.layout(true);
				compPar.refresh();
				item.setToolTipText("Fahrstreifentyp");
			}
			else {

				// altes Parameterobjekt verwenden

				compPar = (CompositeParameterEigenschaft7) children[0];

				compPar.update(_aktuelleRegel);
				compPar.layout(true);
				c.layout(true);
				compPar.getTvParameter().refresh();

			}
		}
	}

	private void updateDataEigenschaft8() {
		// Parameterdaten der Regel

		// Verbindung der Darstellung mit den Daten herstellen

		// per Index Cparameter des Regeltabs uebergeben und dort die
		// Werte darstellen
		final CTabItem[] items = _tabFolder.getItems();

		final CTabItem item = items[8];
		if (item != null) {
			final Composite c = (Composite) item.getControl();
			final Control[] children = c.getChildren();
			CompositeParameterEigenschaft8 compPar = null;
			if (children.length == 0) {

				// Cparameter der Regel erzeugen und mit daten befuellen
				compPar = new CompositeParameterEigenschaft8(c, SWT.NONE, _aktuelleRegel);
				_compositeParaEigenschaft8 = compPar;
				compPar.layout(true);
				c.layout(true);
				item.setToolTipText("Fahrstreifen");
				compPar.refresh();
			}
			else {

				// altes Parameterobjekt verwenden

				compPar = (CompositeParameterEigenschaft8) children[0];

				compPar.update(_aktuelleRegel);
				compPar.layout(true);
				c.layout(true);
				compPar.getTvParameter().refresh();

			}
		}
	}

	private void updateDataEigenschaft9() {
		// Parameterdaten der Regel

		// Verbindung der Darstellung mit den Daten herstellen

		// per Index Cparameter des Regeltabs uebergeben und dort die
		// Werte darstellen
		final CTabItem[] items = _tabFolder.getItems();

		final CTabItem item = items[9];
		if (item != null) {
			final Composite c = (Composite) item.getControl();
			final Control[] children = c.getChildren();
			CompositeParameterEigenschaft9 compPar = null;
			if (children.length == 0) {

				// Cparameter der Regel erzeugen und mit daten befuellen
				compPar = new CompositeParameterEigenschaft9(c, SWT.NONE, _aktuelleRegel);
				_compositeParaEigenschaft9 = compPar;
				compPar.layout(true);
				c.layout(true);
				item.setToolTipText("Anzeige ausgefallen");
				compPar.refresh();
			}
			else {

				// altes Parameterobjekt verwenden

				compPar = (CompositeParameterEigenschaft9) children[0];

				compPar.update(_aktuelleRegel);
				compPar.layout(true);
				c.layout(true);
				compPar.getTvParameter().refresh();

			}
		}
	}

	private void updateDataEigenschaft10() {
		// Parameterdaten der Regel

		// Verbindung der Darstellung mit den Daten herstellen

		// per Index Cparameter des Regeltabs uebergeben und dort die
		// Werte darstellen
		final CTabItem[] items = _tabFolder.getItems();

		final CTabItem item = items[10];
		if (item != null) {
			final Composite c = (Composite) item.getControl();
			final Control[] children = c.getChildren();
			CompositeParameterEigenschaft10 compPar = null;
			if (children.length == 0) {

				// Cparameter der Regel erzeugen und mit daten befuellen
				compPar = new CompositeParameterEigenschaft10(c, SWT.NONE, _aktuelleRegel);
				_compositeParaEigenschaft10 = compPar;
				compPar.layout(true);
				c.layout(true);
				item.setToolTipText("WVZ Inhalt ausgefallen");
				compPar.refresh();
			}
			else {

				// altes Parameterobjekt verwenden

				compPar = (CompositeParameterEigenschaft10) children[0];

				compPar.update(_aktuelleRegel);
				compPar.layout(true);
				c.layout(true);
				compPar.getTvParameter().refresh();

			}
		}
	}

	private void updateDataEigenschaft11() {
		// Parameterdaten der Regel

		// Verbindung der Darstellung mit den Daten herstellen

		// per Index Cparameter des Regeltabs uebergeben und dort die
		// Werte darstellen
		final CTabItem[] items = _tabFolder.getItems();

		final CTabItem item = items[11];
		if (item != null) {
			final Composite c = (Composite) item.getControl();
			final Control[] children = c.getChildren();
			CompositeParameterEigenschaft11 compPar = null;
			if (children.length == 0) {

				// Cparameter der Regel erzeugen und mit daten befuellen
				compPar = new CompositeParameterEigenschaft11(c, SWT.NONE, _aktuelleRegel);
				_compositeParaEigenschaft11 = compPar;
				compPar.layout(true);
				c.layout(true);
				item.setToolTipText("Anzahl Fahrstreifen");
				compPar.refresh();
			}
			else {

				// altes Parameterobjekt verwenden

				compPar = (CompositeParameterEigenschaft11) children[0];

				compPar.update(_aktuelleRegel);
				compPar.layout(true);
				c.layout(true);
				compPar.getTvParameter().refresh();

			}
		}
	}

	private void updateDataAngeforderterInhalt() {
		// Parameterdaten der Regel

		// Verbindung der Darstellung mit den Daten herstellen

		// per Index Cparameter des Regeltabs uebergeben und dort die
		// Werte darstellen
		final CTabItem[] items = _tabFolder.getItems();

		// Uses the index stored in initialize, not a literal, so it follows the position of
		// "Schaltbild" in _list.
		final CTabItem item = items[_indexAngeforderterInhalt];
		if (item != null) {
			final Composite c = (Composite) item.getControl();
			final Control[] children = c.getChildren();
			CompositeParameterAngeforderterInhalt compPar = null;
			if (children.length == 0) {

				// Cparameter der Regel erzeugen und mit daten befuellen
				compPar = new CompositeParameterAngeforderterInhalt(c, SWT.NONE, _aktuelleRegel);
				_compositeParaAngeforderterInhalt = compPar;
				compPar.layout(true);
				c.layout(true);
				compPar.refresh();
			}
			else {

				// altes Parameterobjekt verwenden

				compPar = (CompositeParameterAngeforderterInhalt) children[0];

				compPar.update(_aktuelleRegel);
				compPar.layout(true);
				c.layout(true);
				compPar.getTvParameter().refresh();

			}
		}
	}

	private void updateDataAlternativerInhalt() {
		// Parameterdaten der Regel

		// Verbindung der Darstellung mit den Daten herstellen

		// per Index Cparameter des Regeltabs uebergeben und dort die
		// Werte darstellen
		final CTabItem[] items = _tabFolder.getItems();

		final CTabItem item = items[_indexAlternativerInhalt];
		if (item != null) {
			final Composite c = (Composite) item.getControl();
			final Control[] children = c.getChildren();
			CompositeParameterAlternativerInhalt compPar = null;
			if (children.length == 0) {

				// Cparameter der Regel erzeugen und mit daten befuellen
				compPar = new CompositeParameterAlternativerInhalt(c, SWT.NONE, _aktuelleRegel);
				_compositeParaAlternativerInhalt = compPar;
				compPar.layout(true);
				c.layout(true);
				compPar.refresh();
			}
			else {

				// altes Parameterobjekt verwenden

				compPar = (CompositeParameterAlternativerInhalt) children[0];

				compPar.update(_aktuelleRegel);
				compPar.layout(true);
				c.layout(true);
				compPar.getTvParameter().refresh();

			}
		}
	}

	/**
	 * Refreshes only the tab composites that have been created so far.
	 */
	public void refresh() {

		if (_compositeParaAllgemein != null) {
			_compositeParaAllgemein.refresh();
		}
		if (_compositeParaEigenschaft1 != null) {
			_compositeParaEigenschaft1.refresh();
		}
		if (_compositeParaEigenschaft2 != null) {
			_compositeParaEigenschaft2.refresh();
		}
		if (_compositeParaEigenschaft3 != null) {
			_compositeParaEigenschaft3.refresh();
		}
		if (_compositeParaEigenschaft4 != null) {
			_compositeParaEigenschaft4.refresh();
		}
		if (_compositeParaEigenschaft5 != null) {
			_compositeParaEigenschaft5.refresh();
		}
		if (_compositeParaEigenschaft6 != null) {
			_compositeParaEigenschaft6.refresh();
		}
		if (_compositeParaEigenschaft7 != null) {
			_compositeParaEigenschaft7.refresh();
		}
		if (_compositeParaEigenschaft8 != null) {
			_compositeParaEigenschaft8.refresh();
		}
		if (_compositeParaEigenschaft9 != null) {
			_compositeParaEigenschaft9.refresh();
		}

		if (_compositeParaEigenschaft10 != null) {
			_compositeParaEigenschaft10.refresh();
		}

		if (_compositeParaEigenschaft11 != null) {
			_compositeParaEigenschaft11.refresh();
		}

		if (_compositeParaAngeforderterInhalt != null) {
			_compositeParaAngeforderterInhalt.refresh();
		}

		if (_compositeParaAlternativerInhalt != null) {
			_compositeParaAlternativerInhalt.refresh();
		}
	}

	/**
	 * Replaces the held rule and reloads every tab, including "Allgemein". Unlike the constructor,
	 * this does not pad an empty rule.
	 */
	public void update(final RegelUniversal regel) {
		_aktuelleRegel = regel;
		updateData();
	}

	/**
	 * Lets every created tab commit its inputs, in fixed tab order. Tabs never created are
	 * skipped. The return value is the rule object held in _aktuelleRegel.
	 */
	public RegelUniversal getParameter() {
		if (_compositeParaAllgemein != null) {
			_compositeParaAllgemein.uebernehmeDaten();
		}

		if (_compositeParaEigenschaft1 != null) {
			_compositeParaEigenschaft1.uebernehmeDaten();
		}

		if (_compositeParaEigenschaft2 != null) {
			_compositeParaEigenschaft2.uebernehmeDaten();
		}
		if (_compositeParaEigenschaft3 != null) {
			_compositeParaEigenschaft3.uebernehmeDaten();
		}

		if (_compositeParaEigenschaft4 != null) {
			_compositeParaEigenschaft4.uebernehmeDaten();
		}

		if (_compositeParaEigenschaft5 != null) {
			_compositeParaEigenschaft5.uebernehmeDaten();
		}

		if (_compositeParaEigenschaft6 != null) {
			_compositeParaEigenschaft6.uebernehmeDaten();
		}

		if (_compositeParaEigenschaft7 != null) {
			_compositeParaEigenschaft7.uebernehmeDaten();
		}

		if (_compositeParaEigenschaft8 != null) {
			_compositeParaEigenschaft8.uebernehmeDaten();
		}

		if (_compositeParaEigenschaft9 != null) {
			_compositeParaEigenschaft9.uebernehmeDaten();
		}

		if (_compositeParaEigenschaft10 != null) {
			_compositeParaEigenschaft10.uebernehmeDaten();
		}

		if (_compositeParaEigenschaft11 != null) {
			_compositeParaEigenschaft11.uebernehmeDaten();
		}

		if (_compositeParaAngeforderterInhalt != null) {
			_compositeParaAngeforderterInhalt.uebernehmeDaten();
		}

		if (_compositeParaAlternativerInhalt != null) {
			_compositeParaAlternativerInhalt.uebernehmeDaten();
		}

		// Returns the same rule object that the tab composites were built with or updated with.
		return _aktuelleRegel;
	}


	/**
	 * Resizes both the property vector and the requested-content vector to exactly anzahl entries.
	 * Existing entries are kept in their order and missing ones are appended. For example, with 3
	 * entries and anzahl 5, the first 3 are kept and 2 new ones are added; with anzahl 2, the
	 * first 2 are kept and the third is dropped. With anzahl 0 or less, both vectors become empty.
	 */
	private void erweitereReduziereDatenstruktur(int anzahl) {

		Vector<UniversalEigenschaften> eigenschaften = _aktuelleRegel.getEigenschaften();
		Vector<UniversalEigenschaften> neu = new Vector<UniversalEigenschaften>();

		for (int i = 0; i < anzahl; i++) {
			if (i < eigenschaften.size()) {
				neu.add(eigenschaften.get(i));
			}
			else {

				UniversalEigenschaften neueEigenschaft = new UniversalEigenschaften();

				neu.add(neueEigenschaft);
			}
		}
		// The rule gets a newly built Vector rather than the old one changed in place. The element
		// objects carried over are the same instances.
		_aktuelleRegel.setEigenschaften(neu);

		Vector<WVZInhalt> inhalte = _aktuelleRegel.getAngeforderteInhalte();
		Vector<WVZInhalt> neueInhalte = new Vector<WVZInhalt>();

		for (int i = 0; i < anzahl; i++) {
			if (i < inhalte.size()) {
				neueInhalte.add(inhalte.get(i));
			}
			else {

				// Each padded requested content is taken from VerwaltungWvzInhalte, not created
				// empty like the properties above.
				WVZInhalt neuerInhalt = VerwaltungWvzInhalte.getInstance().getWvzInhaltBeibehalten();

				neueInhalte.add(neuerInhalt);
			}
		}
		_aktuelleRegel.setAngeforderteInhalte(neueInhalte);

	}

}
