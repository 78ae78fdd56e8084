/*
 * Provides an SWT panel for editing cross-direction predecessor and successor links between
 * displays, which it stores in the ParameterVorgaengerNachfolger passed in. Choosing a display
 * cross-section fills the display choice. Choosing a display computes the candidate names into the
 * _objekte fields through bestimmeMoeglicheWerte, and updateData then shows the stored links in
 * the selection widgets. Each listener calls leseAktuelleEinstellungen so the widget choices are
 * written back to the parameter for _aktuelleAnzeige. In the display and cross-section listeners
 * this happens before _aktuelleAnzeige is switched, so edits land on the display they were made
 * for. Two buttons overwrite the links with default chains built by erzeugeRegeln.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.vorgaengerNachfolger;

import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.VorgaengerNachfolgerArt;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.Konfig;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.DefaultEinstellungen;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * Objekt zur Eingabe von Vorgängen/Nachfolgerangaben in Querrichtung
 * 
 *
 */
public class CompositeParameterQuer extends Composite {

	private Composite _composite;

	private Composite _compositeButtons;

	private Button _buttonDefault;

	/**
	 * Cross-sections loaded once from Konfig in initialize; they are the source of the
	 * cross-section names, the filter options, and name lookups for filters and defaults.
	 */
	private List<SystemObject> _listeMoeglicherAQs;

	private AuswahlObjekt _aq;

	private AuswahlObjekt _anzeige;

	private AuswahlObjekt _direkterVorgaenger;

	private AuswahlObjekt _vorgängerGleichenTyps;

	private AuswahlObjekte _direkteNachfolger;

	private AuswahlObjekte _nachfolgerGleichenTyps;

	
	/**
	 * Refilled by bestimmeAnzeigen with every display from Konfig; all display names chosen in the
	 * widgets are resolved against this list.
	 */
	private List<SystemObject> _listeMoeglicherAnzeigen = new ArrayList<SystemObject>();

	/**
	 * Display whose links are currently shown and edited; while it is null, updateData and
	 * leseAktuelleEinstellungen do nothing.
	 */
	private SystemObject _aktuelleAnzeige;

	/**
	 * Set from the cross-section choice; it pins the filters when _alleQuerschnitte is false and
	 * is the target of the default button.
	 */
	private SystemObject _aktuellerAnzeigeQuerschnitt;

	
	/**
	 * Candidate names recomputed by bestimmeMoeglicheWerte whenever a display resolves; updateData
	 * hands them to the widgets as the selectable values.
	 */
	private List<String> _objekteVGT;

	private List<String> _objekteNGT;

	private List<String> _objekteDV;

	private List<String> _objekteDN;

	private Button _buttonAlle;

	private ParameterVorgaengerNachfolger _parameter;

	private AuswahlQuerAbgleich _auswahl;


	/**
	 * Mirrors _auswahl; when false the filters are disabled and pinned to the current
	 * cross-section, when true they are enabled and reset to "undefiniert", meaning no filter.
	 */
	protected boolean _alleQuerschnitte;


	private AuswahlObjekt _filterVorgaenger;


	private AuswahlObjekt _filterNachfolger;


	/**
	 * Standardkonstruktor mit Parameter
	 * 
	 * @param parent
	 * @param style
	 * @param parameter 
	 */
	CompositeParameterQuer(Composite parent, int style, ParameterVorgaengerNachfolger parameter) {
		super(parent, style);
		_parameter = parameter;
		initialize();
	}


