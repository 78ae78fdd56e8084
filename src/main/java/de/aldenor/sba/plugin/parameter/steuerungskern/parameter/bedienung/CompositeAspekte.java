/*
 * Lets the user choose which aspect system objects of type "typ.aspekt" are assigned as switching
 * reasons. The constructor copies the reasons already held by the ParameterBedienung into
 * _parameter, loads all aspects, builds a CompositeZuordnung plus a default button, and fills the
 * two lists of the CompositeZuordnung. _parameter is only the starting state of the lists:
 * getParameter reads the assigned list of the CompositeZuordnung, so moves made in the widget are
 * what gets returned. The default button rebuilds _parameter from fixed pids and redraws both
 * lists, replacing whatever the user had assigned.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.bedienung;

import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.Konfig;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.aufhebungen.aufhebung.VerwaltungParaAufhebung;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.ausfallbehandlung.ausfallandereszeichen.VerwaltungParaAusfallAnderesZeichen;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.ausfallbehandlung.ausfallgleicheszeichen.VerwaltungParaAusfallGleichesZeichen;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.ausfallbehandlung.ausschaltregel.VerwaltungParaAusschaltRegel;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.lueckenfuellen.VerwaltungParaLueckenFuellen;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.monotonie.VerwaltungParaMonotonie;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.monotonieKreuzPfeil.VerwaltungParaMonotonieKreuzPfeil;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.trichterung.VerwaltungParaTrichterung;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal.VerwaltungParaUniversal;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.verdopplung.VerwaltungParaVerdopplung;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.zusammenfassen.VerwaltungParaZusammenfassen;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.zusammenfassungEnde.VerwaltungParaZusammenfassungEnde;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.notwendigeschaltungen.absolutnotwendigeschaltung.VerwaltungParaAbsolutNotwendigeSchaltung;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.notwendigeschaltungen.notwendigeschaltung.VerwaltungParaNotwendigeSchaltung;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.prio.DefaultWerte;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemeineVerriegelungsMatrix.VerwaltungParaAllgemeineVerriegelungsMatrix;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verschiebungen.verschieben.VerwaltungParaVerschieben;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * enthaelt das Composite in dem die Parameter zu den Aspekten eingegeben
 * werden.
 * 
 * @see ParameterBedienung
 */
public class CompositeAspekte extends Composite {
  
  /**
   * alle moeglichen Aspekte
   */
  private List<SystemObject> _aspekte = new Vector<SystemObject>();
  
  /**
   * enthaelt die Parameter, die zu den Aspekten abgebildet werden
   */
  private Vector<SystemObject> _parameter = new Vector<SystemObject>();
  
  /**
   * Liste zur Aenderung der zugeordneten Aspekte
   */
  private CompositeZuordnung _zuordnung;
  
  /**
   * @param parent beinhaltendes Composite
   * @param style Style
   * @param parameter Parameter, aus denen die Schaltgruende uebernommen werden
   */
  CompositeAspekte(Composite parent, int style, ParameterBedienung parameter) {
    super(parent, style);
    
    _parameter.clear();
    // The references are copied into this class's own Vector, so the later clear in defaultWerte
    // leaves the caller's list untouched.
    _parameter.addAll(parameter.getMoeglicheSchaltgruende());
    
    // Order matters: the aspects must be loaded and initialize must create _zuordnung before
    // aktualisiereEingabeElemente fills it, otherwise _zuordnung is still null there.
    bestimmeAspekte();
    initialize();
    aktualisiereEingabeElemente();
  }

  /**
   * Initialisiert die Eingabemaske.
   */
  private void initialize() {
    // uebergeordnetes Composite, nimmt alle weiteren Feldern auf
    GridData gridDataAspekte = new GridData();
    gridDataAspekte.horizontalAlignment = GridData.FILL;
    gridDataAspekte.grabExcessHorizontalSpace = true;
    gridDataAspekte.grabExcessVerticalSpace = true;
    gridDataAspekte.horizontalIndent = 0;
    gridDataAspekte.verticalAlignment = GridData.FILL;
    setLayout(new GridLayout(1, false));
    setLayoutData(gridDataAspekte);

    GridData gridDataCombo = new GridData();
    gridDataCombo.horizontalAlignment = GridData.FILL;
    gridDataCombo.grabExcessHorizontalSpace = true;

    // Zuordnung der Aspekte
    GridData gridDataZuordnung = new GridData();
    gridDataZuordnung.horizontalAlignment = GridData.FILL;
    gridDataZuordnung.grabExcessHorizontalSpace = true;
    gridDataZuordnung.verticalAlignment = GridData.FILL;
    gridDataZuordnung.grabExcessVerticalSpace = true;
    // The left list holds the aspects not yet assigned and the right list the assigned ones;
    // getParameter later reads the right one.
    _zuordnung = new CompositeZuordnung(this, SWT.BORDER, 
            "m\u00f6gliche Aspekte (Schaltgr\u00fcnde):",
            "zugeordnete Aspekte (Schaltgr\u00fcnde):");
    _zuordnung.setLayoutData(gridDataZuordnung);

    createCompositeDefaultButton(this);
  }
  
