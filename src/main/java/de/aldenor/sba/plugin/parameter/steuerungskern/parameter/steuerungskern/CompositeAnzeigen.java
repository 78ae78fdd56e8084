/*
 * Builds an SWT panel in which the user sorts displays into two categories, "Nur Ermitteln" and
 * "Ermitteln und Versenden", by moving them out of and back into a pool of possible displays. Five
 * grid columns hold, left to right, the "Nur Ermitteln" list, a button pair, the pool, a second
 * button pair and the "Ermitteln und Versenden" list. Each list is backed by an Einheit whose
 * Vector is the ListViewer input, and each EinheitButtons moves the selected objects between its
 * left and right Einheit. Construction fills the pool from the configuration and pulls out the
 * objects already assigned in the current parameters, while getParameter builds a new ParaAnzeigen
 * from the two outer lists.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.steuerungskern;

import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.Konfig;

import java.util.List;
import java.util.TreeMap;
import java.util.Vector;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * Das GUI Element für angeschlossenen Anzeigen
 * 
 */
public class CompositeAnzeigen extends Composite {
	/**
	 * Displays that are in neither category; filled from the configuration and shown in the middle
	 * column.
	 */
	private Einheit _moeglicheAnzeigen = new Einheit();
	private Einheit _ermittelnUndVersenden = new Einheit();
	private Einheit _nurErmitteln = new Einheit();

	/**
	 * _buttons1 sits between Nur Ermitteln (left) and the pool (right), _buttons2 between the pool
	 * (left) and Ermitteln und Versenden (right); both stay null until createComposite has run,
	 * which is why the listeners check them.
	 */
	private EinheitButtons _buttons1;
	private EinheitButtons _buttons2;
	/**
	 * Only read while the lists are preset in initialize; getParameter builds a fresh object
	 * instead of updating this one.
	 */
	private ParaAnzeigen _parameter;

	CompositeAnzeigen(final Composite parent, int style,
			ParameterSteuerungsKern parameter) {
		super(parent, style);
		this._parameter = parameter.getParaAnzeigen();
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		GridData gridData1 = new GridData();
		gridData1.horizontalAlignment = org.eclipse.swt.layout.GridData.FILL;
		gridData1.grabExcessHorizontalSpace = true;
		gridData1.grabExcessVerticalSpace = true;
		gridData1.horizontalIndent = 0;
		gridData1.verticalAlignment = org.eclipse.swt.layout.GridData.FILL;
		// The five columns match the five composites that createComposite adds to this panel, in
		// that order.
		this.setLayout(new GridLayout(5, false));
		this.setLayoutData(gridData1);
		// The pool must be filled first so the loops below can take the preset objects out of it.
		bestimmeAlleAnzeigen();

		// The preset is applied only when getErmittelndUndVersenden is non-null, and
		// getNurErmitteln is then read as well; otherwise every configured display stays in the
		// pool and both category lists start empty.
		if (this._parameter.getErmittelndUndVersenden() != null) {
			this._ermittelnUndVersenden.clear();
			for (SystemObject so : this._parameter.getErmittelndUndVersenden()) {
				this._ermittelnUndVersenden.add(so);
				// An object named in the parameters but missing from the configuration is still
				// added to the category; remove then finds nothing in the pool.
				this._moeglicheAnzeigen.remove(so);
			}

			this._nurErmitteln.clear();
			for (SystemObject so : this._parameter.getNurErmitteln()) {
				this._nurErmitteln.add(so);
				this._moeglicheAnzeigen.remove(so);
			}
		}
		// Built last, so each viewer receives a Vector that is already filled and needs no
		// refresh.
		createComposite(this);
	}

	/**
	 * Bestimmt alle möglichen Anzeigen und Ordnet sie entsprechend ein
	 */
	private void bestimmeAlleAnzeigen() {
		// Keying on the display label keeps the pool in label order; two objects with the same
		// name and pid collapse into one entry, and the later one wins.
		TreeMap<String, SystemObject> sorter = new TreeMap<String, SystemObject>();
		List<SystemObject> objekte = Konfig.getInstance().getAnzeigen();
		for (SystemObject so : objekte) {

			sorter.put(getBezeichnung(so), so);
		}

		for (SystemObject so : sorter.values()) {
			_moeglicheAnzeigen.add(so);
		}
	}

