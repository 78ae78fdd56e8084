package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein;

import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;

import java.util.HashMap;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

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

	/**
	 * Konstruktor (parent, style, aktuell, pid) eines Composites, das Regeln bearbeitet: eines Editors oder des Inhalts
	 * im Tab eines Objekts.
	 *
	 * @param <A> Klasse der aktuellen Regeln
	 * @param <C> Klasse des Composites
	 */
	public interface Erzeuger<A, C> {
		C erzeuge(Composite parent, int style, A aktuell, String pid);
	}

	/** erzeugt leere Regeln pro Anzeigetyp */
	private final Supplier<T> _regeln;

	/** liefert die Regeln eines Editors */
	private final Function<E, L> _parameter;

	/** liefert den TableViewer eines Editors */
	private final Function<E, TableViewer> _tvAnzeige;

	/** uebernimmt in einen Editor die Regeln eines TableViewers; null bei Arten ohne "Alle setzen" */
	private final BiConsumer<E, TableViewer> _setzeTvAnzeige;

	private final CTabFolder _tabFolder;

	/**
	 * @param parent Eltern-Composite
	 * @param style Stil
	 * @param aktuell die aktuellen Parameter
	 * @param pid Pid der Anlage, des Anzeigequerschnitts oder der Anzeige
	 * @param regeln erzeugt leere Regeln pro Anzeigetyp
	 * @param editor erzeugt den Editor der Regeln eines Anzeigetyps
	 * @param parameter liefert die Regeln eines Editors
	 * @param tvAnzeige liefert den TableViewer eines Editors
	 * @param setzeTvAnzeige uebernimmt in einen Editor die Regeln eines TableViewers; null bei Arten ohne "Alle setzen"
	 */
	protected CompositeAnzeigeTypenBasis(Composite parent, int style, T aktuell, String pid, Supplier<T> regeln,
			Erzeuger<L, E> editor, Function<E, L> parameter, Function<E, TableViewer> tvAnzeige,
			BiConsumer<E, TableViewer> setzeTvAnzeige) {
		super(parent, style);
		_regeln = regeln;
		_parameter = parameter;
		_tvAnzeige = tvAnzeige;
		_setzeTvAnzeige = setzeTvAnzeige;
		setLayout(new GridLayout(1, false));
		setLayoutData(new GridData(GridData.FILL_BOTH));

		_tabFolder = new CTabFolder(this, SWT.NONE);
		_tabFolder.setLayout(new GridLayout());
		_tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
		_tabFolder.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				_tvAnzeige.apply(getEditor(_tabFolder.getSelection())).refresh();
			}
		});

		for (SystemObject so : Tools.bestimmeAnzeigeTypen(pid)) {
			final CTabItem tabItem = new CTabItem(_tabFolder, SWT.NONE);
			tabItem.setText(Tools.getBezeichnungAnzeigeTyp(so));
			tabItem.setData(so.getPid());
			final Composite c = new Composite(_tabFolder, SWT.NONE);
			c.setLayout(new GridLayout());
			tabItem.setControl(c);
			editor.erzeuge(c, SWT.NONE, aktuell.getParameter(so), so.getPid());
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
			_tvAnzeige.apply(getEditor(item)).refresh();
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
		final T regeln = _regeln.get();
		for (CTabItem item : _tabFolder.getItems()) {
			regeln.addParameter(Tools.getAnzeigeTyp((String) item.getData()), _parameter.apply(getEditor(item)));
		}
		return regeln;
	}

	/**
	 * @return Pid des Anzeigetyps auf den TableViewer seines Tabs
	 */
	public HashMap<String, TableViewer> getTableViewer() {
		final HashMap<String, TableViewer> tableViewer = new HashMap<String, TableViewer>();
		for (CTabItem item : _tabFolder.getItems()) {
			tableViewer.put((String) item.getData(), _tvAnzeige.apply(getEditor(item)));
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
				_setzeTvAnzeige.accept(getEditor(item), viewer);
			}
		}
	}
}
