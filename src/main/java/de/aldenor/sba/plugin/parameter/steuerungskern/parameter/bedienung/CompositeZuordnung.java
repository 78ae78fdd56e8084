package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.bedienung;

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
import org.eclipse.swt.widgets.List;

/**
 * Dieser Composite ermöglicht den Benutzer einer Auswahl von Objekten, die zugewiesenen und möglichen Objekten bzw. Listen zuzuweisen.
 */

public class CompositeZuordnung extends Composite {

	private Vector<Object> _moeglicheObjekte = new Vector<Object>();

	private Vector<Object> _zugewieseneObjekte = new Vector<Object>();

	private List _listeMoeglicherObjekte;

	private List _listeZugewiesenerObjekte;
	
	private Button _buttonNachRechts, _buttonNachLinks;

	private ListViewer _lvMoeglicheObjekte;

	/**
	 * Public so callers can reach the right-hand viewer directly.
	 */
	public ListViewer _lvZugewieseneObjekte;

	private String _textLinks;

	private String _textRechts;

	/**
	 * Erzeuge ein CompositeZuordnung, das eine Zuordnung verschiedener Objekte
	 * ermöglicht.
	 * 
	 * @param parent
	 *            Der Vater-Composite, in dem dieses Composite eingebettet werden soll.
	 * @param style
	 *            SWT-Zeichenstile
	 */
	public CompositeZuordnung(Composite parent, int style) {
		super(parent, style);

		// Three columns: possible list, move buttons, assigned list.
		setLayout( new GridLayout( 3, false ) );
		// With this constructor the list titles stay null, so the groups get no heading.
		initGUI();
	}

	
	/**
	 * Erzeuge ein CompositeZuordnung, das eine Zuordnung verschiedener Objekte
	 * ermöglicht. Nun können auch die Überschriften der beiden Listen mit übergeben werden
	 * 
	 * @param parent
	 *            Der Vater-Composite, in dem dieses Composite eingebettet werden soll.
	 * @param style
	 *            SWT-Zeichenstile
	 * @param textLinks
	 * 			  Überschrift der linken Liste
	 * @param textRechts
	 * 			  Überschrift der rechten Liste
	 */
	public CompositeZuordnung(Composite parent, int style, String textLinks, String textRechts) {
		super(parent, style);
		
		_textLinks = textLinks;
		_textRechts = textRechts;
		// Titles must be set before initGUI(), which reads them when creating the groups.
		setLayout( new GridLayout( 3, false ) );
		initGUI();
	}

	
	/**
	 * Initialisiere alle GUI Elemente.
	 */
	private void initGUI() {
		GridData gdSpalte1 = new GridData();
		gdSpalte1.horizontalAlignment 		= GridData.FILL;
		gdSpalte1.verticalAlignment 		= GridData.FILL;
		gdSpalte1.grabExcessHorizontalSpace = true;
		gdSpalte1.grabExcessVerticalSpace   = true;
		gdSpalte1.minimumWidth = 200;
		Composite spalte1 = new Composite(this, SWT.BORDER);
		spalte1.setLayout( new FillLayout());
		spalte1.setLayoutData(gdSpalte1);

		GridData gdSpalte2 = new GridData();
		gdSpalte2.horizontalAlignment 		= GridData.CENTER;
		gdSpalte2.grabExcessHorizontalSpace = false;
		gdSpalte2.minimumWidth = 80;
		Composite spalte2 = new Composite(this, SWT.BORDER);
		spalte2.setLayout( new GridLayout( 1, true ));
		spalte2.setLayoutData(gdSpalte2);

		GridData gdSpalte3 = new GridData();
		gdSpalte3.horizontalAlignment 		= GridData.FILL;
		gdSpalte3.verticalAlignment 		= GridData.FILL;
		gdSpalte3.grabExcessHorizontalSpace = true;
		gdSpalte3.grabExcessVerticalSpace   = true;
		gdSpalte3.minimumWidth = 200;
		Composite spalte3 = new Composite(this, SWT.BORDER);
		spalte3.setLayout( new GridLayout( 1, false ));
		spalte3.setLayoutData(gdSpalte3);

		// Order matters: createCompositeZugewieseneObjekte() refreshes _lvMoeglicheObjekte, so the
		// left viewer must already exist.
		createCompositeMoeglicheObjekte( spalte1 );
		createCompositeKopierenButtons( spalte2 );
		createCompositeZugewieseneObjekte( spalte3 );
	}

