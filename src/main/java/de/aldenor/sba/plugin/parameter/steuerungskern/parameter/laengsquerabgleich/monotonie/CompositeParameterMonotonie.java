package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.monotonie;

import de.aldenor.sba.plugin.parameter.steuerungskern.daten.Richtung.ArbeitsRichtungVN;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.WVZInhalt;
import de.aldenor.sba.plugin.parameter.steuerungskern.dialog.AnzeigeInhaltTyp;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.VerwaltungWvzInhalte;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.ViewParameterRegelnProAnzeigeTyp;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.AnzeigeElementTyp;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.CompositeTools;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;

import java.util.Vector;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * Eingabemaske fuer die Regeln der Monotonie eines Anzeigetyps: eine Tabellenzeile je Regel mit
 * Schaltgrund, Richtung und den Inhalten X, Y und Z.
 */
public class CompositeParameterMonotonie extends Composite {

	/** Kommentar zur Eingabemaske */
	private static final String KOMMENTAR = "Monotonie:\n\nWenn Anzeigeinhalt in \"X\"\n"
			+ "und Inhalt des Vorgängers/Nachfolgers in \"Y\"\n"
			+ "dann an der aktuellen Anzeige den Inhalt in \"Z\" anfordern.\n";

	/** Schluessel, unter dem eine Zelle ihren TableEditor haelt */
	private static final String EDITOR = "EDITOR";

	/** Table-Viewer fuer die Anzeige der Regeln */
	private TableViewer _tvAnzeige;

	/** aktuell gueltige Parameter */
	private ListeMitRegeln _aktuelleParameter = new ListeMitRegeln();

	/** eine Zeile je Regel */
	private TableModel[] _tableModel = new TableModel[0];

	/** Anzeigetyp */
	private AnzeigeElementTyp _anzeigeTyp;

	/** Gui-Element */
	private Button _buttonLoeschen;

	/** Gui-Element */
	private Button _buttonAlleLoeschen;

	/**
	 * Standard-Konstruktor.
	 *
	 * @param parent Eltern-Composite
	 * @param style Stil
	 * @param aktuell aktuell anzuzeigende Parameter; die Liste selbst wird nicht veraendert
	 * @param pidAnzeigeTyp PID des Anzeigetyps
	 */
	CompositeParameterMonotonie(Composite parent, int style, ListeMitRegeln aktuell, String pidAnzeigeTyp) {
		super(parent, style);
		_aktuelleParameter.setParameter(aktuell.getParameter());
		_anzeigeTyp = AnzeigeElementTyp.getTypByPid(pidAnzeigeTyp);
		initialize();
	}

