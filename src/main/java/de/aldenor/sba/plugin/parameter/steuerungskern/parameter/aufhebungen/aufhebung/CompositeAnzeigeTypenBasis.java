package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.aufhebungen.aufhebung;

import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;

import java.util.HashMap;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;

/**
 * Ein Tab pro Anzeigetyp, den Tools.bestimmeAnzeigeTypen fuer die PID liefert; jedes Tab haelt
 * als einziges Kind den Editor der Regeln dieses Typs. Den Editor erzeugt und bedient die
 * abgeleitete Klasse im Paket des Editors.
 *
 * @param <L> Typ der Regelliste
 */
public abstract class CompositeAnzeigeTypenBasis<L extends ListeMitRegelnBasis<?>> extends Composite {

	private final RegelnProAnzeigeTyp<L> _aktuelleParameter;

	private CTabFolder _tabFolder;

	/**
	 * @param aktuell die aktuellen Parameter
	 * @param pid PID der Anlage, des Anzeigequerschnitts oder der Anzeige
	 */
	protected CompositeAnzeigeTypenBasis(Composite parent, int style, RegelnProAnzeigeTyp<L> aktuell, String pid) {
		super(parent, style);
		_aktuelleParameter = aktuell;
		initialize(pid);
	}

	private void initialize(String pid) {
		setLayout(new GridLayout(1, false));
		setLayoutData(new GridData(GridData.FILL_BOTH));

		_tabFolder = new CTabFolder(this, SWT.NONE);
		_tabFolder.setLayout(new GridLayout());
		_tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
		_tabFolder.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				aktualisiereFolder(_tabFolder.getSelection());
			}
		});

		for (SystemObject so : Tools.bestimmeAnzeigeTypen(pid)) {
			final CTabItem tabItem = new CTabItem(_tabFolder, SWT.NONE);
			tabItem.setText(Tools.getBezeichnungAnzeigeTyp(so));
			tabItem.setData(so.getPid());
			final Composite c = new Composite(_tabFolder, SWT.NONE);
			c.setLayout(new GridLayout());
			tabItem.setControl(c);
			erzeugeEditor(c, _aktuelleParameter.getParameter(so), so.getPid());
		}
		if (_tabFolder.getItemCount() > 0) {
			_tabFolder.setSelection(0);
		}
	}

	/**
	 * Aktualisiert die Tabellen aller Tabs.
	 */
	public void aktualisiereAlleFolder() {
		for (CTabItem item : _tabFolder.getItems()) {
			aktualisiereFolder(item);
		}
	}

	private void aktualisiereFolder(CTabItem item) {
		final TableViewer tvAnzeige = getTvAnzeige(getEditor(item));
		tvAnzeige.refresh();
		// Unter GTK 3 behaelt eine Tabelle, die verborgen war, als das Fenster seine Groesse
		// aenderte, beim Zeigen Spalten der Breite 0, bis sich ihre eigene Groesse aendert.
		final Table table = tvAnzeige.getTable();
		getDisplay().asyncExec(() -> {
			if (!table.isDisposed()) {
				final Point groesse = table.getSize();
				table.setSize(groesse.x - 1, groesse.y);
				getDisplay().asyncExec(() -> {
					if (!table.isDisposed()) {
						table.setSize(groesse);
					}
				});
			}
		});
	}

	private Composite getEditor(CTabItem item) {
		return (Composite) ((Composite) item.getControl()).getChildren()[0];
	}

	/**
	 * @return die Regeln aller Tabs, pro Anzeigetyp
	 */
	public RegelnProAnzeigeTyp<L> getParameter() {
		final RegelnProAnzeigeTyp<L> regeln = _aktuelleParameter.erzeugeLeer();
		for (CTabItem item : _tabFolder.getItems()) {
			regeln.addParameter(Tools.getAnzeigeTyp((String) item.getData()), getParameter(getEditor(item)));
		}
		return regeln;
	}

	/**
	 * @return PID des Anzeigetyps auf den TableViewer seines Tabs
	 */
	public HashMap<String, TableViewer> getTableViewer() {
		final HashMap<String, TableViewer> tableViewer = new HashMap<String, TableViewer>();
		for (CTabItem item : _tabFolder.getItems()) {
			tableViewer.put((String) item.getData(), getTvAnzeige(getEditor(item)));
		}
		return tableViewer;
	}

	/**
	 * Uebernimmt in jedes Tab die Regeln aus dem TableViewer zur PID seines Anzeigetyps; Tabs ohne
	 * solchen bleiben, wie sie sind.
	 */
	public void setTableViewer(HashMap<String, TableViewer> tableViewer) {
		for (CTabItem item : _tabFolder.getItems()) {
			final TableViewer viewer = tableViewer.get(item.getData());
			if (viewer != null) {
				setTvAnzeige(getEditor(item), viewer);
			}
		}
	}

	/** Erzeugt im Tab den Editor der Regeln eines Anzeigetyps. */
	protected abstract void erzeugeEditor(Composite parent, L aktuell, String pidAnzeigeTyp);

	protected abstract L getParameter(Composite editor);

	protected abstract TableViewer getTvAnzeige(Composite editor);

	protected abstract void setTvAnzeige(Composite editor, TableViewer tvAnzeige);
}
