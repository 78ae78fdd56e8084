package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.monotonie;

import de.aldenor.buv.rw.rw.dav.DaVVerbindung;
import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sys.funclib.debug.Debug;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.WorkbenchPage;
import org.eclipse.ui.part.ViewPart;

/**
 * View mit einem Tab je Objekt (Anlage, Anzeigequerschnitt oder Anzeige) der Sekundaer-ID, deren
 * Pids durch ";" getrennt sind. Gemeinsame Grundlage der Views von Monotonie und Verdopplung; den
 * Inhalt eines Tabs und die Buttons legt die Unterklasse fest.
 */
public abstract class AbstrakteViewParameter extends ViewPart {

	/** Hilfe-Kontext der Parameter-Views */
	private static final String HILFE = "de.aldenor.sba.plugin.parameter.steuerungskern.a8.parameter";

	private Debug _debug = Debug.getLogger();

	private Composite _composite = null;

	protected CTabFolder _tabFolder = null;

	private IMemento _memento = null;

	private String _secondViewId;

	protected ClientDavInterface _connection;

	/** die Objekte der Tabs, in deren Reihenfolge */
	protected List<SystemObject> _objekte = new ArrayList<SystemObject>();

	/**
	 * Erzeugt den Inhalt eines Tabs.
	 *
	 * @param parent Composite des Tabs
	 * @param pid Pid des Objekts
	 */
	protected abstract void erzeugeInhalt(Composite parent, String pid);

	/**
	 * Aktualisiert den Inhalt eines Tabs, wenn er ausgewaehlt wird.
	 *
	 * @param inhalt der mit erzeugeInhalt erzeugte Inhalt
	 */
	protected abstract void aktualisiere(Composite inhalt);

	/**
	 * Erzeugt die Buttons unter den Tabs.
	 *
	 * @param parent Composite der Buttons
	 */
	protected abstract void erzeugeButtons(Composite parent);

	@Override
	public void createPartControl(Composite parent) {
		_composite = new Composite(parent, SWT.NONE);
		_composite.setLayout(new GridLayout());
		_composite.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
		PlatformUI.getWorkbench().getHelpSystem().setHelp(_composite, HILFE);
		_connection = DaVVerbindung.getInstanz().getDaVVerbindung();

		_tabFolder = new CTabFolder(_composite, SWT.NONE);
		_tabFolder.setLayout(new GridLayout());
		_tabFolder.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
		_tabFolder.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				aktualisiere(getInhalt(_tabFolder.getSelection()));
			}
		});

		RowLayout rowLayout = new RowLayout();
		rowLayout.pack = false;
		Composite compositeBottom = new Composite(_composite, SWT.NONE);
		compositeBottom.setLayoutData(new GridData(GridData.END, GridData.CENTER, true, false));
		compositeBottom.setLayout(rowLayout);
		erzeugeButtons(compositeBottom);

		// Ein gespeicherter Zustand ersetzt die Sekundaer-ID aus init.
		if (_memento != null) {
			_secondViewId = _memento.getString("pidMemento");
		}
		if (_secondViewId != null && _connection != null) {
			for (String pid : _secondViewId.split(";")) {
				SystemObject so = _connection.getDataModel().getObject(pid);
				if (so != null) {
					_objekte.add(so);
					erzeugeTabItem(so);
				}
			}
		}
		_tabFolder.setSelection(0);
	}

	/**
	 * Erzeugt den Tab eines Objekts mit seinem Inhalt.
	 *
	 * @param so das Objekt
	 */
	private void erzeugeTabItem(SystemObject so) {
		CTabItem tabItem = new CTabItem(_tabFolder, SWT.NONE);
		tabItem.setText(so.getName());
		tabItem.setData(so.getPid());
		Composite c = new Composite(_tabFolder, SWT.NONE);
		c.setLayout(new GridLayout());
		c.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
		tabItem.setControl(c);
		erzeugeInhalt(c, so.getPid());
		c.layout(true);
	}

	/**
	 * @param item ein Tab
	 * @return Pid des Objekts des Tabs
	 */
	protected String getPid(CTabItem item) {
		return (String) item.getData();
	}

	/**
	 * @param item ein Tab
	 * @return der mit erzeugeInhalt erzeugte Inhalt des Tabs
	 */
	protected Composite getInhalt(CTabItem item) {
		return (Composite) ((Composite) item.getControl()).getChildren()[0];
	}

	/**
	 * Erzeugt einen Button, dessen Aktion beim Druecken der Maustaste ausgefuehrt wird.
	 *
	 * @param parent Eltern-Composite
	 * @param text Beschriftung
	 * @param aktion Aktion
	 * @return der Button
	 */
	protected static Button erzeugeButton(Composite parent, String text, Runnable aktion) {
		Button button = new Button(parent, SWT.NONE);
		button.setText(text);
		button.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDown(MouseEvent e) {
				aktion.run();
			}
		});
		return button;
	}

	/**
	 * Hilfe
	 */
	protected void aktionHilfe() {
		_debug.fine("ContextID: " + HILFE);
		PlatformUI.getWorkbench().getHelpSystem().displayHelp(HILFE);
	}

	@Override
	public void setFocus() {
		if (_composite != null) {
			_composite.setFocus();
		}
	}

	@Override
	public void init(IViewSite site, IMemento memento) throws PartInitException {
		_memento = memento;
		_secondViewId = site.getSecondaryId();
		super.init(site, memento);
	}

	@Override
	public void saveState(IMemento memento) {
		memento.putString("pidMemento", _secondViewId);
		super.saveState(memento);
	}

	@Override
	public void dispose() {
		super.dispose();
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		if (page != null) {
			page.hideView(this);
		}
	}

	/**
	 * Oeffnet die View mit der Sekundaer-ID oder holt sie nach vorn, als eigenes Fenster der
	 * angegebenen Groesse.
	 *
	 * @param viewId ID der View
	 * @param secId Sekundaer-ID: Pids der Objekte, durch ";" getrennt
	 * @param klasse Klasse der View
	 * @param breite Breite des Fensters
	 * @param hoehe Hoehe des Fensters
	 * @return die View oder null, wenn sie nicht geoeffnet werden konnte
	 */
	public static <V extends ViewPart> V oeffneView(String viewId, String secId, Class<V> klasse, int breite, int hoehe) {
		V re = null;
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		try {
			page.showView(viewId, secId, IWorkbenchPage.VIEW_CREATE);
			IViewReference ref = page.findViewReference(viewId, secId);
			if (klasse.isInstance(ref.getView(true))) {
				re = klasse.cast(ref.getView(true));
				page.activate(re);
			}
			((WorkbenchPage) page).getActivePerspective().getPresentation().detachPart(ref);
			Shell shell = ref.getPart(false).getSite().getShell();
			shell.setSize(breite, hoehe);
		} catch (PartInitException e) {
			// Die View konnte nicht geoeffnet werden; es wird null geliefert.
		}
		return re;
	}
}