  /**
   * Bestimmt die fuer die Eingabe moeglichen Objekte.
   */
  private void bestimmeAspekte() {
    // The result replaces the empty Vector from the field initializer, so _aspekte holds exactly
    // what Tools returns for this type.
    _aspekte = Tools.getSystemObjekte("typ.aspekt");
  }
  
  /**
   * Aktualisiert die graphischen Elemente.
   */
  private void aktualisiereEingabeElemente() {
    // Both lists are cleared first, so each call rebuilds them instead of appending, which is what
    // lets defaultWerte call this method again.
    _zuordnung.getMoeglicheObjekte().clear();
    _zuordnung.getZugewieseneObjekte().clear();
    for (SystemObject so: _aspekte) {
      _zuordnung.getMoeglicheObjekte().add(so);
    }

    // Each assigned aspect is moved from the possible side to the assigned side; with aspects A,
    // B, C and _parameter [B], possible shows A, C and assigned shows B. An assigned aspect that
    // is not among _aspekte still appears on the assigned side.
    for (SystemObject so: _parameter) {
      _zuordnung.getZugewieseneObjekte().add(so);
      _zuordnung.getMoeglicheObjekte().remove(so);
    }
    _zuordnung.refresh();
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
    // SelectionAdapter is used so only widgetSelected needs to be overridden.
    buttonDefault.addSelectionListener(new SelectionAdapter() {
      @Override
      public void widgetSelected(SelectionEvent e) {
        defaultWerte();
      }
    });
  }

  /**
   * fuellt die Defaultwerte
   */
  private void defaultWerte() {
    // The order in which the pids are added is the order in which the found aspects appear in the
    // assigned list.
    List<String> pids = new ArrayList<String>();
    
    pids.add(VerwaltungParaTrichterung._pidDefaultAspekt);
    pids.add(VerwaltungParaVerdopplung._pidDefaultAspekt);
    pids.add(VerwaltungParaLueckenFuellen._pidDefaultAspekt);
    pids.add(VerwaltungParaMonotonie._pidDefaultAspekt);
    pids.add(VerwaltungParaZusammenfassen._pidDefaultAspekt);
    pids.add(VerwaltungParaUniversal._pidDefaultAspekt);
    pids.add(VerwaltungParaMonotonieKreuzPfeil._pidDefaultAspekt);
    pids.add(VerwaltungParaZusammenfassungEnde._pidDefaultAspekt);
    pids.add(VerwaltungParaAusfallGleichesZeichen._pidDefaultAspekt);
    pids.add(VerwaltungParaAusfallAnderesZeichen._pidDefaultAspekt);
    pids.add(VerwaltungParaAusschaltRegel._pidDefaultAspekt);
    pids.add(VerwaltungParaAbsolutNotwendigeSchaltung._pidDefaultAspekt);
    pids.add(VerwaltungParaNotwendigeSchaltung._pidDefaultAspekt);
    pids.add(VerwaltungParaVerschieben._pidDefaultAspekt);
    pids.add(VerwaltungParaAufhebung._pidDefaultAspekt);
    pids.add(VerwaltungParaAllgemeineVerriegelungsMatrix._pidDefaultAspekt);
    pids.add(DefaultWerte._pidHand);
    pids.add(DefaultWerte._pidNaesse);
    pids.add(DefaultWerte._pidStau);
    
    // Clearing drops both the values taken over in the constructor and any earlier defaults, so
    // the result holds only objects resolved from the pid list.
    _parameter.clear();
    for (String pid: pids) {
      SystemObject so = Konfig.getInstance().getSystemObject(pid);
      // A pid for which Konfig finds no object yields null and is skipped; if 2 of the 19 pids
      // resolve to nothing, 17 aspects are assigned.
      if (so != null) _parameter.add(so);
    }
    
    // Redraws both lists from the new _parameter, which discards any unsaved moves the user made
    // in the widget.
    aktualisiereEingabeElemente();
  }
  
  /**
   * liefert die Parameter
   * @return die zugeordneten Aspekte
   */
  public Vector<SystemObject> getParameter() {
    // A new Vector is built on each call from the widget's assigned list; each entry is cast, so
    // that list must hold only SystemObject instances or a ClassCastException is thrown.
    Vector<SystemObject> objekte = new Vector<SystemObject>();
    for (Object so: _zuordnung.getZugewieseneObjekte()) {
      objekte.add((SystemObject)so);
    }
    
    return objekte;
  }
  
  public void refresh() {
  }

}