	/**
	 * Erzeuge eine anwählbare Liste von vorhandenen Objekten als Auswahl für eine Zuordnung. Diese Liste
	 * dient als Übersicht über vorhandene Elemente. Falls ein Objekt ausgewählt worden ist, kann dieses
	 * der rechten Liste mit allen zugewiesenen Objekten zugewiesen werden. Es ist eine Mehrfachselektion
	 * von Objekten möglich.
	 * 
	 * @param parent
	 *            Vaterelement dieses Composite.
	 */
	private void createCompositeMoeglicheObjekte( Composite parent ) {

		Group group = new Group(parent, SWT.BORDER);
		if(_textLinks != null)
			group.setText(_textLinks);
		group.setLayout(new FillLayout(SWT.VERTICAL));

		_listeMoeglicherObjekte = new List( group, SWT.BORDER | SWT.MULTI | SWT.H_SCROLL	| SWT.V_SCROLL );
		_listeMoeglicherObjekte.addSelectionListener( new SelectionListener() {
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			@Override
			public void widgetSelected(SelectionEvent e) {
				boolean anwahlMoeglich = true;
				// Hinzufügen nur bei vorhandener Selektion möglich
				anwahlMoeglich = _listeMoeglicherObjekte.getSelectionCount() != 0;
				_buttonNachRechts.setEnabled( anwahlMoeglich );
			}
		});

		_listeMoeglicherObjekte.addMouseListener( new MouseListener() {
			
			@Override
			public void mouseUp(MouseEvent e) {
			}
			
			@Override
			public void mouseDown(MouseEvent e) {
			}
			
			@SuppressWarnings("synthetic-access")
			@Override
			public void mouseDoubleClick(MouseEvent e) {
				// A double-click moves the current selection, just like the button.
				actionNachRechts();
			}
		});

		_lvMoeglicheObjekte = new ListViewer( _listeMoeglicherObjekte );
		_lvMoeglicheObjekte.setContentProvider( new IStructuredContentProvider() {
			@Override
			public void dispose() {
			}

			@Override
			public Object[] getElements( Object inputElement ) {
				// The viewer input must be a Vector; any other input fails this cast.
				@SuppressWarnings("unchecked")
				Vector< Object > v = (Vector< Object >)inputElement;
				return v.toArray();
			}

			@Override
			public void inputChanged( Viewer viewer, Object oldInput, Object newInput ) {
			}
		});

		// The viewer keeps this vector instance as its input. Only changes made to that same
		// instance show up after refresh().
		_lvMoeglicheObjekte.setInput( _moeglicheObjekte );
		_lvMoeglicheObjekte.setLabelProvider( new LabelProvider() {
			@Override
			public Image getImage( Object element ) {
				return null;
			}

			@SuppressWarnings("synthetic-access")
			@Override
			public String getText( Object element ) {
				return getBezeichnung(element);
			}
		} );
		// Sorting and labels both use toString(), so sorting is case-sensitive and objects need a
		// meaningful toString().
		_lvMoeglicheObjekte.setSorter( new ViewerSorter() {
			@SuppressWarnings("synthetic-access")
			@Override
			public int compare( Viewer viewer, Object e1, Object e2 ) {
				// Objekte sortiert anzeigen (string-Sortierung)
				return getBezeichnung((Object)e1).compareTo( getBezeichnung((Object)e2) );
			}
		} );

	}

