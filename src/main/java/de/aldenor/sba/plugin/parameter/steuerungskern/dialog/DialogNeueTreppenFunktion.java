/*
 * Asks the user for the name of a new step function in a modal, resizable dialog and returns that
 * name. open builds the shell, a group with a label and text field, and a row of OK, Abbrechen and
 * Hilfe buttons, then runs the event loop until the shell is disposed. actionOk is the only place
 * that sets the result, and it does so only for a non-empty name. Every other way of closing
 * returns null. Hilfe shows workbench help for a fixed context id while the dialog stays open.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.dialog;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class DialogNeueTreppenFunktion extends Dialog {

	private Group _groupOben = null;

	private Composite _compositeUnten = null;

	private Shell _shell = null;

	private Text _textBezeichnung = null;

	private Button _buttonOk = null;

	/**
	 * Null means the dialog was cancelled or closed; otherwise it holds the name accepted by OK.
	 */
	private String _returnWert = null;

	/**
	 * Konstruktor.
	 */
	public DialogNeueTreppenFunktion(final Shell parent, final int style) {
		super(parent, style);
	}

	public DialogNeueTreppenFunktion(final Shell parent) {
		this(parent, 0);
	}

	public String open() {
		Shell parent = getParent();

		// Shell-Definition
		_shell = new Shell(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL | SWT.RESIZE);
		_shell.setSize(500, 250);
		_shell.setText("Neue Treppenfunktion anlegen");

		// GUI
		createOben(_shell);
		createUnten(_shell);

		// LayoutManager setzen
		GridLayout glShell = new GridLayout(1, false);
		_shell.setLayout(glShell);

		// Top area fills the shell in both directions and takes any size gained on resize. The
		// buttons sit at the right end of the last row.
		GridData gdOben = new GridData();
		gdOben.grabExcessHorizontalSpace = true;
		gdOben.horizontalAlignment = SWT.FILL;
		gdOben.grabExcessVerticalSpace = true;
		gdOben.verticalAlignment = SWT.FILL;
		_groupOben.setLayoutData(gdOben);

		GridData gdUnten = new GridData();
		gdUnten.grabExcessHorizontalSpace = true;
		gdUnten.horizontalAlignment = GridData.END;
		_compositeUnten.setLayoutData(gdUnten);

		// Oeffne Dialog
		_shell.open();

		Display display = parent.getDisplay();
		// The call returns only once one of the handlers or the window close has disposed the
		// shell.
		while (!_shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}

		return _returnWert;
	}

	private Group createOben(final Composite parent) {

		// Builds the group, label and text field only on the first call, while the field is still
		// null.
		if (_groupOben == null) {

			// Gruppe
			_groupOben = new Group(parent, SWT.NONE);
			_groupOben.setText("Strategie:");

			// Label "Bezeichnung"
			Label labelBezeichnung = new Label(_groupOben, SWT.NONE);
			labelBezeichnung.setText("Bezeichnung:");

			// Text "Bezeichnung"
			_textBezeichnung = new Text(_groupOben, SWT.BORDER);

			// Layoutmanager
			_groupOben.setLayout(new GridLayout(2, false));

			GridData gdTextBezeichnung = new GridData();
			gdTextBezeichnung.grabExcessHorizontalSpace = true;
			gdTextBezeichnung.horizontalAlignment = SWT.FILL;
			_textBezeichnung.setLayoutData(gdTextBezeichnung);
		}

		return _groupOben;

	}

	private Composite createUnten(final Composite parent) {

		if (_compositeUnten == null) {

			// Composite
			_compositeUnten = new Composite(parent, SWT.NONE);

			// Button "Ok"
			_buttonOk = new Button(_compositeUnten, SWT.PUSH);
			_buttonOk.setText("OK");
			_buttonOk.setEnabled(true);
			_buttonOk.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					actionOk();
				}
			});

			// Button "Abbrechen"
			Button buttonAbbrechen = new Button(_compositeUnten, SWT.PUSH);
			buttonAbbrechen.setText("Abbrechen");
			buttonAbbrechen.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					actionAbbrechen();
				}
			});

			// Button "Hilfe"
			Button buttonHilfe = new Button(_compositeUnten, SWT.PUSH);
			buttonHilfe.setText("Hilfe");
			buttonHilfe.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					actionHilfe();
				}
			});

			// LayoutManagers
			RowLayout rlUnten = new RowLayout();
			// Turning off pack makes every button as large as the largest one.
			rlUnten.pack = false;
			_compositeUnten.setLayout(rlUnten);
		}

		return _compositeUnten;
	}

	private void actionOk() {
		String name = _textBezeichnung.getText();
		// An empty field shows a message and keeps the dialog open. Any other text, even only
		// spaces, is accepted.
		if (name.length() == 0) {
			message("Neue Treppenfunktion anlegen", "Bezeichnung definieren");
			return;
		}

		_returnWert = name;
		_shell.dispose();
	}

	private void message(final String title, final String message) {
		// Information box parented on the workbench's active shell. open blocks until the user
		// confirms it.
		MessageBox mb = new MessageBox(PlatformUI.getWorkbench().getDisplay().getActiveShell(), SWT.OK | SWT.ICON_INFORMATION);
		mb.setText(title);
		mb.setMessage(message);
		mb.open();
	}

	private void actionAbbrechen() {
		_shell.dispose();
	}

	private void actionHilfe() {
		String hilfeKontextId = "de.aldenor.sba.plugin.parameter.steuerungskern.a8.dialog.neueTreppenFunktion";
		// Shows the help registered with the workbench help system under this context id.
		PlatformUI.getWorkbench().getHelpSystem().displayHelp(hilfeKontextId);
	}
}
