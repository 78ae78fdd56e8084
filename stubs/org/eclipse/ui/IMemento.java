// Stand-in für den gespeicherten Zustand einer View der Eclipse-3.x-Workbench (org.eclipse.ui.IMemento).
// Die Stand-in speichert keinen Zustand: init erhält immer null, saveState wird nicht aufgerufen.
package org.eclipse.ui;

/**
 * Gespeicherter Zustand einer View als Schlüssel und Text.
 */
public interface IMemento {

	/** Der Text zum Schlüssel, null wenn er fehlt. */
	String getString(String key);

	void putString(String key, String value);
}
