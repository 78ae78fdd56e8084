/*
 * Shows and edits the "Zusammenfassung Ende" rules as an SWT table, one row per rule. Each row
 * holds six prepared composites: a delete checkbox, a switching-reason combo, two ten-image panels
 * of possible contents, and two image-plus-priority panels of contents to switch. The editor works
 * on a copy of the rule list. Each button action first reads the table back into that copy with
 * leseAktuelleEinstellungen, changes the list, and then calls updateData. updateData resizes the
 * row models to match the list and pushes every rule's values into the widgets.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.zusammenfassungEnde;

import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.WVZInhalt;
import de.aldenor.sba.plugin.parameter.steuerungskern.dialog.AnzeigeInhaltTyp;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.VerwaltungWvzInhalte;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.AnzeigeElementTyp;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.CompositeTools;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * Eingabe der Regeln "Zusammenfassung Ende".
 * <p>
 * Zu jedem Parameter gibt es eine Regel, die kompakt in einer Zeile
 * der Tabelle dargestellt wird.
 */

public class CompositeParameterZusammenfassungEnde extends Composite {

	/**
	 * Number of image slots in each "possible contents" cell. Slots beyond a rule's list length
	 * show the don't-care image.
	 */
	private final int _anzBilder =  10;
	/**
	 * Images per row inside a content cell, so the ten slots fill two rows. The column width and
	 * the row height both depend on this split.
	 */
	private final int _anzBilderProZeile = 5; //fuer Anzeige der WVZ

	private Composite _composite;
	private Composite _compositeTabelle;
	private Group _groupRegeln;
	private TableViewer _tvAnzeige;
	/**
	 * Working copy of the rules. After each updateData, index j here matches row j of _tableModel.
	 */
	private ListeMitRegeln _aktuelleParameter;
	private Composite _compositeButtons;
	private Button _buttonHinzufuegen;

	/**
	 * aktuelles Erscheinungsbild der Regeln
	 */
	private TableModel[] _tableModel;
	private Button _buttonAlleLoeschen;
	private Button _buttonDefault;
	private Button _buttonLoeschen;

	/**
	 * erzeugt den Editor mit einer Kopie der uebergebenen Regeln
	 */
	CompositeParameterZusammenfassungEnde(Composite parent, int style, ListeMitRegeln aktuell){
		super(parent,style);
		// Copying first means edits never reach the caller's list. Callers get the edited rules
		// only through getParameter.
		_aktuelleParameter = erzeugeKopie(aktuell);
		initialize();
	}

	/**
	 * erzeugt eine Kopie der aktuellen Einstellungen
	 */
	private ListeMitRegeln erzeugeKopie(ListeMitRegeln aktuell) {
		// The lists of possible contents are rebuilt for each rule, but the WVZInhalt objects in
		// them are the same instances as in the source.
		ListeMitRegeln kopie = new ListeMitRegeln();
		Vector<RegelZusammenfassungEnde> parameter = aktuell.getParameter();
		for(RegelZusammenfassungEnde regel : parameter){
			List<WVZInhalt> anzeigenInhaltA = new ArrayList<WVZInhalt>();
			for(WVZInhalt inhalt : regel.getAnzeigenInhaltA())
				anzeigenInhaltA.add(inhalt);
			List<WVZInhalt> anzeigenInhaltB = new ArrayList<WVZInhalt>();
			for(WVZInhalt inhalt : regel.getAnzeigenInhaltB())
				anzeigenInhaltB.add(inhalt);
			kopie.addRegel(regel.getPrioritaetA(), regel.getPrioritaetB(), anzeigenInhaltA, anzeigenInhaltB, regel.getAngeforderterInhaltA(), regel.getAngeforderterInhaltB(), regel.getSchaltgrundRegel());
		}
		return kopie;
	}

