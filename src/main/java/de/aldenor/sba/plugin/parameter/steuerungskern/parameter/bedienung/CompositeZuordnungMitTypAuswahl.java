package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.bedienung;

import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.AnzeigeQuerschnittMitTyp;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.EAnzeigeQuerschnittTyp;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Composite zur Zuordnung von Anzeigequerschnitten. Es wird die Möglichkeit geboten Anzeigequerschnitte zuzuordnen
 * und diese mit Anzeigequerschnittstypen zu versehen.
 *
 */

public class CompositeZuordnungMitTypAuswahl extends CompositeZuordnung {

  /**
   * Dropdown-Menü zur Auswahl der Anzeigequerschnittstypen
   */
  private Combo _combo;


  /**
   * Button zum übernehmen des aktuell ausgewählten Anzeigequerschnittstyps
   */
  private Button _buttonTypUebernehmen;


  /**
   * Erzeuge ein CompositeZuordnungMitTypAuswahl, das eine Auswahl verschiedener Anzeigequerschnitte
   * ermöglicht.
   *
   * @param parent Der Vater-Composite, in dem dieses Composite eingebettet werden soll.
   * @param style  SWT-Zeichenstile
   */
  public CompositeZuordnungMitTypAuswahl(Composite parent, int style) {
    super(parent, style);
  }


  /**
   * Erzeuge ein CompositeZuordnungMitTypAuswahl, das eine Auswahl verschiedener Anzeigequerschnitte
   * ermöglicht.
   *
   * @param parent     Der Vater-Composite, in dem dieses Composite eingebettet werden soll.
   * @param style      SWT-Zeichenstile
   * @param textLinks
   * 			  Überschrift der linken Liste
   * @param textRechts
   * 			  Überschrift der rechten Liste
   */
  public CompositeZuordnungMitTypAuswahl(Composite parent, int style, String textLinks, String textRechts) {
    super(parent, style, textLinks, textRechts);
  }


  /**
   * Runs inside the superclass constructor, before this class's field initialisers. _combo and
   * _buttonTypUebernehmen therefore must not get initialisers, or they would overwrite the values
   * set here.
   */
  @Override
  protected void createCompositeZugewieseneObjekte(Composite parent) {
    super.createCompositeZugewieseneObjekte(parent);

    // Added to the same parent after the list group, so the type controls appear below the
    // assigned list.
    createCompositeTyp(parent);
  }


  /**
   * Erzeuge Elemente, die sich dem Parent-Element anreihen und die Möglichkeit
   * bieten, dem ausgewählten Anzeigequerschnitt einen Typ zuzuweisen.
   *
   * @param parent parent-Element
   */
  private void createCompositeTyp(Composite parent) {
    GridData gdTextItem = new GridData();
    gdTextItem.horizontalAlignment = GridData.FILL;
    gdTextItem.grabExcessHorizontalSpace = true;
    gdTextItem.verticalAlignment = SWT.BEGINNING;

    GridData gdComboItem = new GridData();
    gdComboItem.horizontalAlignment = GridData.FILL;

    Label dummy = new Label(parent, SWT.LEFT);
    dummy.setText("Anzeigetyp");
    dummy.setLayoutData(gdTextItem);
    _combo = new Combo(parent, SWT.BORDER);
    _combo.setLayoutData(gdComboItem);

    int anzahl = EAnzeigeQuerschnittTyp.values().length;
    String[] sa = new String[anzahl];
    for(int j = 0; j < anzahl; j++) {
      // Combo index equals the enum's declaration position; selektiereTyp() relies on this.
      sa[j] = EAnzeigeQuerschnittTyp.values()[j].getName();
    }
    _combo.setItems(sa);
    _combo.select(0);

    _buttonTypUebernehmen = new Button(parent, SWT.NONE);
    _buttonTypUebernehmen.setText("Anzeigetyp übernehmen");
    // Both controls stay disabled until selektionRechts() sees a selection. The button has no
    // listener here; callers attach one through getButtonTypUebernehmen().
    _buttonTypUebernehmen.setEnabled(false);

    _combo.setEnabled(false);
  }


  /**
   * Liefert das _combo Menü zurück.
   *
   * @return Dropdown-Menü zur Auswahl des Anzeigequerschnittstyps
   */
  public Combo getCombo() {
    return _combo;
  }


  /**
   * Liefert _buttonTypUebernehmen zurück.
   *
   * @return übernehmen Button zur Übernahme des ausgewählten Anzeigetyps.
   */
  public Button getButtonTypUebernehmen() {
    return _buttonTypUebernehmen;
  }


  /**
   * Falls in der rechten Liste selektiert worden ist, werden der Entfernen-Button, die Typauswahl
   * und der Übernehmen-Button aktiviert und der Typ des ersten selektierten Anzeigequerschnitts angezeigt.
   */
  @Override
  protected void selektionRechts() {
    super.selektionRechts();
    int anzahl = getSelectedObjekteRechts().size();
    // Enable the type controls exactly when at least one assigned entry is selected.
    _buttonTypUebernehmen.setEnabled(anzahl > 0);
    _combo.setEnabled(anzahl > 0);
    if(anzahl > 0) {
      // Every assigned object must be an AnzeigeQuerschnittMitTyp, otherwise this cast throws
      // ClassCastException. With several entries selected, only the first one's type is shown.
      AnzeigeQuerschnittMitTyp aqmt = (AnzeigeQuerschnittMitTyp) getSelectedObjekteRechts().get(0);
      EAnzeigeQuerschnittTyp typ = aqmt.getTyp();
      selektiereTyp(typ);
    }
  }


  /**
   * Selektiere das Item des Anzeigequerschnittstyps
   *
   * @param typ Anzeigequerschnittstyp, der selektiert werden soll
   */
  protected void selektiereTyp(EAnzeigeQuerschnittTyp typ) {
    // Stays -1 when typ is null or not found.
    int index = -1;
    for(int i = 0; i < EAnzeigeQuerschnittTyp.values().length; i++) {
      if(EAnzeigeQuerschnittTyp.values()[i] == typ) {
        index = i;
      }
    }
    _combo.select(index);
  }

}
