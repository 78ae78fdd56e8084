/*
 * Provides an SWT panel for editing which displays precede and follow each display in the
 * longitudinal direction, with the values kept in a ParameterVorgaengerNachfolger. Choosing a
 * display cross-section fills the display choice and both filter lists. Choosing a display or
 * filter rebuilds the candidate name lists, and updateData then shows the stored assignments. Each
 * listener calls leseAktuelleEinstellungen before the current display changes, so the form's
 * selections are written back for the display that was shown until then. A button pairs the
 * displays of two cross-sections of equal type by position and stores them as mutual predecessors
 * and successors.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.vorgaengerNachfolger;

import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.VorgaengerNachfolgerArt;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.Konfig;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.VerwaltungAnzeigeTypen;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.EAnzeigeQuerschnittTyp;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class CompositeParameterLaengs extends Composite {

	private Composite                              _composite;

	private Composite                              _compositeButtons;

	private Button                                 _buttonDefault;

	/**
	 * All display cross-sections from Konfig, loaded once in initialize; the source for the
	 * cross-section choice, both filters and name lookups.
	 */
	private List<SystemObject>                     _listeMoeglicherAQs;

	private AuswahlObjekt                          _aq;

	private AuswahlObjekt                          _anzeige;

	private AuswahlObjekt                          _direkterVorgaenger;

	private AuswahlObjekt                          _vorgängerGleichenTyps;

	private AuswahlObjekte                         _direkteNachfolger;

	private AuswahlObjekte                         _nachfolgerGleichenTyps;

	/**
	 * All displays from Konfig, loaded once in initialize; names chosen in the form are turned
	 * back into objects through this list.
	 */
	private List<SystemObject>                     _listeMoeglicherAnzeigen;

	/**
	 * The display whose assignments are shown; set only by bestimmeMoeglicheWerte, and null means
	 * the form writes and shows nothing.
	 */
	private SystemObject                           _aktuelleAnzeige;

	private SystemObject                           _aktuellerAnzeigeQuerschnitt;

	/**
	 * The name lists below are rebuilt by bestimmeMoeglicheWerte and passed by updateData as the
	 * choices for the four selection widgets.
	 */
	private List<String>                           _objekteVGT;

	private List<String>                           _objekteNGT;

	private List<String>                           _objekteDV;

	private List<String>                           _objekteDN;

	/**
	 * Stores the predecessor and successor assignments per display; this panel reads and writes
	 * it, but shares the object passed in by its creator.
	 */
	private ParameterVorgaengerNachfolger          _parameter;

	private AuswahlObjekt                          _filterNachfolger;

	/**
	 * Set by the successor filter listener, reset when another cross-section is chosen, and used
	 * by the default button.
	 */
	protected SystemObject                         _aktuellerNachfolgeQuerschnitt;
	
	/**
	 * Restricts the predecessor candidates to the displays of one cross-section; "undefiniert" or
	 * no choice means no restriction.
	 */
	private AuswahlObjekt _filterVorgaenger;

	/**
	 * The widgets are built in the constructor, so the parameter must be set before initialize
	 * runs.
	 */
	CompositeParameterLaengs(Composite parent, int style, final ParameterVorgaengerNachfolger parameter) {
		super(parent, style);
		_parameter = parameter;
		initialize();
	}
	
	/**
	 * The element methods must run before the listeners are added, because the filter fields they
	 * create are dereferenced below.
	 */
	private void initialize(){
		if (_listeMoeglicherAQs == null) {
			_listeMoeglicherAQs = Konfig.getInstance().getAnzeigeQuerschnitte();
		}
		if (_listeMoeglicherAnzeigen == null) {
			_listeMoeglicherAnzeigen = Konfig.getInstance().getAnzeigen();
		}

		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.heightHint = -1;
		gridData.widthHint = -1;
		gridData.horizontalIndent = 0;
		gridData.verticalAlignment = GridData.FILL;
		setLayout(new GridLayout(1, false));
		setLayoutData(gridData);

		_composite = new Composite(this, SWT.NONE);
		_composite.setLayout(new GridLayout(1, false));
		// The inner composite gets its own GridData with the same settings.
		_composite.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));

		// The cross-section list is filled at once, while the display list stays empty until a
		// cross-section is chosen.
		_aq = new AuswahlObjekt(_composite, "Anzeigequerschnitt");
		_aq.setMoeglicheObjekte(ToolsVN.bestimmeObjektNamen(_listeMoeglicherAQs, false));
		_anzeige = new AuswahlObjekt(_composite, "zu betrachtende Anzeige");

		erzeugeVorgaengerElemente(_composite);
		erzeugeNachfolgerElemente(_composite);

		// leseAktuelleEinstellungen runs first, while _aktuelleAnzeige still names the previous
		// display, so its edits are saved before bestimmeMoeglicheWerte switches to the new one.
		_anzeige.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(final PropertyChangeEvent evt) {
				leseAktuelleEinstellungen();
				bestimmeMoeglicheWerte();
				updateData();
			}
		});

		// The form is saved before the display list is replaced; if the name does not resolve, the
		// lists and the successor cross-section stay as they were.
		_aq.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(final PropertyChangeEvent evt) {
				leseAktuelleEinstellungen();
				String name = _aq.getAusgewaehltesObjekt();
				if (name != null) {
					leseAktuelleEinstellungen();
					SystemObject aq = ToolsVN.bestimmeObjekt(name, _listeMoeglicherAQs);
					_aktuellerAnzeigeQuerschnitt = aq;
					if (aq != null) {
						bestimmeAnzeigenAktuellerAQ(aq);
						bestimmeMoeglicheNachfolger(aq);
						bestimmeMoeglicheVorgaenger(aq);
						// Clearing the successor cross-section keeps the default button disabled
						// until a successor filter is chosen again for this cross-section.
						_aktuellerNachfolgeQuerschnitt = null;
						bestimmeMoeglicheWerte();
						bestimmeZustandDefaultButton();
						updateData();
					}
				}
			}
		});
		
		// Besides narrowing the successor candidates, the chosen filter becomes the target
		// cross-section for the default button, whose state is then reevaluated.
		_filterNachfolger.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(final PropertyChangeEvent evt) {
				String name = _filterNachfolger.getAusgewaehltesObjekt();
				if (name != null) {
					bestimmeMoeglicheWerte();
					leseAktuelleEinstellungen();
					_aktuellerNachfolgeQuerschnitt = Konfig.getInstance().getAnzeigeQuerschnittByName(name);
					bestimmeZustandDefaultButton();
					updateData();
				}
			}
		});
		
		// Unlike the successor filter, this one only narrows the candidate lists and does not
		// affect the default button.
		_filterVorgaenger.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(final PropertyChangeEvent evt) {
				String name = _filterVorgaenger.getAusgewaehltesObjekt();
				if (name != null) {
					bestimmeMoeglicheWerte();
					leseAktuelleEinstellungen();
					updateData();
				}
			}
		});
	}
	
	private void erzeugeVorgaengerElemente(final Composite parent){
		// ----------------------------------
		// VORGAENGER:
		// ----------------------------------
		GridData gridDataGroup = new GridData();
		gridDataGroup.horizontalAlignment = GridData.FILL;
		gridDataGroup.grabExcessHorizontalSpace = true;
		Group gruppe = new Group(parent, SWT.NONE);
		gruppe.setText("Vorgänger in Längsrichtung");
		gruppe.setLayout(new GridLayout(1, false));
		gruppe.setLayoutData(gridDataGroup);


		_filterVorgaenger = new AuswahlObjekt(gruppe, "Filter");
		_direkterVorgaenger = new AuswahlObjekt(gruppe, "direkter Vorgänger");
		_vorgängerGleichenTyps = new AuswahlObjekt(gruppe, "Vorgänger gleichen Typs");

	}
	
	private void erzeugeNachfolgerElemente(final Composite parent){		
		// ----------------------------------
		// NACHFOLGER:
		// ----------------------------------
		
		GridData gridDataGroup = new GridData();
		gridDataGroup.horizontalAlignment = GridData.FILL;
		gridDataGroup.grabExcessHorizontalSpace = true;
		Group gruppe = new Group(parent, SWT.NONE);
		gruppe.setText("Nachfolger in Längsrichtung");
		gruppe.setLayout(new GridLayout(1, false));
		gruppe.setLayoutData(gridDataGroup);
		
		_filterNachfolger = new AuswahlObjekt(gruppe, "Filter");
		_direkteNachfolger = new AuswahlObjekte(gruppe, "direkte Nachfolger");
		_nachfolgerGleichenTyps = new AuswahlObjekte(gruppe, "Nachfolger gleichen Typs");
		createButtons(gruppe);
		
	}
	
	/**
	 * The button is enabled only when a successor cross-section is set and its type is the same as
	 * the current cross-section's type; types are compared with ==, so two null types also count
	 * as equal.
	 */
	protected void bestimmeZustandDefaultButton(){
		boolean moeglich = false;
		EAnzeigeQuerschnittTyp typ = VerwaltungAnzeigeTypen.getInstance().getTyp(_aktuellerAnzeigeQuerschnitt);
		if(_aktuellerNachfolgeQuerschnitt != null){
			EAnzeigeQuerschnittTyp typN = VerwaltungAnzeigeTypen.getInstance().getTyp(_aktuellerNachfolgeQuerschnitt);
			if(typ == typN){
				moeglich = true;
			}
		}
		// The check guards calls made before createButtons has created the button.
		if(_buttonDefault != null){
			_buttonDefault.setEnabled(moeglich);
		}
	}
	
	private void bestimmeAnzeigenAktuellerAQ(SystemObject aq){
		List<SystemObject> anzeigenDesQuerschnitts = ToolsVN.bestimmeAnzeigenZuAq(aq);
		_anzeige.setMoeglicheObjekte(ToolsVN.bestimmeObjektNamen(anzeigenDesQuerschnitts, false));
	}
	
	/**
	 * Candidates are all other cross-sections with the same direction; aq itself is excluded by
	 * identity, and Objects.equals lets two null directions match.
	 */
	private void bestimmeMoeglicheNachfolger(SystemObject aq){
		String richtung = Konfig.getInstance().getRichtung(aq);
		List<SystemObject> moeglicheNachfolger = new ArrayList<SystemObject>();
		if(_listeMoeglicherAQs != null){
			for (SystemObject so : _listeMoeglicherAQs) {
				if (so != aq) {
					if (Objects.equals(Konfig.getInstance().getRichtung(so), richtung)) {
						moeglicheNachfolger.add(so);
					}
				}
			}
			_filterNachfolger.setMoeglicheObjekte(ToolsVN.bestimmeObjektNamen(moeglicheNachfolger, true));
		}
	}
	
	/**
	 * Builds the predecessor filter the same way as the successor filter, with the same direction
	 * rule.
	 */
	private void bestimmeMoeglicheVorgaenger(SystemObject aq){
		String richtung = Konfig.getInstance().getRichtung(aq);
		List<SystemObject> moeglicheNachfolger = new ArrayList<SystemObject>();
		if(_listeMoeglicherAQs != null){
			for (SystemObject so : _listeMoeglicherAQs) {
				if (so != aq) {
					if (Objects.equals(Konfig.getInstance().getRichtung(so), richtung)) {
						moeglicheNachfolger.add(so);
					}
				}
			}
			_filterVorgaenger.setMoeglicheObjekte(ToolsVN.bestimmeObjektNamen(moeglicheNachfolger, true));
		}
	}
	
	/**
	 * With no display chosen, the current display is cleared and the candidate name lists keep
	 * their old contents.
	 */
	private void bestimmeMoeglicheWerte(){
		String name = _anzeige.getAusgewaehltesObjekt();
		if(name == null){
			_aktuelleAnzeige = null;
			return;
		}
		SystemObject anzeige = ToolsVN.bestimmeObjekt(name, _listeMoeglicherAnzeigen);
		_aktuelleAnzeige = anzeige;
		if(anzeige != null){
			//Richtige Zuordnungen suchen.
			SystemObject typ = Konfig.getInstance().getWzgTypVonAnzeige(anzeige.getPid());
			List<SystemObject> listeMoeglicherVorgaenger = new ArrayList<SystemObject>();
			List<SystemObject> listeMoeglicherVorgaengerGleicherTyp = new ArrayList<SystemObject>(); 
			
			// Bestimmte die möglichen Vorgänger
			name  = _filterVorgaenger.getAusgewaehltesObjekt();
			
			// Without a filter, every display except the current one is a candidate; with a
			// filter, only the displays of the named cross-section are, and the current display is
			// not removed from those.
			if((name == null) || (name.equals("undefiniert"))){
				for (SystemObject so : _listeMoeglicherAnzeigen) {
					if (so != anzeige) {
						listeMoeglicherVorgaenger.add(so);
					}
				}
			}else{
				SystemObject vorgaenger = ToolsVN.bestimmeObjekt(name, _listeMoeglicherAQs);
				listeMoeglicherVorgaenger = ToolsVN.bestimmeAnzeigenZuAq(vorgaenger);
			}
			
			// A candidate counts as the same type if it has no type at all or its type is the
			// identical object. Example: current display of type T, candidates B (T), C (U), D (no
			// type) gives B and D.
			for (SystemObject so : listeMoeglicherVorgaenger) {
				SystemObject typSo = Konfig.getInstance().getWzgTypVonAnzeige(so.getPid());
				if (typSo == null) {
					listeMoeglicherVorgaengerGleicherTyp.add(so);
				} else {
					if (typ == typSo) {
						listeMoeglicherVorgaengerGleicherTyp.add(so);
					}
				}
			}
			//Setzte Auswahlmöglichkeiten
			_objekteVGT = ToolsVN.bestimmeObjektNamen(listeMoeglicherVorgaengerGleicherTyp, true);
			_objekteDV = ToolsVN.bestimmeObjektNamen(listeMoeglicherVorgaenger, true);
			
			
			// Bestimmte die möglichen Nachfolger
			List<SystemObject> listeMoeglicherNachfolger = new ArrayList<SystemObject>();
			List<SystemObject> listeMoeglicherNachfolgerGleicherTyp = new ArrayList<SystemObject>(); 
			name  = _filterNachfolger.getAusgewaehltesObjekt();
			
			// Successor candidates follow the same filter and type rules as the predecessors
			// above, but with the other filter.
			if((name == null) || (name.equals("undefiniert"))){
				for (SystemObject so : _listeMoeglicherAnzeigen) {
					if (so != anzeige) {
						listeMoeglicherNachfolger.add(so);
					}
				}
			}else{
				SystemObject nachfolger = ToolsVN.bestimmeObjekt(name, _listeMoeglicherAQs);
				listeMoeglicherNachfolger = ToolsVN.bestimmeAnzeigenZuAq(nachfolger);
			}
			
			for (SystemObject so : listeMoeglicherNachfolger) {
				SystemObject typSo = Konfig.getInstance().getWzgTypVonAnzeige(so.getPid());
				if (typSo == null) {
					listeMoeglicherNachfolgerGleicherTyp.add(so);
				} else {
					if (typ == typSo) {
						listeMoeglicherNachfolgerGleicherTyp.add(so);
					}
				}
			}
			//Setzte Auswahlmöglichkeiten
			_objekteNGT = ToolsVN.bestimmeObjektNamen(listeMoeglicherNachfolgerGleicherTyp, false);
			_objekteDN = ToolsVN.bestimmeObjektNamen(listeMoeglicherNachfolger, false);
		}
	}
	
	private void updateData() {

		// Without a current display nothing is shown, so the selections keep their previous
		// values.
		if (_aktuelleAnzeige == null) {
			return;
		}
		SystemObject dv = _parameter.getVorgaengerInLaengsRichtung(_aktuelleAnzeige, VorgaengerNachfolgerArt.DIREKT);
		// A missing predecessor is shown as "undefiniert"; leseAktuelleEinstellungen turns that
		// name back into null.
		if (dv == null) {
			_direkterVorgaenger.setAngewaehltesObjekt(_objekteDV, "undefiniert");
		} else {
			_direkterVorgaenger.setAngewaehltesObjekt(_objekteDV, ToolsVN.bestimmeBezeichnung(dv));
		}
		SystemObject vgt = _parameter.getVorgaengerInLaengsRichtung(_aktuelleAnzeige, VorgaengerNachfolgerArt.GLEICHERTYP);
		if (vgt == null) {
			_vorgängerGleichenTyps.setAngewaehltesObjekt(_objekteVGT, "undefiniert");
		} else {
			_vorgängerGleichenTyps.setAngewaehltesObjekt(_objekteVGT, ToolsVN.bestimmeBezeichnung(vgt));
		}

		// Successors may be several, so the stored arrays are converted to names and preselected
		// in the multi-selection widgets.
		SystemObject[] dn = _parameter.getNachfolgerInLaengsRichtung(_aktuelleAnzeige, VorgaengerNachfolgerArt.DIREKT);
		_direkteNachfolger.setAngewaehlteObjekte(_objekteDN, ToolsVN.bestimmeObjektNamen(dn, false));
		SystemObject[] ngt = _parameter.getNachfolgerInLaengsRichtung(_aktuelleAnzeige, VorgaengerNachfolgerArt.GLEICHERTYP);
		_nachfolgerGleichenTyps.setAngewaehlteObjekte(_objekteNGT, ToolsVN.bestimmeObjektNamen(ngt, false));
	}
	
	/**
	 * The button sits right-aligned in the successor group and starts disabled;
	 * bestimmeZustandDefaultButton enables it later.
	 */
	private void createButtons(final Composite parent) {
		
			 RowLayout rowLayout = new RowLayout();
	         rowLayout.pack = false;
			 GridData gridDataButtons = new GridData();
			 gridDataButtons.horizontalAlignment = GridData.END;
			 gridDataButtons.grabExcessHorizontalSpace = true;
			 gridDataButtons.verticalAlignment = GridData.CENTER;
			 _compositeButtons = new Composite(parent, SWT.NONE);
			 _compositeButtons.setLayoutData(gridDataButtons);
			 _compositeButtons.setLayout(rowLayout);

			 _buttonDefault = new Button(_compositeButtons, SWT.NONE);
			 _buttonDefault.setText("Zuordnung automatisch ermitteln");
			 _buttonDefault.setEnabled(false);


			 _buttonDefault.addSelectionListener(new SelectionAdapter() {
				 @Override
				 public void widgetSelected(SelectionEvent e) {
					 aktionDefault();
				 }
			 });
		}
	
	/**
	 * Uses the cross-section and successor cross-section from the last selections, which
	 * bestimmeZustandDefaultButton has checked for matching types.
	 */
	protected void aktionDefault() {
		setzeLaengsBeziehung(_aktuellerAnzeigeQuerschnitt, _aktuellerNachfolgeQuerschnitt);
		
	}
	
	/**
	 * fragt die aktuellen Einstellungen im Formular an und speichert diese
	 */
	public void leseAktuelleEinstellungen(){
		// Writes nothing when no display is current. For each single predecessor, a widget with no
		// selection keeps the stored value, "undefiniert" stores null, and any other name is
		// looked up among all displays.
		if(_aktuelleAnzeige != null){
			SystemObject so = null;
			//----------------------------------
			//Vorgänger:------------------
			String name = _direkterVorgaenger.getAusgewaehltesObjekt();
			if(name == null){
				so = _parameter.getVorgaengerInLaengsRichtung(_aktuelleAnzeige, VorgaengerNachfolgerArt.DIREKT);
			}else if(name.equals("undefiniert")){
				so = null;
			}else{
				so = ToolsVN.bestimmeObjekt(name, _listeMoeglicherAnzeigen);
			}
			
			_parameter.setDirektenVorgaengerLaengsrichtung(_aktuelleAnzeige, so);
			name = _vorgängerGleichenTyps.getAusgewaehltesObjekt();
			if(name == null){
				so = _parameter.getVorgaengerInLaengsRichtung(_aktuelleAnzeige, VorgaengerNachfolgerArt.GLEICHERTYP);
			}else if(name.equals("undefiniert")){
				so = null;
			}else{
				so = ToolsVN.bestimmeObjekt(name, _listeMoeglicherAnzeigen);
			}
			_parameter.setVorgaengerGleichenTypsLaengsrichtung(_aktuelleAnzeige, so);
			
			//----------------------------------
			//Nachfolger:
			
			SystemObject[] nachfolger = ToolsVN.bestimmeSystemObjekteAusListe(_direkteNachfolger.getZugeordneteObjekte(), _listeMoeglicherAnzeigen);
			_parameter.setDirekteNachfolgerLaengsrichtung(_aktuelleAnzeige, nachfolger);
			nachfolger = ToolsVN.bestimmeSystemObjekteAusListe(_nachfolgerGleichenTyps.getZugeordneteObjekte(), _listeMoeglicherAnzeigen);
			_parameter.setNachfolgerGleichenTypsLaengsrichtung(_aktuelleAnzeige, nachfolger);
		}
	}
	
	
	
	/**
	 * erzeugt eine Beziehung zwischen den beiden übergebenen Anzeigequerschnitten
	 * @param anzeigeQuerschnitt
	 * @param nachfolger
	 */
	public void setzeLaengsBeziehung(SystemObject anzeigeQuerschnitt, SystemObject nachfolger){
		// Rules are created only if both cross-sections yield display arrays of equal length;
		// otherwise nothing changes, but the form is still refreshed.
		SystemObject[] aq = Tools.getSystemObjekteAnzeigen(anzeigeQuerschnitt);
		SystemObject[] nf = Tools.getSystemObjekteAnzeigen(nachfolger);
		if(aq != null && nf != null && aq.length == nf.length){
			erzeugeRegeln(aq, nf);
		}
		updateData();
	}
	
	/**
	 * Pairs displays by array index: with [a0, a1] and [n0, n1], a0 gets n0 and a1 gets n1 as the
	 * only direct and same-type successors, and each n gets its a as both predecessors. Any
	 * earlier successor lists of these displays are replaced.
	 */
	private void erzeugeRegeln(SystemObject[] anzeigenAQ, SystemObject[] anzeigenNF){
		ParameterVorgaengerNachfolger parameter = _parameter;
		for(int i=0; i<anzeigenAQ.length;i++){
			//Nachfolger
			parameter.setDirekteNachfolgerLaengsrichtung(anzeigenAQ[i], new SystemObject[]{anzeigenNF[i] });
			parameter.setNachfolgerGleichenTypsLaengsrichtung(anzeigenAQ[i], new SystemObject[]{anzeigenNF[i] });
			//Vorgänger
			parameter.setDirektenVorgaengerLaengsrichtung(anzeigenNF[i], anzeigenAQ[i]);
			parameter.setVorgaengerGleichenTypsLaengsrichtung(anzeigenNF[i], anzeigenAQ[i]);
		}
	}
}