	/**
	 * erzeugt den Inhalt.
	 */
	private void initialize() {
		setLayout(new GridLayout());
		setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));

		Group groupKommentar = new Group(this, SWT.NONE);
		groupKommentar.setLayout(new FillLayout());
		groupKommentar.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false));
		new Label(groupKommentar, SWT.NONE).setText(KOMMENTAR);

		FillLayout fillLayoutRegeln = new FillLayout();
		fillLayoutRegeln.marginHeight = 5;
		fillLayoutRegeln.marginWidth = 5;
		Group groupRegeln = new Group(this, SWT.NONE);
		groupRegeln.setText("Regeln");
		groupRegeln.setLayout(fillLayoutRegeln);
		groupRegeln.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
		erzeugeTabelle(groupRegeln);

		createButtons();
		updateData();
	}

	/**
	 * Erzeugt die Tabelle inkl. des Labelproviders.
	 *
	 * @param parent Eltern-Composite
	 */
	private void erzeugeTabelle(Composite parent) {
		_tvAnzeige = new TableViewer(parent, SWT.H_SCROLL | SWT.V_SCROLL | SWT.HIDE_SELECTION);
		_tvAnzeige.setContentProvider(ArrayContentProvider.getInstance());

		int breiteWVZ = 2 * Tools.getMaxBreiteBild();
		String[] header = { "Löschen", "Schaltgrund", "Richtung", "X", "Y", "Z" };
		int[] breite = { 60, 200, 120, breiteWVZ, breiteWVZ, breiteWVZ };
		for (int i = 0; i < header.length; i++) {
			TableViewerColumn column = new TableViewerColumn(_tvAnzeige, SWT.NONE);
			column.getColumn().setWidth(breite[i]);
			column.getColumn().setText(header[i]);
			column.setLabelProvider(new MyCellLabelProvider());
		}

		Table table = _tvAnzeige.getTable();
		table.addListener(SWT.MeasureItem, new Listener() {
			public void handleEvent(Event event) {
				event.height = Tools.getZeilenHoehe(_anzeigeTyp, 45);
			}
		});
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		_tvAnzeige.setInput(_tableModel);
	}

	/**
	 * Erzeugt die Buttons; die Defaultwerte gibt es nur fuer WZG_A.
	 */
	private void createButtons() {
		RowLayout rowLayout = new RowLayout();
		rowLayout.pack = false;
		Composite compositeButtons = new Composite(this, SWT.NONE);
		compositeButtons.setLayoutData(new GridData(GridData.END, GridData.CENTER, true, false));
		compositeButtons.setLayout(rowLayout);

		ViewParameterRegelnProAnzeigeTyp.erzeugeButton(compositeButtons, "Regel hinzufügen", new Runnable() {
			public void run() {
				aktionRegelHinzufuegen();
			}
		});
		_buttonLoeschen = ViewParameterRegelnProAnzeigeTyp.erzeugeButton(compositeButtons, "Selektierte Regeln loeschen",
				new Runnable() {
					public void run() {
						aktionRegelLoeschen();
					}
				});
		_buttonAlleLoeschen = ViewParameterRegelnProAnzeigeTyp.erzeugeButton(compositeButtons, "Alle Regeln loeschen",
				new Runnable() {
					public void run() {
						setzeRegeln(new Vector<RegelMonotonie>());
					}
				});
		if (_anzeigeTyp == AnzeigeElementTyp.WZG_A) {
			ViewParameterRegelnProAnzeigeTyp.erzeugeButton(compositeButtons, "Defaultwerte 0 km/h", new Runnable() {
				public void run() {
					setzeRegeln(new DefaultWerte().getRegelnGeschwDiff0KmH());
				}
			});
			ViewParameterRegelnProAnzeigeTyp.erzeugeButton(compositeButtons, "Defaultwerte 20 km/h", new Runnable() {
				public void run() {
					setzeRegeln(new DefaultWerte().getRegelnGeschwDiff20KmH());
				}
			});
		}
	}

	/**
	 * Ersetzt die Regeln und baut die Tabelle neu auf.
	 *
	 * @param regeln neue Regeln
	 */
	private void setzeRegeln(Vector<RegelMonotonie> regeln) {
		_aktuelleParameter.setParameter(regeln);
		updateData();
	}

	/**
	 * Zeigt die aktuellen Parameter in der Tabelle: vorhandene Zeilen werden wiederverwendet,
	 * fehlende angehaengt, ueberzaehlige entsorgt.
	 */
	private void updateData() {
		Vector<RegelMonotonie> regeln = _aktuelleParameter.getParameter();
		TableModel[] alt = _tableModel;
		_tableModel = new TableModel[regeln.size()];
		for (int i = 0; i < alt.length; i++) {
			if (i < regeln.size()) {
				_tableModel[i] = alt[i];
			} else {
				for (Composite zelle : alt[i].getZellen()) {
					if (zelle.getData(EDITOR) != null) {
						((TableEditor) zelle.getData(EDITOR)).dispose();
					}
					zelle.dispose();
				}
			}
		}
		for (int i = 0; i < regeln.size(); i++) {
			if (_tableModel[i] == null) {
				_tableModel[i] = erzeugeZeileInTabelle(_tvAnzeige.getTable());
			}
			setzeZeile(_tableModel[i], regeln.get(i));
		}
		if (alt.length != _tableModel.length) {
			_tvAnzeige.setInput(_tableModel);
		}

		_buttonAlleLoeschen.setEnabled(regeln.size() != 0);
		pruefeObLoeschenAngewaehlt();
	}

	/**
	 * Erzeuge eine Zeile in der Tabelle.
	 *
	 * @param table Tabelle
	 * @return Modell
	 */
	private TableModel erzeugeZeileInTabelle(Table table) {
		Composite loeschen = CompositeTools.erzeugeCompositeLoeschen(table);
		((Button) loeschen.getChildren()[0]).addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				pruefeObLoeschenAngewaehlt();
			}
		});
		return new TableModel(loeschen, CompositeTools.erzeugeCompositeCombo(table, Tools.getNamenDerAspekte()),
				CompositeTools.erzeugeCompositeCombo(table, ArbeitsRichtungVN.getNamen()),
				CompositeTools.erzeugeCompositeWVZ(table, _anzeigeTyp), CompositeTools.erzeugeCompositeWVZ(table, _anzeigeTyp),
				CompositeTools.erzeugeCompositeWVZ(table, _anzeigeTyp));
	}

	/**
	 * Setzt die Werte einer Regel in eine Zeile; die Markierung zum Loeschen wird zurueckgesetzt.
	 *
	 * @param tm Modell der Zeile
	 * @param regel Regel
	 */
	private void setzeZeile(TableModel tm, RegelMonotonie regel) {
		tm.setSelectedLoeschen("false");
		// Ein Schaltgrund, den die Auswahl nicht kennt, laesst die bisherige Auswahl stehen.
		tm.setSelectedSchaltgrund((regel.getSchaltgrundRegel() == null) ? "" : regel.getSchaltgrundRegel().getName());
		tm.setSelectedRichtung(regel.getRichtung().getName());
		setzeBild(tm.getX(), regel.getAnzeigenInhalt());
		setzeBild(tm.getY(), regel.getAnzeigenInhaltVorgaengerNachfolger());
		setzeBild(tm.getZ(), regel.getAngeforderterInhalt());
	}

	/**
	 * Zeigt einen Inhalt im Bild einer Zelle; ein fehlender Inhalt wird als DONT_CARE gezeigt.
	 *
	 * @param zelle Zelle mit einem Bild
	 * @param inhalt Inhalt oder null
	 */
	private void setzeBild(Composite zelle, WVZInhalt inhalt) {
		if (inhalt == null || inhalt.getAnzeigenInhalt() == null) {
			inhalt = VerwaltungWvzInhalte.getInstance().getWvzInhalt(_anzeigeTyp, AnzeigeInhaltTyp.DONT_CARE);
		}
		Tools.setzeBildInhalte((Label) zelle.getChildren()[0], inhalt, _anzeigeTyp, true);
	}

	/**
	 * Liest den Inhalt aus dem Bild einer Zelle.
	 *
	 * @param tm Modell der Zeile
	 * @param zelle Zelle mit einem Bild
	 * @return Inhalt oder null, wenn das Bild keinen hat
	 */
	private WVZInhalt leseBild(TableModel tm, Composite zelle) {
		String bildInhalt = tm.getSelectedWert(zelle);
		return (bildInhalt == null) ? null : VerwaltungWvzInhalte.getInstance().getWvzInhalt(_anzeigeTyp, bildInhalt);
	}

	/**
	 * Liest die Regeln aus Zeilen der Tabelle.
	 *
	 * @param modelle Zeilen
	 * @param ohneMarkierte <code>true</code>: als geloescht markierte Zeilen auslassen
	 * @return Regeln in der Reihenfolge der Zeilen
	 */
	private Vector<RegelMonotonie> leseRegeln(TableModel[] modelle, boolean ohneMarkierte) {
		Vector<RegelMonotonie> regeln = new Vector<RegelMonotonie>();
		for (TableModel tm : modelle) {
			if (!ohneMarkierte || !tm.getSelectedLoeschen().equals("true")) {
				regeln.add(new RegelMonotonie(Tools.getAspekt(tm.getSelectedSchaltgrund()),
						ArbeitsRichtungVN.getRichtung(tm.getSelectedRichtung()), leseBild(tm, tm.getX()), leseBild(tm, tm.getY()),
						leseBild(tm, tm.getZ())));
			}
		}
		return regeln;
	}

	/**
	 * Prueft, ob eine Regel als geloescht markiert wurde.
	 */
	private void pruefeObLoeschenAngewaehlt() {
		boolean angewaehlt = false;
		for (TableModel tm : _tableModel) {
			angewaehlt |= tm.getSelectedLoeschen().equals("true");
		}
		_buttonLoeschen.setEnabled(angewaehlt);
	}

	/**
	 * Loescht alle aktuell als geloescht markierten Regeln.
	 */
	private void aktionRegelLoeschen() {
		Vector<RegelMonotonie> regeln = leseRegeln(_tableModel, true);
		if (regeln.size() != _tableModel.length) {
			setzeRegeln(regeln);
		}
	}

	/**
	 * Fuegt eine neue Regel mit dem allgemeinen Schaltgrund, Richtung Nachfolger und DONT_CARE als
	 * Inhalten hinzu.
	 */
	private void aktionRegelHinzufuegen() {
		Vector<RegelMonotonie> regeln = leseRegeln(_tableModel, false);
		WVZInhalt dontCare = VerwaltungWvzInhalte.getInstance().getWvzInhalt(_anzeigeTyp, AnzeigeInhaltTyp.DONT_CARE);
		regeln.add(new RegelMonotonie(VerwaltungParaMonotonie.getInstance().getSchaltgrundAllgemein(),
				ArbeitsRichtungVN.NACHFOLGER, dontCare, dontCare, dontCare));
		setzeRegeln(regeln);
	}

	/**
	 * Legt die Widgets einer Tabellenzelle ueber die Zelle.
	 */
	private class MyCellLabelProvider extends CellLabelProvider {

		@Override
		public void update(ViewerCell cell) {
			TableItem item = (TableItem) cell.getItem();
			Composite zelle = ((TableModel) item.getData()).getZellen()[cell.getColumnIndex()];
			if (zelle.getData(EDITOR) != null) {
				((TableEditor) zelle.getData(EDITOR)).dispose();
			}
			TableEditor editor = new TableEditor(item.getParent());
			editor.grabHorizontal = true;
			editor.setEditor(zelle, item, cell.getColumnIndex());
			zelle.setData(EDITOR, editor);
		}
	}

	/**
	 * @return Table-Viewer; seine Eingabe sind die Zeilen (TableModel[])
	 */
	public TableViewer getTvAnzeige() {
		return _tvAnzeige;
	}

	/**
	 * Uebernimmt die Regeln aus den Zeilen eines anderen Table-Viewers dieser Maske.
	 *
	 * @param tvAnzeige Table-Viewer, dessen Eingabe die Zeilen (TableModel[]) sind
	 */
	public void setTvAnzeige(TableViewer tvAnzeige) {
		setzeRegeln(leseRegeln((TableModel[]) tvAnzeige.getInput(), false));
	}

	/**
	 * Loescht die markierten Regeln und liefert die uebrigen, wie sie in der Tabelle stehen.
	 *
	 * @return eine neue Liste mit den Regeln der Tabelle
	 */
	public ListeMitRegeln getParameter() {
		aktionRegelLoeschen();
		ListeMitRegeln regeln = new ListeMitRegeln();
		regeln.setParameter(leseRegeln(_tableModel, false));
		return regeln;
	}
}