	/**
	 * Bilder alle Gui-Elemente
	 * 
	 * @param parent
	 */
	private void createComposite(final Composite parent) {
		GridData gdZeile0 = new GridData();
		gdZeile0.horizontalAlignment = GridData.FILL;
		gdZeile0.verticalAlignment = GridData.FILL;
		gdZeile0.grabExcessHorizontalSpace = true;
		gdZeile0.grabExcessVerticalSpace = false;

		// No extra row composite is made: the columns go straight into this panel, and its
		// GridLayout places them left to right in creation order.
		Composite zeile0 = parent;
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.BEGINNING;
		gd.verticalAlignment = GridData.BEGINNING;
		gd.grabExcessHorizontalSpace = false;
		gd.grabExcessVerticalSpace = false;
		gd.heightHint = 400;

		GridData gdZeile0Spalte1 = new GridData();
		gdZeile0Spalte1.horizontalAlignment = GridData.FILL;
		gdZeile0Spalte1.verticalAlignment = GridData.FILL;
		gdZeile0Spalte1.grabExcessHorizontalSpace = true;
		gdZeile0Spalte1.grabExcessVerticalSpace = true;
		gdZeile0Spalte1.minimumWidth = 200;

		Composite zeile0Spalte1 = new Composite(zeile0, SWT.BORDER);
		zeile0Spalte1.setLayout(new GridLayout(1, false));
		zeile0Spalte1.setLayoutData(gdZeile0Spalte1);

		GridData gdZeile0Spalte2 = new GridData();
		gdZeile0Spalte2.horizontalAlignment = GridData.CENTER;
		gdZeile0Spalte2.grabExcessHorizontalSpace = false;
		gdZeile0Spalte2.minimumWidth = 80;
		Composite zeile0Spalte2 = new Composite(zeile0, SWT.BORDER);
		zeile0Spalte2.setLayout(new GridLayout(1, true));
		zeile0Spalte2.setLayoutData(gdZeile0Spalte2);

		GridData gdZeile0Spalte3 = new GridData();
		gdZeile0Spalte3.horizontalAlignment = GridData.FILL;
		gdZeile0Spalte3.verticalAlignment = GridData.FILL;
		gdZeile0Spalte3.grabExcessHorizontalSpace = true;
		gdZeile0Spalte3.grabExcessVerticalSpace = true;
		gdZeile0Spalte3.minimumWidth = 200;

		Composite zeile0Spalte3 = new Composite(zeile0, SWT.BORDER);
		zeile0Spalte3.setLayout(new GridLayout(1, false));
		zeile0Spalte3.setLayoutData(gdZeile0Spalte3);

		GridData gdZeile0Spalte4 = new GridData();
		gdZeile0Spalte4.horizontalAlignment = GridData.CENTER;
		gdZeile0Spalte4.grabExcessHorizontalSpace = false;
		gdZeile0Spalte4.minimumWidth = 80;
		Composite zeile0Spalte4 = new Composite(zeile0, SWT.BORDER);
		zeile0Spalte4.setLayout(new GridLayout(1, true));
		zeile0Spalte4.setLayoutData(gdZeile0Spalte4);
		
		GridData gdZeile0Spalte5 = new GridData();
		gdZeile0Spalte5.horizontalAlignment = GridData.FILL;
		gdZeile0Spalte5.verticalAlignment = GridData.FILL;
		gdZeile0Spalte5.grabExcessHorizontalSpace = true;
		gdZeile0Spalte5.grabExcessVerticalSpace = true;
		gdZeile0Spalte5.minimumWidth = 200;
		Composite zeile0Spalte5 = new Composite(zeile0, SWT.BORDER);
		zeile0Spalte5.setLayout(new GridLayout(1, false));
		zeile0Spalte5.setLayoutData(gdZeile0Spalte5);

		// Call order fixes the columns: Nur Ermitteln, buttons1, pool, buttons2, Ermitteln und
		// Versenden; swapping calls moves widgets into other columns.
		addNurErmitteln(zeile0Spalte1);
		addKopierenButtons1(zeile0Spalte2);
		addMoeglicheAnzeigen(zeile0Spalte3);
		addKopierenButtons2(zeile0Spalte4);
		addErmittelnUndVersenden(zeile0Spalte5);
	}

