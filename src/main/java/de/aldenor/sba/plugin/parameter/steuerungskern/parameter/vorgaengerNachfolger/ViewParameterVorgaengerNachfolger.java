/*
 * Eclipse view for editing these parameters in two tabs, Querabgleich and Längsabgleich.
 * createPartControl builds the layout, creates one empty tab per name in _objekte, takes the
 * object returned by the manager's getKopie and fills each tab with a panel bound to it. Ok and
 * Übernehmen first pull the panels' current settings into that object, then wrap its data as a
 * result for the SBA object and pass it to a UrlasserDialog; Ok also closes the view when the
 * dialog reports success. The secondary view id is written to and read back from the memento.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.vorgaengerNachfolger;

import de.aldenor.buv.rw.rw.dav.DaVVerbindung;
import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.DataDescription;
import de.aldenor.dav.daf.main.ResultData;
import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.dav.daf.main.config.AttributeGroup;
import de.aldenor.dav.daf.main.config.DataModel;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.Konfig;
import de.aldenor.sys.funclib.debug.Debug;
import de.koelnloevenich.dif.basislib.urlasserdialog.UrlasserDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;

public class ViewParameterVorgaengerNachfolger extends ViewPart {

    /**
     * Identifikationsmerkmal dieser Sicht
     */
    public static final String ID = "de.aldenor.sba.plugin.parameter.steuerungskern.view.ViewParameterVorgaengerNavchfolger";

    /**
     * Referenz auf das Loggerobjekt der SWE
     */
    private Debug _debug = Debug.getLogger();

    /**
     * Tab-Folder für die anzuzeigenden Elemente
     */
    private CTabFolder _tabFolder = null;

    /**
     * Composite für die Darstellung aller dieser View zugehoerigen Eingabe-Elemente
     */
    private Composite _composite = null;

    /**
     * Composite für die Darstellung von Buttons
     */
    private Composite _compositeBottom;

    /**
     * Buttons zum Schließen des Eingabe-Dialogs
     */
    private Button buttonOk;
    private Button buttonUebernehemen;
    private Button buttonAbbrechen;
    private Button buttonHilfe;

    /**
     * Kapselt den Zustand eines Eclipse-Workbench-Fensters zum Zeitpunkt des Speicherns
     */
    private IMemento _memento = null;

    /**
     * Eindeutiger Bezeichner wenn mehrere View-Instanzen
     */
    private String _secondViewId;

    /**
     * Fetched in createPartControl and used for the data model when sending.
     */
    private ClientDavInterface _connection;

    /**
     * Liste der moeglichen Namen
     */
    private List<String> _objekte = new ArrayList<String>();

    /**
     * _parameter is both what the panels edit and what gets sent; the panel fields stay null until
     * their tab has been filled.
     */
    private ParameterVorgaengerNachfolger _parameter;
    private CompositeParameterQuer _compositeQuer;
    private CompositeParameterLaengs _compositeLaengs;

    /** Wird beim ersten Aufruf von dispose gesetzt */
    private boolean _disposed = false;

    /**
     * The order matters: the tab folder is created before the button row so it sits above it in
     * the single-column grid, and the tabs must exist and _parameter be set before verarbeiteDaten
     * looks them up and binds panels to it.
     */
    @Override
    public void createPartControl(Composite parent) {
        GridData gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        gridData.grabExcessVerticalSpace = true;
        gridData.grabExcessHorizontalSpace = true;
        gridData.verticalAlignment = GridData.FILL;

        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 1;

        _composite = new Composite(parent, SWT.NONE);
        _composite.setLayout(gridLayout);
        _composite.setLayoutData(gridData);

        // ****************************************************************************************************************
        // >> Set Help
        // ****************************************************************************************************************
        PlatformUI.getWorkbench().getHelpSystem()
                .setHelp(_composite, "de.aldenor.sba.plugin.parameter.steuerungskern.a8.parameter");
        // ****************************************************************************************************************

        _connection = DaVVerbindung.getInstanz().getDaVVerbindung();
        createCompositeTab();
        createCompositeButtons();
        // Replaces the secondary id taken in init with the memento's value, but only when a
        // memento was given.
        restoreState();

        // Clearing keeps exactly these two entries; verarbeiteDaten takes index 0 as Querabgleich
        // and index 1 as Längsabgleich.
        _objekte.clear();
        _objekte.add("Querabgleich");
        _objekte.add("Längsabgleich");
        erzeugeTabItems(_objekte);
        // The panels are bound to the object from getKopie, not to the one getParameter returns.
        _parameter = VerwaltungParaVorgaengerNachfolger.getInstance().getParameter().getKopie();
        verarbeiteDaten();
    }

    @Override
    public void setFocus() {
        if (_composite != null) {
            this._composite.setFocus();
        }
    }

    /**
     * Erzeugt das Composite-Control(TabFolder) und ein SelectionAdapter Listener das fuer das der Ansichten der
     * Informationen benoetigt wird
     */
    private void createCompositeTab() {
        GridData gridData3 = new GridData();
        gridData3.horizontalAlignment = GridData.FILL;
        gridData3.grabExcessHorizontalSpace = true;
        gridData3.grabExcessVerticalSpace = true;
        gridData3.verticalAlignment = GridData.FILL;

        this._tabFolder = new CTabFolder(this._composite, SWT.NONE);

        this._tabFolder.setLayout(new GridLayout());
        this._tabFolder.setLayoutData(gridData3);

        this._tabFolder.addSelectionListener(new SelectionListener() {
            public void widgetSelected(SelectionEvent e) {
                CTabFolder folder = (CTabFolder) e.getSource();
                CTabItem itemSel = folder.getSelection();
                Composite cSel = (Composite) itemSel.getControl();

                if (cSel.getChildren() != null) {
                    int length = cSel.getChildren().length;
                }

            }

            public void widgetDefaultSelected(SelectionEvent e) {

            }
        });

    }

    /**
     * Erzeugt für jeden Namen der Liste eine Seite für die Darstellung der Informationen
     * 
     * @param list Die Liste mit den Namen, die als TabItem angezeigt werden
     */
    public void erzeugeTabItems(List<String> list) {
        GridData gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        gridData.grabExcessHorizontalSpace = true;
        gridData.grabExcessVerticalSpace = true;
        gridData.verticalAlignment = GridData.FILL;

        // Each name becomes the tab text and also its data under a key equal to itself, so
        // ti.getData(ti.getText()) later returns the very String object from the list.
        for (String so : list) {
            CTabItem tabItem = new CTabItem(this._tabFolder, SWT.NONE);
            tabItem.setText(so);
            tabItem.setData(so, so);

            Composite c1 = new Composite(this._tabFolder, SWT.NONE);
            c1.setLayout(new GridLayout());
            c1.setLayoutData(gridData);

            tabItem.setControl(c1);
        }
        this._tabFolder.setSelection(0);
    }

    /**
     * Erzeugt das Composite für die Buttons "Übernehmen" und "OK" sowie und der Schließen-Funktion verknpft
     */
    private void createCompositeButtons() {
        RowLayout rowLayout = new RowLayout();
        // With pack false the row layout gives every button the size of the largest one.
        rowLayout.pack = false;

        GridData gridData3 = new GridData();
        // END alignment together with the grabbed horizontal space pushes the button row to the
        // right edge.
        gridData3.horizontalAlignment = GridData.END;
        gridData3.grabExcessHorizontalSpace = true;
        gridData3.verticalAlignment = GridData.CENTER;

        this._compositeBottom = new Composite(this._composite, SWT.NONE);
        this._compositeBottom.setLayoutData(gridData3);
        this._compositeBottom.setLayout(rowLayout);

        this.buttonOk = new Button(this._compositeBottom, SWT.NONE);
        this.buttonOk.setText("Ok");
        this.buttonOk.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                aktionSchalten();
            }
        });

        this.buttonUebernehemen = new Button(this._compositeBottom, SWT.NONE);
        this.buttonUebernehemen.setText("Übernehmen");
        this.buttonUebernehemen.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                aktionUebernehmen();
            }
        });

        this.buttonAbbrechen = new Button(this._compositeBottom, SWT.NONE);
        this.buttonAbbrechen.setText("Abbrechen");
        this.buttonAbbrechen.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // Closes the view without sending anything.
                dispose();
            }
        });

        this.buttonHilfe = new Button(this._compositeBottom, SWT.NONE);
        this.buttonHilfe.setText("Hilfe");
        this.buttonHilfe.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                aktionHilfe();
            }
        });
    }

    /**
     * Zeigt Hilfeseiten an
     */
    protected void aktionHilfe() {
        // ContextID der Hilfe
        final String contextId = "de.aldenor.sba.plugin.parameter.steuerungskern.a8.parameter";

        _debug.fine("ContextID: " + contextId);

        // ****************************************************************************************************************
        // >> Show Help
        // ****************************************************************************************************************
        PlatformUI.getWorkbench().getHelpSystem().displayHelp(contextId);
        // ****************************************************************************************************************
    }

    /**
     * Schließt diese View wenn das Senden erfolgreich war und diese im Urlasserdialog auf Schließen klickt
     */
    protected void aktionSchalten() {
        // Closes only when the dialog confirmed; otherwise a message is shown and the view stays
        // open. The same message appears when there was no data, since no dialog is then opened.
        if (speichernDerParameterInDaV()) {
            this.dispose();
        } else {
            MessageBox mb = new MessageBox(getSite().getShell(), SWT.ICON_INFORMATION | SWT.OK);
            mb.setText("Fehler Urlasser");
            mb.setMessage("Objekt konnte nicht parametriert werden: ");
            mb.open();
        }
    }

    /**
     * Speichert die eingegebenen Daten fuer den Abgleich wenn im Urlasserdialog das Senden erfolgreich war.
     */
    protected void aktionUebernehmen() {
        // Unlike Ok, success leaves the view open for further edits.
        if (!speichernDerParameterInDaV()) {
            MessageBox mb = new MessageBox(getSite().getShell(), SWT.ICON_INFORMATION | SWT.OK);
            mb.setText("Fehler Urlasser");
            mb.setMessage("Objekt konnte nicht parametriert werden: ");
            mb.open();
        }
    }

    /**
     * Speichert vorab den kapselt den Zustand eines Eclipse-Workbench-Fensters zum Zeitpunkt des Speicherns
     */
    @Override
    public void init(IViewSite site, IMemento memento) throws PartInitException {
        // Eclipse calls this before createPartControl; the memento is kept for restoreState, and
        // the secondary id stays in use when there is no memento.
        this._memento = memento;
        this._secondViewId = site.getSecondaryId();
        super.init(site, memento);
    }

    /**
     * Stellt den Zustand eines eclipse-Fensters wieder her
     */
    private void restoreState() {
        if (this._memento == null) {
            return;
        }

        // IMemento returns null here when the key was never stored.
        this._secondViewId = _memento.getString("pidMemento");
    }

    /**
     * Speichert den kapselt den Zustand eines Eclipse-Workbench-Fensters zum Zeitpunkt des Speicherns
     */
    @Override
    public void saveState(IMemento memento) {
        // Written under the same key that restoreState reads.
        memento.putString("pidMemento", this._secondViewId);
        super.saveState(memento);
    }

    /**
     * Sendet die vom Nutzer gewaehlten AuswahlParameter auf den DaV und oeffnet den Urlasserdialog
     * 
     * @return Erfolgreiches absenden der Parameter
     */
    private Boolean speichernDerParameterInDaV() {
        // Stays false when getData yields null, in which case no dialog is opened.
        Boolean schliessenOk = false;

        // Auslesen der aktuellen Einstellungen und sicherstellen, dass die aktuellste vorhanden ist
        if (_compositeQuer != null) {
            // The panels write their current widget values into _parameter so that getData sees
            // what is on screen; a null panel means its tab was never filled.
            _compositeQuer.leseAktuelleEinstellungen();
        }

        if (_compositeLaengs != null) {
            _compositeLaengs.leseAktuelleEinstellungen();
        }

        Data data = _parameter.getData();

        if (data != null) {
            DataModel dataModel = _connection.getDataModel();
            Konfig.getInstance();
            // The target object's pid comes from Konfig; data is sent under aspect
            // asp.parameterVorgabe, while the manager receives under asp.parameterSoll.
            SystemObject sysObj = dataModel.getObject(Konfig.getPidSBA());
            AttributeGroup atg = _connection.getDataModel()
                    .getAttributeGroup("atg.sswSbaVorgängerNachfolgerBeziehung");
            Aspect asp = _connection.getDataModel().getAspect("asp.parameterVorgabe");
            DataDescription dd = new DataDescription(atg, asp);

            // The timestamp is the current time in milliseconds.
            ResultData result = new ResultData(sysObj, dd, new Date().getTime(), data);

            List<ResultData> list = new ArrayList<ResultData>();
            list.add(result);

            // Display.getCurrent returns a display only on the UI thread, which is where the
            // button handlers run; the dialog's getEingabeOk answer becomes the return value.
            final UrlasserDialog urlasserDialog = new UrlasserDialog(Display.getCurrent().getActiveShell());
            schliessenOk = urlasserDialog.anzeigen(list).getEingabeOk();
        }
        return schliessenOk;
    }

    /**
     * Zerstört diese View
     */
    @Override
    public void dispose() {
        // Only the first call runs the body, so reaching dispose again, from a button or from the
        // workbench closing the part, returns at once.
        if (_disposed) {
            return;
        }
        _disposed = true;
        super.dispose();
        // Without an active window or page the part is disposed but not hidden.
        IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        IWorkbenchPage page = (window != null) ? window.getActivePage() : null;

        if (page != null) {
            page.hideView(this);
        }
    }

    /**
     * Erzeugt die Inhalte der Tabs für Querabgleich und Längsabgleich
     */
    private void verarbeiteDaten() {
        // aktiviere Quertab
        verarbeiteDatenQuer(_objekte.get(0));
        // aktiviere Laengstab
        verarbeiteDatenLaengs(_objekte.get(1));

    }

    /**
     * Zeichnet die Informationen des TabsQuerabgleich auf der View mit der gewuenschten Reihenfolge und setzt diese
     * Parameter die vom Nutzer gewaehlt werden
     * 
     * @param kennung
     *            Kennung des Aktuelltabs, der gerade dargestellt wird
     */
    private void verarbeiteDatenQuer(String kennung) {
        // Tabs match by reference, which succeeds because the name passed in and the stored tab
        // data are the same String objects from _objekte.
        String tabKennung = null;
        CTabItem[] items = this._tabFolder.getItems();
        CTabItem item = null;
        for (CTabItem ti : items) {
            tabKennung = (String) ti.getData(ti.getText());
            if (tabKennung == kennung) {
                item = ti;
                break;
            }
        }

        if (item != null) {

            Composite c = (Composite) item.getControl();
            Control[] children;
            children = c.getChildren();
            // A panel is built only into an empty tab composite, so calling this again adds no
            // second one.
            if (children.length == 0) {
                CompositeParameterQuer compPar = new CompositeParameterQuer(c, SWT.NONE, _parameter);
                _compositeQuer = compPar;
                // Laying out the new panel and then its tab composite gives the new widgets their
                // sizes and positions right away.
                compPar.layout(true);
                c.layout(true);
            }
        }
    }

    /**
     * Zeichnet die Informationen des TabsLaengsbetrieb auf der View mit der gewuenschten Reihenfolge und setzt diese
     * Parameter die vom Nutzer gewaehlt werden
     * 
     * @param kennung
     *            Kennung des Aktuelltabs, der gerade dargestellt wird
     */
    private void verarbeiteDatenLaengs(String kennung) {
        // Same lookup as verarbeiteDatenQuer, again matching by reference on the String objects
        // from _objekte.
        String tabKennung = null;
        CTabItem[] items = this._tabFolder.getItems();
        CTabItem item = null;
        for (CTabItem ti : items) {
            tabKennung = (String) ti.getData(ti.getText());
            if (tabKennung == kennung) {
                item = ti;
                break;
            }
        }

        if (item != null) {

            Composite c = (Composite) item.getControl();
            Control[] children;
            children = c.getChildren();
            // Same build-once rule; this panel is bound to the same _parameter, so both tabs edit
            // one object.
            if (children.length == 0) {
                CompositeParameterLaengs compPar = new CompositeParameterLaengs(c, SWT.NONE, _parameter);
                _compositeLaengs = compPar;
                compPar.layout(true);
                c.layout(true);
            }
        }
    }
}
