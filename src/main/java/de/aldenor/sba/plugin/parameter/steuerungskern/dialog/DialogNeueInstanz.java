/*
 * Asks the user for the name of a new instance in a modal, resizable dialog and returns that name.
 * open creates the shell, builds the upper group with a text field and the lower button row, lays
 * both out and runs the event loop until the shell is disposed. Only the OK handler stores a
 * result, and only for a non-empty name. Abbrechen or closing the window leaves the result null.
 * Hilfe opens workbench help for a fixed context id and keeps the dialog open.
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

public class DialogNeueInstanz extends Dialog {

	private Group _groupOben = null;

	private Composite _compositeUnten = null;

	private Shell _shell = null;

	private Text _textBezeichnung = null;

	private Button _buttonOk = null;

	/**
	 * Stays null unless OK accepted a name, so callers read null as a cancel.
	 */
	private String _returnWert = null;

	/**
	 * Konstruktor.
	 */
	public DialogNeueInstanz(final Shell parent, final int style) {
		super(parent, style);
	}

	public DialogNeueInstanz(final Shell parent) {
		this(parent, 0);
	}

	public String open() {
		Shell parent = getParent();

		// Shell-Definition
		_shell = new Shell(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL | SWT.RESIZE);
		_shell.setSize(500, 250);
		_shell.setText("Neue Instanz des Steuerungskerns anlegen");

		// GUI
		createOben(_shell);
		createUnten(_shell);

		// LayoutManager setzen
		GridLayout glShell = new GridLayout(1, false);
		_shell.setLayout(glShell);

		// The group takes the extra space in both directions, so the text row widens when the
		// dialog is resized. The button row below is aligned to the right.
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
		// Blocks until an action handler or closing the window disposes the shell.
		while (!_shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}

		return _returnWert;
	}

	private Group createOben(Composite parent) {

		// Widgets are built only while the field is still null.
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

	private Composite createUnten(Composite parent) {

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
			// With pack turned off, RowLayout gives all three buttons the size of the largest one.
			rlUnten.pack = false;
			_compositeUnten.setLayout(rlUnten);
		}

		return _compositeUnten;
	}

	private void actionOk() {
		String name = _textBezeichnung.getText();
		// Only an empty string is rejected; a name made of spaces passes. After the message the
		// dialog stays open so the name can be corrected.
		if (name.length() == 0) {
			message("Neue Instanz anlegen", "Bezeichnung definieren");
			return;
		}

		_returnWert = name;
		_shell.dispose();
	}

	private void message(String title, String message) {
		// The message box uses the workbench's active shell as its parent and blocks until it is
		// confirmed.
		MessageBox mb = new MessageBox(PlatformUI.getWorkbench().getDisplay().getActiveShell(), SWT.OK | SWT.ICON_INFORMATION);
		mb.setText(title);
		mb.setMessage(message);
		mb.open();
	}

	private void actionAbbrechen() {
		_shell.dispose();
	}

	private void actionHilfe() {
		String hilfeKontextId = "de.aldenor.sba.plugin.parameter.steuerungskern.a8.dialog.neueInstanz";
		// Shows the help registered with the workbench help system under this context id.
		PlatformUI.getWorkbench().getHelpSystem().displayHelp(hilfeKontextId);
	}
}
