package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.prio;

import de.aldenor.buv.rw.rw.dav.DaVVerbindung;
import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.DataDescription;
import de.aldenor.dav.daf.main.ResultData;
import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.dav.daf.main.config.AttributeGroup;
import de.aldenor.dav.daf.main.config.DataModel;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.dav.DaVKommunikationSBA;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.Konfig;
import de.aldenor.sys.funclib.debug.Debug;
import de.koelnloevenich.dif.basislib.urlasserdialog.UrlasserDialog;

import java.util.ArrayList;
import java.util.Date;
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
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;

/**
 * View, welche die Priorisierung fuer die Anlage, Anzeigequerschnitte oder Anzeigen parametrieren
 * laesst: ein Tab je Objekt, darin ein Tab je Anzeigetyp.
 */
public class ViewParameterPriorisierung extends ViewPart {

	/** ID der View */
	public static final String ID = "de.aldenor.sba.plugin.parameter.steuerungskern.view.ViewParameterPriorisierung";

	private Debug _debug = Debug.getLogger();

	private CTabFolder _tabFolder = null;
	private Composite _composite = null;
	private Composite _compositeBottom;
	/** Button fuer Ok */
	private Button buttonOk;
	/** Button fuer Uebernehmen */
	private Button buttonUebernehemen;
	/** Button fuer Abbrechen */
	private Button buttonAbbrechen;
	/** Button fuer die Hilfe */
	private Button buttonHilfe;
	private IMemento _memento = null;
	private String _secondViewId;
	private ClientDavInterface _connection;

	@Override
	public void createPartControl(Composite parent) {
		final GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessVerticalSpace = true;
		gridData.grabExcessHorizontalSpace = true;
		gridData.verticalAlignment = GridData.FILL;

		_composite = new Composite(parent, SWT.NONE);
		_composite.setLayout(new GridLayout(1, false));
		_composite.setLayoutData(gridData);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(_composite, "de.aldenor.sba.plugin.parameter.steuerungskern.a8.parameter");

		_connection = DaVVerbindung.getInstanz().getDaVVerbindung();

		createCompositeTab();

		createCompositeButtons();

		// If a memento exists, its stored PID list replaces the secondary id taken in init.
		restoreState();

		// The PID source holds either one PID or several joined by ';', one tab each.
		if (_connection != null) {
			for (String pid : _secondViewId.split(";")) {
				erzeugeTabItem(_connection.getDataModel().getObject(pid));
			}
		}
		_tabFolder.setSelection(0);
	}

	@Override
	public void setFocus() {
		if (_composite != null) {
			_composite.setFocus();
		}
	}