	/**
	 * The order matters. The table viewer must exist before createModel1 builds rows into it, and
	 * the buttons must exist before updateData enables or disables them.
	 */
	private void initialize() {
		GridData gridDataRoot = new GridData();
		gridDataRoot.horizontalAlignment = GridData.FILL;
		gridDataRoot.grabExcessHorizontalSpace = true;
		gridDataRoot.grabExcessVerticalSpace = true;
		gridDataRoot.heightHint = -1;
		gridDataRoot.widthHint = -1;
		gridDataRoot.horizontalIndent = 0;
		gridDataRoot.verticalAlignment = GridData.FILL;

		GridLayout gridLayoutRoot = new GridLayout(1,false);
		this.setLayout (gridLayoutRoot);
		this.setLayoutData(gridDataRoot);

		_composite = new Composite(this, SWT.NONE);
		GridLayout gridLayoutComposite = new GridLayout(1,false);
		_composite.setLayout(gridLayoutComposite);
		_composite.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));

		erzeugeKommentar();

		erzeugeGruppeRegeln();

		Table table = _tvAnzeige.getTable();
		//dynamisches Editier-Objekt
		_tableModel = createModel1(table);
		if(_tableModel != null)
			_tvAnzeige.setInput(_tableModel);

		createButtons();
		// createModel1 already made one row per rule, so this call only fills the widgets with the
		// rule values.
		updateData(_aktuelleParameter);
	}

	/**
	 * Adds a read-only group above the rule table that explains the rule in words.
	 */
	private void erzeugeKommentar() {
	     String kommentar = "Zusammenfassung Ende:\n\n" +
			"Wenn die angeforderten Inhalte für TypA und TypB in der Liste \"möglich TypA\" bzw. \"möglich TypB\" enthalten sind,\n" +
			"dann werden an diesen Anzeigen die Inhalte \"zu schalten TypA\" bzw. \"zu schalten TypB\" angefordert.\n\n" +
			"Die Regel kann über einen Hauptschalter abgeschaltet werden."+
			"\n\n";
		 GridData gridDataKommentar = new GridData();
		 gridDataKommentar.horizontalAlignment = GridData.FILL;

			Group groupKommentar= new Group(_composite, SWT.NONE);
			FillLayout fillLayoutk = new FillLayout();
	        groupKommentar.setLayout (fillLayoutk);
	        groupKommentar.setLayoutData(gridDataKommentar);
	        Label text = new Label(groupKommentar,SWT.NONE);
		    text.setText(kommentar);

	}

	/**
	 * mit den uebergebenen Daten erfolgt die Anzeige der Regeln
	 */
	private void updateData(ListeMitRegeln parameter) {
		//anzahl der vorhandenen parameter
		int anzahlParameter = parameter.getParameter().size();

		//anzahl des tablemodels anpassen
		erzeugeTabellenModell(anzahlParameter);

		//die regeln ueberfuehren
		for(int j=0; j< anzahlParameter ; j++){
			// _tableModel was just resized to anzahlParameter, so index j always exists here.
			TableModel tm = _tableModel[j];
			RegelZusammenfassungEnde aktuell = parameter.getParameter().get(j);
			// Every redisplay clears all delete marks, including after a deletion.
			tm.setSelectedLoeschen("false");
			//undefinierte schaltgruende werden "" dargestellt
			if(aktuell.getSchaltgrundRegel() == null)
				tm.setSelectedSchaltgrund("");
			else
				tm.setSelectedSchaltgrund(aktuell.getSchaltgrundRegel().getName());
			// The possible-content panels get an image per entry, and the to-switch panels get one
			// image plus the priority spinner.
			erzeugeBilder(tm.getMoeglicheInhalteA(),aktuell.getAnzeigenInhaltA(), AnzeigeElementTyp.WZG_A);
			erzeugeBilder(tm.getMoeglicheInhalteB(),aktuell.getAnzeigenInhaltB(), AnzeigeElementTyp.WZG_B);
			erzeugeBildMitPrio(tm.getZuSchaltenA(),aktuell.getAngeforderterInhaltA(),aktuell.getPrioritaetA(), AnzeigeElementTyp.WZG_A);
			erzeugeBildMitPrio(tm.getZuSchaltenB(),aktuell.getAngeforderterInhaltB(),aktuell.getPrioritaetB(), AnzeigeElementTyp.WZG_B);
		}

		// With no rules there is nothing to delete, so "delete all" is greyed out.
		_buttonAlleLoeschen.setEnabled(anzahlParameter != 0);
		//knopf der selektiven loeschung ist ebenfals ueber die selektierten elemente
		//festzulegen
		pruefeObLoeschenAngewaehlt();
	}

	/**
	 * Treats every child of the panel as a Label image slot. Entries are drawn in list order and
	 * the remaining slots get the don't-care image.
	 */
	private void erzeugeBilder(Composite c,List<WVZInhalt> wi, AnzeigeElementTyp typ) {
		Control [] children = c.getChildren();
		Label [] im = new Label [children.length];
		for(int i=0 ;i < children.length ; i++){
			im[i]= (Label)children[i];
		}
		//bis maximal 10 , sonst gehen die rest verlohren
		int max = wi.size()>10 ? 10 : wi.size();
		// Only the first ten entries can be shown, because the panel has _anzBilder slots.
		for(int i=0; i<max; i++){
			Tools.setzeBildInhalte(im[i],wi.get(i), typ,true);
		}

		//alle verbliebenen bilder mit dontcare versehen
		WVZInhalt dontCare = VerwaltungWvzInhalte.getInstance().getWvzInhalt(typ, AnzeigeInhaltTyp.DONT_CARE);
		// Starts at the list size, not at max. Example: 3 entries fill slots 0 to 2, and slots 3
		// to 9 get don't-care. With 12 entries the first loop fills all ten slots and this loop
		// does not run.
		for(int i=wi.size(); i<_anzBilder; i++){
			Tools.setzeBildInhalte(im[i],dontCare, typ,true);
		}
	}

	/**
	 * Relies on the layout made by CompositeTools.erzeugeCompositeWVZmitPrio: child 0 is the image
	 * label and child 2 is the priority spinner.
	 */
	private void erzeugeBildMitPrio(Composite c,WVZInhalt wi, int prio, AnzeigeElementTyp typ) {
		Control [] children = c.getChildren();
		Label imA = (Label)children[0];
		Tools.setzeBildInhalte(imA,wi, typ,true);
		Spinner sp = (Spinner)children[2];
		sp.setSelection(prio);
	}


	/**
	 * Keeps existing rows and their widgets. It only appends new rows or disposes trailing rows
	 * until the row count equals the rule count.
	 */
	private void erzeugeTabellenModell(int anzahlParameter) {
		//anzahl des tablemodels anpassen
		if (_tableModel.length != anzahlParameter){
			//unterschied ?!
			if(_tableModel.length <  anzahlParameter){
				//hinzufuegen der tabellenmodelleintraege
				Vector<TableModel> v = new Vector<TableModel>();
				// Growing case, for example from 2 to 4 rows: rows 0 and 1 are reused and two new
				// rows are built.
				for(int i=0; i<  _tableModel.length ; i++)
					v.add(_tableModel[i]);
				for(int i=_tableModel.length; i<anzahlParameter; i++){
					//neues tablemodell
					v.add(erzeugeZeileInTabelle(_tvAnzeige.getTable()));
				}
				_tableModel = new TableModel[anzahlParameter];
				for(int i = 0; i<v.size(); i++)
					_tableModel[i] = v.get(i);
			}
			else if(_tableModel.length > anzahlParameter){
				//loeschen von zeilen in der Tabelle
				for(int i=_tableModel.length-1; i>anzahlParameter-1; i--){
					// Shrinking case, for example from 5 to 3 rows: the six cell composites of
					// rows 4 and 3 are disposed, so their editors leave the table.
					_tableModel[i].getZuSchaltenB().dispose();
					_tableModel[i].getZuSchaltenA().dispose();
					_tableModel[i].getMoeglicheInhalteB().dispose();
					_tableModel[i].getMoeglicheInhalteA().dispose();
					_tableModel[i].getSchaltgrund().dispose();
					_tableModel[i].getLoeschen().dispose();
				}
				Vector<TableModel> v = new Vector<TableModel>();
				for(int i=0; i<anzahlParameter; i++)
					v.add(_tableModel[i]);
				_tableModel = new TableModel[anzahlParameter];
				for(int i = 0; i<v.size(); i++)
					_tableModel[i] = v.get(i);
			}
			//weisst die tabelle dem neuen tabelmodell zu
			_tvAnzeige.setInput(_tableModel);
			// Setting the new array as input moves the observers to the current models, and the
			// layout call redraws the cell editors.
			_tvAnzeige.getTable().layout(true);
		}
	}

	/**
	 * gruppe zur anzeige der regeln erzeugen
	 *
	 */
	private void erzeugeGruppeRegeln() {
		// The group lays out its single child, the table composite, with a 5-pixel margin.
		FillLayout fillLayoutGruppe = new FillLayout();
		fillLayoutGruppe.marginHeight = 5;
		fillLayoutGruppe.marginWidth = 5;
		fillLayoutGruppe.type = SWT.HORIZONTAL;

		GridData gridDataGruppe = new GridData();
		gridDataGruppe.horizontalAlignment = GridData.FILL;
		gridDataGruppe.grabExcessHorizontalSpace = true;
		gridDataGruppe.grabExcessVerticalSpace = true;
		gridDataGruppe.verticalAlignment = GridData.FILL;

		_groupRegeln= new Group(_composite, SWT.NONE);
		_groupRegeln.setText("Regeln");
        _groupRegeln.setLayout (fillLayoutGruppe);
        _groupRegeln.setLayoutData(gridDataGruppe);

        erzeugeTabelle();
	}

	/**
	 * Builds the four action buttons in a row aligned to the right below the table.
	 */
	private void createButtons() {
		//buttons
	    RowLayout rowLayout = new RowLayout();
	    // With pack set to false, RowLayout gives every button the same size.
	    rowLayout.pack=false;
		GridData gridDataButtons = new GridData();
		gridDataButtons.horizontalAlignment = GridData.END;
		gridDataButtons.grabExcessHorizontalSpace = true;
		gridDataButtons.verticalAlignment = GridData.CENTER;
		_compositeButtons= new Composite(_composite, SWT.NONE);
		_compositeButtons.setLayoutData(gridDataButtons);
		_compositeButtons.setLayout(rowLayout);

		_buttonHinzufuegen = new Button (_compositeButtons, SWT.NONE);
		_buttonHinzufuegen.setText ("Regel hinzufügen");
		_buttonHinzufuegen.addSelectionListener(new SelectionAdapter(){
			@Override
			public void widgetSelected(SelectionEvent e) {
				aktionRegelHinzufuegen();
			}
		});

		_buttonLoeschen = new Button (_compositeButtons, SWT.NONE);
		_buttonLoeschen.setText ("Selektierte Regeln loeschen");
		_buttonLoeschen.addSelectionListener(new SelectionAdapter(){
			@Override
			public void widgetSelected(SelectionEvent e) {
				aktionRegelLoeschen();
			}
		});
		// Starts disabled because no row is marked yet. pruefeObLoeschenAngewaehlt enables it
		// later.
		_buttonLoeschen.setEnabled(false);

		_buttonAlleLoeschen = new Button (_compositeButtons, SWT.NONE);
		_buttonAlleLoeschen.setText ("Alle Regeln loeschen");
		_buttonAlleLoeschen.addSelectionListener(new SelectionListener(){
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				aktionAlleRegelLoeschen();
			}
		});
		_buttonDefault = new Button (_compositeButtons, SWT.NONE);
		_buttonDefault.setText ("Defaultwerte");
		_buttonDefault.addSelectionListener(new SelectionAdapter(){
			@Override
			public void widgetSelected(SelectionEvent e) {
				aktionDefault();
			}
		});
	}

	/**
	 * loescht alle Regeln
	 *
	 */
	protected void aktionAlleRegelLoeschen() {
		// Replaces the list with an empty one. updateData then disposes every row and disables
		// both delete buttons.
		Vector<RegelZusammenfassungEnde> v = new Vector<RegelZusammenfassungEnde>();
		_aktuelleParameter.setParameter(v);
		updateData(_aktuelleParameter);
	}

	/**
	 * setzt die Defaultwerte ein
	 */
	protected void aktionDefault() {
		Vector<RegelZusammenfassungEnde> regeln = new Vector<RegelZusammenfassungEnde>();
		DefaultWerte dw = new DefaultWerte();
		// The default rules are built for the same ten-slot limit that the panels show. The empty
		// vector created above is replaced here.
		regeln = dw.getDefaultWerte(_anzBilder);
		_aktuelleParameter.setParameter(regeln);
		updateData(_aktuelleParameter);
	}

	/**
	 * zur aktivierung des loeschknopfes
	 *
	 */
	private void pruefeObLoeschenAngewaehlt() {
		// Enabled as soon as any row's delete mark is the string "true". A table with no rows
		// leaves the button disabled.
		boolean angewaehlt = false;
		for(TableModel tm : _tableModel)
			if(tm.getSelectedLoeschen().equals("true"))
				angewaehlt = true;
		_buttonLoeschen.setEnabled(angewaehlt);
	}

	/**
	 * Loescht alle selektierten Regeln in dieser Liste
	 *
	 */
	private void aktionRegelLoeschen() {
		// Reads the table first, so edits in rows that are kept survive the rebuild.
		Vector<RegelZusammenfassungEnde> regeln = leseAktuelleEinstellungen().getParameter();
		Vector<RegelZusammenfassungEnde> loeschen = new Vector<RegelZusammenfassungEnde>();

		for(int i=0; i<_tableModel.length; i++){
			// Marks any row whose state is not "false". Row i of _tableModel matches rule i of the
			// list just read.
			if(!_tableModel[i].getSelectedLoeschen().equals("false"))
				loeschen.add(regeln.get(i));
		}

		// Removing in a second pass keeps the indices stable while the marked rows are collected.
		for(RegelZusammenfassungEnde r : loeschen)
			regeln.remove(r);
		_aktuelleParameter.setParameter(regeln);
		updateData(_aktuelleParameter);
	}

	/**
	 * Standard Regel mit dem allgemeinen Schaltgrund generieren
	 *
	 */
	private void aktionRegelHinzufuegen() {
		// Saves the current table edits into the working copy before the new rule is appended.
		Vector<RegelZusammenfassungEnde> regeln = leseAktuelleEinstellungen().getParameter();
		_aktuelleParameter.setParameter(regeln);
		Aspect schaltgrundAllgemein = VerwaltungParaZusammenfassungEnde.getInstance().getSchaltgrundAllgemein();

		List<WVZInhalt> anzeigenA = new ArrayList<WVZInhalt>();
		List<WVZInhalt> anzeigenB = new ArrayList<WVZInhalt>();
		WVZInhalt dontCareA = VerwaltungWvzInhalte.getInstance().getWvzInhalt(AnzeigeElementTyp.WZG_A, AnzeigeInhaltTyp.DONT_CARE);
		WVZInhalt dontCareB = VerwaltungWvzInhalte.getInstance().getWvzInhalt(AnzeigeElementTyp.WZG_B, AnzeigeInhaltTyp.DONT_CARE);

		// Ten don't-care entries, one for each image slot, so a new row shows only don't-care
		// images.
		for(int i=0;  i<10; i++){
			anzeigenA.add(dontCareA);
			anzeigenB.add(dontCareB);
		}

		// New rules start with priority -1 for both sides and the general switching reason.
		_aktuelleParameter.addRegel(-1, -1, anzeigenA, anzeigenB, dontCareA, dontCareB, schaltgrundAllgemein);
		updateData(_aktuelleParameter);
	}


	/**
	 * erzeugt die Tabelle zur Darstellung der Regeln
	 *
	 */
	private void erzeugeTabelle() {
		FillLayout fillLayoutTabelle = new FillLayout();
		//immer gleicher platz zugewiesen
		fillLayoutTabelle.type = SWT.VERTICAL;
		_compositeTabelle  = new Composite(_groupRegeln, SWT.NONE);
		_compositeTabelle.setLayout(fillLayoutTabelle);
		// The row composites are placed as cell editors, so the native selection highlight is
		// hidden.
		_tvAnzeige = new TableViewer(_compositeTabelle, SWT.HIDE_SELECTION | SWT.V_SCROLL | SWT.H_SCROLL);
		_tvAnzeige.setContentProvider(new TableContentProvider());

		// Sized for five images per row. For example, a maximum image width of 30 gives a column
		// 150 pixels wide.
		int breiteWVZ = Tools.getMaxBreiteBild() * _anzBilderProZeile;
		String [] header = {"Löschen", "Schaltgrund", "möglich TypA", "möglich TypB", "zu schalten TypA", "zu schalten TypB"};
		int [] breite = {60, 200, breiteWVZ,breiteWVZ, 120, 120};

		for (int i=0; i<header.length;i++){
			final TableViewerColumn column = new TableViewerColumn(_tvAnzeige, SWT.NONE);
			column.getColumn().setWidth(breite[i]);
			column.getColumn().setText(header[i]);
			column.setLabelProvider(new MyCellLabelProvider());
		}

		//zeilenhoehe fuer zwei bildzeilen
		Listener listener = new Listener() {
	        public void handleEvent(Event event) {
		        switch (event.type) {
		            case SWT.MeasureItem: {
		            	int anzZeilen = 2;
		                // Room for two image rows plus 50 pixels for the combo, spinner and
		                // margins. For example, an image row height of 20 gives rows 90 pixels
		                // high.
		                event.height = anzZeilen * Tools.getZeilenHoehe(AnzeigeElementTyp.WZG_A) +50;
		                break;
		            }
		        }
		    }
		};

		// SWT asks for the row height through MeasureItem, so every row gets the height computed
		// above.
		_tvAnzeige.getTable().addListener(SWT.MeasureItem, listener);
		_tvAnzeige.getTable().setLinesVisible(true);
		_tvAnzeige.getTable().setHeaderVisible(true);
	}

	/**
	 * Supplies the TableModel array as the table rows and refreshes the viewer whenever one of
	 * those models notifies its observers.
	 */
	private class TableContentProvider implements IStructuredContentProvider, Observer {
		//Die TableiewerInstanz ist für den Zugriff auf dieselbe notwendig.
		private TableViewer tableViewer;
		public Object[] getElements(Object inputElement) {
			// Any other input gives null.
			Object[] re = null;
			if(inputElement instanceof TableModel[])
				re = (TableModel[]) inputElement;
			return re;
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput,Object newInput) {
			// Stores the viewer for later refreshes, then moves this observer from the old row
			// models to the new ones.
			tableViewer = (TableViewer)viewer;
			//Einen eventuell vorhandenen Observer deregistrieren
			if(oldInput != null){
				TableModel [] tms = (TableModel[])oldInput;
				if(tms != null){
					for(TableModel tm : tms)
						tm.deleteObserver(this);
				}
			}
			//Den Observer bei allen Inhalten registrieren
			if(newInput != null){
				TableModel [] tms = (TableModel[])newInput;
				if(tms != null){
					for(TableModel tm : tms)
						tm.addObserver(this);
				}
			}
		}

		@Override
		public void update(Observable observable, Object arg) {
			//Ohne den TableViewer kann der Viewer nicht aktualisiert werden.
			if(tableViewer != null){
				// The refresh calls MyCellLabelProvider again, which places each row's composites
				// back into their cells.
				tableViewer.refresh();
			}
		}
	}

	/**
	 * Builds one row per current rule. With no rules it returns an empty array, never null.
	 */
	private TableModel [] createModel1(Table table) {
		int tabLength = getAnzahlParameter();
		int elIndex = 0;
		TableModel [] elements = new TableModel[tabLength];
		if(elements.length == 0)
			return elements;
		for(int x=0;x<getAnzahlParameter();x++){
			elements[elIndex] = erzeugeZeileInTabelle(table);
			elIndex++;
		}
		return elements;
	}

	/**
	 * erzeugt eine zeile zur anzeige der einzelnen manuellen regeln
	 */
	private TableModel erzeugeZeileInTabelle(Table table) {

		//vorbereitung der einzigen zelle loeschen
		Composite comp0 = CompositeTools.erzeugeCompositeLoeschen(table);
		// The delete cell's first child is its checkbox. Each click re-evaluates whether the
		// delete button may be enabled.
		Button b = (Button)comp0.getChildren()[0];
		//fuer jede zeile einen taster
		b.addSelectionListener(new SelectionListener(){

			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				pruefeObLoeschenAngewaehlt();
			}

		});

		//vorbereitung der einzigen zelle Schaltgrund
		String [] namen = Tools.getNamenDerAspekte();
		// The combo lists the names of all aspects. A rule's switching reason is chosen by name
		// and looked up again with Tools.getAspekt when the table is read.
		Composite comp1 = CompositeTools.erzeugeCompositeCombo(table,namen);

		//vorbereitung der zelle zur Anzeige der TypA WVZ
		Composite comp2 = CompositeTools.erzeugeCompositeWVZ(table, AnzeigeElementTyp.WZG_A, _anzBilder, _anzBilderProZeile);
		//vorbereitung der zelle zur Anzeige der TypB WVZ
		Composite comp3 = CompositeTools.erzeugeCompositeWVZ(table, AnzeigeElementTyp.WZG_B, _anzBilder, _anzBilderProZeile);
		//vorbereitung der zelle mit der TypA Prioritaet
		Composite comp4 = CompositeTools.erzeugeCompositeWVZmitPrio(table, AnzeigeElementTyp.WZG_A);
		//vorbereitung der zelle mit der TypB Prioritaet
		Composite comp5 = CompositeTools.erzeugeCompositeWVZmitPrio(table, AnzeigeElementTyp.WZG_B);

		// The argument order matches the column indices used in MyCellLabelProvider.
		return new TableModel(comp0, comp1, comp2, comp3, comp4, comp5);
	}

	/**
	 * Counts the rules in the working copy, not the table rows. The two can differ until
	 * updateData has run.
	 */
	public int getAnzahlParameter() {
		return _aktuelleParameter.getParameter().size();
	}


	public TableViewer getTvAnzeige() {
		return _tvAnzeige;
	}

	private class MyCellLabelProvider extends CellLabelProvider {

		@Override
		public void update(ViewerCell cell) {
			// The row's prepared composite is placed into the cell through a TableEditor kept per
			// item and column. Column indices 0 to 5 follow the header order.
			TableItem item = (TableItem) cell.getItem();
			int cnt = cell.getColumnIndex();

			//das tablemodel
			TableModel model = (TableModel)item.getData();
			// comp stays null only for an index above 5, which the six columns never produce.
			Composite comp = null;
			switch (cnt) {
				case 0: comp = model.getLoeschen(); break;
				case 1: comp = model.getSchaltgrund(); break;
				case 2: comp = model.getMoeglicheInhalteA(); break;
				case 3: comp = model.getMoeglicheInhalteB(); break;
				case 4: comp = model.getZuSchaltenA(); break;
				case 5: comp = model.getZuSchaltenB(); break;
				default:
					break;
			}
			CompositeTools.setzeEditor(item, comp, cnt);
		}
	}


	/**
	 * loescht die selektierten regeln und liest die aktuellen einstellungen
	 * aus dem zustand der tabelle
	 */
	public ListeMitRegeln getParameter() {
		// Returning the rules has a side effect: the rows marked for deletion are removed, and the
		// table is rebuilt first.
		aktionRegelLoeschen();
		return leseAktuelleEinstellungen();
	}

	/**
	 * erzeugt die objekte aus den aktuellen eintraegen in der tabelle
	 */
	private ListeMitRegeln leseAktuelleEinstellungen() {
		// Builds a new list from the widget state, one rule per row, in row order.
		ListeMitRegeln regeln = new ListeMitRegeln();
		VerwaltungWvzInhalte verw = VerwaltungWvzInhalte.getInstance();

		for(int j=0; j< _tableModel.length; j++){
			TableModel tm = _tableModel[j];
			//den aktuellen aspekt waehlen
			String nameSchaltgrund = tm.getSelectedSchaltgrund();
			Aspect schaltgrund = Tools.getAspekt(nameSchaltgrund);

			List<WVZInhalt> moeglicheInhalteA = leseMoeglicheInhalte(tm.getSelectedMoeglicheInhalteA(), AnzeigeElementTyp.WZG_A);
			List<WVZInhalt> moeglicheInhalteB = leseMoeglicheInhalte(tm.getSelectedMoeglicheInhalteB(), AnzeigeElementTyp.WZG_B);

			// The to-switch panel reports an array: index 0 is the content name and index 2 is the
			// spinner value as text. Index 1 is not read here.
			String [] selektiertA = tm.getSelectedZuSchaltenA();
			WVZInhalt zuSchaltenA = verw.getWvzInhalt(AnzeigeElementTyp.WZG_A, selektiertA[0]);
			// Integer.parseInt throws NumberFormatException if the spinner text is not an integer.
			int prioA = Integer.parseInt(selektiertA[2]);

			String [] selektiertB = tm.getSelectedZuSchaltenB();
			WVZInhalt zuSchaltenB = verw.getWvzInhalt(AnzeigeElementTyp.WZG_B, selektiertB[0]);
			int prioB = Integer.parseInt(selektiertB[2]);

			regeln.addRegel(prioA,prioB,moeglicheInhalteA,moeglicheInhalteB, zuSchaltenA, zuSchaltenB, schaltgrund);
		}
		return regeln;
	}

	/**
	 * liefert die Inhalte ohne doppelte Eintraege und ohne dontcare
	 * @param inhalte die Namen der Inhalte
	 */
	private List<WVZInhalt> leseMoeglicheInhalte(String[] inhalte,
			AnzeigeElementTyp typ ) {
		VerwaltungWvzInhalte verw = VerwaltungWvzInhalte.getInstance();
		// Keeps the first occurrence of each name in order and drops nulls and the don't-care
		// name. Example: names P, don't-care, P, null, Q give the list P, Q.
		List<String> tmp = new ArrayList<String>();
		for(String s : inhalte){
			//wird auf das bild dontcare gesetzt, wird es als leerer eintrag hinterlassen
			//es gibt sonst keine null bilder
			if(s != null && !s.equals(AnzeigeInhaltTyp.DONT_CARE.getBildInhalt()) && !tmp.contains(s))
				//dont care auch bei multiselect ignorieren
				tmp.add(s);
		}
		// Names are turned into WVZInhalt objects only after filtering, so each content is looked
		// up once.
		List<WVZInhalt> l = new ArrayList<WVZInhalt>();
		for(String s : tmp)
			l.add(verw.getWvzInhalt(typ, s));
		return l;

	}

	/**
	 * Erzeugt aus der Tabellenanzeige die Parameter
	 */
	public void setTvAnzeige(TableViewer tvAnzeige) {
		// Rebuilds the working rules from the input of the viewer passed in, not from _tvAnzeige.
		VerwaltungWvzInhalte verw = VerwaltungWvzInhalte.getInstance();
		//das modell lesen
		TableModel[] modelSet = (TableModel[])tvAnzeige.getInput();
		//pro zeile ein parameter
		Vector<RegelZusammenfassungEnde> v = new Vector<RegelZusammenfassungEnde>();
		// Unlike leseAktuelleEinstellungen, this keeps don't-care and duplicate entries.
		for(int i=0; i<modelSet.length; i++){
			//den aktuellen aspekt waehlen
			String nameSchaltgrund = modelSet[i].getSelectedSchaltgrund();
			Aspect schaltgrund = Tools.getAspekt(nameSchaltgrund);
			//die wvz waehlen
			List<WVZInhalt> moeglichA = new ArrayList<WVZInhalt>();
			for(String s : modelSet[i].getSelectedMoeglicheInhalteA()){
				moeglichA.add(verw.getWvzInhalt(AnzeigeElementTyp.WZG_A, s));
			}
			List<WVZInhalt> moeglichB = new ArrayList<WVZInhalt>();
			for(String s : modelSet[i].getSelectedMoeglicheInhalteB()){
				moeglichB.add(verw.getWvzInhalt(AnzeigeElementTyp.WZG_B, s));
			}
			String [] s = modelSet[i].getSelectedZuSchaltenA();
			WVZInhalt zuSchaltenA = verw.getWvzInhalt(AnzeigeElementTyp.WZG_A, s[0]);
			int prioA = Integer.parseInt(s[2]);

			s = modelSet[i].getSelectedZuSchaltenB();
			WVZInhalt zuSchaltenB = verw.getWvzInhalt(AnzeigeElementTyp.WZG_B, s[0]);
			int prioB = Integer.parseInt(s[2]);
			v.add(new RegelZusammenfassungEnde(schaltgrund, moeglichA, moeglichB,zuSchaltenA, zuSchaltenB,prioA, prioB));
		}
		// Replaces the working copy and redraws, so the table then shows the rules read from the
		// passed viewer.
		_aktuelleParameter.setParameter(v);
		updateData(_aktuelleParameter);
	}
}
