package de.aldenor.sba.plugin.parameter.steuerungskern;

import org.eclipse.jface.resource.ImageDescriptor;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * Aktivator des Plug-ins; liefert die Bilder des Plug-ins.
 */
public class Activator implements BundleActivator {

	/** Id des Plug-ins. */
	public static final String PLUGIN_ID = "de.aldenor.sba.plugin.parameter.steuerungskern";

	@Override
	public void start(final BundleContext context) throws Exception {
	}

	@Override
	public void stop(final BundleContext context) throws Exception {
	}

	/**
	 * Liefert den Bilddeskriptor für einen Pfad relativ zum Plug-in, z.B. "icons/a1_9.png".
	 * @param path Pfad relativ zum Plug-in
	 * @return der Bilddeskriptor
	 */
	public static ImageDescriptor getImageDescriptor(final String path) {
		return ImageDescriptor.createFromURL(Activator.class.getResource("/" + path));
	}
}
