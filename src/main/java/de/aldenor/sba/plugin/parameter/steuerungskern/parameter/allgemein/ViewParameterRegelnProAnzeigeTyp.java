package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein;

import de.aldenor.buv.rw.rw.dav.DaVVerbindung;
import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.DataDescription;
import de.aldenor.dav.daf.main.ResultData;
import de.aldenor.dav.daf.main.config.DataModel;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.Konfig;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;
import de.aldenor.sys.funclib.debug.Debug;
import de.koelnloevenich.dif.basislib.urlasserdialog.UrlasserDialog;

import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;

/**
 * View fuer Parameter mit Regeln pro Anzeigetyp: ein Tab pro Pid der Sekundaer-ID (Anlage, Anzeigequerschnitt oder
 * Anzeige, mehrere durch ';' getrennt), darin der Inhalt, den die Art erzeugt (ein Tab pro Anzeigetyp).
 * Ok und Uebernehmen uebergeben die Regeln der Verwaltung und senden sie ueber den Urlasser-Dialog; ohne Freigabe
 * uebernimmt die Verwaltung wieder die empfangenen Parameter. Eine Art, die nur angezeigt wird, hat nur Ok und Hilfe.
 *
 * @param <T> Klasse der Regeln pro Anzeigetyp
 * @param <C> Klasse des Inhalts eines Tabs
 */
public abstract class ViewParameterRegelnProAnzeigeTyp<T, C extends Composite> extends ViewPart {

	/** Hilfe-Kontext der Parameter-Views */
	static final String HILFE = "de.aldenor.sba.plugin.parameter.steuerungskern.a8.parameter";

	/** ob die Regeln bearbeitet und gesendet werden */
	private final boolean _bearbeitbar;

	/** ob es "Alle setzen" gibt */
	private final boolean _alleSetzen;

	private Composite _composite;
	private CTabFolder _tabFolder;
	private IMemento _memento;
	private String _secondViewId;

	/**
	 * @param bearbeitbar ob die Regeln bearbeitet und gesendet werden; sonst gibt es nur Ok (schliesst) und Hilfe
	 * @param alleSetzen ob es "Alle setzen" gibt; dann ueberschreibt die abgeleitete Klasse alleSetzen(C, C)
	 */
	protected ViewParameterRegelnProAnzeigeTyp(boolean bearbeitbar, boolean alleSetzen) {
		_bearbeitbar = bearbeitbar;
		_alleSetzen = alleSetzen;
	}

	/**
	 * @return die Verwaltung der Parameter dieser Art
	 */
	protected abstract VerwaltungRegeln<T> getVerwaltung();

	/**
	 * Erzeugt im Tab eines Objekts dessen Inhalt mit den aktuellen Regeln.
	 *
	 * @param parent Eltern-Composite
	 * @param style Stil
	 * @param aktuell die aktuellen Regeln des Objekts
	 * @param pid Pid des Objekts
	 * @return der Inhalt
	 */
	protected abstract C erzeugeInhalt(Composite parent, int style, T aktuell, String pid);

	/**
	 * Aktualisiert die Tabellen eines Inhalts.
	 *
	 * @param inhalt Inhalt eines Tabs
	 */
	protected abstract void aktualisiere(C inhalt);

	/**
	 * @param inhalt Inhalt eines Tabs
	 * @return die Regeln des Inhalts
	 */
	protected abstract T getParameter(C inhalt);