	/**
	 * Erzeuge eine anwählbare Liste bereits zugewiesener Objekte. Falls ein Objekt ausgewählt worden ist,
	 * kann dieses auf die linke Liste zurückgesetzt werden. Es ist eine Mehrfachselektion von Objekten möglich.
	 * 
	 * @param parent
	 *            Vaterelement dieses Composite.
	 */
	protected void createCompositeZugewieseneObjekte( Composite parent ) {
		Group group = new Group(parent, SWT.BORDER);
		if(_textRechts != null)
			group.setText(_textRechts);
		group.setLayout(new FillLayout(SWT.VERTICAL));
		GridData gd = new GridData();
		gd.horizontalAlignment 			= GridData.FILL;
		gd.verticalAlignment 			= GridData.FILL;
		gd.grabExcessHorizontalSpace 	= true;
		gd.grabExcessVerticalSpace   	= true;
		group.setLayoutData(gd);

		_listeZugewiesenerObjekte = new List( group, SWT.BORDER | SWT.MULTI | SWT.H_SCROLL	| SWT.V_SCROLL );
		_listeZugewiesenerObjekte.addSelectionListener( new SelectionListener() {
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			@SuppressWarnings("synthetic-access")
			@Override
			public void widgetSelected(SelectionEvent e) {
				selektionRechts();
			}
		});

		_listeZugewiesenerObjekte.addMouseListener( new MouseListener() {

			@Override
			public void mouseUp(MouseEvent e) {
			}
			
			@Override
			public void mouseDown(MouseEvent e) {
			}
			
			@SuppressWarnings("synthetic-access")
			@Override
			public void mouseDoubleClick(MouseEvent e) {
				actionNachLinks();
			}
		});

		_lvZugewieseneObjekte = new ListViewer( _listeZugewiesenerObjekte );
		_lvZugewieseneObjekte.setContentProvider( new IStructuredContentProvider() {
			@Override
			public void inputChanged( Viewer viewer, Object oldInput, Object newInput ) {
			}

			@Override
			public void dispose() {
			}

			@Override
			public Object[] getElements( Object inputElement ) {
				@SuppressWarnings("unchecked")
				Vector< Object > v = (Vector< Object >)inputElement;
				return v.toArray();
			}
		});

		_lvZugewieseneObjekte.setInput( _zugewieseneObjekte );
		_lvZugewieseneObjekte.setLabelProvider( new LabelProvider() {
			@Override
			public Image getImage( Object element ) {
				return null;
			}

			@SuppressWarnings("synthetic-access")
			@Override
			public String getText( Object element ) {
				return getBezeichnung((Object)element);
			}
		});
		_lvZugewieseneObjekte.setSorter( new ViewerSorter() {
			@SuppressWarnings("synthetic-access")
			@Override
			public int compare( Viewer viewer, Object e1, Object e2 ) {
				// Objekte sortiert anzeigen (string-Sortierung)
				return getBezeichnung(e1).compareTo( getBezeichnung(e2) );
			}
		});

		// Keeps the two lists disjoint: an assigned object is not also offered on the left.
		if(_zugewieseneObjekte != null){
			for (Object inhalt : _zugewieseneObjekte)
				if( _moeglicheObjekte.contains( inhalt ) ) {
					_moeglicheObjekte.remove( inhalt );
				}
		}
		_lvMoeglicheObjekte.refresh();
		_lvZugewieseneObjekte.refresh();
	}

	/**
	 * Falls in der rechten Liste selektiert worden ist, wird der Entfernen-Button
	 * aktiviert.
	 */
	protected void selektionRechts() {
		// disablen/enablen des Entfernen-Buttons
		int anzahl = _listeZugewiesenerObjekte.getSelectionCount();
		boolean enabled = anzahl != 0;
		_buttonNachLinks.setEnabled( enabled );
	}

	/**
	 * Erzeuge einen Composite, der Buttons enthält, die ein Verschieben der Elemente
	 * zwischen den beiden Listen ermöglichen.
	 * 
	 * @param parent
	 *            Vaterelement dieses Composite.
	 */
	private void createCompositeKopierenButtons( Composite parent ) {

		Composite composite = new Composite( parent, SWT.NONE );

		// Button zum Hinzufügen
		_buttonNachRechts = new Button( composite, SWT.PUSH );
		_buttonNachRechts.setText( " Hinzufügen >>" );
		// Disabled until a selection exists in the left list.
		_buttonNachRechts.setEnabled( false );
		_buttonNachRechts.addSelectionListener( new SelectionAdapter() {
			@SuppressWarnings("synthetic-access")
			@Override
			public void widgetSelected( SelectionEvent e ) {
				actionNachRechts();
			}
		} );

		// Button zum Entfernen
		_buttonNachLinks = new Button( composite, SWT.PUSH );
		_buttonNachLinks.setText( " << Entfernen " );
		// Disabled until a selection exists in the right list.
		_buttonNachLinks.setEnabled( false );
		_buttonNachLinks.addSelectionListener( new SelectionAdapter() {
			@SuppressWarnings("synthetic-access")
			@Override
			public void widgetSelected( SelectionEvent e ) {
				actionNachLinks();
			}
		} );

		// Buttons-Layout
		RowLayout rlUnten = new RowLayout( SWT.VERTICAL );
		// pack = false gives both buttons the size of the larger one, so they line up.
		rlUnten.pack = false;
		composite.setLayout( rlUnten );
	}

