package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.prio;

import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * One tab per display type returned by Tools.bestimmeAnzeigeTypen for the pid. Each tab's control
 * holds exactly one CompositeParameterPriorisierung as its first child.
 */
public class CompositeAnzeigeTypen extends Composite {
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
	 * @param pid die Pid der Anlage, des Anzeigequerschnitts oder der Anzeige.
	 */
	public CompositeAnzeigeTypen(Composite parent, int style, RegelnProAnzeigeTyp aktuell, String pid) {
		super(parent, style);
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
		gridData.verticalAlignment = GridData.FILL;

		setLayout(new GridLayout(1, false));
		setLayoutData(gridData);

		_composite = new Composite(this, SWT.NONE);
		_composite.setLayout(new GridLayout(1, false));
		_composite.setLayoutData(gridData);

		createCompositeTab();
		erzeugeTabItems(Tools.bestimmeAnzeigeTypen(_pid));
	}

	/**
	 * Erzeugt den Folder zum Einfügen von einzelnen Tabs.
	 */
	private void createCompositeTab() {
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.verticalAlignment = GridData.FILL;

		_tabFolder = new CTabFolder(_composite, SWT.NONE);
		_tabFolder.setLayout(new GridLayout());
		_tabFolder.setLayoutData(gridData);
		_tabFolder.addSelectionListener(new SelectionAdapter() {
			// Only the table of the newly selected tab is refreshed.
			@Override
			public void widgetSelected(SelectionEvent e) {
				aktualisiereFolder(((CTabFolder) e.getSource()).getSelection());
			}
		});
	}

	/**
	 * Aktualisiert alle Folder und passt den Inhalt der Tabellen an.
	 */
	public void aktualisiereAlleFolder() {
		for (CTabItem itemSel : _tabFolder.getItems()) {
			aktualisiereFolder(itemSel);
		}
	}

	/**
	 * Aktualisiert den Folder und passt den Inhalt der Tabelle an.
	 */
	public void aktualisiereFolder(CTabItem itemSel) {
		Composite cSel = (Composite) itemSel.getControl();
		CompositeParameterPriorisierung compParSel = (CompositeParameterPriorisierung) cSel.getChildren()[0];
		compParSel.getTvAnzeige().refresh();
		compParSel.passeTabelleEin();
	}

	/**
	 * Erzeugt je Anzeigetyp einen Tab mit dem Editor der Regeln dieses Typs.
	 *
	 * @param anzeigeTypen die Anzeigetypen, deren Regeln bearbeitet werden
	 */
	public void erzeugeTabItems(Vector<SystemObject> anzeigeTypen) {
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.verticalAlignment = GridData.FILL;

		for (SystemObject so : anzeigeTypen) {
			CTabItem tabItem = new CTabItem(_tabFolder, SWT.NONE);
			tabItem.setText(Tools.getBezeichnungAnzeigeTyp(so));
			// The pid is stored under the tab's label as key, as in the other editors.
			tabItem.setData(Tools.getBezeichnungAnzeigeTyp(so), so.getPid());
			Composite composite = new Composite(_tabFolder, SWT.NONE);
			composite.setLayout(new GridLayout());
			composite.setLayoutData(gridData);
			tabItem.setControl(composite);

			CompositeParameterPriorisierung compPar = new CompositeParameterPriorisierung(composite, SWT.NONE,
					_aktuelleParameter.getParameter(so), so.getPid());
			compPar.layout(true);
			composite.layout(true);
		}
		// SWT ignores an out-of-range index, so an empty type list leaves no tab selected.
		_tabFolder.setSelection(0);
	}

	/**
	 * Bestimmt die Regeln aller Tabs; je Anzeigetyp ein Eintrag.
	 *
	 * @return die Regeln je Anzeigetyp
	 */
	public RegelnProAnzeigeTyp getParameter() {
		RegelnProAnzeigeTyp regeln = new RegelnProAnzeigeTyp();
		for (CTabItem item : _tabFolder.getItems()) {
			Composite c = (Composite) item.getControl();
			CompositeParameterPriorisierung compPar = (CompositeParameterPriorisierung) c.getChildren()[0];
			String pid = (String) item.getData(item.getText());
			regeln.addParameter(Tools.getAnzeigeTyp(pid), compPar.getParameter());
		}
		return regeln;
	}
}
