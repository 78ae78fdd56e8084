// Stand-in für den Fehler beim Öffnen einer View der Eclipse-3.x-Workbench (org.eclipse.ui.PartInitException).
package org.eclipse.ui;

/**
 * Eine View ließ sich nicht öffnen.
 */
public class PartInitException extends Exception {

	private static final long serialVersionUID = 1L;

	public PartInitException(final String message) {
		super(message);
	}

	public PartInitException(final String message, final Throwable cause) {
		super(message, cause);
	}
}
