package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein;

import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;

import java.util.HashMap;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * Ein Tab pro Anzeigetyp, den Tools.bestimmeAnzeigeTypen fuer die Pid liefert; jedes Tab haelt als einziges Kind den
 * Editor der Regeln dieses Typs. Die abgeleitete Klasse im Paket des Editors nennt, wie er erzeugt und bedient wird.
 *
 * @param <L> Klasse der Regelliste
 * @param <T> Klasse der Regeln pro Anzeigetyp
 * @param <E> Klasse des Editors
 */
public abstract class CompositeAnzeigeTypenBasis<L, T extends RegelnProAnzeigeTypBasis<L>, E extends Composite>
		extends Composite {

	private final CTabFolder _tabFolder;

	/**
	 * @param parent Eltern-Composite
	 * @param style Stil
	 * @param aktuell die aktuellen Parameter
	 * @param pid Pid der Anlage, des Anzeigequerschnitts oder der Anzeige
	 */
	protected CompositeAnzeigeTypenBasis(Composite parent, int style, T aktuell, String pid) {
		super(parent, style);
		setLayout(new GridLayout(1, false));
		setLayoutData(new GridData(GridData.FILL_BOTH));

		_tabFolder = new CTabFolder(this, SWT.NONE);
		_tabFolder.setLayout(new GridLayout());
		_tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
		_tabFolder.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				getTvAnzeige(getEditor(_tabFolder.getSelection())).refresh();
			}
		});

		for (SystemObject so : Tools.bestimmeAnzeigeTypen(pid)) {
			final CTabItem tabItem = new CTabItem(_tabFolder, SWT.NONE);
			tabItem.setText(Tools.getBezeichnungAnzeigeTyp(so));
			tabItem.setData(so.getPid());
			final Composite c = new Composite(_tabFolder, SWT.NONE);
			c.setLayout(new GridLayout());
			tabItem.setControl(c);
			erzeugeEditor(c, SWT.NONE, aktuell.getParameter(so), so.getPid());
		}
		if (_tabFolder.getItemCount() > 0) {
			_tabFolder.setSelection(0);
		}
	}

	/**
	 * Erzeugt den Editor der Regeln eines Anzeigetyps. Wird schon im Konstruktor aufgerufen, darf also keine Felder
	 * der Unterklasse nutzen.
	 *
	 * @param parent Eltern-Composite
	 * @param style Stil
	 * @param aktuell die aktuellen Regeln des Anzeigetyps
	 * @param pidAnzeigeTyp Pid des Anzeigetyps
	 * @return der Editor
	 */
	protected abstract E erzeugeEditor(Composite parent, int style, L aktuell, String pidAnzeigeTyp);

	/**
	 * @return neue, leere Regeln pro Anzeigetyp
	 */
	protected abstract T erzeugeRegeln();

	/**
	 * @param editor Editor eines Anzeigetyps
	 * @return die Regeln des Editors
	 */
	protected abstract L getParameter(E editor);

	/**
	 * @param editor Editor eines Anzeigetyps
	 * @return der TableViewer des Editors
	 */
	protected abstract TableViewer getTvAnzeige(E editor);

	/**
	 * Uebernimmt in einen Editor die Regeln eines TableViewers. Nur Arten mit "Alle setzen" brauchen das und
	 * ueberschreiben diese Methode.
	 *
	 * @param editor Editor eines Anzeigetyps
	 * @param tvAnzeige TableViewer eines Editors desselben Anzeigetyps
	 */
	protected void setTvAnzeige(E editor, TableViewer tvAnzeige) {
	}

	/**
	 * Aktualisiert die Tabellen aller Tabs.
	 */
	public void aktualisiereAlleFolder() {
		for (CTabItem item : _tabFolder.getItems()) {
			getTvAnzeige(getEditor(item)).refresh();
		}
	}

	@SuppressWarnings("unchecked")
	private E getEditor(CTabItem item) {
		return (E) ((Composite) item.getControl()).getChildren()[0];
	}

	/**
	 * @return die Regeln aller Tabs, pro Anzeigetyp
	 */
	public T getParameter() {
		final T regeln = erzeugeRegeln();
		for (CTabItem item : _tabFolder.getItems()) {
			regeln.addParameter(Tools.getAnzeigeTyp((String) item.getData()), getParameter(getEditor(item)));
		}
		return regeln;
	}

	/**
	 * @return Pid des Anzeigetyps auf den TableViewer seines Tabs
	 */
	public HashMap<String, TableViewer> getTableViewer() {
		final HashMap<String, TableViewer> tableViewer = new HashMap<String, TableViewer>();
		for (CTabItem item : _tabFolder.getItems()) {
			tableViewer.put((String) item.getData(), getTvAnzeige(getEditor(item)));
		}
		return tableViewer;
	}

	/**
	 * Uebernimmt in jedes Tab die Regeln aus dem TableViewer zur Pid seines Anzeigetyps; Tabs ohne solchen bleiben, wie
	 * sie sind.
	 *
	 * @param tableViewer Pid des Anzeigetyps auf TableViewer
	 */
	public void setTableViewer(HashMap<String, TableViewer> tableViewer) {
		for (CTabItem item : _tabFolder.getItems()) {
			final TableViewer viewer = tableViewer.get(item.getData());
			if (viewer != null) {
				setTvAnzeige(getEditor(item), viewer);
			}
		}
	}
}
