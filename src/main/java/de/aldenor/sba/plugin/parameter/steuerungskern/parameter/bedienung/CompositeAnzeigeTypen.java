package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.bedienung;

import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.AnzeigeTypEigenschaften;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.DefaultEinstellungen;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.EAnzeigeTypen;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;

import java.util.List;
import java.util.TreeMap;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * enthaelt das Composite um die Parameter zu den Anzeigetypen einzugeben.
 * 
 * @see ParameterBedienung
 * @see AnzeigeTypEigenschaften
 */
public class CompositeAnzeigeTypen extends Composite {
  
  /**
   * Placeholder text at index 0 of the object combos. It stands for "no object", which is null.
   */
  static private final String _undefiniert = "undefiniert";
  
  /**
   * alle moeglichen WVZ-Inhalte
   */
  private List<SystemObject> _wvzInhalte = new Vector<SystemObject>();
  
  /**
   * alle moeglichen Anzeige-Typen
   */
  private List<SystemObject> _anzeigeTypen;

  /**
   * enthaelt die Parameter, die zu den Anzeigetypen abgebildet werden. Der
   * Schluessel ist der Anzeigetyp. Enthaelt das Objekt keine Parameter, werden
   * sie nicht uebernommen.
   */
  private ConcurrentHashMap<EAnzeigeTypen, AnzeigeTypEigenschaften> _parameter = new ConcurrentHashMap<EAnzeigeTypen, AnzeigeTypEigenschaften>();
  
  /**
   * Eingabefeld zur Auswahl des Anzeigetyps
   */
  private Combo _comboAnzeigeTyp;
  
  /**
   * Eingabefeld zur Auswahl des System-Objekts, das den Anzeigetyp repraesentiert
   */
  private Combo _comboSystemObjekt;
  
  /**
   * Eingabefeld zur Auswahl des Default-Bildes
   */
  private Combo _comboDefaultBild;
  
  /**
   * alle WVZ-Inhalte als Text
   */
  private String[] _wvzInhalteAlsText;
  
  /**
   * alle Anzeige-Typen als Text
   */
  private String[] _anzeigeTypenAlsText;
    
  /**
   * der gerade betrachtete Anzeigetyp
   */
  private EAnzeigeTypen _aktuellerTyp;
  
  /**
   * Liste zur Aenderung der zugeordneten WVZ-Inhalte
   */
  private CompositeZuordnung _zuordnung;

  /**
   * @param parent beinhaltendes Composite
   * @param style Style
   * @param parameter Parameter, aus denen die Anzeigetypen uebernommen werden
   */
  CompositeAnzeigeTypen(Composite parent, int style, ParameterBedienung parameter) {
    super(parent, style);
    
    // Every type first gets an empty entry, so _parameter holds a key for each enum value, even
    // for types that parameter does not carry.
    for (EAnzeigeTypen eat: EAnzeigeTypen.values()) {
      _parameter.put(eat, new AnzeigeTypEigenschaften(eat));
    }

    for (AnzeigeTypEigenschaften ate: parameter.getAnzeigeTypen()) {
      // Entries from parameter replace the empty ones. What getCopy returns is stored, not the
      // instance held by parameter.
      _parameter.put(ate.getTyp(), ate.getCopy());
    }

    // Must run before initialize, which fills the object combos from _anzeigeTypenAlsText and
    // _wvzInhalteAlsText; those arrays would still be null there.
    bestimmeMoeglicheObjekte();
    initialize();
    // _aktuellerTyp is still null here, so nothing is saved. The type combo was preselected at
    // index 0 by initGUI, so the first type is shown.
    aendereTyp();
  }
  
