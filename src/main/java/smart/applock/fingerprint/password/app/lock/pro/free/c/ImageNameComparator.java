/*
 * The comparison works on strings, not dates. The fixed-width digits of yyyyMMddHHmmss make string
 * order match time order.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.c;

import java.util.Comparator;

/**
 * Orders photo paths named package_yyyyMMddHHmmss.png newest first, by the part of the file name
 * after its last underscore.
 */
class ImageNameComparator implements Comparator<String> {

	@Override
	public int compare(String first, String second) {
		// The arguments are swapped, so the later timestamp sorts first.
		return timeOf(second).compareTo(timeOf(first));
	}

	private static String timeOf(String path) {
		String name = path.substring(path.lastIndexOf('/') + 1);
		// A name without '_' is compared whole, since lastIndexOf gives -1. Every name keeps its
		// ".png" ending, and a shared ending does not change the order.
		return name.substring(name.lastIndexOf('_') + 1);
	}
}