	/**
	 * Verschiebe die in der linken Liste selektierten Objekte in die rechte Liste.
	 */
	private void actionNachRechts() {
		IStructuredSelection selection = (IStructuredSelection) _lvMoeglicheObjekte.getSelection();
		StructuredSelection ss = (StructuredSelection) selection;
		for( int x = 0; x < ss.size(); x++ ) {
			Object obj1 = ss.toArray()[x];
			if( obj1 instanceof Object ) {
				Object as = (Object) obj1;
				// Guards against duplicates on the right. remove() matches by equals() and drops
				// only the first occurrence.
				if( !_zugewieseneObjekte.contains( as ) ) {
					_zugewieseneObjekte.add( as );
				}
				_moeglicheObjekte.remove( as );
			}
		}
		_lvMoeglicheObjekte.refresh();
		_lvZugewieseneObjekte.refresh();
		// The moved entries are no longer selectable on the left. A programmatic refresh raises no
		// selection event, so the button is disabled here.
		_buttonNachRechts.setEnabled( false );
	}

	/**
	 * Verschiebe die in der rechten Liste selektierten Objekte zurück in die linke Liste.
	 */
	private void actionNachLinks() {
		IStructuredSelection selection = (IStructuredSelection) _lvZugewieseneObjekte.getSelection();
		StructuredSelection ss = (StructuredSelection) selection;
		for( int x = 0; x < ss.size(); x++ ) {
			Object obj1 = ss.toArray()[x];
			if( obj1 instanceof Object ) {
				Object as = (Object) obj1;
				if(!_moeglicheObjekte.contains( as ))
					_moeglicheObjekte.add(as);
				_zugewieseneObjekte.remove( as );
			}
		}
		_lvMoeglicheObjekte.refresh();
		_lvZugewieseneObjekte.refresh();
		// Same as in actionNachRechts(): the moved entries are gone, so the button is disabled
		// directly.
		_buttonNachLinks.setEnabled( false );
	}

	/**
	 * Erzeuge einen String des übergebenen Objekts und gib diesen zurück.
	 * @param objekt  ein beliebiges Objekt
	 * @return den String des Objekts
	 */
	private String getBezeichnung(Object objekt) {
		// Display text and sort key. A null element throws NullPointerException here.
		return objekt.toString();
	}


	/**
	 * Setze die möglichen Objekte der linken Liste.
	 * 
	 * @param moeglicheObjekte
	 *            die möglichen Objekte.
	 */
	public void setMoeglicheObjekte( Vector< Object > moeglicheObjekte ) {
		// Stores the reference without copying and makes it the viewer's input.
		_moeglicheObjekte = moeglicheObjekte;
		_lvMoeglicheObjekte.setInput( _moeglicheObjekte );
	}

	/**
	 * Setze die zugewiesenen Objekte der rechten Liste.
	 * 
	 * @param zugewieseneObjekte
	 *            die zugewiesenen Objekte.
	 */
	public void setZugewieseneObjekte( Vector< Object > zugewieseneObjekte ) {
		_zugewieseneObjekte = zugewieseneObjekte;
		_lvZugewieseneObjekte.setInput( _zugewieseneObjekte );
	}

	/**
	 * Gib die möglichen Objekte zurück. Diese Liste entspricht
	 * die der linken Liste und enthält alle Objekte, die für die Zuordnungen möglich sind.
	 * 
	 * @return Objekte, die für die Zuordnungen möglich sind
	 */
	public Vector< Object > getMoeglicheObjekte() {
		return _moeglicheObjekte;
	}

	/**
	 * Gib die aktuelle Zuordnung der Objekte zurück. Diese Liste entspricht die der rechten Liste und
	 * enthält alle aktuell zugeordneten Objekte.
	 * 
	 * @return aktuell zugeordnete Objekte.
	 */
	public Vector< Object > getZugewieseneObjekte() {
		// Returns the live vector; changing it changes the assignment.
		return _zugewieseneObjekte;
	}

	/**
	 * Refreshe die angezeigten Einträge der Listenelemente.
	 */
	public void refresh() {
		_lvZugewieseneObjekte.refresh();
		_lvMoeglicheObjekte.refresh();
	}

	/**
	 * Gib die in der rechten Liste selektierten Objekte zurück.
	 * 
	 * @return selektierte Objekte der rechten Liste
	 */
	public Vector<Object> getSelectedObjekteRechts(){
		// A new vector holding the right-hand selection in selection order; empty if nothing is
		// selected.
		IStructuredSelection selection = (IStructuredSelection) _lvZugewieseneObjekte.getSelection();
		StructuredSelection ss = (StructuredSelection) selection;
		Vector<Object> v = new Vector<Object>();
		for( int x = 0; x < ss.size(); x++ ) {
			Object obj1 = ss.toArray()[x];
			v.add(obj1);
		}
		return v;
	}
	
}