  /**
   * Initialisiert die Eingabemaske.
   */
  private void initialize() {
    // uebergeordnetes Composite, nimmt alle weiteren Feldern auf
    GridData gridDataAnzeige = new GridData();
    gridDataAnzeige.horizontalAlignment = GridData.FILL;
    gridDataAnzeige.grabExcessHorizontalSpace = true;
    gridDataAnzeige.grabExcessVerticalSpace = true;
    gridDataAnzeige.horizontalIndent = 0;
    gridDataAnzeige.verticalAlignment = GridData.FILL;
    setLayout(new GridLayout(1, false));
    setLayoutData(gridDataAnzeige);

    GridData gridDataCombo = new GridData();
    gridDataCombo.horizontalAlignment = GridData.FILL;
    gridDataCombo.grabExcessHorizontalSpace = true;

    // Anzeigetyp
    int anzahl = EAnzeigeTypen.values().length;
    String[] anzeigeTypNamen = new String[anzahl];
    // The combo lists the types in EAnzeigeTypen.values() order, and aendereTyp turns the selected
    // index back into values()[index]. Both must keep the same order, or a selection maps to the
    // wrong type.
    for (int j=0; j<anzahl; j++) anzeigeTypNamen[j] = EAnzeigeTypen.values()[j].toString();
    ComboMitText cmt1 = new ComboMitText(this, SWT.BORDER);
    cmt1.setLayoutData(gridDataCombo);
    cmt1.initGUI("Anzeigetyp", anzeigeTypNamen);
    _comboAnzeigeTyp = cmt1.getCombo();
    _comboAnzeigeTyp.addSelectionListener(new SelectionListener() {
      public void widgetSelected(SelectionEvent e) {
        aendereTyp();
      }
      public void widgetDefaultSelected(SelectionEvent e) {
      }
    });

    // zugeordnetes Systemobjekt
    ComboMitText cmt2 = new ComboMitText(this, SWT.BORDER);
    cmt2.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false));
    cmt2.initGUI("zugeordnetes Systemobjekt:", _anzeigeTypenAlsText);
    _comboSystemObjekt = cmt2.getCombo();

    // Defaultbild
    ComboMitText cmt3 = new ComboMitText(this, SWT.BORDER);
    cmt3.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false));
    cmt3.initGUI("Defaultbild:", _wvzInhalteAlsText);
    _comboDefaultBild = cmt3.getCombo();

    // Zuordnung der WVZ-Inhalte
    GridData gridDataZuordnung = new GridData();
    gridDataZuordnung.horizontalAlignment = GridData.FILL;
    gridDataZuordnung.grabExcessHorizontalSpace = true;
    gridDataZuordnung.verticalAlignment = GridData.FILL;
    gridDataZuordnung.grabExcessVerticalSpace = true;
    _zuordnung = new CompositeZuordnung(this, SWT.BORDER, "m\u00f6gliche WVZ-Inhalte:",
            "zugeordnete WVZ-Inhalte:");
    _zuordnung.setLayoutData(gridDataZuordnung);

    createCompositeDefaultButton(this);
  }
  
  /**
   * Bestimmt die fuer die Eingabe moeglichen Objekte.
   */
  private void bestimmeMoeglicheObjekte() {
    // The selectable objects are read once, at construction. Objects added to the configuration
    // later appear only in a newly built composite.
    _wvzInhalte = Tools.getSystemObjekte("typ.wvzInhalt");
    _wvzInhalteAlsText = bestimmeNamen(_wvzInhalte, true);
    
    _anzeigeTypen = Tools.getSystemObjekte("typ.sswSbaAnzeigeTyp");
    _anzeigeTypenAlsText = bestimmeNamen(_anzeigeTypen, true);
  }
  
  /**
   * Liefert die Namen der gegebenen SystemObjekte. Die Liste wird sortiert.
   * @param objekte Objekte, deren Namen bestimmt werden sollen
   * @param mitUndefiniert <code>boolean</code>, ob <code>_undefiniert</code>
   *                     hinzugefuegt wird
   * @return die Namen der uebergebenen Objekte.
   */
  private String[] bestimmeNamen(List<SystemObject> objekte, boolean mitUndefiniert) {
    // Keyed by toString, the TreeMap sorts the names and folds objects with the same name into one
    // entry. Example: names "B", "A", "A" with mitUndefiniert give ["undefiniert", "A", "B"],
    // length 3.
    TreeMap<String, SystemObject> sort = new TreeMap<String, SystemObject>();
    for (SystemObject so: objekte) {
      sort.put(so.toString(), so);
    }
    int anzahl = sort.size();
    if (mitUndefiniert) anzahl++;
    String[] namen = new String[anzahl];
    int index = 0;
    // When requested, the placeholder always takes index 0. ComboMitText preselects index 0, so a
    // new object combo shows "undefiniert".
    if (mitUndefiniert) namen[index++] = _undefiniert;
    for (String s: sort.keySet()) {
      namen[index++] = s;
    }

    return namen;
  }
  
  /**
   * Aktualisiert die graphischen Elemente.
   * @param ate {@link AnzeigeTypEigenschaften} eines <code>Anzeigetyps</code>
   */
  private void aktualisiereEingabeElemente(AnzeigeTypEigenschaften ate) {
    aktualisiereComboBox(_comboSystemObjekt, ate.getAnzeigeTyp());
    aktualisiereComboBox(_comboDefaultBild, ate.getDefaultBild());

    _zuordnung.getMoeglicheObjekte().clear();
    _zuordnung.getZugewieseneObjekte().clear();
    // The possible list starts with all WVZ contents, and every assigned one is moved out of it,
    // so the two lists stay disjoint. An assigned content that is not among _wvzInhalte appears
    // only as assigned.
    for (SystemObject so: _wvzInhalte) {
      _zuordnung.getMoeglicheObjekte().add(so);
    }

    for (SystemObject so: ate.getInhalte()) {
      _zuordnung.getZugewieseneObjekte().add(so);
      _zuordnung.getMoeglicheObjekte().remove(so);
    }
    _zuordnung.refresh();
  }

  /**
   * Liest die graphischen Elemente aus.
   * @return {@link AnzeigeTypEigenschaften}-Objekt.
   */
  private AnzeigeTypEigenschaften leseEingabeElemente() {
    AnzeigeTypEigenschaften ate = new AnzeigeTypEigenschaften(_aktuellerTyp);
    // The combo text is mapped back to an object by name. "undefiniert" matches no object unless
    // one bears that very name, and then the property is set to null. Typed text that names no
    // object likewise gives null, like "undefiniert".
    ate.setAnzeigeTyp(bestimmeSystemObject(_anzeigeTypen, _comboSystemObjekt.getText()));
    ate.setDefaultBild(bestimmeSystemObject(_wvzInhalte, _comboDefaultBild.getText()));

    Vector<SystemObject> inhalte = new Vector<SystemObject>();
    for (Object so: _zuordnung.getZugewieseneObjekte()) {
      inhalte.add((SystemObject)so);
    }
    ate.setInhalte(inhalte);
    
    return ate;
  }
  
  /**
   * Erzeugt das Systemobjekt zum uebergebenen String
   * @param objekte Liste zu durchsuchender Systemobjekte
   * @param vgl String-Repraesentation des gesuchten Objekts
   * @return das gesuchte Systemobjekt
   */
  private SystemObject bestimmeSystemObject(List<SystemObject> objekte, String vgl) {
    for (SystemObject so: objekte) {
      // If several objects have the same name, the first one in the list is returned.
      if (so.toString().equals(vgl)) return so;
    }
    return null;
  }
  
  /**
   * Erzeugt ein Button, der die Defaulteinstellungen setzt.
   * @param parent beinhaltendes Composite
   */
  private void createCompositeDefaultButton(Composite parent) {
    GridData gridDataButton = new GridData();
    gridDataButton.horizontalAlignment = GridData.FILL;
    gridDataButton.grabExcessHorizontalSpace = true;

    Composite composite = new Composite(parent, SWT.BORDER);
    composite.setLayout(new GridLayout(1, false));
    composite.setLayoutData(gridDataButton);
    Button buttonDefault = new Button(composite, SWT.NONE);
    buttonDefault.setText("Defaultwerte");
    buttonDefault.addSelectionListener(new SelectionListener() {
      public void widgetSelected(SelectionEvent e) {
        defaultWerte();
      }
      public void widgetDefaultSelected(SelectionEvent e) {
      }
    });
  }

  /**
   * fuellt die Defaultwerte
   */
  private void defaultWerte() {
    // Resets every type, not only the one shown. All entries are rebuilt empty, then overwritten
    // by the project defaults; types without a default stay empty.
    _parameter.clear();
    for (EAnzeigeTypen eat: EAnzeigeTypen.values()) {
      _parameter.put(eat, new AnzeigeTypEigenschaften(eat));
    }

    // fuelle mit den hier festgelegten Default-Werten
    for (AnzeigeTypEigenschaften eigenschaften: DefaultEinstellungen.getDefaultAnzeigeTypen()) {
      _parameter.put(eigenschaften.getTyp(), eigenschaften);
    }
    // _aktuellerTyp is unchanged, so the next type switch or getParameter saves the refreshed
    // widgets over this type's default.
    aktualisiereEingabeElemente(_parameter.get(_aktuellerTyp));
  }
  
  /**
   * sichert die Eingaben des aktuellen Typs und liefert die Parameter
   * @return die Eigenschaften aller Anzeigetypen mit zugeordnetem Systemobjekt
   */
  public Vector<AnzeigeTypEigenschaften> getParameter() {
    // Daten des aktuellen Typs sichern
    AnzeigeTypEigenschaften aktuell = leseEingabeElemente();
    // The type on screen lives only in the widgets until it is saved. It is read back before
    // collecting, or its last edits would be missing.
    _parameter.put(_aktuellerTyp, aktuell);

    Vector<AnzeigeTypEigenschaften> objekte = new Vector<AnzeigeTypEigenschaften>();
    for (AnzeigeTypEigenschaften ate: _parameter.values()) {
      // Types whose system object is left at "undefiniert", and so null, are not returned. The
      // order follows the map's iteration, not the enum order.
      if (ate.getAnzeigeTyp() != null) objekte.add(ate);
    }
    
    return objekte;
  }
  
  public void refresh() {
  }
  
  
  /**
   * sichert die Eingaben des bisherigen Typs und zeigt den ausgewaehlten
   * Anzeigetyp an
   */
  protected void aendereTyp() {
    if (_aktuellerTyp != null) {
      // Daten des aktuellen Typs sichern
      AnzeigeTypEigenschaften tmp = leseEingabeElemente();
      // Edits of the previous type are written back before the new index is read, because the
      // widgets are about to be refilled for the new type.
      _parameter.put(_aktuellerTyp, tmp);
    }
    int index = _comboAnzeigeTyp.getSelectionIndex();
    // With no selection, the current type and the widgets stay unchanged.
    if (index == -1) return;
    EAnzeigeTypen typ = EAnzeigeTypen.values()[index];
    _aktuellerTyp = typ;
    AnzeigeTypEigenschaften ate = _parameter.get(typ);
    if (ate != null) aktualisiereEingabeElemente(ate);
  }
  
  /**
   * waehlt den zum Objekt gehoerigen Eintrag selektiert
   * @param combo {@link Combo}-Element
   * @param selektiert das selektierte Objekt
   */
  private void aktualisiereComboBox(Combo combo, SystemObject selektiert) {
    int index = -1;
    String[] items = combo.getItems();
    // A null object is shown as the "undefiniert" entry.
    String vgl = _undefiniert;
    if (selektiert != null) vgl = selektiert.toString();
    for (int i=0; i<items.length; i++) {
      if (items[i].equals(vgl)) index = i;
    }
    // With no matching entry the index stays -1. SWT ignores an out-of-range index in select, so
    // the previous selection remains.
    combo.select(index);
  }
  
  /**
   * Ein zusammengesetztes Element
   */
  private class ComboMitText extends Composite {
    /** das Combo-Element */
    private Combo _combo;

    /**
     * Erzeugt ein leeres zusammengesetztes Element.
     * @param parent beinhaltendes Element
     * @param style style
     */
    public ComboMitText(Composite parent, int style) {
      super(parent, style);
    }

    /**
     * initialisiert das GUI.
     * @param header Ueberschrift, <code>null</code> erzeugt keine Ueberschrift
     * @param values Text der zu selektierenden Eintraege
     */
    public void initGUI(String header, String[] values) {
      setLayout(new GridLayout(1, false));
      
      GridData gdTextItem = new GridData();
      gdTextItem.horizontalAlignment = GridData.FILL;
      gdTextItem.grabExcessHorizontalSpace = true;
      gdTextItem.verticalAlignment = GridData.BEGINNING;
      
      GridData gdComboItem = new GridData();
      gdComboItem.horizontalAlignment = GridData.FILL;
      
      if (header != null) {
        Label dummy = new Label(this, SWT.LEFT);
        dummy.setText(header);
        dummy.setLayoutData(gdTextItem);
      }

      _combo = new Combo(this, SWT.BORDER);
      _combo.setLayoutData(gdComboItem);
      _combo.setItems(values);
      _combo.select(0);
    }

    /**
     * Liefert das Combo-Objekt.
     * @return das Combo-Objekt
     */
    public Combo getCombo() {
      return _combo;
    }
  }
}