	/**
	 * Erzeugt einen CompositeTab
	 */
	private void createCompositeTab() {
		final GridData gridData3 = new GridData();
		gridData3.horizontalAlignment = GridData.FILL;
		gridData3.grabExcessHorizontalSpace = true;
		gridData3.grabExcessVerticalSpace = true;
		gridData3.verticalAlignment = GridData.FILL;

		_tabFolder = new CTabFolder(_composite, SWT.NONE);
		_tabFolder.setLayout(new GridLayout());
		_tabFolder.setLayoutData(gridData3);

		_tabFolder.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				Composite cSel = (Composite) ((CTabFolder) e.getSource()).getSelection().getControl();
				((CompositeAnzeigeTypen) cSel.getChildren()[0]).aktualisiereAlleFolder();
			}
		});
	}

	/**
	 * Erzeugt ein {@link CTabItem} fuer das uebergebene {@link SystemObject} mit dessen aktuellen Regeln.
	 *
	 * @param so Anlage, Anzeigequerschnitt oder Anzeige
	 */
	private void erzeugeTabItem(SystemObject so) {
		final GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.verticalAlignment = GridData.FILL;

		final CTabItem tabItem = new CTabItem(_tabFolder, SWT.NONE);
		tabItem.setText(so.getName());
		// The tab's own text is the key under which its PID is stored.
		tabItem.setData(so.getName(), so.getPid());

		final Composite c1 = new Composite(_tabFolder, SWT.NONE);
		c1.setLayout(new GridLayout());
		c1.setLayoutData(gridData);
		tabItem.setControl(c1);

		// Preloads the editor with the parameters currently held for this PID.
		RegelnProAnzeigeTyp aktuell = VerwaltungParaPriorisierung.getInstance().getParameter(so.getPid());
		CompositeAnzeigeTypen compPar = new CompositeAnzeigeTypen(c1, SWT.NONE, aktuell, so.getPid());
		compPar.layout(true);
		c1.layout(true);
	}

	private void createCompositeButtons() {
		final RowLayout rowLayout = new RowLayout();
		rowLayout.pack = false;

		final GridData gridData3 = new GridData();
		gridData3.horizontalAlignment = GridData.END;
		gridData3.grabExcessHorizontalSpace = true;
		gridData3.verticalAlignment = GridData.CENTER;
		_compositeBottom = new Composite(_composite, SWT.NONE);
		_compositeBottom.setLayoutData(gridData3);
		_compositeBottom.setLayout(rowLayout);

		buttonOk = new Button(_compositeBottom, SWT.NONE);
		buttonOk.setText("Ok");
		buttonOk.addMouseListener(new MouseAdapter() {
			public void mouseDown(final MouseEvent e) {
				aktionSchalten();
			}
		});

		buttonUebernehemen = new Button(_compositeBottom, SWT.NONE);
		buttonUebernehemen.setText("\u00DCbernehmen");
		buttonUebernehemen.addMouseListener(new MouseAdapter() {
			public void mouseDown(final MouseEvent e) {
				aktionUebernehmen();
			}
		});

		buttonAbbrechen = new Button(_compositeBottom, SWT.NONE);
		buttonAbbrechen.setText("Abbrechen");
		buttonAbbrechen.addMouseListener(new MouseAdapter() {
			public void mouseDown(final MouseEvent e) {
				// Cancel discards changes by hiding the view; nothing is sent.
				dispose();
			}
		});

		buttonHilfe = new Button(_compositeBottom, SWT.NONE);
		buttonHilfe.setText("Hilfe");
		buttonHilfe.addMouseListener(new MouseAdapter() {
			public void mouseDown(final MouseEvent e) {
				aktionHilfe();
			}
		});
	}

	/**
	 * Hilfe
	 */
	protected void aktionHilfe() {
		String contextId = "de.aldenor.sba.plugin.parameter.steuerungskern.a8.parameter";
		_debug.fine("ContextID: " + contextId);
		PlatformUI.getWorkbench().getHelpSystem().displayHelp(contextId);
	}

	/**
	 * Ok closes the view only after a successful send, while Übernehmen sends and keeps it open.
	 */
	protected void aktionSchalten() {
		if (speichernDerParameterInDaV()) {
			dispose();
		} else {
			zeigeFehler();
		}
	}

	protected void aktionUebernehmen() {
		if (!speichernDerParameterInDaV()) {
			zeigeFehler();
		}
	}

	private void zeigeFehler() {
		MessageBox mb = new MessageBox(new Shell(Display.getCurrent()), SWT.ICON_INFORMATION | SWT.OK);
		mb.setText("Fehler Urlasser");
		mb.setMessage("Objekt konnte nicht parametriert werden: ");
		mb.open();
	}

	@Override
	public void init(IViewSite site, IMemento memento) throws PartInitException {
		_memento = memento;
		_secondViewId = site.getSecondaryId();
		super.init(site, memento);
	}

	private void restoreState() {
		if (_memento == null) {
			return;
		}
		_secondViewId = _memento.getString("pidMemento");
	}

	@Override
	public void saveState(IMemento memento) {
		// Persists the PID list so a restored view reopens the same objects.
		memento.putString("pidMemento", _secondViewId);
		super.saveState(memento);
	}

	/**
	 * Speichere in VerwaltungParaPriorisierung die Parameter jedes Tabs und steuere den Urlasser an
	 * @return <code>true</code> Schliessen <code>false</code> nicht Schliessen
	 */
	private Boolean speichernDerParameterInDaV() {
		Boolean schliessenOk = false;

		for (CTabItem item : _tabFolder.getItems()) {
			Composite c = (Composite) item.getControl();
			CompositeAnzeigeTypen compPar = (CompositeAnzeigeTypen) c.getChildren()[0];
			// The PID is read back under the tab text key set in erzeugeTabItem.
			String pid = (String) item.getData(item.getText());
			VerwaltungParaPriorisierung.getInstance().setParameter(pid, compPar.getParameter());
		}

		// Parameter an DaV senden
		final Data data = VerwaltungParaPriorisierung.getInstance().getData();
		if (data != null) {
			final DataModel dataModel = _connection.getDataModel();
			Konfig.getInstance();
			final SystemObject sysObj = dataModel.getObject(Konfig.getPidSBA());
			final AttributeGroup atg = dataModel.getAttributeGroup("atg.sswSbaPriorisierung");
			final Aspect asp = dataModel.getAspect("asp.parameterVorgabe");
			final ResultData result = new ResultData(sysObj, new DataDescription(atg, asp), new Date().getTime(), data);
			final List<ResultData> list = new ArrayList<ResultData>();
			list.add(result);

			UrlasserDialog urlasserDialog = new UrlasserDialog(Display.getCurrent().getActiveShell());
			schliessenOk = urlasserDialog.anzeigen(list).getEingabeOk();
		}
		if (!schliessenOk) {
			// Ohne Freigabe gilt wieder, was der DaV haelt; haelt er nichts, gibt es keine Regeln.
			final ResultData gehalten = DaVKommunikationSBA.getInstanz().getData("atg.sswSbaPriorisierung");
			VerwaltungParaPriorisierung.getInstance().auswerteAttributgruppe(gehalten != null ? gehalten : new ResultData(null, null, 0, null));
		}
		return schliessenOk;
	}

	@Override
	public void dispose() {
		super.dispose();
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		if (page != null) {
			page.hideView(this);
		}
	}
}