	/**
	 * Initialisierung des Composite.
	 * 
	 */
	private void initialize() {
		if (_listeMoeglicherAQs == null) {
			// Loaded only when still null, so the list is fetched from Konfig a single time per
			// panel.
			_listeMoeglicherAQs = Konfig.getInstance().getAnzeigeQuerschnitte(); 
		}

		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.heightHint = -1;
		gridData.widthHint = -1;
		gridData.horizontalIndent = 0;
		gridData.verticalAlignment = GridData.FILL;
		this.setLayout(new GridLayout(1, false));
		this.setLayoutData(gridData);

		// Inhalt
		_composite = new Composite(this, SWT.NONE);
		_composite.setLayout(new GridLayout(1, false));
		_composite.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));

		_aq = new AuswahlObjekt(_composite, "Anzeigequerschnitt");
        _aq.setMoeglicheObjekte(ToolsVN.bestimmeObjektNamen(_listeMoeglicherAQs, false));

		_anzeige = new AuswahlObjekt(_composite, "zu betrachtende Anzeige");
		
		_auswahl = new AuswahlQuerAbgleich(_composite);
		
		// These calls create _filterVorgaenger and _filterNachfolger, which
		// bestimmeMoeglicheVorgaenger, bestimmeMoeglicheNachfolger and initialisiereFilter
		// dereference, so they must run first.
		erzeugeVorgaengerElemente(_composite);
		erzeugeNachfolgerElemente(_composite);

		createButtons(_composite);

		bestimmeMoeglicheVorgaenger();
		bestimmeMoeglicheNachfolger();
        
        initialisiereFilter();
		
		_anzeige.addPropertyChangeListener(new PropertyChangeListener() {

			public void propertyChange(PropertyChangeEvent evt) {
				// Runs while _aktuelleAnzeige still refers to the previous display, saving its
				// edits before bestimmeMoeglicheWerte switches to the new one.
				leseAktuelleEinstellungen();

				bestimmeMoeglicheWerte();

				updateData();
			}
		});

		_aq.addPropertyChangeListener(new PropertyChangeListener() {

			public void propertyChange(PropertyChangeEvent evt) {
				String name = _aq.getAusgewaehltesObjekt();
				// A null selection is ignored, leaving the current display and filters as they
				// are.
				if (name != null) {
					leseAktuelleEinstellungen();

					// If the name does not resolve, the field becomes null; the filters then keep
					// their old value and the display choice is not refilled.
					SystemObject aq = ToolsVN.bestimmeObjekt(name, _listeMoeglicherAQs);
					_aktuellerAnzeigeQuerschnitt = aq;
                    
                    initialisiereFilter();

					if (aq != null) {
						// Offers only the displays of the chosen cross-section, while
						// bestimmeAnzeigen below fills the lookup list with all displays.
						_anzeige.setMoeglicheObjekte(ToolsVN.bestimmeObjektNamen(ToolsVN.bestimmeAnzeigenZuAq(aq), false));

						bestimmeAnzeigen(aq);

						bestimmeMoeglicheWerte();

						updateData();
					}
				}
			}
		});

		_auswahl.addPropertyChangeListener(new PropertyChangeListener() {

			public void propertyChange(PropertyChangeEvent evt) {
				// Enables the filters exactly when all cross-sections are allowed, then resets
				// them through initialisiereFilter before candidates are recomputed.
				_alleQuerschnitte = _auswahl.isAlleQuerschnitte();
				_filterVorgaenger.setEnable(_alleQuerschnitte);
				_filterNachfolger.setEnable(_alleQuerschnitte);

				initialisiereFilter();
                
				bestimmeAnzeigen(_aktuellerAnzeigeQuerschnitt);

				bestimmeMoeglicheWerte();

				// Reading back after the recompute is harmless here because the display selection,
				// and therefore _aktuelleAnzeige, stays the same.
				leseAktuelleEinstellungen();

				updateData();
			}
		});
	}
	
	/**
	 * Erzeugen aller Elemente zum Vorgänger
	 * @param parent
	 */
	private void erzeugeVorgaengerElemente(Composite parent) {
		GridData gridDataGroup = new GridData();
		gridDataGroup.horizontalAlignment = GridData.FILL;
		gridDataGroup.grabExcessHorizontalSpace = true;

		Group gruppeVorgaenger = new Group(parent, SWT.NONE);
		gruppeVorgaenger.setText("Vorgänger in Querrichtung");
		gruppeVorgaenger.setLayout(new GridLayout(1, false));
		gruppeVorgaenger.setLayoutData(gridDataGroup);

		erzeugeFilterVorgaenger(gruppeVorgaenger);
		
		_direkterVorgaenger = new AuswahlObjekt(gruppeVorgaenger, "direkter Vorgänger");

		_vorgängerGleichenTyps = new AuswahlObjekt(gruppeVorgaenger, "Vorgänger gleichen Typs");
	}
	
	/**
	 * Erzeugen aller Elemente zum Nachfolger
	 * @param parent
	 */
	private void erzeugeNachfolgerElemente(Composite parent) {
		GridData gridDataGroup = new GridData();
		gridDataGroup.horizontalAlignment = GridData.FILL;
		gridDataGroup.grabExcessHorizontalSpace = true;

		Group gruppe = new Group(parent, SWT.NONE);
		gruppe.setText("Nachfolger in Querrichtung");
		gruppe.setLayout(new GridLayout(1, false));
		gruppe.setLayoutData(gridDataGroup);

		erzeugeFilterNachfolger(gruppe);
		
		_direkteNachfolger = new AuswahlObjekte(gruppe, "direkte Nachfolger");

		_nachfolgerGleichenTyps = new AuswahlObjekte(gruppe, "Nachfolger gleichen Typs");
	}
    
    /**
     * Initialisiert den Filter für Vorgänger und Nachfolger mit dem Werten passend zum aktuellen Anzeige-Querschnitt.
     */
    private void initialisiereFilter() {
        // With a restricted choice and no cross-section selected yet, the filters are left
        // untouched.
        if (!_alleQuerschnitte) {
            if (_aktuellerAnzeigeQuerschnitt != null) {
                _filterVorgaenger.setAngewaehltesObjekt(_aktuellerAnzeigeQuerschnitt.getName());
                _filterNachfolger.setAngewaehltesObjekt(_aktuellerAnzeigeQuerschnitt.getName());
            }
        } else {
            // "undefiniert" is the marker that bestimmeMoeglicheWerte treats like null, i.e.
            // candidates from all displays.
            _filterVorgaenger.setAngewaehltesObjekt("undefiniert");
            _filterNachfolger.setAngewaehltesObjekt("undefiniert");
        }
    }

	/**
	 * Erzeugen des Filters
	 * @param parent
	 */
	private void erzeugeFilterVorgaenger(Composite parent) {
		_filterVorgaenger = new AuswahlObjekt(parent, "Filter");

		_filterVorgaenger.addPropertyChangeListener(new PropertyChangeListener() {

			public void propertyChange(PropertyChangeEvent evt) {
				String name = _filterVorgaenger.getAusgewaehltesObjekt();
				// A null selection triggers no recompute, so the previous candidates and widget
				// values remain.
				if (name != null) {
                    
					bestimmeMoeglicheWerte();

					leseAktuelleEinstellungen();

					updateData();
				}
			}
		});
		// Starts disabled because _alleQuerschnitte starts false; the _auswahl listener enables
		// it.
		_filterVorgaenger.setEnable(false);
	}

	/**
	 * Bestimmen der möglichen Vorgänger
	 */
	private void bestimmeMoeglicheVorgaenger() {
		List<SystemObject> moeglicheNachfolger = new ArrayList<SystemObject>();

		if (_listeMoeglicherAQs != null) {
			for (SystemObject so : _listeMoeglicherAQs) {
				moeglicheNachfolger.add(so);
			}

			// Every cross-section becomes a filter option; the list is copied into a new list
			// before the names are built.
			_filterVorgaenger.setMoeglicheObjekte(ToolsVN.bestimmeObjektNamen(moeglicheNachfolger, true));
		}
	}

	/**
	 * Erzeugen des Filters
	 * @param parent
	 */
	private void erzeugeFilterNachfolger(Composite parent) {
		_filterNachfolger = new AuswahlObjekt(parent, "Filter");

		_filterNachfolger.addPropertyChangeListener(new PropertyChangeListener() {

			public void propertyChange(PropertyChangeEvent evt) {
				String name = _filterNachfolger.getAusgewaehltesObjekt();
				// Same handling as the predecessor filter: recompute candidates, save the current
				// choices, redisplay.
				if (name != null) {

                    
					bestimmeMoeglicheWerte();

					leseAktuelleEinstellungen();

					updateData();
				}
			}
		});
		_filterNachfolger.setEnable(false);
	}

	/**
	 * Bestimmen der möglichen Nachfolger
	 */
	private void bestimmeMoeglicheNachfolger() {
		List<SystemObject> moeglicheNachfolger = new ArrayList<SystemObject>();

		if (_listeMoeglicherAQs != null) {
			for (SystemObject so : _listeMoeglicherAQs) {
				moeglicheNachfolger.add(so);
			}
			
			_filterNachfolger.setMoeglicheObjekte(ToolsVN.bestimmeObjektNamen(moeglicheNachfolger, true));
		}
	}

	/**
	 * Bestimmen der für diesen Anzeigequerschnitt relevanten Anzeigen.
	 * 
	 * @param aq
	 */
	private void bestimmeAnzeigen(SystemObject aq) {		
		// Cleared first so repeated calls do not accumulate duplicates.
		_listeMoeglicherAnzeigen.clear();

		for (SystemObject so: Konfig.getInstance().getAnzeigen()) {
			_listeMoeglicherAnzeigen.add(so);
		}
	}

	/**
	 * Bestimmen der möglichen Werte für diese Anzeige.
	 * <p>
	 * Bestimmen diejenigen Anzeigen die sich im gleichen Querschnitt befinden und den passenden Typ aufweisen.
	 * 
	 */
	private void bestimmeMoeglicheWerte() {
		// Without a selected display, _aktuelleAnzeige becomes null, which makes updateData and
		// leseAktuelleEinstellungen skip their work.
		String name = _anzeige.getAusgewaehltesObjekt();
		if (name == null) {
			_aktuelleAnzeige = null;
			return;
		}

		SystemObject anzeige = ToolsVN.bestimmeObjekt(name, _listeMoeglicherAnzeigen);
		_aktuelleAnzeige = anzeige;
	
		if (anzeige != null) {
			// Type of the edited display; candidates of the same type are compared with it by
			// object identity.
			SystemObject typ = Konfig.getInstance().getWzgTypVonAnzeige(anzeige.getPid());

			List<SystemObject> listeMoeglicherVorgaenger = new ArrayList<SystemObject>();
			List<SystemObject> listeMoeglicherVorgaengerGleicherTyp = new ArrayList<SystemObject>();

			// Bestimmen der Vorgänger
			name = _filterVorgaenger.getAusgewaehltesObjekt();
			// Without a filter every other display is a candidate; with a filter the candidates
			// are the displays of the named cross-section, minus the edited display itself.
			// Example: editing A with filter "undefiniert" and displays A, B, C gives candidates B
			// and C.
			if ((name == null) || (name.equals("undefiniert"))) {
				for (SystemObject so: _listeMoeglicherAnzeigen) {
					if (so != anzeige) {
						listeMoeglicherVorgaenger.add(so);
					}
				}
			} else {
				SystemObject vorgaenger = ToolsVN.bestimmeObjekt(name, _listeMoeglicherAQs);
				listeMoeglicherVorgaenger = ToolsVN.bestimmeAnzeigenZuAq(vorgaenger);
				listeMoeglicherVorgaenger.remove(anzeige);
			}

			// Bestimmen der passenden Vorgänger
			for (SystemObject so: listeMoeglicherVorgaenger) {
				SystemObject typSo = Konfig.getInstance().getWzgTypVonAnzeige(so.getPid());
				// Candidates without a type are kept in the same-type list; typed ones only if
				// their type is the same object as the edited display's type. Example: A of type
				// T, B of type T, C untyped, D of type U gives B and C.
				if (typSo == null) {
					listeMoeglicherVorgaengerGleicherTyp.add(so);
					continue;
				}
				if (typ == typSo) {
					listeMoeglicherVorgaengerGleicherTyp.add(so);
				}
			}
			_objekteVGT = ToolsVN.bestimmeObjektNamen(listeMoeglicherVorgaengerGleicherTyp, true);
			_objekteDV = ToolsVN.bestimmeObjektNamen(listeMoeglicherVorgaenger, true);

			// Bestimmen der Nachfolger
			List<SystemObject> listeMoeglicherNachfolger = new ArrayList<SystemObject>();
			List<SystemObject> listeMoeglicherNachfolgerGleicherTyp = new ArrayList<SystemObject>();
			name = _filterNachfolger.getAusgewaehltesObjekt();
			// Successor candidates are built the same way as predecessors, but from the successor
			// filter.
			if ((name == null) || (name.equals("undefiniert"))) {
				for (SystemObject so: _listeMoeglicherAnzeigen) {
					if (so != anzeige) {
						listeMoeglicherNachfolger.add(so);
					}
				}
			} else {
				SystemObject nachfolger = ToolsVN.bestimmeObjekt(name, _listeMoeglicherAQs);
				listeMoeglicherNachfolger = ToolsVN.bestimmeAnzeigenZuAq(nachfolger);
				listeMoeglicherNachfolger.remove(anzeige);
			}

			// Bestimmen der passenden Nachfolger
			for (SystemObject so: listeMoeglicherNachfolger) {
				SystemObject typSo = Konfig.getInstance().getWzgTypVonAnzeige(so.getPid());
				if (typSo == null) {
					listeMoeglicherNachfolgerGleicherTyp.add(so);
					continue;
				}
				if (typ == typSo) {
					listeMoeglicherNachfolgerGleicherTyp.add(so);
				}
			}
			_objekteNGT = ToolsVN.bestimmeObjektNamen(listeMoeglicherNachfolgerGleicherTyp, false);
			_objekteDN = ToolsVN.bestimmeObjektNamen(listeMoeglicherNachfolger, false);
		}
	}

	/**
	 * Übernehmen der Vorgänger/Nachfolger der aktuellen Anzeige in die Auswahlelemente.
	 */
	private void updateData() {
		if (_aktuelleAnzeige == null) {
			return;
		}

		// Vorgänger
		SystemObject dv = _parameter.getVorgaengerInQuerRichtung(_aktuelleAnzeige, VorgaengerNachfolgerArt.DIREKT);
		// A missing stored predecessor is shown as "undefiniert", the same marker
		// leseAktuelleEinstellungen maps back to null.
		if (dv == null) {
			_direkterVorgaenger.setAngewaehltesObjekt(_objekteDV, "undefiniert");
		} else {
			_direkterVorgaenger.setAngewaehltesObjekt(_objekteDV, ToolsVN.bestimmeBezeichnung(dv));
		}

		SystemObject vgt = _parameter.getVorgaengerInQuerRichtung(_aktuelleAnzeige, VorgaengerNachfolgerArt.GLEICHERTYP);
		if (vgt == null) {
			_vorgängerGleichenTyps.setAngewaehltesObjekt(_objekteVGT, "undefiniert");
		} else {
			_vorgängerGleichenTyps.setAngewaehltesObjekt(_objekteVGT, ToolsVN.bestimmeBezeichnung(vgt));
		}

		// Nachfolger
		SystemObject[] dn = _parameter.getNachfolgerInQuerRichtung(_aktuelleAnzeige, VorgaengerNachfolgerArt.DIREKT);
		// Stored successor arrays are converted to names and shown as the assigned entries among
		// the _objekteDN candidates.
		_direkteNachfolger.setAngewaehlteObjekte(_objekteDN, ToolsVN.bestimmeObjektNamen(dn, false));

		SystemObject [] ngt = _parameter.getNachfolgerInQuerRichtung(_aktuelleAnzeige, VorgaengerNachfolgerArt.GLEICHERTYP);
		_nachfolgerGleichenTyps.setAngewaehlteObjekte(_objekteNGT, ToolsVN.bestimmeObjektNamen(ngt, false));
	}

	/**
	 * Erzeugen aller Buttons
	 * @param parent
	 */
	private void createButtons(Composite parent) {
		RowLayout rowLayout = new org.eclipse.swt.layout.RowLayout();
		// With pack false, RowLayout gives both buttons the size of the larger one; GridData.END
		// right-aligns the row.
		rowLayout.pack = false;

		GridData gridDataButtons = new GridData();
		gridDataButtons.horizontalAlignment = GridData.END;
		gridDataButtons.grabExcessHorizontalSpace = true;
		gridDataButtons.verticalAlignment = GridData.CENTER;
		
		_compositeButtons = new Composite(parent, SWT.NONE);
		_compositeButtons.setLayoutData(gridDataButtons);
		_compositeButtons.setLayout(rowLayout);

		_buttonDefault = new Button(_compositeButtons, SWT.NONE);
		_buttonDefault.setText("Defaultwerte");		
		_buttonDefault.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				aktionDefault();
			}
		});

		_buttonAlle = new Button(_compositeButtons, SWT.NONE);
		_buttonAlle.setText("Alle Anzeigequerschnitte auf Defaultwerte setzen");
		_buttonAlle.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				aktionAlle();
			}
		});
	}

	/**
	 * Reaktion auf Button setzen Alle.
	 * <p>
	 * Setzen aller Anzeigequerschnitte auf Defaultwerte.
	 * 
	 */
	protected void aktionAlle() {
		// Each cross-section gets its default chain in turn, and updateData refreshes the shown
		// display after each one.
		for (SystemObject so: _listeMoeglicherAQs) {
			setzeQuerBeziehung(so);
		}
	}

	/**
	 * Reaktion auf Button setzen Default.
	 * <p>
	 * Setzen aller Objekte eines AQ gleichzeitig.
	 * 
	 */
	protected void aktionDefault() {
		setzeQuerBeziehung(_aktuellerAnzeigeQuerschnitt);
	}

	
	/**
	 * Lesen der aktuellen Einstellungen und Speichern.
	 * 
	 */
	public void leseAktuelleEinstellungen() {
		if (_aktuelleAnzeige != null) {
			// Vorgänger
			SystemObject so = null;

			String name = _direkterVorgaenger.getAusgewaehltesObjekt();
			// Three cases: no selection writes the stored value back unchanged, "undefiniert"
			// clears the link, and any other name is resolved against _listeMoeglicherAnzeigen.
			if (name == null) {
				so = _parameter.getVorgaengerInQuerRichtung(_aktuelleAnzeige, VorgaengerNachfolgerArt.DIREKT);
			} else if (name.equals("undefiniert")) {
				so = null;
			} else {
				so = ToolsVN.bestimmeObjekt(name, _listeMoeglicherAnzeigen);
			}

			_parameter.setDirektenVorgaengerQuerrichtung(_aktuelleAnzeige, so);
			
			name = _vorgängerGleichenTyps.getAusgewaehltesObjekt();
			if (name == null) {
				so = _parameter.getVorgaengerInQuerRichtung(_aktuelleAnzeige, VorgaengerNachfolgerArt.GLEICHERTYP);
			} else if (name.equals("undefiniert")) {
				so = null;
			} else {
				so = ToolsVN.bestimmeObjekt(name, _listeMoeglicherAnzeigen);
			}

			_parameter.setVorgaengerGleichenTypsQuerrichtung(_aktuelleAnzeige, so);

			// Nachfolger
			SystemObject[] nachfolger = ToolsVN.bestimmeSystemObjekteAusListe(_direkteNachfolger.getZugeordneteObjekte(), _listeMoeglicherAnzeigen);
			_parameter.setDirekteNachfolgerQuerrichtung(_aktuelleAnzeige, nachfolger);
			
			nachfolger = ToolsVN.bestimmeSystemObjekteAusListe(_nachfolgerGleichenTyps.getZugeordneteObjekte(), _listeMoeglicherAnzeigen);
			_parameter.setNachfolgerGleichenTypsQuerrichtung(_aktuelleAnzeige, nachfolger);
		}
	}


	/**
	 * Vorgabe der stadard Vorgänger/Nachfolger Beziehung.
	 * 
	 * @param anzeigeQuerschnitt
	 */
	public void setzeQuerBeziehung(SystemObject anzeigeQuerschnitt) {
		// The default order comes from DefaultEinstellungen; updateData then redisplays the links,
		// which may have been overwritten.
		erzeugeRegeln(DefaultEinstellungen.getDefaultQuerBeziehung(anzeigeQuerschnitt));
		
		updateData();
	}

	/**
	 * Erzeugen der (Default) Regeln für Nachfolger und Vorgänger
	 * <p>
	 * 
	 * @param reihenfolge
	 * 
	 */
	private void erzeugeRegeln(SystemObject[] reihenfolge) {
		// Builds a linear chain from the given order, overwriting all four link kinds for every
		// entry. Example with [A, B, C], A and C of one type and B of another: direct successors
		// A→B, B→C, C→none; direct predecessors A→none, B→A, C→B; same-type successor A→C;
		// same-type predecessor C→A. An empty array sets nothing.
		for (SystemObject so: reihenfolge) {
			System.out.println("CompositeParameterQuer.erzeugeRegeln() " + so.getPid());
		}

		// Regelwerk setzen
		ParameterVorgaengerNachfolger parameter = _parameter;
		int anzahl = reihenfolge.length;

		// Nachfolger
		for (int i = 0; i < anzahl; i++) {
			// The last entry gets an empty successor array, not null.
			if (i != anzahl - 1) {
				parameter.setDirekteNachfolgerQuerrichtung(reihenfolge[i], new SystemObject[] { reihenfolge[i + 1] });
			} else {
				parameter.setDirekteNachfolgerQuerrichtung(reihenfolge[i], new SystemObject[] {});
			}
		}

		// Vorgänger
		for (int i = anzahl - 1; i >= 0; i--) {
			if (i > 0) {
				parameter.setDirektenVorgaengerQuerrichtung(reihenfolge[i], reihenfolge[i - 1]);
			} else {
				parameter.setDirektenVorgaengerQuerrichtung(reihenfolge[i], null);
			}
		}

		// Nachfolger gleicher Typ
		for (int i = 0; i < anzahl; i++) {
			SystemObject typ = Konfig.getInstance().getWzgTypVonAnzeige(reihenfolge[i].getPid());

			Vector<SystemObject> ngt = new Vector<SystemObject>();

			// Searches forward and stops at the first match, so at most one same-type successor,
			// the nearest later entry whose type is the same object, is stored.
			for (int j = i + 1; j < anzahl; j++) {
				SystemObject so = reihenfolge[j];
				SystemObject typSO = Konfig.getInstance().getWzgTypVonAnzeige(so.getPid());
				if (typ == typSO) {
					ngt.add(so);
					break;
				}
			}
		
			parameter.setNachfolgerGleichenTypsQuerrichtung(reihenfolge[i], ngt.toArray(new SystemObject[ngt.size()]));
		}
		
		// Vorgänger gleicher Typ
		for (int i = anzahl - 1; i >= 0; i--) {			
			// Cleared first so entries with no earlier same-type display end up with null; the
			// backward search then sets the nearest earlier match.
			parameter.setVorgaengerGleichenTypsQuerrichtung(reihenfolge[i], null);
			if (i > 0) {
				SystemObject typ = Konfig.getInstance().getWzgTypVonAnzeige(reihenfolge[i].getPid());

				for (int j = i - 1; j >= 0; j--) {
					SystemObject so = reihenfolge[j];
					SystemObject typSO = Konfig.getInstance().getWzgTypVonAnzeige(so.getPid());
					if (typ == typSO) {
						parameter.setVorgaengerGleichenTypsQuerrichtung(reihenfolge[i], so);
						break;
					}
				}

			} else {
				parameter.setVorgaengerGleichenTypsQuerrichtung(reihenfolge[i], null);
			}		
		}
	}
}
