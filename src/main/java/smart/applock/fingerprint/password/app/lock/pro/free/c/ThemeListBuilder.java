/*
 * Builds the rows from the list given at construction. When the count is odd, the last row holds
 * one theme: five themes give [a, b], [c, d], [e].
 */
package smart.applock.fingerprint.password.app.lock.pro.free.c;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups the themes into rows of two, as the theme grid shows them.
 */
public class ThemeListBuilder {

	List themes;

	public ThemeListBuilder(List themes) {
		this.themes = themes;
	}

	public List build() {
		List rows = new ArrayList();
		for (int i = 0; i < themes.size(); i += 2) {
			// Each subList view is copied, so a row does not depend on the source list after build
			// returns.
			rows.add(new ArrayList(themes.subList(i, Math.min(i + 2, themes.size()))));
		}
		return rows;
	}
}
