/*
 * Settings whose getTitle returns the title given at construction, or an empty string when that
 * title is null; context and config go to the superclass.
 */
package eu.galdarex.bgrouplibrary.tools;

import android.content.Context;

import config.ClientConfig;

public final class TitledRequest extends BaseOAuthSettings {
    public final String title;

    public TitledRequest(String title, Context context, ClientConfig config) {
        super(context, config);
        this.title = title;
    }

    @Override
    public final String getTitle() {
        String title = this.title;
        return title == null ? "" : title;
    }
}