	private void addMoeglicheAnzeigen(final Composite parent) {
		Group group = new Group(parent, SWT.BORDER);
		group.setText("Mögliche Anzeigen");
		group.setLayout(new FillLayout(SWT.VERTICAL));
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.verticalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		group.setLayoutData(gd);
		final org.eclipse.swt.widgets.List list = new org.eclipse.swt.widgets.List(
				group, SWT.MULTI | SWT.V_SCROLL | SWT.BORDER);

		// The Einheit wraps the list in a ListViewer bound to the pool's Vector.
		this._moeglicheAnzeigen.setListe(list);
		list.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(final SelectionEvent e) {
			}

			// A pool selection can move either way, so it switches both buttons that take from the
			// pool: the << of buttons1 (to Nur Ermitteln) and the >> of buttons2 (to Ermitteln und
			// Versenden); with nothing selected both are disabled.
			public void widgetSelected(final SelectionEvent e) {
				boolean anwahlMoeglich = true;
				anwahlMoeglich = (list.getSelectionCount() != 0);
				if (CompositeAnzeigen.this._buttons1 != null) {
					CompositeAnzeigen.this._buttons1.getButtonNachLinks()
							.setEnabled(anwahlMoeglich);
				}
				if (CompositeAnzeigen.this._buttons2 != null) {
					CompositeAnzeigen.this._buttons2.getButtonNachRechts()
							.setEnabled(anwahlMoeglich);
				}
			}
		});

		list.addMouseListener(new MouseListener() {
			public void mouseUp(final MouseEvent e) {
			}

			public void mouseDown(final MouseEvent e) {
			}

			// A double-click always sends the pool selection to Ermitteln und Versenden;
			// nachRechts disables only the >> of buttons2, not the << of buttons1.
			public void mouseDoubleClick(final MouseEvent e) {
				if (CompositeAnzeigen.this._buttons2 != null) {
					CompositeAnzeigen.this._buttons2.nachRechts();
				}

			}
		});
	}

	private void addErmittelnUndVersenden(final Composite parent) {
		Group group = new Group(parent, SWT.BORDER);
		group.setText("Ermitteln und Versenden");
		group.setLayout(new FillLayout(SWT.VERTICAL));

		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.verticalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		group.setLayoutData(gd);
		final org.eclipse.swt.widgets.List list = new org.eclipse.swt.widgets.List(
				group, SWT.MULTI | SWT.V_SCROLL | SWT.BORDER);
		this._ermittelnUndVersenden.setListe(list);

		list.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(final SelectionEvent e) {
			}

			// Only the << of buttons2 takes from this list, so only that button is switched.
			public void widgetSelected(final SelectionEvent e) {
				boolean anwahlMoeglich = true;
				anwahlMoeglich = (list.getSelectionCount() != 0);
				if (CompositeAnzeigen.this._buttons2 != null) {
					CompositeAnzeigen.this._buttons2.getButtonNachLinks()
							.setEnabled(anwahlMoeglich);
				}
			}
		});

		list.addMouseListener(new MouseListener() {
			public void mouseUp(final MouseEvent e) {

			}

			public void mouseDown(final MouseEvent e) {

			}

			// A double-click moves the selection back into the pool.
			public void mouseDoubleClick(final MouseEvent e) {
				if (CompositeAnzeigen.this._buttons2 != null) {
					CompositeAnzeigen.this._buttons2.nachLinks();
				}

			}
		});
	}

	private void addNurErmitteln(final Composite parent) {
		Group group = new Group(parent, SWT.BORDER);
		group.setText("Nur Ermitteln");
		group.setLayout(new FillLayout(SWT.VERTICAL));

		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.verticalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		group.setLayoutData(gd);
		final org.eclipse.swt.widgets.List list = new org.eclipse.swt.widgets.List(
				group, SWT.MULTI | SWT.V_SCROLL | SWT.BORDER);
		this._nurErmitteln.setListe(list);

		list.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(final SelectionEvent e) {
			}

			// Only the >> of buttons1 takes from this list.
			public void widgetSelected(final SelectionEvent e) {
				boolean anwahlMoeglich = true;
				anwahlMoeglich = (list.getSelectionCount() != 0);
				if (CompositeAnzeigen.this._buttons1 != null) {
					CompositeAnzeigen.this._buttons1.getButtonNachRechts()
							.setEnabled(anwahlMoeglich);
				}
			}
		});

		list.addMouseListener(new MouseListener() {
			public void mouseUp(final MouseEvent e) {
			}

			public void mouseDown(final MouseEvent e) {
			}

			// A double-click moves the selection back into the pool.
			public void mouseDoubleClick(final MouseEvent e) {
				if (CompositeAnzeigen.this._buttons1 != null) {
					CompositeAnzeigen.this._buttons1.nachRechts();
				}

			}
		});
	}

	private void addKopierenButtons1(final Composite parent) {
		// Argument order sets the direction: >> moves from the first Einheit to the second, << the
		// other way.
		this._buttons1 = new EinheitButtons(parent, this._nurErmitteln,
				this._moeglicheAnzeigen);
	}

	private void addKopierenButtons2(final Composite parent) {
		this._buttons2 = new EinheitButtons(parent, this._moeglicheAnzeigen,
				this._ermittelnUndVersenden);

	}

	public ParaAnzeigen getParameter() {
		return leseAktuelleEinstellungen();
	}

	/**
	 * getAnzeigen returns each Einheit's own Vector, not a copy, so the result holds the same
	 * collections the lists display.
	 */
	private ParaAnzeigen leseAktuelleEinstellungen() {
		ParaAnzeigen para = new ParaAnzeigen();
		para.setErmittelndUndVersenden(this._ermittelnUndVersenden
				.getAnzeigen());
		para.setNurErmitteln(this._nurErmitteln.getAnzeigen());
		return para;
	}

	public void refresh() {
	}

	private String getBezeichnung(final SystemObject objekt) {
		// The label is used for display, for sorting and as the TreeMap key; for example, name
		// "A1" and pid "a.1" give "A1 (a.1)".
		return objekt.getName() + " (" + objekt.getPid() + ")";
	}

	/**
	 * Fast ein Label und ein ContentProvider in einer Klasse
	 * 
	 */
	private class Einheit {
		/**
		 * This same Vector is the viewer input, so add, remove and clear change what the list
		 * shows once refresh is called.
		 */
		private Vector<SystemObject> _anzeigen = new Vector<SystemObject>();
		private org.eclipse.swt.widgets.List _liste;
		private ListViewer _viewer;

		public Einheit() {
		}

		public Vector<SystemObject> getAnzeigen() {
			return this._anzeigen;
		}

		public void clear() {
			this._anzeigen.clear();
		}

		public void remove(final SystemObject so) {
			// Vector.remove drops the first element equal to so and does nothing if there is none.
			this._anzeigen.remove(so);
		}

		public void add(final SystemObject so) {
			this._anzeigen.add(so);
		}

		public boolean contains(final SystemObject so) {
			return this._anzeigen.contains(so);
		}

		public void refresh() {
			// The viewer is null until setListe has run, so a refresh before that is ignored.
			if (getViewer() != null) {
				getViewer().refresh();
			}
		}

		public void setListe(final org.eclipse.swt.widgets.List liste) {
			this._liste = liste;
			this._viewer = new ListViewer(this._liste);
			this._viewer.setContentProvider(new IStructuredContentProvider() {
				public void dispose() {
				}

				// Expects the input to be a Vector and returns a fresh array of its current
				// contents on each refresh.
				public Object[] getElements(final Object inputElement) {
					Vector v = (Vector) inputElement;
					return v.toArray();
				}

				public void inputChanged(final Viewer viewer,
						final Object oldInput, final Object newInput) {
				}
			});
			// The input is the live Vector, so later changes need only a refresh, not a new input.
			this._viewer.setInput(this._anzeigen);

			this._viewer.setLabelProvider(new LabelProvider() {
				public Image getImage(final Object element) {
					return null;
				}

				public String getText(final Object element) {
					return getBezeichnung((SystemObject) element);
				}
			});
			// On screen the sorter sets the order, so the Vector's own order (label order at
			// first, then appended entries) does not show.
			this._viewer.setSorter(new ViewerSorter() {
				public int compare(final Viewer viewer, final Object e1,
						final Object e2) {
					return getBezeichnung((SystemObject) e1)
							.compareTo(getBezeichnung((SystemObject) e2));
				}
			});
		}

		public ListViewer getViewer() {
			return this._viewer;
		}

	}

	/**
	 * Buttons zum kopieren der Anzeigen
	 * 
	 */
	private class EinheitButtons {
		private Button _buttonNachRechts;
		private Button _buttonNachLinks;
		private Einheit _links;
		private Einheit _rechts;

		public EinheitButtons(final Composite parent, final Einheit links,
				final Einheit rechts) {
			this._links = links;
			this._rechts = rechts;
			erzeugeComposite(parent);
		}

		public void nachLinks() {
			actionKopieren(this._rechts, this._links);
			// The moved objects have left the source list, so the button stays off until a new
			// selection there enables it.
			this._buttonNachLinks.setEnabled(false);
		}

		public void nachRechts() {
			actionKopieren(this._links, this._rechts);
			this._buttonNachRechts.setEnabled(false);
		}

		public void erzeugeComposite(final Composite parent) {
			Composite composite = new Composite(parent, SWT.NONE);

			this._buttonNachRechts = new Button(composite, SWT.PUSH);
			this._buttonNachRechts.setText(" >> ");
			// Both buttons start disabled and are enabled only by the selection listeners of the
			// list they take from.
			this._buttonNachRechts.setEnabled(false);

			this._buttonNachRechts.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(final SelectionEvent e) {
					actionKopieren(EinheitButtons.this._links,
							EinheitButtons.this._rechts);
					EinheitButtons.this._buttonNachRechts.setEnabled(false);

					// After buttons2 moves the pool selection away, the << of buttons1, which also
					// acts on the pool selection, is disabled too.
					if (EinheitButtons.this == CompositeAnzeigen.this._buttons2) {
						if (CompositeAnzeigen.this._buttons1 != null) {
							CompositeAnzeigen.this._buttons1
									.getButtonNachLinks().setEnabled(false);
						}
					}
				}

			});
			this._buttonNachLinks = new Button(composite, SWT.PUSH);
			this._buttonNachLinks.setText(" << ");
			this._buttonNachLinks.setEnabled(false);
			this._buttonNachLinks.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(final SelectionEvent e) {
					actionKopieren(EinheitButtons.this._rechts,
							EinheitButtons.this._links);
					EinheitButtons.this._buttonNachLinks.setEnabled(false);

					// Mirror case: after buttons1 takes the pool selection, the >> of buttons2 is
					// disabled.
					if (EinheitButtons.this == CompositeAnzeigen.this._buttons1) {
						if (CompositeAnzeigen.this._buttons2 != null) {
							CompositeAnzeigen.this._buttons2
									.getButtonNachRechts().setEnabled(false);
						}
					}
				}
			});
			RowLayout rlUnten = new RowLayout(SWT.VERTICAL);
			// With pack off, RowLayout gives both buttons the same size.
			rlUnten.pack = false;
			composite.setLayout(rlUnten);
		}

		/**
		 * Verschiebt die ausgewählten Anzeigen von quelle nach ziel.
		 */
		private void actionKopieren(final Einheit quelle, final Einheit ziel) {
			// The selection of the source viewer is cast to StructuredSelection before its
			// elements are read.
			IStructuredSelection selection = (IStructuredSelection) quelle
					.getViewer().getSelection();

			StructuredSelection ss = (StructuredSelection) selection;
			// Each selected object is added to ziel only if it is not already there, so ziel holds
			// no duplicates, and it is removed from quelle in either case; an empty selection
			// changes nothing but still refreshes both lists.
			for (int x = 0; x < ss.size(); x++) {
				Object obj = ss.toArray()[x];
				if (obj instanceof SystemObject) {
					SystemObject as = (SystemObject) obj;

					if (!ziel.contains(as)) {
						ziel.add(as);
					}
					quelle.remove(as);
				}
			}
			// Both viewers need a refresh because their Vectors were changed directly, without
			// going through the viewers.
			ziel.refresh();
			quelle.refresh();
		}

		public Button getButtonNachRechts() {
			return this._buttonNachRechts;
		}

		public Button getButtonNachLinks() {
			return this._buttonNachLinks;
		}
	}

}