	/**
	 * Setzt in einem Inhalt die Regeln eines anderen; nur Arten mit "Alle setzen" ueberschreiben diese Methode.
	 *
	 * @param quelle Inhalt, dessen Regeln gesetzt werden
	 * @param ziel Inhalt, in dem sie gesetzt werden
	 */
	protected void alleSetzen(C quelle, C ziel) {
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
	public void createPartControl(Composite parent) {
		_composite = new Composite(parent, SWT.NONE);
		_composite.setLayout(new GridLayout());
		_composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		PlatformUI.getWorkbench().getHelpSystem().setHelp(_composite, HILFE);

		_tabFolder = new CTabFolder(_composite, SWT.NONE);
		_tabFolder.setLayout(new GridLayout());
		_tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
		_tabFolder.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				aktualisiere(getInhalt(_tabFolder.getSelection()));
			}
		});

		// Ein gespeicherter Zustand ersetzt die Sekundaer-ID aus init.
		if (_memento != null && _memento.getString("pidMemento") != null) {
			_secondViewId = _memento.getString("pidMemento");
		}
		final ClientDavInterface connection = DaVVerbindung.getInstanz().getDaVVerbindung();
		final HashSet<HashSet<SystemObject>> typen = new HashSet<HashSet<SystemObject>>();
		for (String pid : _secondViewId.split(";")) {
			final SystemObject so = connection == null ? null : connection.getDataModel().getObject(pid);
			if (so != null) {
				erzeugeTabItem(so);
				typen.add(new HashSet<SystemObject>(Tools.bestimmeAnzeigeTypen(so.getPid())));
			}
		}
		if (_tabFolder.getItemCount() > 0) {
			_tabFolder.setSelection(0);
		}
		// "Alle setzen" nur bei mehreren Objekten mit denselben Anzeigetypen
		erzeugeButtons(_tabFolder.getItemCount() > 1 && typen.size() == 1);
	}

	/**
	 * Ein Tab pro Objekt mit dessen aktuellen Regeln; die Pid steht in den Daten des Tabs.
	 */
	private void erzeugeTabItem(SystemObject so) {
		final CTabItem tabItem = new CTabItem(_tabFolder, SWT.NONE);
		tabItem.setText(so.getName());
		tabItem.setData(so.getPid());
		final Composite c = new Composite(_tabFolder, SWT.NONE);
		c.setLayout(new GridLayout());
		tabItem.setControl(c);
		erzeugeInhalt(c, SWT.NONE, getVerwaltung().getParameter(so.getPid()), so.getPid());
		c.layout(true);
	}

	@SuppressWarnings("unchecked")
	private C getInhalt(CTabItem item) {
		return (C) ((Composite) item.getControl()).getChildren()[0];
	}

	private void erzeugeButtons(boolean alleGleichartig) {
		final RowLayout rowLayout = new RowLayout();
		rowLayout.pack = false;
		final Composite compositeBottom = new Composite(_composite, SWT.NONE);
		compositeBottom.setLayoutData(new GridData(GridData.END, GridData.CENTER, true, false));
		compositeBottom.setLayout(rowLayout);

		if (_alleSetzen) {
			final Button buttonAlle = erzeugeButton(compositeBottom, "Alle setzen", new Runnable() {
				public void run() {
					aktionAlle();
				}
			});
			buttonAlle.setToolTipText("Einstellungen bei allen ausgew\u00E4hlten gleichartigen Objekten setzen");
			buttonAlle.setEnabled(alleGleichartig);
		}
		if (_bearbeitbar) {
			erzeugeButton(compositeBottom, "Ok", new Runnable() {
				public void run() {
					if (speichernDerParameterInDaV()) {
						schliessen();
					}
				}
			});
			erzeugeButton(compositeBottom, "\u00DCbernehmen", new Runnable() {
				public void run() {
					speichernDerParameterInDaV();
				}
			});
			erzeugeButton(compositeBottom, "Abbrechen", new Runnable() {
				public void run() {
					schliessen();
				}
			});
		}
		else {
			erzeugeButton(compositeBottom, "Ok", new Runnable() {
				public void run() {
					schliessen();
				}
			});
		}
		erzeugeButton(compositeBottom, "Hilfe", new Runnable() {
			public void run() {
				zeigeHilfe();
			}
		});
	}

	/**
	 * Zeigt die Hilfe der Parameter-Views.
	 */
	public static void zeigeHilfe() {
		Debug.getLogger().fine("ContextID: " + HILFE);
		PlatformUI.getWorkbench().getHelpSystem().displayHelp(HILFE);
	}

	/**
	 * Erzeugt einen Button, dessen Aktion beim Auswaehlen des Buttons ausgefuehrt wird.
	 *
	 * @param parent Eltern-Composite
	 * @param text Beschriftung
	 * @param aktion Aktion
	 * @return der Button
	 */
	public static Button erzeugeButton(Composite parent, String text, Runnable aktion) {
		final Button button = new Button(parent, SWT.NONE);
		button.setText(text);
		button.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				aktion.run();
			}
		});
		return button;
	}

	/**
	 * Setzt bei allen Objekten die Regeln des ausgewaehlten Tabs.
	 */
	private void aktionAlle() {
		final C quelle = getInhalt(_tabFolder.getSelection());
		for (CTabItem item : _tabFolder.getItems()) {
			if (getInhalt(item) != quelle) {
				alleSetzen(quelle, getInhalt(item));
			}
		}
	}

	/**
	 * Uebergibt die Regeln aller Tabs der Verwaltung und sendet sie ueber den Urlasser-Dialog unter
	 * asp.parameterVorgabe. Ohne Freigabe uebernimmt die Verwaltung wieder die empfangenen Parameter.
	 *
	 * @return ob gesendet wurde
	 */
	private boolean speichernDerParameterInDaV() {
		final VerwaltungRegeln<T> verwaltung = getVerwaltung();
		for (CTabItem item : _tabFolder.getItems()) {
			verwaltung.setParameter((String) item.getData(), getParameter(getInhalt(item)));
		}
		boolean gesendet = false;
		final Data data = verwaltung.getData();
		if (data != null) {
			final DataModel dataModel = DaVVerbindung.getInstanz().getDaVVerbindung().getDataModel();
			final DataDescription dd = new DataDescription(dataModel.getAttributeGroup(verwaltung.getPidAtg()),
					dataModel.getAspect("asp.parameterVorgabe"));
			final ResultData result = new ResultData(dataModel.getObject(Konfig.getPidSBA()), dd, new Date().getTime(), data);
			gesendet = new UrlasserDialog(Display.getCurrent().getActiveShell()).anzeigen(List.of(result)).getEingabeOk();
		}
		if (!gesendet) {
			verwaltung.verwerfeAenderungen();
			final MessageBox mb = new MessageBox(_composite.getShell(), SWT.ICON_INFORMATION | SWT.OK);
			mb.setText("Fehler Urlasser");
			mb.setMessage("Objekt konnte nicht parametriert werden: ");
			mb.open();
		}
		return gesendet;
	}

	private void schliessen() {
		final IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		if (page != null) {
			page.hideView(this);
		}
	}

	@Override
	public void setFocus() {
		if (_composite != null) {
			_composite.setFocus();
		}
	}
}
